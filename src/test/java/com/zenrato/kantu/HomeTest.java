/*
 * Builds MainActivity and checks its tab and pager wiring, the first-launch notice, the city
 * label, the recommended and collect pages, and the details screen. home idles the main looper so
 * the pager's fragments exist. rows finds a page's list by fragment tag and lays it out so its
 * view holders can be clicked. Activities that get opened are read back as intents recorded by the
 * shadow.
 */
package com.zenrato.kantu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.king.base.utils.FileUtils;
import com.zenrato.kantu.data.Collect;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.ui.ImageDetailsActivity;
import com.zenrato.kantu.ui.ListActivity;
import com.zenrato.kantu.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen: tabs and pages, the first-launch notice, the city label, the grids and details. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private RecyclerView rows(MainActivity main, int page) {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, and the test
        // looks pages up by position.
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(R.id.rv);
        rv.measure(0, 0);
        // Measuring and laying out a fixed 1000 by 2000 area creates the view holders that
        // tapFirstRow needs.
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private Intent tapFirstRow(MainActivity main, RecyclerView rv) {
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabsAndPagesFollowEachOtherAndTheNoticeShowsOnce() {
        Sp.initUser();
        MainActivity main = home();
        assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        TabLayout tabLayout = main.findViewById(R.id.tab_layout);
        ViewPager2 vp = main.findViewById(R.id.vp);
        String[] titles = {"收藏", "推荐", "客厅", "现代", "中式", "卧室", "北欧", "美式"};
        assertEquals(titles.length, tabLayout.getTabCount());
        assertEquals(titles.length, vp.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabLayout.getTabAt(i).getText().toString());
        }
        // The pager starts on item 1, the recommended page, not on the collect page at 0.
        assertEquals(1, vp.getCurrentItem());
        assertEquals(1, tabLayout.getSelectedTabPosition());
        // Selecting a tab moves the pager, and moving the pager selects the tab.
        tabLayout.getTabAt(5).select();
        assertEquals(5, vp.getCurrentItem());
        vp.setCurrentItem(2);
        assertEquals(2, tabLayout.getSelectedTabPosition());

        // Clearing the recorded dialogs lets the second launch prove the notice is not shown
        // again.
        ShadowAlertDialog.reset();
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cityLabelShowsTheChosenCity() {
        Sp.initUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView city = controller.get().findViewById(R.id.city_name_tv);
        assertEquals("深圳", city.getText().toString());
        // commit writes synchronously, so the resumed activity reads the new city.
        Sp.getConfig().edit().putString("city_name", "北京").commit();
        controller.pause().resume();
        assertEquals("北京", city.getText().toString());
    }

    @Test
    public void recommendedGridShowsHomeJsonImagesAndOpensTheList() throws Exception {
        Sp.initUser();
        MainActivity main = home();
        RecyclerView rv = rows(main, 1);
        JSONObject homeJson = new JSONObject(FileUtils.getAssetsText(main, "home.json"));
        // The grid has one cell per entry of the tuijian array in home.json.
        assertEquals(homeJson.getJSONArray("tuijian").length(), rv.getAdapter().getItemCount());
        Intent next = tapFirstRow(main, rv);
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("推荐", next.getStringExtra("title"));
    }

    @Test
    public void collectTabShowsCollectedItemsOrAsksToLogIn() {
        User user = new User();
        user.setUsername("18800000001");
        // A collect entry holding only a path is enough for the collect page to show and open it.
        user.getCollectList().add(new Gson().fromJson("{path:'/images/room_3.png'}", Collect.class));
        Sp.savaUser(user);
        Sp.login(user);
        MainActivity main = home();
        RecyclerView rv = rows(main, 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        Intent next = tapFirstRow(main, rv);
        assertEquals(ImageDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/images/room_3.png", next.getStringExtra("img"));
        ((ViewPager2) main.findViewById(R.id.vp)).setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getItemDecorationCount());

        Sp.outLogin();
        MainActivity loggedOut = home();
        // Logged out, the collect page shows its login prompt instead of the list, and its button
        // opens the login form.
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.not_login_layout).getVisibility());
        loggedOut.findViewById(R.id.login_btn).performClick();
        assertNotNull(TestSupport.latestDialog().findViewById(R.id.edit_phone));
    }

    @Test
    public void detailsShowACaptionAndBackFinishes() throws Exception {
        Intent intent = new Intent().putExtra("img", "/images/room_1.png");
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        String caption = ((TextView) details.findViewById(R.id.text_tv)).getText().toString();
        // The caption must be one of the strings in titles.json; quoting it avoids matching part
        // of a longer title.
        assertTrue(new JSONArray(FileUtils.getAssetsText(details, "titles.json")).toString().contains('"' + caption + '"'));
        details.findViewById(R.id.back_iv).performClick();
        assertTrue(details.isFinishing());
    }
}
