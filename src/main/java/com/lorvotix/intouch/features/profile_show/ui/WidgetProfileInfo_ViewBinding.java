/*
 * Connects a WidgetProfileInfo to the views under a source view and routes clicks on its three
 * counters to the widget's handler methods, using ButterKnife's helper calls. The constructor
 * finds each required view by id and stores it in the matching target field. The three counter
 * views also get debounced click listeners and are kept here as well. unbind() later clears the
 * target's fields and those listeners, and it may run only once.
 */
package com.lorvotix.intouch.features.profile_show.ui;

import android.view.View;
import android.widget.TextView;

import com.lorvotix.intouch.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WidgetProfileInfo_ViewBinding implements Unbinder {
  /**
   * Holds the bound widget until unbind() sets it to null, which also marks the bindings as
   * cleared.
   */
  private WidgetProfileInfo target;

  /**
   * A private copy of the clicked view, so unbind() can still remove its listener after the
   * target's own field has been set to null.
   */
  private View counterCreatedEventsView;
  private View counterFollowersView;
  private View counterFollowingsView;

  public WidgetProfileInfo_ViewBinding(final WidgetProfileInfo target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error raised when the id is missing or the view
    // has a different type.
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
    target.textNameAndAddress = Utils.findRequiredViewAsType(source, R.id.text_name_and_address, "field 'textNameAndAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.counter_created_events, "field 'counterCreatedEvents' and method 'onHostCounterClicked'");
    target.counterCreatedEvents = Utils.castView(view, R.id.counter_created_events, "field 'counterCreatedEvents'", TextView.class);
    counterCreatedEventsView = view;
    // The anonymous listener captures target, so the view keeps the widget reachable until
    // unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHostCounterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_followers, "field 'counterFollowers' and method 'onFollowersCounterClicked'");
    target.counterFollowers = Utils.castView(view, R.id.counter_followers, "field 'counterFollowers'", TextView.class);
    counterFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersCounterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_followings, "field 'counterFollowings' and method 'onFollowingsCounterClicked'");
    target.counterFollowings = Utils.castView(view, R.id.counter_followings, "field 'counterFollowings'", TextView.class);
    counterFollowingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowingsCounterClicked(p0);
      }
    });
    target.textAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textAbout'", TextView.class);
    // The view under this id must be a WidgetUserInterests, not a plain TextView, or the cast
    // fails while binding.
    target.textInterests = Utils.findRequiredViewAsType(source, R.id.text_interests, "field 'textInterests'", WidgetUserInterests.class);
    target.textLink = Utils.findRequiredViewAsType(source, R.id.text_link, "field 'textLink'", TextView.class);
  }

  @Override
  public void unbind() {
    WidgetProfileInfo target = this.target;
    // A second unbind() call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNickName = null;
    target.textNameAndAddress = null;
    target.counterCreatedEvents = null;
    target.counterFollowers = null;
    target.counterFollowings = null;
    target.textAbout = null;
    target.textInterests = null;
    target.textLink = null;

    // Clearing the listeners releases the references to target that the anonymous listeners
    // captured.
    counterCreatedEventsView.setOnClickListener(null);
    counterCreatedEventsView = null;
    counterFollowersView.setOnClickListener(null);
    counterFollowersView = null;
    counterFollowingsView.setOnClickListener(null);
    counterFollowingsView = null;
  }
}
