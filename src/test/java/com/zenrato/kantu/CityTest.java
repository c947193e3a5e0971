/*
 * Drives CityActivity through its list, search box and letter bar, and checks that a chosen city
 * is written to the config and shown by MainActivity. list idles the main looper before each
 * lookup so posted adapter and filter updates have run. touchLetter sends synthetic touch events
 * to the letter view and reads back the text of the toast view it shows.
 */
package com.zenrato.kantu;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.ui.CityActivity;
import com.zenrato.kantu.ui.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The city picker: its list, filter, letter bar and saved choice. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
    private CityActivity city;

    private RecyclerView list(int id) {
        // Runs pending main-looper work so adapter changes and scrolls are applied before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return city.findViewById(id);
    }

    private boolean shows(String name) {
        ArrayList<View> found = new ArrayList<>();
        // Only attached rows are searched, so a match shows the row is on screen after a jump.
        list(R.id.rv).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private String touchLetter(int action, int index) {
        View letter = city.findViewById(R.id.letter);
        // Touches the middle of row index in a 23-row bar: y = (index + 0.5) * height / 23. For
        // example index 22 in 460 px gives 450, which MyLetterView maps back to row 22.
        letter.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, (index + 0.5f) * letter.getHeight() / 23, 0));
        TextView shown = city.findViewById(R.id.toast_tv);
        // Null means the toast view is not visible.
        return shown.getVisibility() == VISIBLE ? shown.getText().toString() : null;
    }

    @Test
    public void theListFiltersAndTheLetterBarJumps() {
        city = buildActivity(CityActivity.class).setup().get();
        assertEquals(69, list(R.id.rv).getAdapter().getItemCount());
        EditText edit = city.findViewById(R.id.edit_search);
        edit.setText("州");
        assertEquals(VISIBLE, list(R.id.search_rv).getVisibility());
        assertEquals(12, list(R.id.search_rv).getAdapter().getItemCount());
        edit.setText("伦敦");
        // A keyword with no match hides the search list instead of showing it empty.
        assertEquals(GONE, list(R.id.search_rv).getVisibility());
        assertEquals("Z", touchLetter(ACTION_DOWN, 22));
        assertTrue(shows("郑州"));
        // Lifting the finger hides the toast view, so null comes back.
        assertEquals(null, touchLetter(ACTION_UP, 22));
        // Row 0 is the hot-cities key, and jumping to it brings the top of the list back into
        // view.
        assertEquals("热门城市", touchLetter(ACTION_DOWN, 0));
        assertTrue(shows("安庆"));
    }

    @Test
    public void aChosenCityIsSavedAndShownOnTheHomeScreen() {
        var main = buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.city_layout).performClick();
        city = buildActivity(CityActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Position 2 of the list is a city row; clicking it saves the city's name and finishes the
        // picker.
        list(R.id.rv).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("鞍山", Sp.getConfig().getString("city_name", null));
        assertTrue(city.isFinishing());
        // Opened without the home screen's intent; the choice is still saved.
        city = buildActivity(CityActivity.class).setup().get();
        // Position 0 holds the hot-cities grid, and its second child is tapped.
        ViewGroup hotCities = list(R.id.rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout3);
        hotCities.getChildAt(1).performClick();
        assertTrue(city.isFinishing());
        // Pausing and resuming makes the home screen read the saved city again.
        main.pause().resume();
        assertEquals("重庆", ((TextView) main.get().findViewById(R.id.city_name_tv)).getText().toString());
    }
}
