/*
 * Binds the item_search_head layout: a search row, a clear icon and two further LinearLayouts
 * exposed as layout1 and layout2. The static inflate methods build the tree and the private
 * constructor resolves the four children by id once. searchLayout here belongs to this header's
 * own tree and is a different view from the FrameLayout of the same name in ActivitySearchBinding.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ItemSearchHeadBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout searchLayout;
    public final ImageView clearIv;
    public final LinearLayout layout1;
    public final LinearLayout layout2;

    private ItemSearchHeadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        searchLayout = rootView.findViewById(R.id.search_layout);
        clearIv = rootView.findViewById(R.id.clear_iv);
        layout1 = rootView.findViewById(R.id.layout1);
        layout2 = rootView.findViewById(R.id.layout2);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchHeadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSearchHeadBinding((LinearLayout) root);
    }
}
