package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.ui.adapters.holders.HolderPaginationProgressBar;

/**
 * Makes the holder of the row a paginated list shows at its end while the next page loads.
 */
public interface PaginationProgressCreator {

    /**
     * The app's plain progress row.
     */
    PaginationProgressCreator DEFAULT = HolderPaginationProgressBar::createHolder;

    RecyclerView.ViewHolder createProgressHolder(ViewGroup parent);
}
