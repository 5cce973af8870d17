/*
 * The constructor fills DialogLocationPopup's message and checkbox fields from the inflated source
 * and attaches the two click listeners, and unbind undoes these steps in the same order. A missing
 * id throws while binding.
 */
package com.lorvotix.intouch.features.location_popup.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds the popup's message and "don't ask again" box, and wires both buttons to the dialog's
 * click methods; the button views are kept so unbind can remove the listeners.
 */
public class DialogLocationPopup_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private DialogLocationPopup target;

  private View viewBtnCancel;

  private View viewBtnOk;

  public DialogLocationPopup_ViewBinding(final DialogLocationPopup target, View source) {
    this.target = target;

    View view;
    // The quoted names appear only in the exception thrown when a required view is absent.
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.cbDontAskAgain = Utils.findRequiredViewAsType(source, R.id.cb_dont_ask_again, "field 'cbDontAskAgain'", CheckBox.class);
    // The cancel and ok buttons are reused through one local variable, each kept in its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelButtonClicked'");
    viewBtnCancel = view;
    // A debounced listener drops a rapid second tap, so the dialog's click method runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogLocationPopup target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog no longer holds the views of its destroyed layout.
    target.textMessage = null;
    target.cbDontAskAgain = null;

    // Detaching first keeps a queued click from calling the dialog after it is unbound.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
