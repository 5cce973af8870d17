/*
 * Root of the RecyclerView holders. The constructor binds the annotated fields of the concrete
 * subclass, bindData is an overridable no-op, and dimen_i reads a dimension resource in whole
 * pixels.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Evaluated once, when the class is loaded.
     */
    protected static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    protected BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows one item. Holders that take their data elsewhere keep this no-op.
     */
    public void bindData(T data) {
    }

    protected int dimen_i(int dimenRes) {
        return itemView.getResources().getDimensionPixelSize(dimenRes);
    }
}
