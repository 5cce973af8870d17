/*
 * Fills the nine dependency fields of a UseCase instance from Provider objects handed in when the
 * injector is built. create and the constructor only store the providers. injectMembers then calls
 * get on each provider once, in a fixed order, and assigns each result to the matching field. The
 * static inject methods each set a single field from a given provider, for callers that need one
 * field rather than all. Apart from the providers, the injector keeps no state, so one injector
 * can fill any number of UseCase instances.
 */
package com.lorvotix.intouch.common.interactors.base;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.network.RestApiBean;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseCase_MembersInjector implements MembersInjector<UseCase> {
  /**
   * Each provider field is final and set once in the constructor, and injectMembers reads it again
   * on every call, so each injection asks the provider anew rather than reusing an earlier result.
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

  public UseCase_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RestApiBean> restApiBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider) {
    // These asserts reject a null provider only when assertions are enabled at runtime; otherwise
    // a null provider is stored and the NullPointerException surfaces later, when injectMembers
    // calls get on it.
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
  }

  /**
   * Returns the injector typed as the MembersInjector interface, with the same parameter order as
   * the constructor, so callers depend only on injectMembers.
   */
  public static MembersInjector<UseCase> create(
      Provider<Context> appContextProvider,
      Provider<RestApiBean> restApiBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider) {
    return new UseCase_MembersInjector(
        appContextProvider,
        restApiBeanProvider,
        prefsUtilsProvider,
        locationBeanProvider,
        jobSchedulerHelperProvider,
        daoEventProvider,
        daoNicknameUuidPairProvider,
        daoUserProvider,
        applicationPreferencesProvider);
  }

  @Override
  public void injectMembers(UseCase instance) {
    // A null instance is rejected before any provider is queried, so a failed injection triggers
    // no get calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if one provider's get throws, the fields before it are
    // already set on the instance and the ones after it stay as they were.
    instance.appContext = appContextProvider.get();
    instance.restApiBean = restApiBeanProvider.get();
    instance.prefsUtils = prefsUtilsProvider.get();
    instance.locationBean = locationBeanProvider.get();
    instance.jobSchedulerHelper = jobSchedulerHelperProvider.get();
    instance.daoEvent = daoEventProvider.get();
    instance.daoNicknameUuidPair = daoNicknameUuidPairProvider.get();
    instance.daoUser = daoUserProvider.get();
    instance.applicationPreferences = applicationPreferencesProvider.get();
  }

  /**
   * Sets only appContext from the given provider; like the other static inject methods below, it
   * does no null check, so a null instance throws NullPointerException at the assignment.
   */
  public static void injectAppContext(UseCase instance, Provider<Context> appContextProvider) {
    instance.appContext = appContextProvider.get();
  }

  public static void injectRestApiBean(
      UseCase instance, Provider<RestApiBean> restApiBeanProvider) {
    instance.restApiBean = restApiBeanProvider.get();
  }

  public static void injectPrefsUtils(
      UseCase instance, Provider<ShowappPreferences> prefsUtilsProvider) {
    instance.prefsUtils = prefsUtilsProvider.get();
  }

  public static void injectLocationBean(
      UseCase instance, Provider<LocationBean> locationBeanProvider) {
    instance.locationBean = locationBeanProvider.get();
  }

  public static void injectJobSchedulerHelper(
      UseCase instance, Provider<JobSchedulerHelper> jobSchedulerHelperProvider) {
    instance.jobSchedulerHelper = jobSchedulerHelperProvider.get();
  }

  public static void injectDaoEvent(UseCase instance, Provider<DaoEvent> daoEventProvider) {
    instance.daoEvent = daoEventProvider.get();
  }

  public static void injectDaoNicknameUuidPair(
      UseCase instance, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider) {
    instance.daoNicknameUuidPair = daoNicknameUuidPairProvider.get();
  }

  public static void injectDaoUser(UseCase instance, Provider<DaoUser> daoUserProvider) {
    instance.daoUser = daoUserProvider.get();
  }

  /**
   * Sets applicationPreferences, the object UseCaseAddSocialNetwork uses to record a newly
   * connected social type.
   */
  public static void injectApplicationPreferences(
      UseCase instance, Provider<ShowappPrefs> applicationPreferencesProvider) {
    instance.applicationPreferences = applicationPreferencesProvider.get();
  }
}
