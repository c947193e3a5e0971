/*
 * Holds direct references to the views of the activity_list layout, so a screen can reach its
 * status bar spacer, back icon, title and RecyclerView without repeated lookups. An instance comes
 * only from inflate, which builds the view tree and passes its root to the private constructor,
 * where each child is resolved once by id.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ActivityListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final ImageView backIv;
    public final TextView titleTv;
    public final RecyclerView rv;

    /**
     * Each lookup runs once against the inflated root, and an id absent from the layout leaves its
     * field null.
     */
    private ActivityListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        backIv = rootView.findViewById(R.id.back_iv);
        titleTv = rootView.findViewById(R.id.title_tv);
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityListBinding((LinearLayout) root);
    }
}
