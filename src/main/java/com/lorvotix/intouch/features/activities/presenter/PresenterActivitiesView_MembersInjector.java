/*
 * Fills a PresenterActivitiesView's dependencies from Dagger providers. Ten fields declared on the
 * base presenter are filled through BasePresenter_MembersInjector's static helpers, and the
 * presenter's own daoActivities field is filled by direct assignment. The providers are captured
 * once, through create or the constructor, and each injectMembers call uses them again. Whether
 * injected objects are shared across instances therefore depends on how each provider is scoped.
 */
package com.lorvotix.intouch.features.activities.presenter;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.presenter.base.BasePresenter_MembersInjector;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoActivities;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterActivitiesView_MembersInjector implements MembersInjector<PresenterActivitiesView> {
  /**
   * Each provider is held for the lifetime of this injector. For the base class fields, the
   * provider is handed to the base presenter's helpers as-is rather than resolved here.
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
   * This is the only provider for a field declared in PresenterActivitiesView itself, not in its
   * base presenter.
   */
  private final Provider<DaoActivities> daoActivitiesProvider;

  public PresenterActivitiesView_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UpdateIntervalChecker> updateIntervalCheckerProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<DaoActivities> daoActivitiesProvider) {
    // These checks only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and fails only when it is used during injection.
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
    assert daoActivitiesProvider != null;
    this.daoActivitiesProvider = daoActivitiesProvider;
  }

  /**
   * This static factory takes the same eleven providers in the same order as the constructor and
   * simply forwards them.
   */
  public static MembersInjector<PresenterActivitiesView> create(
      Provider<Context> appContextProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UpdateIntervalChecker> updateIntervalCheckerProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<DaoActivities> daoActivitiesProvider) {    return new PresenterActivitiesView_MembersInjector(
        appContextProvider, 
        prefsUtilsProvider, 
        jobSchedulerHelperProvider, 
        locationBeanProvider, 
        analyticsProvider, 
        updateIntervalCheckerProvider, 
        daoEventProvider, 
        daoNicknameUuidPairProvider, 
        daoUserProvider, 
        applicationPreferencesProvider, 
        daoActivitiesProvider);
  }

  @Override
  public void injectMembers(PresenterActivitiesView instance) {
    // The explicit check gives a clear message instead of letting the first helper call fail on a
    // null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base presenter fields are injected first, in a fixed order, each through a helper that
    // receives the provider itself.
    BasePresenter_MembersInjector.injectAppContext(instance, appContextProvider);
    BasePresenter_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
    BasePresenter_MembersInjector.injectJobSchedulerHelper(instance, jobSchedulerHelperProvider);
    BasePresenter_MembersInjector.injectLocationBean(instance, locationBeanProvider);
    BasePresenter_MembersInjector.injectAnalytics(instance, analyticsProvider);
    BasePresenter_MembersInjector.injectUpdateIntervalChecker(
        instance, updateIntervalCheckerProvider);
    BasePresenter_MembersInjector.injectDaoEvent(instance, daoEventProvider);
    BasePresenter_MembersInjector.injectDaoNicknameUuidPair(
        instance, daoNicknameUuidPairProvider);
    BasePresenter_MembersInjector.injectDaoUser(instance, daoUserProvider);
    BasePresenter_MembersInjector.injectApplicationPreferences(
        instance, applicationPreferencesProvider);
    // The presenter's own field is filled last by calling get() directly. This works because
    // daoActivities is package-visible and this class is in the same package.
    instance.daoActivities = daoActivitiesProvider.get();
  }
}
