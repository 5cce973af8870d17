/*
 * Connects FragmentEnterText to its inflated layout by finding the text input layout and the hint
 * view by id and storing them in the fragment's fields, and sets those fields back to null on
 * unbind.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentEnterText_ViewBinding implements Unbinder {
    private FragmentEnterText target;

    public FragmentEnterText_ViewBinding(FragmentEnterText target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is missing or has another
        // type.
        target.tlText = Utils.findRequiredViewAsType(source, R.id.tl_text, "field 'tlText'", TextInputLayout.class);
        target.textHintDescription = Utils.findRequiredViewAsType(source, R.id.text_hint_description, "field 'textHintDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentEnterText target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlText = null;
        target.textHintDescription = null;
    }
}
