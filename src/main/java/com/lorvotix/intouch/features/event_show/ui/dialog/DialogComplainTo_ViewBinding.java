/*
 * Connects DialogComplainTo to its inflated layout. The constructor looks up each view by id,
 * writes it into the dialog's fields and attaches debouncing click listeners that call the
 * dialog's complain and cancel handlers. It keeps the two clicked views so unbind can later detach
 * their listeners. unbind may run only once, and afterwards the dialog's view fields are null.
 */
package com.lorvotix.intouch.features.event_show.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class DialogComplainTo_ViewBinding implements Unbinder {
  private DialogComplainTo target;

  /**
   * Complain button, kept so unbind can remove its click listener.
   */
  private View view2131755429;

  /**
   * Cancel button, kept for the same reason.
   */
  private View view2131755428;

  @UiThread
  public DialogComplainTo_ViewBinding(final DialogComplainTo target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, so the layout must contain all of these views.
    target.complainHeader = Utils.findRequiredViewAsType(source, R.id.complain_header, "field 'complainHeader'", TextView.class);
    target.complainRadioGroup = Utils.findRequiredViewAsType(source, R.id.complain_radio_group, "field 'complainRadioGroup'", RadioGroup.class);
    target.complainSpam = Utils.findRequiredViewAsType(source, R.id.complain_spam, "field 'complainSpam'", RadioButton.class);
    target.complainInvective = Utils.findRequiredViewAsType(source, R.id.complain_invective, "field 'complainInvective'", RadioButton.class);
    target.complainProhibited = Utils.findRequiredViewAsType(source, R.id.complain_prohibited, "field 'complainProhibited'", RadioButton.class);
    target.complainHacked = Utils.findRequiredViewAsType(source, R.id.complain_hacked, "field 'complainHacked'", RadioButton.class);
    // Buttons bound only to a method have no field in the dialog, so the view is stored in this
    // class instead.
    view = Utils.findRequiredView(source, R.id.complain_button, "method 'onComplainButtonClicked'");
    view2131755429 = view;
    // The debouncing listener ignores a second tap that arrives before the main thread's next
    // pass, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplainButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClicked'");
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogComplainTo target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complainHeader = null;
    target.complainRadioGroup = null;
    target.complainSpam = null;
    target.complainInvective = null;
    target.complainProhibited = null;
    target.complainHacked = null;

    // Removing the listeners drops the anonymous classes' reference back to the dialog.
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
  }
}
