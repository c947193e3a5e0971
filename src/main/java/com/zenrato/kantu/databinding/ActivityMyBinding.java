/*
 * Binds the views of the activity_my layout, a screen with a header image and name, several
 * tappable rows, a push row with its label and a SwitchCompat, a logout text and a version text.
 * Inflation goes through the static inflate methods, which create the tree and pass its root to
 * the private constructor, where each field is looked up once by its id.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ActivityMyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final ImageView backIv;
    public final ImageView headIv;
    public final TextView nameTv;
    public final LinearLayout personLayout;
    public final LinearLayout accountLayout;
    public final LinearLayout feedbackLayout;
    public final LinearLayout tuijianLayout;
    public final LinearLayout yinsiLayout;
    public final TextView fuwuTv;
    public final LinearLayout pushLayout;
    public final TextView pushTv;
    public final SwitchCompat viewSwitch;
    public final TextView outLogin;
    public final TextView versionTv;

    /**
     * Fields are filled in one pass over the root, and their order has no effect because each
     * lookup is independent of the others.
     */
    private ActivityMyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        backIv = rootView.findViewById(R.id.back_iv);
        headIv = rootView.findViewById(R.id.head_iv);
        nameTv = rootView.findViewById(R.id.name_tv);
        personLayout = rootView.findViewById(R.id.person_layout);
        accountLayout = rootView.findViewById(R.id.account_layout);
        feedbackLayout = rootView.findViewById(R.id.feedback_layout);
        tuijianLayout = rootView.findViewById(R.id.tuijian_layout);
        yinsiLayout = rootView.findViewById(R.id.yinsi_layout);
        fuwuTv = rootView.findViewById(R.id.fuwu_tv);
        pushLayout = rootView.findViewById(R.id.push_layout);
        pushTv = rootView.findViewById(R.id.push_tv);
        viewSwitch = rootView.findViewById(R.id.view_switch);
        outLogin = rootView.findViewById(R.id.out_login);
        versionTv = rootView.findViewById(R.id.version_tv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not turned into layout
     * params until the root is attached to a container later.
     */
    public static ActivityMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout's root must be a LinearLayout, or the cast below throws ClassCastException.
     */
    public static ActivityMyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMyBinding((LinearLayout) root);
    }
}
