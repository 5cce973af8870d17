/*
 * Dagger injector that sets the widget's analytics field from a Provider each time injectMembers
 * runs; create builds the same injector.
 */
package com.lorvotix.intouch.features.event_show.ui.widget;

import com.lorvotix.intouch.utils.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetEventDetailsButtonBar_MembersInjector
    implements MembersInjector<WidgetEventDetailsButtonBar> {
  private final Provider<Analytics> analyticsProvider;

  public WidgetEventDetailsButtonBar_MembersInjector(Provider<Analytics> analyticsProvider) {
    // The null check only runs when Java assertions are enabled.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WidgetEventDetailsButtonBar> create(
      Provider<Analytics> analyticsProvider) {
    return new WidgetEventDetailsButtonBar_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(WidgetEventDetailsButtonBar instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fetches from the provider on every injection; whether instances are shared depends on how
    // the provider is bound.
    instance.analytics = analyticsProvider.get();
  }
}
