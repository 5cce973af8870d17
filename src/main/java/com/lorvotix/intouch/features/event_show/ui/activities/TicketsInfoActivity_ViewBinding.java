/*
 * Binds TicketsInfoActivity's link and info text views into its fields. It also attaches
 * debouncing click listeners that call onClickLinkBuyTicket for the link and onClickBack for the
 * toolbar back button. The clicked views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the activity fields, and calling it twice throws
 * IllegalStateException.
 */
package com.lorvotix.intouch.features.event_show.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class TicketsInfoActivity_ViewBinding implements Unbinder {
  private TicketsInfoActivity target;

  private View view2131755370;

  private View view2131755308;

  public TicketsInfoActivity_ViewBinding(final TicketsInfoActivity target, View source) {
    this.target = target;

    View view;
    // The link view is both a bound field and a click target, so one lookup feeds both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.text_link, "field 'textLink' and method 'onClickLinkBuyTicket'");
    target.textLink = Utils.castView(view, R.id.text_link, "field 'textLink'", TextView.class);
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinkBuyTicket();
      }
    });
    target.textTicketsInfo = Utils.findRequiredViewAsType(source, R.id.text_tickets_info, "field 'textTicketsInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_toolbar_back, "method 'onClickBack'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target available for clearing its fields after this.target is nulled,
    // which marks the bindings as cleared.
    TicketsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLink = null;
    target.textTicketsInfo = null;

    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
