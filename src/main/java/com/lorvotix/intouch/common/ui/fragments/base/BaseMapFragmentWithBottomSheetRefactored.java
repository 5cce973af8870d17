package com.lorvotix.intouch.common.ui.fragments.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.fragments.base.map.BaseMapFragmentRefactored;

/**
 * Map fragment with a list in a bottom sheet over the map (the layout's bottomSheet, a
 * CoordinatorLayout child with BottomSheetBehavior, holding recycler_view). The sheet starts
 * hidden, comes up collapsed when the subclass gives the list an adapter, and reports its state
 * changes to the subclass.
 */
public abstract class BaseMapFragmentWithBottomSheetRefactored extends BaseMapFragmentRefactored {

    @BindView(R.id.bottomSheet) protected View bottomSheet;
    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;

    protected BottomSheetBehavior<View> bottomSheetBehavior;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                onBottomSheetStateChanged(sheet, newState);
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
            }
        });
    }

    /**
     * Shows the adapter's items in the sheet and brings the sheet up if it is hidden.
     */
    protected void setRecyclerViewAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Hides the sheet; false when it was hidden already (or there is no view).
     */
    public boolean hideBottomSheet() {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        return false;
    }

    protected void onBottomSheetStateChanged(View bottomSheet, int newState) {
    }

    /**
     * A map lookup failed: the progress goes and a short common error message is shown over the
     * map, which stays usable.
     */
    protected void onSomeError(Throwable error) {
        hideProgress();
        snackBar(getView(), R.string.error_common);
    }

    @Override
    public void onDestroyView() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setBottomSheetCallback(null);
            bottomSheetBehavior = null;
        }
        super.onDestroyView();
    }
}
