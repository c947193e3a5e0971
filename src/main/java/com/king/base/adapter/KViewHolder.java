package com.king.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.king.base.utils.BindingUtils;

/**
 * The header row of a BaseKAdapter: its binding comes from the subclass's type argument.
 */
public abstract class KViewHolder<VB extends ViewBinding> {

    public abstract void onViewBindData(VB binding);

    ViewBinding inflate(ViewGroup parent) {
        // Index 0 picks VB; the view is not attached to parent, as RecyclerView adds it itself.
        return BindingUtils.inflate(getClass(), KViewHolder.class, 0, LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    void bindView(ViewBinding binding) {
        // The cast is unchecked; binding must come from this holder's inflate.
        onViewBindData((VB) binding);
    }
}
