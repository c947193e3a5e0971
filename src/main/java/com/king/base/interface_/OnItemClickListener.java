package com.king.base.interface_;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.king.base.adapter.BaseKViewHolder;

/**
 * A tap on a data row; position is the index in the adapter's data.
 */
public interface OnItemClickListener<T, VB extends ViewBinding> {
    /**
     * holder's adapter position counts the header row; position does not.
     */
    void onClick(View view, BaseKViewHolder holder, T data, VB binding, int position);
}
