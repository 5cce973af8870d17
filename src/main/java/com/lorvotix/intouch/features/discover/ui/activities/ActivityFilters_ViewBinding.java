/*
 * Binds views of the filters screen to fields of an ActivityFilters instance and sends clicks on
 * five views to its handler methods, on top of what the base binding does. The constructor looks
 * up each view by id in the source view, casts it where the field needs a type, and attaches
 * debounced click listeners. Each clickable view is also kept in a private field so that unbind
 * can detach its listener. unbind nulls every bound field and listener and then runs the base
 * unbind; it can succeed only once per binding.
 */
package com.lorvotix.intouch.features.discover.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseRevealContentActivity_ViewBinding;
import com.lorvotix.intouch.common.ui.widgets.WidgetPeriodPicker;
import com.lorvotix.intouch.common.ui.widgets.layouts.RevealLinearLayout;
import com.lorvotix.intouch.common.ui.widgets.text.TextViewWithBottomLine;

public class ActivityFilters_ViewBinding extends BaseRevealContentActivity_ViewBinding {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private ActivityFilters target;

    /**
     * These views are kept only so unbind can remove their listeners. The last three have no
     * matching field on the target.
     */
    private View viewTextSelectedLocation;
    private View viewTextErrorGpsNotEnabled;
    private View viewToolbarBackButton;
    private View viewResetButton;
    private View viewApplyButton;

    public ActivityFilters_ViewBinding(ActivityFilters target, View source) {
        // The base class binds its own views first, before this class binds the rest.
        super(target, source);
        this.target = target;

        // Throws if the id is missing or the view has another type; the description string names
        // the field in that error.
        target.widgetPeriodPicker = Utils.findRequiredViewAsType(source, R.id.widget_period, "field 'widgetPeriodPicker'", WidgetPeriodPicker.class);
        target.radioGroupRating = Utils.findRequiredViewAsType(source, R.id.radiogroup_rating, "field 'radioGroupRating'", RadioGroup.class);
        target.revealContent = Utils.findRequiredViewAsType(source, R.id.reveal_content_container, "field 'revealContent'", RevealLinearLayout.class);
        // One lookup serves both the field and the click handler. castView then checks the type
        // separately so that a failure names the field.
        View view = Utils.findRequiredView(source, R.id.text_selected_location, "field 'textSelectedLocation' and method 'onSelectedLocationClicked'");
        target.textSelectedLocation = Utils.castView(view, R.id.text_selected_location, "field 'textSelectedLocation'", TextViewWithBottomLine.class);
        viewTextSelectedLocation = view;
        // The debouncing listener drops a click while a previous debounced click is still pending,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectedLocationClicked();
            }
        });
        target.cbUseMyLocation = Utils.findRequiredViewAsType(source, R.id.checkbox_use_my_location, "field 'cbUseMyLocation'", CheckBox.class);
        // Kept as a plain View, so no type check is done.
        target.progressSearchLocation = Utils.findRequiredView(source, R.id.progress_search_location, "field 'progressSearchLocation'");
        view = Utils.findRequiredView(source, R.id.text_gps_not_enabled_error, "field 'textErrorGpsNotEnabled' and method 'onGpsErrorMessageClicked'");
        target.textErrorGpsNotEnabled = Utils.castView(view, R.id.text_gps_not_enabled_error, "field 'textErrorGpsNotEnabled'", TextView.class);
        viewTextErrorGpsNotEnabled = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGpsErrorMessageClicked();
            }
        });
        target.containerLocation = Utils.findRequiredViewAsType(source, R.id.container_location, "field 'containerLocation'", ViewGroup.class);
        // This view and the next two are bound only to handler methods, so no target field is set
        // for them.
        view = Utils.findRequiredView(source, R.id.button_toolbar_back, "method 'onToolbarBackButtonClicked'");
        viewToolbarBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarBackButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_reset, "method 'onResetButtonClicked'");
        viewResetButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_apply, "method 'onApplyButtonClicked'");
        viewApplyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the check and the clearing below use the same reference after the
        // field is nulled.
        ActivityFilters target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.widgetPeriodPicker = null;
        target.radioGroupRating = null;
        target.revealContent = null;
        target.textSelectedLocation = null;
        target.cbUseMyLocation = null;
        target.progressSearchLocation = null;
        target.textErrorGpsNotEnabled = null;
        target.containerLocation = null;

        // The anonymous listeners capture the target, so removing them stops these views from
        // keeping the activity reachable.
        viewTextSelectedLocation.setOnClickListener(null);
        viewTextSelectedLocation = null;
        viewTextErrorGpsNotEnabled.setOnClickListener(null);
        viewTextErrorGpsNotEnabled = null;
        viewToolbarBackButton.setOnClickListener(null);
        viewToolbarBackButton = null;
        viewResetButton.setOnClickListener(null);
        viewResetButton = null;
        viewApplyButton.setOnClickListener(null);
        viewApplyButton = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
