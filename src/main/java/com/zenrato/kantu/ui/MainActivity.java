/*
 * Home screen: a ViewPager2 of eight pages kept in step with a TabLayout, opening on page 1. Page
 * 0 is a CollectFragment; pages 1 to 7 are CommonFragments whose string lists come from matching
 * keys in the assets file home.json. The first launch shows a one-time notice tracked by the
 * "isFirst" flag in MMKV. Each resume refreshes the city name from the config.
 */
package com.zenrato.kantu.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.android.dialog.DialogUtils;
import com.king.base.activity.BaseActivity;
import com.king.base.utils.FileUtils;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.databinding.ActivityMainBinding;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Map;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Page titles in page order; index 0 is the collect page, and indices 1 to 7 line up with the
     * keys array in initVp.
     */
    private static final String[] tabs = new String[]{
            "收藏", "推荐", "客厅", "现代", "中式", "卧室", "北欧", "美式"
    };

    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv, binding.statusBar, R.color.white);
        initVp();
        initTab();
        // Called after initVp, so the adapter already holds its eight pages; the pager opens on
        // index 1, the first CommonFragment page.
        binding.vp.setCurrentItem(1);

        binding.personIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go straight to MyActivity; otherwise MyActivity is launched from
                // the runnable handed to the login dialog.
                if (Sp.isLogin()) {
                    launch(MyActivity.class).start();
                } else {
                    DialogUtils.showLogin(MainActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            launch(MyActivity.class).start();
                        }
                    });
                }
            }
        });

        binding.cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(CityActivity.class).start();
            }
        });

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(SearchActivity.class).start();
            }
        });
    }

    private void initVp() {
        String content = FileUtils.getAssetsText(thisAtv, "home.json");
        Gson gson = new Gson();
        TypeToken<Map<String, ArrayList<String>>> type = new TypeToken<Map<String, ArrayList<String>>>() {
        };
        // Each key maps to a list of strings; a key missing from home.json puts null into that
        // page's "list" argument.
        Map<String, ArrayList<String>> datas = gson.fromJson(content, type.getType());
        // Offset by one from tabs: keys[i - 1] holds the home.json key for tabs[i], e.g. tabs[2]
        // uses "keting".
        String[] keys = new String[]{"tuijian", "keting", "xiandai", "zhongshi", "woshi", "beiou", "meishi"};
        Fragment[] fragments = new Fragment[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            if (i >= 1) {
                CommonFragment commonFragment = new CommonFragment();
                Bundle arguments = new Bundle();
                arguments.putStringArrayList("list", datas.get(keys[i - 1]));
                // No entry in tabs equals "3D", so each page built here gets fromType 1.
                arguments.putInt("fromType", tabs[i].equals("3D") ? 2 : 1);
                arguments.putString("title", tabs[i]);
                commonFragment.setArguments(arguments);
                fragments[i] = commonFragment;
            } else {
                fragments[i] = new CollectFragment();
            }
        }
        // Fragments are built in advance for their arguments. The adapter destroys a page that
        // leaves the window and asks for it again, so createFragment gives a new instance each time.
        binding.vp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = position >= 1 ? new CommonFragment() : new CollectFragment();
                // The new instance reuses the arguments Bundle of the prebuilt fragment at the
                // same position, so pages 1 to 7 keep their list, fromType and title.
                fragment.setArguments(fragments[position].getArguments());
                return fragment;
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
        // Keeps up to two pages on each side of the current one alive; for example, on page 1,
        // pages 0 to 3 stay created.
        binding.vp.setOffscreenPageLimit(2);
    }

    private void initTab() {
        // This listener and the page callback below keep the pager and the tabs in step: picking a
        // tab moves the pager, and swiping selects the matching tab. getTabAt(position) relies on
        // tab positions matching page positions.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                binding.vp.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                TabLayout.Tab tabAt = binding.tabLayout.getTabAt(position);
                binding.tabLayout.selectTab(tabAt);
            }
        });

        MMKV kv = MMKV.defaultMMKV();
        boolean isFirst = kv.decodeBool("isFirst", true);
        // The default of true means a fresh install shows the dialog; showDialog writes false, so
        // later launches skip it.
        if (isFirst) {
            showDialog();
        }
    }

    private void showDialog() {
        MMKV kv = MMKV.defaultMMKV();
        // Written before the dialog is built, so the notice counts as shown even if the user
        // leaves without pressing the button.
        kv.encode("isFirst", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        SpannableString spannableString = new SpannableString("您的“个性推荐”开关已开启\n可在设置-查看个性化推荐开关");
        // Characters 2 to 7 of the message, the quoted phrase with its quote marks, are drawn in
        // opaque yellow; the button text's two characters are drawn in opaque red.
        spannableString.setSpan(new ForegroundColorSpan(0xffffff00), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(spannableString);
        SpannableString spannableString2 = new SpannableString("确定");
        spannableString2.setSpan(new ForegroundColorSpan(0xffff0000), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null listener means the button only closes the dialog.
        builder.setPositiveButton(spannableString2, null);
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume rather than in init, so a city name stored while another screen was
        // in front shows on return; with no stored value, the fixed default is shown.
        String cityName = Sp.getConfig().getString("city_name", "深圳");
        binding.cityNameTv.setText(cityName);
    }
}
