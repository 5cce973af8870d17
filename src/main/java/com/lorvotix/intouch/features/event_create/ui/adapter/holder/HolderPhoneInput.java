package com.lorvotix.intouch.features.event_create.ui.adapter.holder;

import android.support.design.widget.TextInputLayout;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontEditText;

/**
 * Holder with a phone TextInputLayout and edit text as package-private fields, so the binding
 * class in the same package can assign them. Its constructor hands BaseHolder a null item view.
 */
public class HolderPhoneInput extends BaseHolder<String> {

    @BindView(R.id.phoneInputLayout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.phoneEditText)
    CustomFontEditText phoneEditText;

    protected HolderPhoneInput() {
        super(null);
    }

}
