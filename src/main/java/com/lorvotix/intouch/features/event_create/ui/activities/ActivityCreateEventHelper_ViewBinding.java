/*
 * Connects the annotated fields and click methods of ActivityCreateEventHelper to views found in a
 * source view, and undoes that in unbind. The constructor looks up the search button, autocomplete
 * widget, apply button and back button by id. It keeps the apply and back views so their click
 * listeners can be cleared later.
 */
package com.lorvotix.intouch.features.event_create.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.WidgetMapAutocomplete;

public class ActivityCreateEventHelper_ViewBinding implements Unbinder {
  private ActivityCreateEventHelper target;

  /**
   * Apply button view, kept so unbind can remove its listener; view2131755308 holds the back
   * button view for the same reason.
   */
  private View view2131755311;

  private View view2131755308;

  public ActivityCreateEventHelper_ViewBinding(final ActivityCreateEventHelper target, View source) {
    this.target = target;

    View view;
    target.buttonSearch = Utils.findRequiredView(source, R.id.toolbar_button_search, "field 'buttonSearch'");
    target.widgetAutocomplete = Utils.findRequiredViewAsType(source, R.id.widget_autocomplete, "field 'widgetAutocomplete'", WidgetMapAutocomplete.class);
    view = Utils.findRequiredView(source, R.id.toolbar_button_apply, "field 'buttonApply' and method 'onApplyButtonClicked'");
    target.buttonApply = Utils.castView(view, R.id.toolbar_button_apply, "field 'buttonApply'", ImageView.class);
    view2131755311 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onApplyButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "method 'onButtonBackClicked'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCreateEventHelper target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSearch = null;
    target.widgetAutocomplete = null;
    target.buttonApply = null;

    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
