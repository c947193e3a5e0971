package com.king.base.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A row of BaseKAdapter, holding the row's binding.
 */
public class BaseKViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter casts this to the row's VB, or passes it to the header's bindView.
     */
    final ViewBinding binding;

    /**
     * Created only by classes in this package.
     */
    BaseKViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
