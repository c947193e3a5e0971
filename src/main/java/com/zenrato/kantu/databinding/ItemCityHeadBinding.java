/*
 * Binds the item_city_head layout, a LinearLayout root holding three child LinearLayouts exposed
 * as layout1, layout2 and layout3. The static inflate methods build the tree and the private
 * constructor resolves the three children by id once. What each child holds and what tapping it
 * does is left to the caller.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ItemCityHeadBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;

    /**
     * The three lookups are independent, so a missing id leaves only its own field null.
     */
    private ItemCityHeadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layout1 = rootView.findViewById(R.id.layout1);
        layout2 = rootView.findViewById(R.id.layout2);
        layout3 = rootView.findViewById(R.id.layout3);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCityHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCityHeadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_city_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCityHeadBinding((LinearLayout) root);
    }
}
