/*
 * Connects FragmentEnterLinkToTickets to its layout. The constructor finds the link and place
 * input layouts, the free-tickets checkbox and the counter text by id and assigns them to the
 * fragment's fields. unbind sets those four fields and the target to null. After that the fragment
 * sees nulls, which several of its methods check for.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentEnterLinkToTickets_ViewBinding implements Unbinder {
  private FragmentEnterLinkToTickets target;

  @UiThread
  public FragmentEnterLinkToTickets_ViewBinding(FragmentEnterLinkToTickets target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of the four fails at bind time and not on first use.
    target.tlTextLink = Utils.findRequiredViewAsType(source, R.id.tlText_link, "field 'tlTextLink'", TextInputLayout.class);
    target.tlTextPlace = Utils.findRequiredViewAsType(source, R.id.tlText_place, "field 'tlTextPlace'", TextInputLayout.class);
    target.checkBoxTicketsFree = Utils.findRequiredViewAsType(source, R.id.checkBox_tickets_free, "field 'checkBoxTicketsFree'", CheckBox.class);
    target.textCounter = Utils.findRequiredViewAsType(source, R.id.text_counter, "field 'textCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEnterLinkToTickets target = this.target;
    // Stops a second unbind, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTextLink = null;
    target.tlTextPlace = null;
    target.checkBoxTicketsFree = null;
    target.textCounter = null;
  }
}
