/*
 * Fills the injectable fields of an ActivityCamera from six Providers held since construction. The
 * five fields shared with the base activity are set through BaseActivity_MembersInjector's static
 * helpers, and then the activity's own fileNameProvider is set. create is a factory that just
 * calls the constructor with the same providers.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.activity;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.storage.repository.base.DataRepository;
import com.lorvotix.intouch.common.ui.activities.BaseActivity_MembersInjector;
import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.FileNameProvider;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityCamera_MembersInjector implements MembersInjector<ActivityCamera> {
  private final Provider<ShowappPreferences> prefsUtilsProvider;

  private final Provider<LocationBean> locationBeanProvider;

  private final Provider<FlowControl> flowControlProvider;

  private final Provider<DataRepository> cacheProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FileNameProvider> fileNameProvider;

  public ActivityCamera_MembersInjector(
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<DataRepository> cacheProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FileNameProvider> fileNameProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // as it is.
    assert prefsUtilsProvider != null;
    this.prefsUtilsProvider = prefsUtilsProvider;
    assert locationBeanProvider != null;
    this.locationBeanProvider = locationBeanProvider;
    assert flowControlProvider != null;
    this.flowControlProvider = flowControlProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert fileNameProvider != null;
    this.fileNameProvider = fileNameProvider;
  }

  public static MembersInjector<ActivityCamera> create(
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<FlowControl> flowControlProvider,
      Provider<DataRepository> cacheProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FileNameProvider> fileNameProvider) {
    return new ActivityCamera_MembersInjector(
        prefsUtilsProvider,
        locationBeanProvider,
        flowControlProvider,
        cacheProvider,
        analyticsProvider,
        fileNameProvider);
  }

  @Override
  public void injectMembers(ActivityCamera instance) {
    // Rejects a null activity up front with an explicit message, before any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each helper receives the Provider itself, not a value, and sets the matching base-activity
    // field from it.
    BaseActivity_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);

    BaseActivity_MembersInjector.injectLocationBean(instance, locationBeanProvider);

    BaseActivity_MembersInjector.injectFlowControl(instance, flowControlProvider);

    BaseActivity_MembersInjector.injectCache(instance, cacheProvider);

    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider);

    // DoubleCheck.lazy wraps the provider in a Dagger Lazy. The FileNameProvider is obtained only
    // on the first get() call, and that same instance is returned on every later call, so the
    // activity creates it only if it uses it.
    instance.fileNameProvider = DoubleCheck.lazy(fileNameProvider);
  }
}
