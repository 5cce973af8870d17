/*
 * Row holder that only shows a pagination progress view and can be used in lists of any item type.
 * createHolder inflates list_progress_bar_view detached from the parent. bindData stays
 * BaseHolder's no-op because the row carries no data.
 */
package com.lorvotix.intouch.common.ui.adapters.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;

public class HolderPaginationProgressBar<T> extends BaseHolder<T> {

    @BindView(R.id.pb_adapter_pagination)
    public View paginationProgress;

    public HolderPaginationProgressBar(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static <T> HolderPaginationProgressBar<T> createHolder(ViewGroup parent){
        return new HolderPaginationProgressBar<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_progress_bar_view, parent, false));
    }
}
