/*
 * Binds the activity's two toolbar views by id into its fields and routes their clicks to its back
 * and action handlers. unbind reverses this and may run only once.
 */
package com.lorvotix.intouch.features.profile_edit.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;

public class ActivityCreateProfile_ViewBinding implements Unbinder {
  private ActivityCreateProfile target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View view2131755308;

  private View view2131755312;

  public ActivityCreateProfile_ViewBinding(final ActivityCreateProfile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'buttonBack' and method 'onBackButtonClicked'");
    target.buttonBack = view;
    view2131755308 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_button_action, "field 'buttonAction' and method 'onButtonActionClicked'");
    // castView checks that the view is a CustomFontTextView before it is stored.
    target.buttonAction = Utils.castView(view, R.id.toolbar_button_action, "field 'buttonAction'", CustomFontTextView.class);
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonActionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCreateProfile target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.buttonAction = null;

    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
  }
}
