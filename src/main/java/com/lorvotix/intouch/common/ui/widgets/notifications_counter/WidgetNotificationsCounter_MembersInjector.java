/*
 * Fills a WidgetNotificationsCounter's prefs field from a ShowappPreferences provider. Both create
 * and the constructor only store the provider, which the assert rejects when null if assertions
 * are enabled. Each injectMembers call asks the provider again, and a null widget raises
 * NullPointerException.
 */
package com.lorvotix.intouch.common.ui.widgets.notifications_counter;

import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetNotificationsCounter_MembersInjector
    implements MembersInjector<WidgetNotificationsCounter> {
  private final Provider<ShowappPreferences> prefsProvider;

  public WidgetNotificationsCounter_MembersInjector(Provider<ShowappPreferences> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<WidgetNotificationsCounter> create(
      Provider<ShowappPreferences> prefsProvider) {
    return new WidgetNotificationsCounter_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(WidgetNotificationsCounter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }
}
