/*
 * Binds ActivitySettingsNotifications' eight switches and its divider to the layout as required
 * views. It also wires the toolbar up button to onToolbarBackButtonClicked through a debouncing
 * click listener. unbind nulls those fields, detaches the listener from the one view it keeps, and
 * throws if the bindings were already cleared.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontSwitch;

public class ActivitySettingsNotifications_ViewBinding implements Unbinder {
  private ActivitySettingsNotifications target;

  /**
   * Only the up button is kept, because it is the only view whose listener unbind must remove.
   */
  private View view2131755308;

  public ActivitySettingsNotifications_ViewBinding(final ActivitySettingsNotifications target, View source) {
    this.target = target;

    View view;
    target.switchInvitations = Utils.findRequiredViewAsType(source, R.id.switch_invitations, "field 'switchInvitations'", CustomFontSwitch.class);
    target.switchFollowers = Utils.findRequiredViewAsType(source, R.id.switch_followers, "field 'switchFollowers'", CustomFontSwitch.class);
    target.switchEventsAroundMe = Utils.findRequiredViewAsType(source, R.id.switch_events_around_me, "field 'switchEventsAroundMe'", CustomFontSwitch.class);
    target.switchCheckIn = Utils.findRequiredViewAsType(source, R.id.switch_check_in, "field 'switchCheckIn'", CustomFontSwitch.class);
    target.switchDateLocation = Utils.findRequiredViewAsType(source, R.id.switch_date_location, "field 'switchDateLocation'", CustomFontSwitch.class);
    target.switchMentionsInComments = Utils.findRequiredViewAsType(source, R.id.switch_mentions_in_comments, "field 'switchMentionsInComments'", CustomFontSwitch.class);
    target.switchLikes = Utils.findRequiredViewAsType(source, R.id.switch_likes, "field 'switchLikes'", CustomFontSwitch.class);
    target.switchCityUpdates = Utils.findRequiredViewAsType(source, R.id.switch_city_updates, "field 'switchCityUpdates'", CustomFontSwitch.class);
    // The divider is bound as a plain View, so no type check applies to it, unlike the switches,
    // which are bound as CustomFontSwitch.
    target.dividerBeforeCityChecker = Utils.findRequiredView(source, R.id.divider_before_city_checker, "field 'dividerBeforeCityChecker'");
    view = Utils.findRequiredView(source, R.id.button_up, "method 'onToolbarBackButtonClicked'");
    view2131755308 = view;
    // Debouncing ignores a second tap that arrives right after the first, so a quick double tap
    // does not call onBackPressed and its save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySettingsNotifications target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchInvitations = null;
    target.switchFollowers = null;
    target.switchEventsAroundMe = null;
    target.switchCheckIn = null;
    target.switchDateLocation = null;
    target.switchMentionsInComments = null;
    target.switchLikes = null;
    target.switchCityUpdates = null;
    target.dividerBeforeCityChecker = null;

    // Detaching the listener releases the anonymous class, which holds the activity through the
    // captured target parameter.
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
