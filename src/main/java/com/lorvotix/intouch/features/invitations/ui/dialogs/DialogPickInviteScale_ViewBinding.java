/*
 * Attaches click listeners to the dialog's two buttons, each calling the matching method on the
 * dialog, and removes them again on unbind. DebouncingOnClickListener filters out repeat clicks
 * that arrive close together.
 */
package com.lorvotix.intouch.features.invitations.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class DialogPickInviteScale_ViewBinding implements Unbinder {
  private DialogPickInviteScale target;

  /**
   * The button is kept so unbind can detach its listener.
   */
  private View view2131755438;

  private View view2131755439;

  public DialogPickInviteScale_ViewBinding(final DialogPickInviteScale target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLocalInviteAll, "method 'onInviteAllFromCityClicked'");
    view2131755438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteAllFromCityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInviteAll, "method 'onInviteAllClicked'");
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteAllClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners hold the final dialog reference, so removing them stops later clicks
    // from reaching a dialog that has been unbound.
    view2131755438.setOnClickListener(null);
    view2131755438 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
  }
}
