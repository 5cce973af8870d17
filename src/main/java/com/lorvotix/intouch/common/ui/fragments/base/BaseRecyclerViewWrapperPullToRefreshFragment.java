package com.lorvotix.intouch.common.ui.fragments.base;

import android.os.Bundle;
import android.view.View;

import rx.Observable;

/**
 * List fragment whose list can be pulled to refresh: the pull reaches the subclass through
 * onRefreshing, which must end the spinner with recyclerViewWrapper.setRefreshing(false).
 */
public abstract class BaseRecyclerViewWrapperPullToRefreshFragment extends BaseRecyclerViewWrapperFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (recyclerViewWrapper != null) {
            // null when the wrapper's layout has no pull-to-refresh view
            final Observable<Boolean> refreshes = recyclerViewWrapper.createRefreshObservable();
            if (refreshes != null) {
                wrapperSubscriptions.add(refreshes.subscribe(refresh -> onRefreshing(), Throwable::printStackTrace));
            }
        }
    }

    protected abstract void onRefreshing();
}
