/*
 * Injects dependencies into a UseCaseUpdateCalendars under Dagger's MembersInjector contract,
 * holding one Provider per dependency. injectMembers reads the providers only when it runs. It
 * hands the nine dependencies declared on the base use case to UseCase_MembersInjector's static
 * inject methods, one call each. It sets the calendar DAO, the only dependency of this subclass,
 * directly on the instance. create is a static factory that forwards its arguments unchanged to
 * the constructor.
 */
package com.lorvotix.intouch.features.calendars.interactor;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.interactors.base.UseCase_MembersInjector;
import com.lorvotix.intouch.common.network.RestApiBean;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoCalendars;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseCaseUpdateCalendars_MembersInjector implements MembersInjector<UseCaseUpdateCalendars> {
  /**
   * Each field keeps a provider rather than a value, so nothing is resolved at construction; get
   * is only reached inside injectMembers or the base injector calls.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RestApiBean> restApiBeanProvider;

  private final Provider<ShowappPreferences> prefsUtilsProvider;

  private final Provider<LocationBean> locationBeanProvider;

  private final Provider<JobSchedulerHelper> jobSchedulerHelperProvider;

  private final Provider<DaoEvent> daoEventProvider;

  private final Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider;

  private final Provider<DaoUser> daoUserProvider;

  private final Provider<ShowappPrefs> applicationPreferencesProvider;

  /**
   * The one provider used for a field declared on UseCaseUpdateCalendars itself rather than on the
   * base use case.
   */
  private final Provider<DaoCalendars> daoCalendarsProvider;

  public UseCaseUpdateCalendars_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RestApiBean> restApiBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<DaoCalendars> daoCalendarsProvider) {
    // These asserts only run when assertions are enabled for the runtime; otherwise a null
    // provider is stored here without any check.
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert restApiBeanProvider != null;
    this.restApiBeanProvider = restApiBeanProvider;
    assert prefsUtilsProvider != null;
    this.prefsUtilsProvider = prefsUtilsProvider;
    assert locationBeanProvider != null;
    this.locationBeanProvider = locationBeanProvider;
    assert jobSchedulerHelperProvider != null;
    this.jobSchedulerHelperProvider = jobSchedulerHelperProvider;
    assert daoEventProvider != null;
    this.daoEventProvider = daoEventProvider;
    assert daoNicknameUuidPairProvider != null;
    this.daoNicknameUuidPairProvider = daoNicknameUuidPairProvider;
    assert daoUserProvider != null;
    this.daoUserProvider = daoUserProvider;
    assert applicationPreferencesProvider != null;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
    assert daoCalendarsProvider != null;
    this.daoCalendarsProvider = daoCalendarsProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<UseCaseUpdateCalendars> create(
      Provider<Context> appContextProvider,
      Provider<RestApiBean> restApiBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<DaoCalendars> daoCalendarsProvider) {
    return new UseCaseUpdateCalendars_MembersInjector(
        appContextProvider,
        restApiBeanProvider,
        prefsUtilsProvider,
        locationBeanProvider,
        jobSchedulerHelperProvider,
        daoEventProvider,
        daoNicknameUuidPairProvider,
        daoUserProvider,
        applicationPreferencesProvider,
        daoCalendarsProvider);
  }

  @Override
  public void injectMembers(UseCaseUpdateCalendars instance) {
    // A null target is rejected with an explicit message before any provider is consulted, so no
    // dependency is fetched for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base use case fields are filled through its own injector, one static call per dependency,
    // rather than by assigning them here.
    UseCase_MembersInjector.injectAppContext(instance, appContextProvider);
    UseCase_MembersInjector.injectRestApiBean(instance, restApiBeanProvider);
    UseCase_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
    UseCase_MembersInjector.injectLocationBean(instance, locationBeanProvider);
    UseCase_MembersInjector.injectJobSchedulerHelper(instance, jobSchedulerHelperProvider);
    UseCase_MembersInjector.injectDaoEvent(instance, daoEventProvider);
    UseCase_MembersInjector.injectDaoNicknameUuidPair(instance, daoNicknameUuidPairProvider);
    UseCase_MembersInjector.injectDaoUser(instance, daoUserProvider);
    UseCase_MembersInjector.injectApplicationPreferences(
        instance, applicationPreferencesProvider);
    // Direct assignment requires daoCalendars to be visible from this package; get is called again
    // on every injection.
    instance.daoCalendars = daoCalendarsProvider.get();
  }
}
