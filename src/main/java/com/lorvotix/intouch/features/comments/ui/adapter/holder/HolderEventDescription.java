/*
 * Holder typed to String whose single TextView field is filled by
 * HolderEventDescription_ViewBinding.
 */
package com.lorvotix.intouch.features.comments.ui.adapter.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;

public class HolderEventDescription extends BaseHolder<String> {

    @BindView(R.id.textGetPreviousComments)
    public TextView textGetPreviousComments;

    /**
     * Passes a null item view to super and makes no bind call here.
     */
    protected HolderEventDescription() {
        super(null);
    }
}
