/*
 * Opens SearchActivity with a chosen saved history in the config and compares its results with the
 * category lists of home.json. Row 0 of the main list holds the history section, hot words and
 * clear button, and history entries follow from position 1 in stored order. type fills the search
 * box and fires the IME search action, and results reads the data of the list inside the search
 * fragment.
 */
package com.zenrato.kantu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.utils.FileUtils;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.ui.ListActivity;
import com.zenrato.kantu.ui.SearchActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search: the saved history, hot words, category and random results, and opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity activity;
    private Map<?, ?> home;

    private void open(String savedHistory) {
        // Written before the activity is built, so the activity starts from this history.
        Sp.getConfig().edit().putString("search_list", savedHistory).commit();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        home = new Gson().fromJson(FileUtils.getAssetsText(activity, "home.json"), Map.class);
    }

    private View row(int id, int position) {
        return laidOut(activity.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView laidOut(View view) {
        // The search fragment is a container, so its list is found by the rv id inside it.
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out a 1000 by 2000 area creates the view holders to fetch.
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private void type(String keyword) {
        EditText edit = activity.findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<?> results() {
        return ((BaseKAdapter<?, ?>) laidOut(activity.findViewById(R.id.search_fragment)).getAdapter()).getData();
    }

    private void assertHistory(String json, boolean shown) {
        assertEquals(json, Sp.getConfig().getString("search_list", null));
        // The history section in row 0 is visible only when the history is not empty.
        assertEquals(shown, row(R.id.rv, 0).findViewById(R.id.search_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void typedKeywordsJoinTheHistoryOnceAndAResultOpensTheList() {
        open("[]");
        assertHistory("[]", false);
        type("");
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertHistory("[]", false);

        type("客厅");
        assertEquals(home.get("keting"), results());
        assertTrue(activity.findViewById(R.id.search_fragment).isShown());
        type("北欧风");
        List<?> all = ((Map<?, List<?>>) home).values().stream().flatMap(List::stream).toList();
        // A keyword that is not a category yields results drawn from home.json's lists.
        assertTrue(all.containsAll(results()));
        type("客厅");
        // New keywords go to the front, and repeating 客厅 leaves the history as it was instead of
        // adding it twice.
        assertHistory("[\"北欧风\",\"客厅\"]", true);
        // Repeated searches must not stack item decorations on the results list.
        assertEquals(1, laidOut(activity.findViewById(R.id.search_fragment)).getItemDecorationCount());
        assertEquals("北欧风", ((TextView) row(R.id.rv, 1).findViewById(R.id.text_tv)).getText().toString());

        // Opening a result starts ListActivity titled with the current keyword.
        row(R.id.search_fragment, 2).performClick();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("客厅", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void historyRowsAndHotWordsSearchAndEntriesCanBeDeletedOrCleared() {
        open("[\"现代\",\"卧室\",\"小户型\"]");
        // Position 2 is the second entry, 卧室; clicking it fills the box and searches.
        row(R.id.rv, 2).performClick();
        assertEquals("卧室", ((TextView) activity.findViewById(R.id.edit_search)).getText().toString());
        assertEquals(home.get("woshi"), results());

        row(R.id.rv, 2).findViewById(R.id.del_iv).performClick();
        assertHistory("[\"现代\",\"小户型\"]", true);

        ((ViewGroup) row(R.id.rv, 0).findViewById(R.id.layout2)).getChildAt(1).performClick();
        assertEquals(home.get("beiou"), results());
        assertHistory("[\"北欧\",\"现代\",\"小户型\"]", true);

        // Clearing empties the stored history and hides the section.
        row(R.id.rv, 0).findViewById(R.id.clear_iv).performClick();
        assertHistory("[]", false);
    }
}
