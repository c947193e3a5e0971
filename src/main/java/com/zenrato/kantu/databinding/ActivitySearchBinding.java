/*
 * Gives direct access to the views of the activity_search layout: a status bar spacer, a search
 * EditText, a cancel text, a RecyclerView and a FrameLayout search area. The static inflate
 * methods build the tree and hand its root to the private constructor, which resolves each child
 * by id once.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ActivitySearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final EditText editSearch;
    public final TextView cancelTv;
    public final RecyclerView rv;
    public final FrameLayout searchLayout;

    /**
     * findViewById returns the first match in the tree, so if an id appears twice in the layout
     * only the first such view is bound.
     */
    private ActivitySearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        editSearch = rootView.findViewById(R.id.edit_search);
        cancelTv = rootView.findViewById(R.id.cancel_tv);
        rv = rootView.findViewById(R.id.rv);
        searchLayout = rootView.findViewById(R.id.search_layout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySearchBinding((LinearLayout) root);
    }
}
