/*
 * Binds the fragment_comment layout, a FrameLayout root holding a single RecyclerView exposed as
 * rv. The static inflate methods create the tree, optionally add it to a parent, and pass the root
 * to the private constructor, which looks up rv once.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class FragmentCommentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView rv;

    private FragmentCommentBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // rv is null if the layout has no view with that id.
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentCommentBinding((FrameLayout) root);
    }
}
