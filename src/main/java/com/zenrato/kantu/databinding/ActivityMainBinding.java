/*
 * Gives typed access to the views of the activity_main layout: a status bar spacer, a person icon,
 * a city picker row with its name text, a search row, and a TabLayout next to a ViewPager2. The
 * static inflate methods build the tree from the layout and hand the root to the private
 * constructor, which resolves every child by id.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.zenrato.kantu.R;

public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final ImageView personIv;
    public final LinearLayout cityLayout;
    public final TextView cityNameTv;
    public final LinearLayout searchLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 vp;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        personIv = rootView.findViewById(R.id.person_iv);
        cityLayout = rootView.findViewById(R.id.city_layout);
        cityNameTv = rootView.findViewById(R.id.city_name_tv);
        searchLayout = rootView.findViewById(R.id.search_layout);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        vp = rootView.findViewById(R.id.vp);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets layout params suited to it.
     * Attaching is done separately by addView, so attachToParent true needs a non-null parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMainBinding((LinearLayout) root);
    }
}
