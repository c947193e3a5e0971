/*
 * Exercises the user screens as the user that Sp.initUser logs in before each test. Helpers open
 * an activity, type into and read text views, click, and fetch the next started intent. Flows that
 * span screens open the next activity from the recorded intent, and a controller's pause and
 * resume makes the earlier screen reload what was saved. Toasts are read back after each action.
 */
package com.zenrato.kantu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.king.android.tools.SysConfig;
import com.zenrato.kantu.data.*;
import com.zenrato.kantu.ui.*;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user area: my page, profile, nickname, phone change and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {

    @Before
    public void logIn() {
        Sp.initUser();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myPageShowsTheUserOrTheLoginPromptAndTheVersion() {
        MyActivity my = open(MyActivity.class, null);
        assertEquals("测试用户", text(my, R.id.name_tv));
        assertEquals("v1.0.0", text(my, R.id.version_tv));
        Sp.outLogin();
        my = open(MyActivity.class, null);
        assertEquals("登录/注册", text(my, R.id.name_tv));
        // Logged out, the name row shows the login prompt and the profile and account rows are
        // hidden.
        assertEquals(View.GONE, my.findViewById(R.id.person_layout).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.account_layout).getVisibility());
    }

    @Test
    public void pushAndRecommendationSwitchesAreKeptAcrossVisits() {
        MyActivity my = open(MyActivity.class, null);
        assertEquals("已开启", text(my, R.id.push_tv));
        click(my, R.id.push_layout);
        assertEquals("已关闭", text(my, R.id.push_tv));
        // Clicking the switch turns recommendations off; the assertion below expects it still
        // unchecked on the next visit.
        click(my, R.id.view_switch);
        // SysConfig is initialised again before the screen is reopened, so the stored switch
        // values are read back.
        SysConfig.init(RuntimeEnvironment.getApplication());
        my = open(MyActivity.class, null);
        assertEquals("已关闭", text(my, R.id.push_tv));
        assertFalse(((Checkable) my.findViewById(R.id.view_switch)).isChecked());
    }

    @Test
    public void recommendSheetSharesToWechatOrQqOrCopiesTheDownloadText() throws Exception {
        TestSupport.forgetSharedFolders();
        MyActivity my = open(MyActivity.class, null);
        String[] packages = {"com.tencent.mm", "com.tencent.mobileqq"};
        int[] buttons = {R.id.weixin, R.id.qq};
        for (int i = 0; i < 2; i++) {
            // Each pass reopens the recommend sheet before choosing a target.
            click(my, R.id.tuijian_layout);
            TestSupport.latestDialog().findViewById(buttons[i]).performClick();
            assertEquals(packages[i], next(my).getComponent().getPackageName());
        }
        click(my, R.id.tuijian_layout);
        TestSupport.latestDialog().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = my.getSystemService(ClipboardManager.class);
        // Copy puts the download text on the clipboard and confirms it with a toast.
        assertEquals("请到看图装修官方下载", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", getTextOfLatestToast());
    }

    @Test
    public void logoutAsksThenLogsOutAndFinishes() {
        MyActivity my = open(MyActivity.class, null);
        click(my, R.id.out_login);
        // The logout only takes effect after the confirmation's positive button.
        assertTrue(Sp.isLogin());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog before the login state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Sp.isLogin());
        assertTrue(my.isFinishing());
    }

    @Test
    public void nicknameMustNotBeEmptyAndASavedOneShowsOnTheProfile() {
        var controller = Robolectric.buildActivity(PersonActivity.class).setup();
        PersonActivity person = controller.get();
        assertEquals("测试用户", text(person, R.id.name_tv));
        assertEquals("19900000000", text(person, R.id.phone_tv));
        click(person, R.id.nickname_layout);
        UpNameActivity upName = open(UpNameActivity.class, next(person));
        type(upName, R.id.edit_name, "");
        click(upName, R.id.save_btn);
        assertEquals("昵称不能为空", getTextOfLatestToast());
        // An empty nickname keeps the screen open.
        assertFalse(upName.isFinishing());
        type(upName, R.id.edit_name, "新昵称");
        click(upName, R.id.save_btn);
        assertTrue(upName.isFinishing());
        controller.pause().resume();
        assertEquals("新昵称", text(person, R.id.name_tv));
    }

    @Test
    public void phoneChangeRefusesBadInputThenShowsTheMaskedNumber() {
        User other = new User();
        other.setUsername("13800000001");
        // Saving a second user makes 13800000001 a number that is already bound.
        Sp.savaUser(other);
        var controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        click(account, R.id.update_phone_layout);
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class, next(account));
        // Each case trips one check: ten digits fail the 11-digit rule, a wrong password is
        // refused, and a number already saved for another user is rejected. The screen stays open
        // in every case.
        String[][] cases = {{"1391234567", "123456", "请输入11位手机号码"},
                {"13912345678", "654321", "密码错误，请重新输入"},
                {"13800000001", "123456", "此号码已绑定，请重新输入"}};
        for (String[] attempt : cases) {
            type(update, R.id.edit_phone, attempt[0]);
            type(update, R.id.edit_password, attempt[1]);
            click(update, R.id.save_btn);
            assertEquals(attempt[2], getTextOfLatestToast());
            assertFalse(update.isFinishing());
        }
        // Only the phone is retyped; the password field still holds 123456 from the last case.
        type(update, R.id.edit_phone, "13912345678");
        click(update, R.id.save_btn);
        assertTrue(update.isFinishing());
        // The user record stored under the old number is removed.
        assertNull(Sp.getUser("19900000000"));
        controller.pause().resume();
        // The bound number is masked down to its first and last four digits, with four asterisks
        // between them.
        assertEquals("已绑定1391****5678", text(account, R.id.phone_tv));
    }

    @Test
    public void feedbackCountsTextRefusesShortOnesAndThanksAfterTheDelay() {
        FeedBackActivity feedback = open(FeedBackActivity.class, null);
        type(feedback, R.id.edit_text, "1234");
        click(feedback, R.id.send_btn);
        // Four characters fall below the five-character minimum.
        assertEquals("请输入5个或以上的文字表达", getTextOfLatestToast());
        type(feedback, R.id.edit_text, "这个应用很好用谢谢开发者");
        // The counter shows the 12 typed characters against the 500 limit.
        assertEquals("12/500", text(feedback, R.id.number_tv));
        click(feedback, R.id.send_btn);
        assertFalse(feedback.isFinishing());
        // The thanks toast and the finish are delayed; advancing the main looper by 900 ms is
        // enough to run them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals("您的宝贵意见已收到，有新的回复会第一时间通知您!", getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
