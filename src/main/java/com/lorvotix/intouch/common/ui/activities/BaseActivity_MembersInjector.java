/*
 * Dagger members injector that fills BaseActivity's five injected fields from providers. The
 * constructor or create takes one provider per field, and injectMembers then asks each provider
 * for a value in turn and assigns it to the field. Every injection calls get anew, so the provider
 * decides whether the same object is handed out each time. The static inject methods each set a
 * single field from a given provider and skip the null check on the instance.
 */
package com.lorvotix.intouch.common.ui.activities;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.storage.repository.base.DataRepository;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseActivity's injected fields. The static inject methods are shared with the injectors of
 * subclasses (ActivityCamera), which fill these inherited fields before their own.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * One provider per injected field of BaseActivity, held for the injector's lifetime.
   */
  private final Provider<ShowappPreferences> prefsUtilsProvider;

  private final Provider<LocationBean> locationBeanProvider;

  private final Provider<FlowControl> flowControlProvider;

  private final Provider<DataRepository> cacheProvider;

  private final Provider<Analytics> analyticsProvider;

  public BaseActivity_MembersInjector(
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<DataRepository> cacheProvider,
      Provider<Analytics> analyticsProvider) {
    // Checked only when assertions are enabled, as in the other generated injectors.
    assert prefsUtilsProvider != null;
    // Providers are only stored here, not called; values are fetched when injecting.
    this.prefsUtilsProvider = prefsUtilsProvider;
    assert locationBeanProvider != null;
    this.locationBeanProvider = locationBeanProvider;
    assert flowControlProvider != null;
    this.flowControlProvider = flowControlProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<DataRepository> cacheProvider,
      Provider<Analytics> analyticsProvider) {
    return new BaseActivity_MembersInjector(
        prefsUtilsProvider, locationBeanProvider, flowControlProvider, cacheProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, so if a provider throws, the fields before it are
    // already set and those after it keep their old values.
    instance.prefsUtils = prefsUtilsProvider.get();
    instance.locationBean = locationBeanProvider.get();
    instance.flowControl = flowControlProvider.get();
    instance.cache = cacheProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check for a null instance first: provider.get runs, and
   * then the field write throws NullPointerException.
   */
  public static void injectPrefsUtils(BaseActivity instance, Provider<ShowappPreferences> prefsUtilsProvider) {
    instance.prefsUtils = prefsUtilsProvider.get();
  }

  public static void injectLocationBean(BaseActivity instance, Provider<LocationBean> locationBeanProvider) {
    instance.locationBean = locationBeanProvider.get();
  }

  public static void injectFlowControl(BaseActivity instance, Provider<FlowControl> flowControlProvider) {
    instance.flowControl = flowControlProvider.get();
  }

  public static void injectCache(BaseActivity instance, Provider<DataRepository> cacheProvider) {
    instance.cache = cacheProvider.get();
  }

  public static void injectAnalytics(BaseActivity instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
