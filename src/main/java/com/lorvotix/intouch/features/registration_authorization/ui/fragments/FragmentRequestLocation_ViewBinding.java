/*
 * Binds FragmentRequestLocation to its inflated layout. It fills the location button and progress
 * bar fields and attaches debouncing click listeners that call onProvideLocationClicked and
 * onPickLocationClicked. unbind reverses this, clearing the fields and both listeners, and it may
 * run only once.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontButton;

public class FragmentRequestLocation_ViewBinding implements Unbinder {
    private FragmentRequestLocation target;

    private View view2131755589;

    private View view2131755588;

    public FragmentRequestLocation_ViewBinding(final FragmentRequestLocation target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.buttonLocation, "field 'buttonGrantLocation' and method 'onProvideLocationClicked'");
        target.buttonGrantLocation = Utils.castView(view, R.id.buttonLocation, "field 'buttonGrantLocation'", CustomFontButton.class);
        // Kept so unbind can remove this listener later.
        view2131755589 = view;
        // DebouncingOnClickListener drops taps that follow each other in quick succession, so one
        // tap triggers one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProvideLocationClicked();
            }
        });
        target.locationLoading = Utils.findRequiredViewAsType(source, R.id.progressLocation, "field 'locationLoading'", ProgressBar.class);
        // The pick-city button is bound only to its click method and has no field in the fragment.
        view = Utils.findRequiredView(source, R.id.buttonPickCity, "method 'onPickLocationClicked'");
        view2131755588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickLocationClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentRequestLocation target = this.target;
        // A second unbind call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonGrantLocation = null;
        target.locationLoading = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the anonymous classes.
        view2131755589.setOnClickListener(null);
        view2131755589 = null;
        view2131755588.setOnClickListener(null);
        view2131755588 = null;
    }
}
