/*
 * Only picks the content layout: getContentId returns the rv_content_ptr resource. All other
 * behaviour is inherited from BaseRecyclerViewWrapper, and the three constructors pass their
 * arguments straight to it.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.BaseRecyclerViewWrapper;

/**
 * Wrapper whose list sits in a SwipeRefreshLayout, so it can be pulled to refresh.
 */
public class RecyclerViewWrapper extends BaseRecyclerViewWrapper {

    public RecyclerViewWrapper(Context context) {
        super(context);
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentId() {
        return R.layout.rv_content_ptr;
    }
}
