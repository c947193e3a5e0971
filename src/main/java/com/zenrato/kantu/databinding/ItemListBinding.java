/*
 * Binds one item_list row: an avatar and name header, a main image, three icons each paired with a
 * text (collect, like, comment), and a share icon on its own. The static inflate methods create
 * the tree and pass its LinearLayout root to the private constructor, which resolves all ten
 * children by id once. Rebinding a recycled row then only touches these fields.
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

public final class ItemListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView avatarIv;
    public final TextView nameTv;
    public final ImageView imageIv;
    public final ImageView collectIv;
    public final TextView collectTv;
    public final ImageView likeIv;
    public final TextView likeTv;
    public final ImageView commentIv;
    public final TextView commentTv;
    public final ImageView shareIv;

    /**
     * Each icon and its paired text are distinct views found by separate ids, so setting one never
     * changes the other.
     */
    private ItemListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        avatarIv = rootView.findViewById(R.id.avatar_iv);
        nameTv = rootView.findViewById(R.id.name_tv);
        imageIv = rootView.findViewById(R.id.image_iv);
        collectIv = rootView.findViewById(R.id.collect_iv);
        collectTv = rootView.findViewById(R.id.collect_tv);
        likeIv = rootView.findViewById(R.id.like_iv);
        likeTv = rootView.findViewById(R.id.like_tv);
        commentIv = rootView.findViewById(R.id.comment_iv);
        commentTv = rootView.findViewById(R.id.comment_tv);
        shareIv = rootView.findViewById(R.id.share_iv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemListBinding((LinearLayout) root);
    }
}
