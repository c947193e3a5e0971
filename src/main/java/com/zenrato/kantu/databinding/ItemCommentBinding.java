/*
 * Binds one item_comment row: an avatar image and texts for a name, a date and the comment
 * content. The static inflate methods build the tree and pass its LinearLayout root to the private
 * constructor, which resolves the four children by id once. A holder that keeps this binding
 * avoids repeated lookups when rows are rebound.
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

public final class ItemCommentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView avatarIv;
    public final TextView nameTv;
    public final TextView dateTv;
    public final TextView contentTv;

    private ItemCommentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        avatarIv = rootView.findViewById(R.id.avatar_iv);
        nameTv = rootView.findViewById(R.id.name_tv);
        dateTv = rootView.findViewById(R.id.date_tv);
        contentTv = rootView.findViewById(R.id.content_tv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCommentBinding((LinearLayout) root);
    }
}
