/*
 * Wraps a list passed in by the caller as the adapter's data. Its methods change that list only
 * together with the matching RecyclerView change notification, and view-holder creation and
 * binding are left to subclasses. The constructor keeps the caller's list reference, so edits made
 * elsewhere to that list reach the adapter without any notification. getData, by contrast, hands
 * out a copy.
 */
package com.lorvotix.intouch.common.ui.adapters.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Base class for all {@link RecyclerView.Adapter}-s with data.
 * Contains all functional methods for working with data list without implementing ViewHolder logic.
 * Make sure to override {@link #onCreateViewHolder(android.view.ViewGroup, int)}
 * and {@link #onBindViewHolder(RecyclerView.ViewHolder, int)} to keep ViewHolder consistency
 */

public abstract class BaseRecyclerViewAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    protected final List<T> data;

    public BaseRecyclerViewAdapter(List<T> data) {
        this.data = data;
    }

    public void clearAll() {
        if (data != null && !data.isEmpty()) {
            // The size is read before clearing, since afterwards it is zero and the removed range
            // would be empty.
            final int lastPos = data.size();
            data.clear();

            notifyItemRangeRemoved(0, lastPos);
        }
    }

    public void replaceContent(Collection<T> newData) {
        replaceContent(newData, true);
    }

    public void replaceContent(Collection<T> newData, boolean notify) {
        data.clear();
        data.addAll(newData);
        // With notify false nothing is signalled, so the caller has to send a notification itself.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addNewItemsAfter(List<T> items) {
        if (data != null && items != null && !items.isEmpty()) {
            final int startPos = data.size();
            data.addAll(items);

            notifyItemRangeInserted(startPos, items.size());
        }
    }

    public void addNewItemsInstead(List<T> items) {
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

    public boolean removeItem(T item) {
        boolean removed = false;
        if (data != null && !data.isEmpty()) {
            final int pos = data.indexOf(item);
            // indexOf gives -1 for an absent item, the same value as NO_POSITION, and remove(item)
            // drops that same first match.
            if (pos != RecyclerView.NO_POSITION) {
                data.remove(item);
                removed = true;

                notifyItemRemoved(pos);
            }
        }
        return removed;
    }

    public T getItemAtPosition(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data != null ? new ArrayList<>(data) : Collections.<T>emptyList();
    }
}
