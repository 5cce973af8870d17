/*
 * Injects dependencies into a BaseSocialAuthFragment using Dagger providers. The constructor or
 * the static create factory stores six providers. injectMembers passes five of them to the
 * BaseFragment injector's static helpers, which fill the inherited fields. It then sets the
 * fragment's own socialRx field to a Lazy wrapper, so SocialRx is not obtained until first use.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments.base;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.socials.SocialRx;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment_MembersInjector;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseSocialAuthFragment_MembersInjector implements MembersInjector<BaseSocialAuthFragment> {
  private final Provider<LocationBean> locationBeanProvider;

  private final Provider<ShowappPreferences> prefsUtilsProvider;

  private final Provider<ShowappPrefs> applicationPreferencesProvider;

  private final Provider<FlowControl> flowControlProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SocialRx> socialRxProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; otherwise a null provider is stored
   * and fails later.
   */
  public BaseSocialAuthFragment_MembersInjector(
      Provider<LocationBean> locationBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SocialRx> socialRxProvider) {
    assert locationBeanProvider != null;
    this.locationBeanProvider = locationBeanProvider;
    assert prefsUtilsProvider != null;
    this.prefsUtilsProvider = prefsUtilsProvider;
    assert applicationPreferencesProvider != null;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
    assert flowControlProvider != null;
    this.flowControlProvider = flowControlProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert socialRxProvider != null;
    this.socialRxProvider = socialRxProvider;
  }

  @Override
  public void injectMembers(BaseSocialAuthFragment instance) {
    // Rejects a null fragment before any field is written, so injection never half-completes on
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled by the same helpers the base fragment's own injector uses,
    // so they are injected the same way in both places.
    BaseFragment_MembersInjector.injectLocationBean(instance, locationBeanProvider);
    BaseFragment_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
    BaseFragment_MembersInjector.injectApplicationPreferences(
        instance, applicationPreferencesProvider);
    BaseFragment_MembersInjector.injectFlowControl(instance, flowControlProvider);
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
    // DoubleCheck.lazy calls the provider once, on the first get(), and returns that cached
    // instance on later calls.
    instance.socialRx = DoubleCheck.lazy(socialRxProvider);
  }

  /**
   * A static factory that is equivalent to calling the constructor with the same six providers.
   */
  public static MembersInjector<BaseSocialAuthFragment> create(
      Provider<LocationBean> locationBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SocialRx> socialRxProvider) {
    return new BaseSocialAuthFragment_MembersInjector(
        locationBeanProvider,
        prefsUtilsProvider,
        applicationPreferencesProvider,
        flowControlProvider,
        analyticsProvider,
        socialRxProvider);
  }
}
