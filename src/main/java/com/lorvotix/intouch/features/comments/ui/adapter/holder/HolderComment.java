/*
 * Wraps one WidgetEventDetailsComment per RecyclerView row. createHolder inflates the row layout,
 * and the constructor binds views through ButterKnife. bindData then pushes a comment and the
 * shared click listener into the widget each time the row is reused.
 */
package com.lorvotix.intouch.features.comments.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.features.comments.ui.listeners.OnCommentClickListener;
import com.lorvotix.intouch.features.comments.widget.WidgetEventDetailsComment;

public class HolderComment extends BaseHolder<ModelComment> {

    @BindView(R.id.widgetComment)
    WidgetEventDetailsComment widgetComment;

    private final OnCommentClickListener onCommentClickListener;

    private HolderComment(View itemView, OnCommentClickListener onCommentClickListener) {
        super(itemView);
        // Must run before bindData, since it is what assigns widgetComment.
        ButterKnife.bind(this, itemView);
        this.onCommentClickListener = onCommentClickListener;
    }

    public void bindData(ModelComment comment) {
        widgetComment.setData(comment);
        // The listener is set again on every bind, so a recycled row never keeps a stale one.
        widgetComment.setCommentClickListener(onCommentClickListener);
    }

    public static HolderComment createHolder(ViewGroup parent, OnCommentClickListener onCommentClickListener) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new HolderComment(LayoutInflater.from(parent.getContext()).inflate(2130968735, parent, false), onCommentClickListener);
    }
}
