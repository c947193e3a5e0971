/*
 * Inflates R.layout.activity_account and resolves its five child views once, by id, into final
 * fields. inflate always inflates without attaching and then adds the root itself when
 * attachToParent is true, so parent must be non-null in that case. The base classes reach the
 * three-argument form by reflection with false.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ActivityAccountBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final ImageView backIv;
    public final TextView phoneTv;
    public final LinearLayout updatePhoneLayout;
    public final LinearLayout clearLayout;

    private ActivityAccountBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id not in the layout, and nothing here checks that, so
        // such a view fails only when a caller uses it.
        statusBar = rootView.findViewById(R.id.status_bar);
        backIv = rootView.findViewById(R.id.back_iv);
        phoneTv = rootView.findViewById(R.id.phone_tv);
        updatePhoneLayout = rootView.findViewById(R.id.update_phone_layout);
        clearLayout = rootView.findViewById(R.id.clear_layout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attachment; the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new ActivityAccountBinding((LinearLayout) root);
    }
}
