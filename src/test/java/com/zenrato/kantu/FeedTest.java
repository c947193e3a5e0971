/*
 * Opens ListActivity with a title extra as a logged-in user, waits until its adapter has data, and
 * then acts on the first row. row re-fetches the first row after idling the main looper because
 * clicks cause a rebind, so tests reassign the row field before reading it again. The tests check
 * the row's icons and counts, the user's lists kept in Sp, the comment sheet and the share sheet's
 * intents. They also check that actions taken while logged out open the login form.
 */
package com.zenrato.kantu;

import static com.zenrato.kantu.TestSupport.latestDialog;
import static com.zenrato.kantu.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.king.base.adapter.BaseKAdapter;
import com.king.base.utils.FileUtils;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.model.ListData;
import com.zenrato.kantu.ui.ImageDetailsActivity;
import com.zenrato.kantu.ui.ListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed (ListActivity) and the actions of its rows. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private ListActivity activity;
    private BaseKAdapter<ListData, ?> adapter;
    private ListData item;
    private View row;

    @Before
    public void openFeed() {
        // Leaves a user logged in; the logged-out test has to call Sp.outLogin itself.
        Sp.initUser();
        activity = Robolectric.buildActivity(ListActivity.class, new Intent().putExtra("title", "推荐")).setup().get();
        adapter = (BaseKAdapter<ListData, ?>) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
        // Data is loaded asynchronously, so the test polls until the adapter is not empty.
        waitFor(() -> !adapter.dataIsEmpty());
        item = adapter.getData().get(0);
        row = row();
    }

    private View row() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        row.findViewById(id).performClick();
    }

    private int icon(int id) {
        // Compares by the resource id the drawable was created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedShowsListFileItemsAndARowOpensItsDetails() {
        assertEquals("推荐", text(activity.getWindow().getDecorView(), R.id.title_tv));
        String files = "";
        for (int i = 0; i < 5; i++) {
            // The feed's items come from these five asset files, so every path must appear in
            // their concatenation.
            files += FileUtils.getAssetsText(activity, "list/newList[" + i + "].json");
        }
        for (ListData data : adapter.getData()) {
            assertTrue(files.contains(data.getPath()));
        }

        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(item.getPath(), details.getStringExtra("img"));
    }

    @Test
    public void collectAndLikeToggleIconCountAndTheUsersLists() {
        int collects = item.getCollectNums();
        int likes = item.getLikeNums();
        click(R.id.collect_iv);
        click(R.id.like_iv);
        // Rebinding after the clicks can leave the old row view stale, so it is fetched again.
        row = row();
        assertEquals(R.mipmap.collection_full, icon(R.id.collect_iv));
        assertEquals(R.mipmap.like_full, icon(R.id.like_iv));
        assertEquals("" + (collects + 1), text(row, R.id.collect_tv));
        assertEquals("" + (likes + 1), text(row, R.id.like_tv));
        // The collect list holds entries with a path, while the like list holds the paths
        // themselves.
        assertEquals(item.getPath(), Sp.getLoginUser().getCollectList().get(0).getPath());
        assertEquals(item.getPath(), Sp.getLoginUser().getLikeList().get(0));

        // Clicking the count text views toggles back the same way the icons do, restoring both
        // icons and counts.
        click(R.id.collect_tv);
        click(R.id.like_tv);
        row = row();
        assertEquals(R.mipmap.collection, icon(R.id.collect_iv));
        assertEquals(R.mipmap.like, icon(R.id.like_iv));
        assertEquals("" + collects, text(row, R.id.collect_tv));
        assertEquals("" + likes, text(row, R.id.like_tv));
        assertTrue(Sp.getLoginUser().getCollectList().isEmpty());
        assertTrue(Sp.getLoginUser().getLikeList().isEmpty());
    }

    @Test
    public void commentSheetAddsACommentKeptForTheItem() {
        click(R.id.comment_iv);
        View sheet = latestDialog().getWindow().getDecorView();
        assertEquals("0条评论", text(sheet, R.id.title_tv));

        ((EditText) sheet.findViewById(R.id.edit_text)).setText("很好看");
        sheet.findViewById(R.id.send_btn).performClick();
        // The title count updates while the sheet is open; the row's comment count only updates
        // after it closes.
        assertEquals("1条评论", text(sheet, R.id.title_tv));
        assertEquals("很好看", Sp.getComments(item.getId()).get(0).getContent());
        sheet.findViewById(R.id.close_iv).performClick();
        assertEquals("1", text(row(), R.id.comment_tv));
    }

    @Test
    public void shareSendsTheRenderedImageToWeChatAndQq() throws Exception {
        TestSupport.forgetSharedFolders();
        int[] targets = {R.id.weixin, R.id.qq};
        String[] packages = {"com.tencent.mm", "com.tencent.mobileqq"};
        for (int i = 0; i < 2; i++) {
            click(R.id.share_iv);
            shadowOf(Looper.getMainLooper()).idle();
            // Idling first lets the share sheet appear before its target is clicked.
            latestDialog().findViewById(targets[i]).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(packages[i], share.getComponent().getPackageName());
            // Reading a first byte other than -1 shows the shared image was written and is not
            // empty.
            Uri image = share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
            assertTrue(activity.getContentResolver().openInputStream(image).read() != -1);
        }
    }

    @Test
    public void loggedOutCollectLikeAndCommentOpenTheLoginForm() {
        String collects = text(row, R.id.collect_tv);
        String likes = text(row, R.id.like_tv);
        for (int id : new int[] {R.id.collect_iv, R.id.like_iv, R.id.comment_iv}) {
            // Logging out on each pass makes every click start from the logged-out state.
            Sp.outLogin();
            Dialog before = latestDialog();
            click(id);
            // A new dialog with a phone field is the login form.
            assertNotSame(before, latestDialog());
            assertNotNull(latestDialog().findViewById(R.id.edit_phone));
            row = row();
            // The counts must not change when the action was refused.
            assertEquals(collects, text(row, R.id.collect_tv));
            assertEquals(likes, text(row, R.id.like_tv));
        }
    }
}
