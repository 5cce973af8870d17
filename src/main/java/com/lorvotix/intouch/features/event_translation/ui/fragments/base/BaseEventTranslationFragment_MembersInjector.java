/*
 * Dagger MembersInjector that fills the fields of a BaseEventTranslationFragment. It holds six
 * providers. injectMembers passes five of them to BaseFragment_MembersInjector's static helpers to
 * set the inherited fields, then sets proxyCache from the sixth. Instances come from the
 * constructor or the equivalent create factory.
 */
package com.lorvotix.intouch.features.event_translation.ui.fragments.base;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment_MembersInjector;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEventTranslationFragment_MembersInjector implements MembersInjector<BaseEventTranslationFragment> {
  /**
   * Each provider is queried only inside injectMembers, not when the injector is built.
   */
  private final Provider<LocationBean> locationBeanProvider;

  private final Provider<ShowappPreferences> prefsUtilsProvider;

  private final Provider<ShowappPrefs> applicationPreferencesProvider;

  private final Provider<FlowControl> flowControlProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<HttpProxyCacheServer> proxyCacheProvider;

  public BaseEventTranslationFragment_MembersInjector(
      Provider<LocationBean> locationBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<Analytics> analyticsProvider,
      Provider<HttpProxyCacheServer> proxyCacheProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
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
    assert proxyCacheProvider != null;
    this.proxyCacheProvider = proxyCacheProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<BaseEventTranslationFragment> create(
      Provider<LocationBean> locationBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<Analytics> analyticsProvider,
      Provider<HttpProxyCacheServer> proxyCacheProvider) {
    return new BaseEventTranslationFragment_MembersInjector(locationBeanProvider, prefsUtilsProvider, applicationPreferencesProvider, flowControlProvider, analyticsProvider, proxyCacheProvider);
  }

  @Override
  public void injectMembers(BaseEventTranslationFragment instance) {
    // A null fragment fails at once with a NullPointerException rather than partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, then the fragment's own field.
    BaseFragment_MembersInjector.injectLocationBean(instance, locationBeanProvider);
    BaseFragment_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
    BaseFragment_MembersInjector.injectApplicationPreferences(instance, applicationPreferencesProvider);
    BaseFragment_MembersInjector.injectFlowControl(instance, flowControlProvider);
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
    // get() is called on every injectMembers call; whether it returns a shared server depends on
    // how the provider is bound.
    instance.proxyCache = proxyCacheProvider.get();
  }
}
