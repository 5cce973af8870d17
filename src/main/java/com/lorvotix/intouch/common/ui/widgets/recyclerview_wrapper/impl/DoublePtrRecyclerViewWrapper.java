/*
 * List wrapper that inflates a layout containing a DoublePtrView and forwards the refresh
 * listener, refreshing state and enabled state to that view. The view is looked up in
 * onFinishInflate, so the forwarding methods expect inflation to have finished first.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.BaseRecyclerViewWrapper;

public class DoublePtrRecyclerViewWrapper extends BaseRecyclerViewWrapper {
    private DoublePtrView pullToRefresh;

    public DoublePtrRecyclerViewWrapper(Context context) {
        super(context);
    }

    public DoublePtrRecyclerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoublePtrRecyclerViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentId() {
        return R.layout.rv_content_ptr_double;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super.onFinishInflate so the base class's setup comes first; if the id is
        // absent from the inflated layout, findViewById returns null and the field stays null.
        pullToRefresh = (DoublePtrView) findViewById(R.id.pull_to_refresh);
    }

    public void setPullToRefreshListener(DoublePtrView.OnRefreshListener listener){
        pullToRefresh.setOnRefreshListener(listener);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The null check means a call made before inflation finishes does nothing.
        if(pullToRefresh != null) pullToRefresh.setRefreshing(isRefreshing);
    }

    @Override public void setPullToRefreshEnabled(boolean isEnabled) {
        pullToRefresh.setEnabled(isEnabled);
    }
}
