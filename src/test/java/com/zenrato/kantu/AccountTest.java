/*
 * Drives the account flows through the login and registration dialogs, the account screen and the
 * API helper classes against the server. It polls with waitFor and waitForToast because the
 * replies arrive asynchronously. Each test registers numbers from newPhone, and the registration
 * test relies on such a number being unregistered. The cancellation test also checks the local
 * state in Sp and the API user record. The page test follows each link intent into WebActivity to
 * see what it shows.
 */
package com.zenrato.kantu;

import static com.zenrato.kantu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.api.ApiUtils;
import com.example.api.HttpUtils;
import com.example.api.OnCallback;
import com.example.api.OnDialogListener;
import com.example.api.UserUtils;
import com.example.api.WebActivity;
import com.king.android.dialog.DialogUtils;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.ui.AccountActivity;
import com.zenrato.kantu.ui.MyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account on the API server: register, log in, cancel it, and the agreement and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built in a field initializer, so JUnit's fresh instance per test gives each test its own
     * activity.
     */
    private final MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();

    @Test
    public void registeringNeedsTheAgreementAndANewNumber() {
        DialogUtils.showLogin(activity, null);
        Dialog login = latestDialog();
        String phone = newPhone();
        login.findViewById(R.id.register_tv).performClick();
        Dialog form = latestDialog();
        ((EditText) form.findViewById(R.id.edit_phone)).setText(phone);
        // A click with only the phone filled in must be refused with the agreement toast before
        // the full submission is tried.
        form.findViewById(R.id.btn).performClick();
        assertEquals("请阅读并同意隐私政策和服务协议", ShadowToast.getTextOfLatestToast());
        submitForm(form, phone, "pass1234");
        waitForToast("注册成功，请登录");
        assertFalse(form.isShowing());
        login.findViewById(R.id.register_tv).performClick();
        // Same number with a different password: the server still refuses it as already
        // registered, so the number alone decides.
        submitForm(latestDialog(), phone, "other");
        waitForToast("该手机号已注册");
    }

    @Test
    public void loggingInAndCancellingTheAccount() {
        String phone = newPhone();
        register(activity, phone, "pass1234");
        // A one-element array lets the login callback lambda record that it ran.
        boolean[] loggedIn = {false};
        DialogUtils.showLogin(activity, () -> loggedIn[0] = true);
        Dialog login = latestDialog();
        submitForm(login, phone, "wrong");
        waitForToast("密码错误");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pass1234");
        login.findViewById(R.id.btn).performClick();
        waitFor(() -> loggedIn[0]);
        assertNotEquals(0, UserUtils.getUser(app).getId());
        // After a successful login the "user" preferences must hold no password key.
        assertFalse(app.getSharedPreferences("user", 0).contains("password"));

        String username = Sp.getLoginUser().getUsername();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.clear_layout).performClick();
        // Confirms the cancellation dialog; the account screen then finishes, which waitFor polls
        // for.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(account::isFinishing);
        assertFalse(Sp.isLogin());
        assertNull(Sp.getUser(username));
        // The API user record is cleared asynchronously, so the test polls for its id returning to
        // 0 instead of asserting it once.
        waitFor(() -> UserUtils.getUser(app).getId() == 0);
        // Resubmitting the old credentials from the still-open login dialog shows that the server
        // no longer knows the account.
        login.findViewById(R.id.btn).performClick();
        waitForToast("账号不存在");
    }

    @Test
    public void longChineseRepliesArriveWholeAndAPostMayCarryNoParameters() throws Exception {
        // Four Chinese characters repeated 100 times give a 400-character multi-byte nickname,
        // which must come back unchanged in the reply's data.
        String nickname = "看图装修".repeat(100);
        JSONObject[] reply = {null};
        ApiUtils.register(app, newPhone(), "pass1234", nickname, new OnCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                reply[0] = json;
            }

            @Override
            public void onError(String msg) {
            }
        });
        waitFor(() -> reply[0] != null);
        assertEquals(nickname, reply[0].getJSONObject("data").getString("nickname"));
        String host = app.getString(com.example.api.R.string.host);
        // host_logOut is formatted with the host. Posting with null parameters must still return a
        // JSON reply, here the account-not-found message.
        String answer = HttpUtils.post(app.getString(com.example.api.R.string.host_logOut, host), null);
        assertEquals("账号不存在", new JSONObject(answer).getString("message"));
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        com.example.api.DialogUtils.showDialog(activity, new OnDialogListener() {
            @Override
            public void onOk() {
            }
        });
        TextView text = latestDialog().findViewById(com.example.api.R.id.text_tv);
        // The spans are taken in text order: the first opens the agreement, the second the privacy
        // policy.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertOpens(() -> spans[0].onClick(text), "agreement", "用户协议");
        assertOpens(() -> spans[1].onClick(text), "privacy", "隐私政策");
        assertOpens(activity.findViewById(R.id.yinsi_layout)::performClick, "privacy", "隐私政策");
        assertOpens(activity.findViewById(R.id.fuwu_tv)::performClick, "agreement", "用户协议");
        DialogUtils.showLogin(activity, null);
        Dialog login = latestDialog();
        assertOpens(login.findViewById(R.id.yinsi_tv)::performClick, "privacy", "隐私政策");
        assertOpens(login.findViewById(R.id.fuwu_tv)::performClick, "agreement", "用户协议");
    }

    /**
     * Runs a click and checks that the next started activity is WebActivity with the asset URL and
     * title extras. It then launches WebActivity with that intent to check that its title view and
     * WebView use the same values.
     */
    private void assertOpens(Runnable click, String page, String title) {
        click.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        String url = "file:///android_asset/" + page + ".html";
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
        // Building the activity from the captured intent proves the extras are read, not just
        // sent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) web.findViewById(com.example.api.R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(com.example.api.R.id.webview)).getLastLoadedUrl());
    }
}
