/*
 * Binds the edit screen's save button into its field, and connects both toolbar buttons to the
 * activity's handlers, after the base class binding has run. unbind clears these bindings, then
 * lets the base class clear its own.
 */
package com.lorvotix.intouch.features.profile_edit.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseRevealContentActivity_ViewBinding;

public class ActivityEditProfile_ViewBinding extends BaseRevealContentActivity_ViewBinding {
  private ActivityEditProfile target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View view2131755312;

  private View view2131755308;

  public ActivityEditProfile_ViewBinding(final ActivityEditProfile target, View source) {
    // The base binding runs first, so its own views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_button_action, "field 'buttonAction' and method 'onButtonSaveClicked'");
    // castView checks that the view is a TextView before it is stored in the field.
    target.buttonAction = Utils.castView(view, R.id.toolbar_button_action, "field 'buttonAction'", TextView.class);
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSaveClicked();
      }
    });
    // The back button is not stored in any field. Its click is only routed to onButtonBackClicked.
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
    ActivityEditProfile target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonAction = null;

    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
