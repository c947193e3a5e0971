/*
 * Inflates R.layout.activity_image_details and keeps its three child views, found by id, in final
 * fields; unlike the other screens, this one has no status-bar view. The root is added to parent
 * only when attachToParent is true, so a null parent is allowed only with false, which is what
 * BindingUtils passes.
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

public final class ActivityImageDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backIv;
    public final ImageView imageIv;
    public final TextView textTv;

    private ActivityImageDetailsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Resolved once at construction; a missing id leaves the field null.
        backIv = rootView.findViewById(R.id.back_iv);
        imageIv = rootView.findViewById(R.id.image_iv);
        textTv = rootView.findViewById(R.id.text_tv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityImageDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Requires a LinearLayout root; any other root type throws here.
        return new ActivityImageDetailsBinding((LinearLayout) root);
    }
}
