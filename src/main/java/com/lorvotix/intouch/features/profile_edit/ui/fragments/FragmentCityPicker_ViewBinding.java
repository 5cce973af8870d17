/*
 * Connects FragmentCityPicker's search field and location button to views under a source view, and
 * sends clicks on the location and toolbar back buttons to the fragment's handlers. unbind()
 * clears those fields and listeners exactly once and throws on any later call.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentCityPicker_ViewBinding implements Unbinder {
    private FragmentCityPicker target;

    private View viewButtonRequestMyLocation;

    private View viewToolbarBackButton;

    public FragmentCityPicker_ViewBinding(final FragmentCityPicker target, View source) {
        this.target = target;

        View view;
        // The typed lookup throws if the view is missing or is not an EditText.
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_request_my_location, "field 'buttonRequestMyLocation' and method 'determineCityByMyLocation'");
        // The view is looked up once as a plain View for the listener, then cast to ImageView for
        // the fragment field; the cast throws on a type mismatch.
        target.buttonRequestMyLocation = Utils.castView(view, R.id.button_request_my_location, "field 'buttonRequestMyLocation'", ImageView.class);
        viewButtonRequestMyLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.determineCityByMyLocation();
            }
        });
        // The back button has a click handler but no fragment field, so only this binding keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onToolbarBackButtonClicked'");
        viewToolbarBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarBackButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentCityPicker target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.searchInput = null;
        target.buttonRequestMyLocation = null;

        // Detaching listeners lets the buttons drop their references to the fragment.
        viewButtonRequestMyLocation.setOnClickListener(null);
        viewButtonRequestMyLocation = null;
        viewToolbarBackButton.setOnClickListener(null);
        viewToolbarBackButton = null;
    }
}
