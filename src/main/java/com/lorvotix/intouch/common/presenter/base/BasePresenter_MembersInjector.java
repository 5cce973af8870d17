/*
 * Fills the ten injected fields of a BasePresenter from one Provider per field. create and the
 * constructor only capture the providers. injectMembers then asks each provider for a value and
 * assigns it straight to the protected field, which works because this class is in BasePresenter's
 * package. Each static inject method sets one field from a provider passed in, without needing an
 * instance of this class.
 */
package com.lorvotix.intouch.common.presenter.base;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds nothing but final provider references, so one instance can inject any number of
 * presenters.
 */
@SuppressWarnings("ALL")
public final class BasePresenter_MembersInjector
        implements MembersInjector<BasePresenter> {
  /**
   * One provider per injected field; each is asked for a value at injection time, not when it is
   * stored here.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<ShowappPreferences> prefsUtilsProvider;

  private final Provider<JobSchedulerHelper> jobSchedulerHelperProvider;

  private final Provider<LocationBean> locationBeanProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpdateIntervalChecker> updateIntervalCheckerProvider;

  private final Provider<DaoEvent> daoEventProvider;

  private final Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider;

  private final Provider<DaoUser> daoUserProvider;

  private final Provider<ShowappPrefs> applicationPreferencesProvider;

  /**
   * Stores the providers only; no value is fetched until injectMembers runs.
   */
  public BasePresenter_MembersInjector(Provider<Context> appContextProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UpdateIntervalChecker> updateIntervalCheckerProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException at get().
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert prefsUtilsProvider != null;
    this.prefsUtilsProvider = prefsUtilsProvider;
    assert jobSchedulerHelperProvider != null;
    this.jobSchedulerHelperProvider = jobSchedulerHelperProvider;
    assert locationBeanProvider != null;
    this.locationBeanProvider = locationBeanProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert updateIntervalCheckerProvider != null;
    this.updateIntervalCheckerProvider = updateIntervalCheckerProvider;
    assert daoEventProvider != null;
    this.daoEventProvider = daoEventProvider;
    assert daoNicknameUuidPairProvider != null;
    this.daoNicknameUuidPairProvider = daoNicknameUuidPairProvider;
    assert daoUserProvider != null;
    this.daoUserProvider = daoUserProvider;
    assert applicationPreferencesProvider != null;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, returning the instance through the
   * MembersInjector interface.
   */
  public static MembersInjector<BasePresenter> create(Provider<Context> appContextProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UpdateIntervalChecker> updateIntervalCheckerProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider) {
    return new BasePresenter_MembersInjector(appContextProvider,
        prefsUtilsProvider,
        jobSchedulerHelperProvider,
        locationBeanProvider,
        analyticsProvider,
        updateIntervalCheckerProvider,
        daoEventProvider,
        daoNicknameUuidPairProvider,
        daoUserProvider,
        applicationPreferencesProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    // A null target fails at once with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if one provider's get() throws, the fields before it
    // are already set and the rest stay unset.
    instance.appContext = appContextProvider.get();
    instance.prefsUtils = prefsUtilsProvider.get();
    instance.jobSchedulerHelper = jobSchedulerHelperProvider.get();
    instance.locationBean = locationBeanProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.updateIntervalChecker = updateIntervalCheckerProvider.get();
    // The three DAOs set here are the objects BaseLcePresenter.destroy later releases.
    instance.daoEvent = daoEventProvider.get();
    instance.daoNicknameUuidPair = daoNicknameUuidPairProvider.get();
    instance.daoUser = daoUserProvider.get();
    instance.applicationPreferences = applicationPreferencesProvider.get();
  }

  /**
   * Sets only appContext and leaves the other fields untouched; a null instance makes the
   * assignment throw a NullPointerException.
   */
  public static void injectAppContext(
      BasePresenter instance, Provider<Context> appContextProvider) {
    instance.appContext = appContextProvider.get();
  }

  /**
   * Each static method from here on follows the same pattern for its one field.
   */
  public static void injectPrefsUtils(
      BasePresenter instance, Provider<ShowappPreferences> prefsUtilsProvider) {
    instance.prefsUtils = prefsUtilsProvider.get();
  }

  public static void injectJobSchedulerHelper(
      BasePresenter instance, Provider<JobSchedulerHelper> jobSchedulerHelperProvider) {
    instance.jobSchedulerHelper = jobSchedulerHelperProvider.get();
  }

  public static void injectLocationBean(
      BasePresenter instance, Provider<LocationBean> locationBeanProvider) {
    instance.locationBean = locationBeanProvider.get();
  }

  public static void injectAnalytics(
      BasePresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectUpdateIntervalChecker(
      BasePresenter instance, Provider<UpdateIntervalChecker> updateIntervalCheckerProvider) {
    instance.updateIntervalChecker = updateIntervalCheckerProvider.get();
  }

  public static void injectDaoEvent(
      BasePresenter instance, Provider<DaoEvent> daoEventProvider) {
    instance.daoEvent = daoEventProvider.get();
  }

  public static void injectDaoNicknameUuidPair(
      BasePresenter instance, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider) {
    instance.daoNicknameUuidPair = daoNicknameUuidPairProvider.get();
  }

  /**
   * Setting daoUser alone is enough for getMyProfileWrapper and getMyProfile, which read no other
   * injected field.
   */
  public static void injectDaoUser(
      BasePresenter instance, Provider<DaoUser> daoUserProvider) {
    instance.daoUser = daoUserProvider.get();
  }

  public static void injectApplicationPreferences(
      BasePresenter instance, Provider<ShowappPrefs> applicationPreferencesProvider) {
    instance.applicationPreferences = applicationPreferencesProvider.get();
  }
}
