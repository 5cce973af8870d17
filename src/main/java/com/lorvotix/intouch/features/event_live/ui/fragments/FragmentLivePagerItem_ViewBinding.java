/*
 * Links FragmentLivePagerItem to its inflated layout. The constructor looks up each required view
 * by id and casts it into the fragment's fields. It also puts debounced click listeners on the
 * name and address texts, which call onEventNameClicked and onEventAddressClicked. unbind reverses
 * this once: it nulls the view fields and detaches the listeners. That is why the fragment checks
 * its views for null inside posted and measured callbacks.
 */
package com.lorvotix.intouch.features.event_live.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.WidgetEventCoverSwapper;
import com.lorvotix.intouch.common.ui.widgets.text.TextViewWithArrow;

public class FragmentLivePagerItem_ViewBinding implements Unbinder {
  private FragmentLivePagerItem target;

  private View viewTextEventName;

  private View viewTextEventAddress;

  @UiThread
  public FragmentLivePagerItem_ViewBinding(final FragmentLivePagerItem target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the layout lacks the id, and the description names the field
    // it was for.
    target.arrowPullToOpenBroadcast = Utils.findRequiredViewAsType(source, R.id.arrowPullToOpenBroadcast, "field 'arrowPullToOpenBroadcast'", TextViewWithArrow.class);
    target.textGoingInfo = Utils.findRequiredViewAsType(source, R.id.textGoingInfo, "field 'textGoingInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textEventName, "field 'textEventName' and method 'onEventNameClicked'");
    target.textEventName = Utils.castView(view, R.id.textEventName, "field 'textEventName'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    viewTextEventName = view;
    // The debouncing listener suppresses rapid repeat clicks before the fragment handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textEventAddress, "field 'textEventAddress' and method 'onEventAddressClicked'");
    target.textEventAddress = Utils.castView(view, R.id.textEventAddress, "field 'textEventAddress'", TextView.class);
    viewTextEventAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so the location display can use it.
        target.onEventAddressClicked(p0);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", LinearLayout.class);
    target.widgetEventCoverSwapper = Utils.findRequiredViewAsType(source, R.id.widgetEventCoverSwapper, "field 'widgetEventCoverSwapper'", WidgetEventCoverSwapper.class);
  }

  @Override
  public void unbind() {
    FragmentLivePagerItem target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowPullToOpenBroadcast = null;
    target.textGoingInfo = null;
    target.textEventName = null;
    target.textEventAddress = null;
    target.bottomSheet = null;
    target.widgetEventCoverSwapper = null;

    viewTextEventName.setOnClickListener(null);
    viewTextEventName = null;
    viewTextEventAddress.setOnClickListener(null);
    viewTextEventAddress = null;
  }
}
