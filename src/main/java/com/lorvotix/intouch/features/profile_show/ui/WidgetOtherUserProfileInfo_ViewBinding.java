/*
 * Connects WidgetOtherUserProfileInfo to its inflated layout. The constructor finds each view by
 * id, stores it in the widget's package-private field, and wires the four clickable views to the
 * widget's click methods through debouncing listeners. unbind reverses all of this and may run
 * only once.
 */
package com.lorvotix.intouch.features.profile_show.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.subscriptions_subscribers.ui.widgets.ButtonFollowUser;

public class WidgetOtherUserProfileInfo_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private WidgetOtherUserProfileInfo target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the widget's own
   * fields are nulled.
   */
  private View viewButtonFollowUser;

  private View viewCounterCreatedEvents;

  private View viewCounterFollowers;

  private View viewCounterFollowings;

  public WidgetOtherUserProfileInfo_ViewBinding(final WidgetOtherUserProfileInfo target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type. A layout mismatch therefore shows up at bind time, not as a later
    // null.
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.label_nickname, "field 'textNickName'", TextView.class);
    target.textNameAndAddress = Utils.findRequiredViewAsType(source, R.id.label_user_and_address, "field 'textNameAndAddress'", TextView.class);
    // The description names both the field and the click method, because this one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.button_follow_user, "field 'buttonFollowUser' and method 'onFollowButtonClicked'");
    target.buttonFollowUser = Utils.castView(view, R.id.button_follow_user, "field 'buttonFollowUser'", ButtonFollowUser.class);
    viewButtonFollowUser = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // processed, so a quick double tap runs onFollowButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_created_event, "field 'counterCreatedEvents' and method 'onHostCounterClicked'");
    target.counterCreatedEvents = Utils.castView(view, R.id.counter_created_event, "field 'counterCreatedEvents'", TextView.class);
    viewCounterCreatedEvents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHostCounterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_followers, "field 'counterFollowers' and method 'onFollowersCounterClicked'");
    target.counterFollowers = Utils.castView(view, R.id.counter_followers, "field 'counterFollowers'", TextView.class);
    viewCounterFollowers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersCounterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_followings, "field 'counterFollowings' and method 'onFollowingsCounterClicked'");
    target.counterFollowings = Utils.castView(view, R.id.counter_followings, "field 'counterFollowings'", TextView.class);
    viewCounterFollowings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowingsCounterClicked();
      }
    });
    // The three labels are bound as plain View without a cast, matching their declared type in the
    // widget.
    target.labelCreatedEvents = Utils.findRequiredView(source, R.id.label_created_events, "field 'labelCreatedEvents'");
    target.labelFollowers = Utils.findRequiredView(source, R.id.label_followers, "field 'labelFollowers'");
    target.labelFollowings = Utils.findRequiredView(source, R.id.label_followings, "field 'labelFollowings'");
    target.textAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textAbout'", TextView.class);
    target.textInterests = Utils.findRequiredViewAsType(source, R.id.text_interests, "field 'textInterests'", WidgetUserInterests.class);
    target.textLink = Utils.findRequiredViewAsType(source, R.id.text_link, "field 'textLink'", TextView.class);
  }

  @Override
  public void unbind() {
    WidgetOtherUserProfileInfo target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNickName = null;
    target.textNameAndAddress = null;
    target.buttonFollowUser = null;
    target.counterCreatedEvents = null;
    target.counterFollowers = null;
    target.counterFollowings = null;
    target.labelCreatedEvents = null;
    target.labelFollowers = null;
    target.labelFollowings = null;
    target.textAbout = null;
    target.textInterests = null;
    target.textLink = null;

    // Listeners are removed through the views held here; the widget's fields are already null at
    // this point.
    viewButtonFollowUser.setOnClickListener(null);
    viewButtonFollowUser = null;
    viewCounterCreatedEvents.setOnClickListener(null);
    viewCounterCreatedEvents = null;
    viewCounterFollowers.setOnClickListener(null);
    viewCounterFollowers = null;
    viewCounterFollowings.setOnClickListener(null);
    viewCounterFollowings = null;
  }
}
