/*
 * Binds one row of the item_city layout, a LinearLayout holding a single text view. A list adapter
 * can inflate one binding per row with the RecyclerView as parent and attachToParent false, keep
 * it with the row, and set textTv on each bind.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ItemCityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textTv;

    private ItemCityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        textTv = rootView.findViewById(R.id.text_tv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The cast requires the layout root to be a LinearLayout.
     */
    public static ItemCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCityBinding((LinearLayout) root);
    }
}
