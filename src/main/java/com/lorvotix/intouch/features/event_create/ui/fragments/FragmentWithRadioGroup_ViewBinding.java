/*
 * Finds the RadioGroup with id radio_group in the inflated view and stores it in
 * FragmentWithRadioGroup, then sets it back to null on unbind.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentWithRadioGroup_ViewBinding implements Unbinder {
    private FragmentWithRadioGroup target;

    public FragmentWithRadioGroup_ViewBinding(FragmentWithRadioGroup target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        FragmentWithRadioGroup target = this.target;
        // Because target is cleared here, a later unbind call fails at the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
    }
}
