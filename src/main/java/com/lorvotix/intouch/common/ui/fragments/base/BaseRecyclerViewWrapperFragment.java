package com.lorvotix.intouch.common.ui.fragments.base;

import android.os.Bundle;
import android.util.TypedValue;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.decorators.TopBottomSpaceItemDecorator;
import com.lorvotix.intouch.common.ui.widgets.itemAnimators.ItemAnimatorNoChangeAnimation;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.BaseRecyclerViewWrapper;

import rx.subscriptions.CompositeSubscription;

/**
 * Fragment around the list wrapper of its layout (the view with id rv_recycler_view_wrapper,
 * which every wrapper gives itself). It asks its subclass for the next page when the list is
 * scrolled near its end, shows progress in the wrapper, and clears the wrapper's error.
 */
public abstract class BaseRecyclerViewWrapperFragment extends BasePermissionsFragment {

    protected BaseRecyclerViewWrapper recyclerViewWrapper;

    protected final CompositeSubscription wrapperSubscriptions = new CompositeSubscription();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewWrapper = findWrapper(view);
        if (recyclerViewWrapper != null) {
            final RecyclerView.LayoutManager lm = recyclerViewWrapper.getRecyclerView().getLayoutManager();
            // Pagination can follow only the layout managers the wrapper knows.
            if (lm instanceof LinearLayoutManager || lm instanceof StaggeredGridLayoutManager) {
                wrapperSubscriptions.add(recyclerViewWrapper.createPaginationObservable()
                        .subscribe(this::onLoadNextPage, Throwable::printStackTrace));
            }
        }
    }

    /**
     * The wrapper gives itself the id rv_recycler_view_wrapper; one that kept the id of its layout
     * is found as the first wrapper in the view tree.
     */
    private static BaseRecyclerViewWrapper findWrapper(View view) {
        final View byId = view.findViewById(R.id.rv_recycler_view_wrapper);
        if (byId instanceof BaseRecyclerViewWrapper) {
            return (BaseRecyclerViewWrapper) byId;
        }
        if (view instanceof BaseRecyclerViewWrapper) {
            return (BaseRecyclerViewWrapper) view;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final BaseRecyclerViewWrapper found = findWrapper(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The list was scrolled near its end.
     *
     * @param currentCount the number of items the list holds now
     */
    protected abstract void onLoadNextPage(int currentCount);

    /**
     * Adds space above the first and below the last item. The resource is a dimension, or an
     * integer taken as dp.
     */
    protected void setTopBottomSpacingDecoration(int spacingRes) {
        if (recyclerViewWrapper != null) {
            final TypedValue value = new TypedValue();
            getResources().getValue(spacingRes, value, true);
            final int spacing = value.type == TypedValue.TYPE_DIMENSION
                    ? getResources().getDimensionPixelSize(spacingRes)
                    : CommonUtils.dpPx_i(value.data);
            recyclerViewWrapper.addItemDecoration(new TopBottomSpaceItemDecorator(spacing));
        }
    }

    /**
     * An updated item is rebound in place instead of cross-fading.
     */
    protected void doNotAnimateItemChanges() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.getRecyclerView().setItemAnimator(new ItemAnimatorNoChangeAnimation());
        }
    }

    /**
     * Items appear, move and go without animation.
     */
    protected void removeAllItemAnimations() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.getRecyclerView().setItemAnimator(null);
        }
    }

    @Override
    public void showProgress() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.showProgress();
        } else {
            super.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.hideProgress();
        }
        super.hideProgress();
    }

    protected void removeError() {
        removeError(true);
    }

    /**
     * Takes the wrapper's error message away, fading it out when animated.
     */
    protected void removeError(boolean animate) {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removeError(animate);
        }
    }

    @Override
    public boolean hasError() {
        return recyclerViewWrapper != null && recyclerViewWrapper.hasError();
    }

    @Override
    public void onDestroyView() {
        wrapperSubscriptions.clear();
        super.onDestroyView();
        recyclerViewWrapper = null;
    }
}
