/*
 * Feeds a Realm collection of ModelComment items into a RecyclerView, with one HolderComment per
 * row. Every holder shares the listener passed to the constructor. Rows are bound by index, and
 * the first and last items can be read for callers that need the ends of the list.
 */
package com.lorvotix.intouch.features.comments.ui.adapter;

import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.features.comments.ui.adapter.holder.HolderComment;
import com.lorvotix.intouch.features.comments.ui.listeners.OnCommentClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class AdapterEventComments extends RealmRecyclerViewAdapter<ModelComment, HolderComment> {

    private final OnCommentClickListener onCommentClickListener;

    public AdapterEventComments(OrderedRealmCollection<ModelComment> data, OnCommentClickListener onCommentClickListener) {
        // The true flag tells RealmRecyclerViewAdapter to listen for collection changes and
        // refresh the list itself.
        super(data, true);
        this.onCommentClickListener = onCommentClickListener;
    }

    @Override
    public HolderComment onCreateViewHolder(ViewGroup parent, int viewType) {
        return HolderComment.createHolder(parent, onCommentClickListener);
    }

    @Override
    public void onBindViewHolder(HolderComment holder, int position) {
        holder.bindData(getItem(position));
    }

    /**
     * Returns the whole ModelComment at index 0, not a UUID, and null when the list is empty.
     */
    public ModelComment getFirstCommentUuid() {
        return getItemCount() > 0 ? getItem(0) : null;
    }

    /**
     * With 5 items this reads index 4; with none it returns null instead of reading index -1.
     */
    public ModelComment getLastCommentUuid() {
        return getItemCount() > 0 ? getItem(getItemCount() - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        ModelComment comment = getItem(position);
        // The row id is the hash of the comment UUID, and -1 when no item exists at that position.
        return comment != null ? comment.getCommentUuid().hashCode() : -1;
    }
}
