/*
 * The adapter keeps its own data list and an optional header holder. getItemCount and
 * getItemViewType shift every data row down one position while a header is set. onCreateViewHolder
 * builds row bindings by reflection through BindingUtils. onBindViewHolder maps the adapter
 * position back to a data index, calls the subclass's onItemBindData, then attaches a tap handler
 * that forwards to the listener. Each mutator edits the list and then calls notifyDataSetChanged.
 */
package com.king.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.king.base.utils.BindingUtils;

import com.king.base.interface_.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of T, each inflated from the binding named by the subclass's second type argument, with an
 * optional header row at adapter position 0. Every data change redraws all rows, header included.
 */
public abstract class BaseKAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseKViewHolder> {
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 0;

    private List<T> data = new ArrayList<>();
    /**
     * While this is non-null, it owns adapter position 0 and every data row sits one position
     * lower.
     */
    private KViewHolder<?> headViewHolder;
    private OnItemClickListener<T, VB> onItemClickListener;

    /**
     * position is the index in the data, not the adapter position.
     */
    public abstract void onItemBindData(VB binding, T data, int position);

    @Override
    public int getItemViewType(int position) {
        // Example with a header: position 0 is TYPE_HEAD and positions 1 and up are TYPE_ITEM;
        // without a header, every position is TYPE_ITEM.
        return headViewHolder != null && position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: 3 items plus a header gives 4 positions; an empty list with no header gives 0.
        return data.size() + (headViewHolder != null ? 1 : 0);
    }

    @Override
    public BaseKViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new BaseKViewHolder(headViewHolder.inflate(parent));
        }
        // Index 1 selects VB, the second type argument in the subclass's BaseKAdapter declaration,
        // so the subclass must name a concrete binding class there.
        return new BaseKViewHolder(BindingUtils.inflate(getClass(), BaseKAdapter.class, 1, LayoutInflater.from(parent.getContext()), parent));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseKViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            headViewHolder.bindView(holder.binding);
            return;
        }
        // Example: with a header, adapter position 3 becomes data index 2; without one it stays 3.
        final int index = headViewHolder != null ? position - 1 : position;
        final T item = data.get(index);
        final VB binding = (VB) holder.binding;
        onItemBindData(binding, item, index);
        // A fresh listener is set on every bind, so it captures the item and index now shown in
        // this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view, holder, item, binding, index);
                }
            }
        });
    }

    public void setHeadViewHolder(KViewHolder<?> headViewHolder) {
        this.headViewHolder = headViewHolder;
        notifyDataSetChanged();
    }

    /**
     * Shows a copy of list (empty when null); later changes to the caller's list need another call.
     */
    public void setNewData(List<T> list) {
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, not a copy; direct edits to it skip notifyDataSetChanged,
     * so the rows change only on the next notify.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * position is a data index, not an adapter position; an index out of range throws from the
     * list.
     */
    public void addItem(int position, T item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public boolean dataIsEmpty() {
        return data.isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener<T, VB> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener<T, VB> getOnItemClickListener() {
        return onItemClickListener;
    }
}
