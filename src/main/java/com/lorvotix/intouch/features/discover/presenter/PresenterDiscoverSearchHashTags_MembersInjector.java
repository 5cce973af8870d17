/*
 * Injects a PresenterDiscoverSearchHashTags with its dependencies. The constructor, or the static
 * create factory, stores one javax.inject.Provider per dependency. Each later injectMembers call
 * fills the presenter from them. The base presenter's fields are set first, through the shared
 * BasePresenter_MembersInjector helpers. Then the one field the subclass declares itself,
 * daoHashTag, is assigned. The base fields are handled by the base class helper, so this class
 * adds only the code for the subclass field.
 */
package com.lorvotix.intouch.features.discover.presenter;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.presenter.base.BasePresenter_MembersInjector;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoHashTag;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterDiscoverSearchHashTags_MembersInjector
    implements MembersInjector<PresenterDiscoverSearchHashTags> {
  /**
   * The first ten providers feed fields declared on the base presenter; they are handed as-is to
   * the matching BasePresenter_MembersInjector helper.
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
   * The only provider this class reads itself, by calling get() inside injectMembers.
   */
  private final Provider<DaoHashTag> daoHashTagProvider;

  public PresenterDiscoverSearchHashTags_MembersInjector(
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
      Provider<DaoHashTag> daoHashTagProvider) {
    // These asserts check only when the JVM runs with assertions enabled (-ea); otherwise a null
    // provider is stored without complaint.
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
    assert daoHashTagProvider != null;
    this.daoHashTagProvider = daoHashTagProvider;
  }

  /**
   * The factory takes the same parameters, in the same order as the constructor, and passes them
   * through unchanged; callers must keep that order, because several slots would still compile if
   * swapped, e.g. the two preference providers.
   */
  public static MembersInjector<PresenterDiscoverSearchHashTags> create(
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
      Provider<DaoHashTag> daoHashTagProvider) {
    return new PresenterDiscoverSearchHashTags_MembersInjector(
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
        daoHashTagProvider);
  }

  /**
   * Can run on any number of presenters; each call reads every provider again rather than caching
   * values in this injector.
   */
  @Override
  public void injectMembers(PresenterDiscoverSearchHashTags instance) {
    // Fails at once with a clear message instead of partway through, which would leave a
    // half-injected presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields go first, in the order the helpers are listed here, before the subclass
    // field below.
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
    // Assigned directly rather than through a helper, so daoHashTag must stay visible to this
    // package; making it private would break compilation here.
    instance.daoHashTag = daoHashTagProvider.get();
  }
}
