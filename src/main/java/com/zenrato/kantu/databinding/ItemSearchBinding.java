/*
 * Binds one item_search row, a LinearLayout holding a text view and a delete icon. The static
 * inflate methods build the tree and pass its root to the private constructor, which finds both
 * children by id once. The caller sets the text shown in textTv and any click handling on delIv.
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

public final class ItemSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textTv;
    public final ImageView delIv;

    private ItemSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        textTv = rootView.findViewById(R.id.text_tv);
        delIv = rootView.findViewById(R.id.del_iv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSearchBinding((LinearLayout) root);
    }
}
