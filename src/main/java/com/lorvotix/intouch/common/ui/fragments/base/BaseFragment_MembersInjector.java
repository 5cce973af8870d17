/*
 * Holds one Provider for each of BaseFragment's five injected fields and writes the values
 * straight into those fields, which therefore cannot be private and must stay in this package.
 * injectMembers fills all five from the stored providers. The static inject methods each fill one
 * field from a provider the caller passes in, without using this injector's fields.
 */
package com.lorvotix.intouch.common.ui.fragments.base;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseFragment's injected fields. The static inject methods are shared with the injectors of
 * subclasses, which fill these inherited fields before their own.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks each one for get()
   * again; whether that yields a new or shared object is the provider's choice.
   */
  private final Provider<LocationBean> locationBeanProvider;

  private final Provider<ShowappPreferences> prefsUtilsProvider;

  private final Provider<ShowappPrefs> applicationPreferencesProvider;

  private final Provider<FlowControl> flowControlProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The five Provider types all differ, so passing them in the wrong order fails to compile rather
   * than crossing fields.
   */
  public BaseFragment_MembersInjector(
      Provider<LocationBean> locationBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<Analytics> analyticsProvider) {
    // Checked only when assertions are enabled, as in the other generated injectors.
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
  }

  /**
   * Only forwards to the constructor, in the same parameter order, and hands the result back as
   * the MembersInjector interface.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<LocationBean> locationBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<Analytics> analyticsProvider) {
    return new BaseFragment_MembersInjector(locationBeanProvider, prefsUtilsProvider, applicationPreferencesProvider, flowControlProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null instance fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled top to bottom; if one provider's get() throws, the fields above are
    // already set and those below keep their previous values.
    instance.locationBean = locationBeanProvider.get();
    instance.prefsUtils = prefsUtilsProvider.get();
    instance.applicationPreferences = applicationPreferencesProvider.get();
    instance.flowControl = flowControlProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check here: by Java's evaluation order the provider's
   * get() runs first, and only then does a null instance throw NullPointerException.
   */
  public static void injectLocationBean(BaseFragment instance, Provider<LocationBean> locationBeanProvider) {
    instance.locationBean = locationBeanProvider.get();
  }

  public static void injectPrefsUtils(BaseFragment instance, Provider<ShowappPreferences> prefsUtilsProvider) {
    instance.prefsUtils = prefsUtilsProvider.get();
  }

  public static void injectApplicationPreferences(BaseFragment instance, Provider<ShowappPrefs> applicationPreferencesProvider) {
    instance.applicationPreferences = applicationPreferencesProvider.get();
  }

  public static void injectFlowControl(BaseFragment instance, Provider<FlowControl> flowControlProvider) {
    instance.flowControl = flowControlProvider.get();
  }

  public static void injectAnalytics(BaseFragment instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
