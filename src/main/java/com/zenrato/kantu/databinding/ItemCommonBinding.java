/*
 * Binds the item_common layout, a LinearLayout root with one ImageView exposed as image. The
 * static inflate methods build the tree and pass its root to the private constructor, which looks
 * the image up once by id. The binding keeps both the root and the image for as long as it lives.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ItemCommonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;

    private ItemCommonBinding(LinearLayout rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(R.id.image);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCommonBinding((LinearLayout) root);
    }
}
