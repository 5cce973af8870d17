/*
 * Finds the TextInputLayout with id tl_text in the inflated view and stores it in
 * FragmentWriteTitle, then sets it back to null on unbind.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentWriteTitle_ViewBinding implements Unbinder {
    private FragmentWriteTitle target;

    public FragmentWriteTitle_ViewBinding(FragmentWriteTitle target, View source) {
        this.target = target;

        target.tlText = Utils.findRequiredViewAsType(source, R.id.tl_text, "field 'tlText'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        FragmentWriteTitle target = this.target;
        // Clearing target first makes a second unbind throw here instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlText = null;
    }
}
