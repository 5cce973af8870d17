/*
 * Finds the text input layout and the hint view of FragmentWriteEventDescription by id, stores
 * them in the fragment's fields, and sets both back to null on unbind.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentWriteEventDescription_ViewBinding implements Unbinder {
    private FragmentWriteEventDescription target;

    public FragmentWriteEventDescription_ViewBinding(FragmentWriteEventDescription target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field when the view is missing or has
        // another type.
        target.tlText = Utils.findRequiredViewAsType(source, R.id.tl_text, "field 'tlText'", TextInputLayout.class);
        target.textHintDescription = Utils.findRequiredViewAsType(source, R.id.text_hint_description, "field 'textHintDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentWriteEventDescription target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlText = null;
        target.textHintDescription = null;
    }
}
