/*
 * Copies the row's views into the holder's package-private fields when constructed and sets them
 * back to null on unbind, so HolderFilteredFeedItem.bindData can use them only between the two
 * calls.
 */
package com.lorvotix.intouch.features.event_feed.ui.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;
import com.lorvotix.intouch.features.event_available.ui.widgets.DistanceTextView;

/**
 * Binds the five views of HolderFilteredFeedItem. No listeners are attached, so unbind only
 * clears fields.
 */
public class HolderFilteredFeedItem_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder's fields; null marks the bindings as cleared.
   */
  private HolderFilteredFeedItem target;

  @UiThread
  public HolderFilteredFeedItem_ViewBinding(HolderFilteredFeedItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.draweeEventLogo = Utils.findRequiredViewAsType(source, R.id.draweeEventLogo, "field 'draweeEventLogo'", LabeledDraweeView.class);
    target.textEventTitle = Utils.findRequiredViewAsType(source, R.id.textEventTitle, "field 'textEventTitle'", TextView.class);
    target.textEventDescription = Utils.findRequiredViewAsType(source, R.id.textEventDescription, "field 'textEventDescription'", TextView.class);
    target.textEventFriendsCount = Utils.findRequiredViewAsType(source, R.id.textEventFriendsCount, "field 'textEventFriendsCount'", TextView.class);
    target.textEventDistance = Utils.findRequiredViewAsType(source, R.id.text_event_distance, "field 'textEventDistance'", DistanceTextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the views can still be nulled after the field is reset.
    HolderFilteredFeedItem target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields set in the constructor are cleared, in the same order.
    target.draweeEventLogo = null;
    target.textEventTitle = null;
    target.textEventDescription = null;
    target.textEventFriendsCount = null;
    target.textEventDistance = null;
  }
}
