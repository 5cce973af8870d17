/*
 * Declares an error message holder with one bound text view; its constructor passes no item view
 * to the base holder.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;

public class HolderErrorMessage extends BaseHolder<String> {
    @BindView(R.id.text_error_message) TextView textErrorMessage;

    protected HolderErrorMessage() {
        super(null);
    }
}
