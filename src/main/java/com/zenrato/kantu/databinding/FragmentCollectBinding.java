/*
 * Binds the fragment_collect layout, whose FrameLayout root holds a RecyclerView, a not-logged-in
 * panel and a login text. The static inflate methods build the tree and the private constructor
 * resolves the three children by id. The caller decides which of the list and the panel is
 * visible.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class FragmentCollectBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView rv;
    public final LinearLayout notLoginLayout;
    public final TextView loginBtn;

    private FragmentCollectBinding(FrameLayout rootView) {
        this.rootView = rootView;
        rv = rootView.findViewById(R.id.rv);
        notLoginLayout = rootView.findViewById(R.id.not_login_layout);
        loginBtn = rootView.findViewById(R.id.login_btn);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCollectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a container as parent with attachToParent false gives the root layout params for
     * that container without adding it.
     */
    public static FragmentCollectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentCollectBinding((FrameLayout) root);
    }
}
