/*
 * Offers the same list-backed data handling as the generic base adapter, but with the holder type
 * fixed to plain RecyclerView.ViewHolder, and adds moving a single item. Each method edits the
 * caller's list, which is kept by reference, and sends the matching notification.
 */
package com.lorvotix.intouch.common.ui.adapters.base;

import android.support.v7.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

/**
 * Base class for all {@link RecyclerView.Adapter}-s with data.
 * Designed to be used with plain {@link RecyclerView.ViewHolder}-s.
 * For adapters with a specific ViewHolder type, use {@link BaseRecyclerViewAdapter}
 */
public abstract class BaseSimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<T> data;

    public BaseSimpleRecyclerViewAdapter(List<T> data) {
        this.data = data;
    }

    public void clearAll() {
        if (data != null && !data.isEmpty()) {
            final int lastPos = data.size();
            data.clear();

            notifyItemRangeRemoved(0, lastPos);
        }
    }

    public void addNewItemsInstead(Collection<T> items) {
        if (data == null || items == null) {
            return;
        }

        if (items.isEmpty()) {
            final int lastPos = data.size();
            if (!data.isEmpty()) {
                data.clear();

                notifyItemRangeRemoved(0, lastPos);
            }
        } else if (data.size() == items.size()) {
            data.clear();
            data.addAll(items);

            notifyItemRangeChanged(0, items.size());
        } else {
            final int lastPos = data.size();
            if (!data.isEmpty()) {
                data.clear();

                notifyItemRangeRemoved(0, lastPos);
            }

            data.addAll(items);

            notifyItemRangeInserted(0, items.size());
        }
    }

    public boolean isEmpty() {
        return data != null && data.isEmpty();
    }

    /**
     * Removes the item, then reinserts it at toPosition, which indexes the list after the removal.
     * For example, moving 0 to 2 in [a, b, c] gives [b, c, a]. Equal positions skip both the edit
     * and the notification.
     */
    public void moveItemFromTo(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            T item = data.get(fromPosition);
            data.remove(fromPosition);
            data.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
