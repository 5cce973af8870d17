/*
 * Implements Dagger's MembersInjector for UseCaseGetComments. It keeps one Provider per injectable
 * field. injectMembers fills an existing instance by asking each provider for a value once per
 * call. It hands the nine inherited UseCase fields to static helpers on UseCase_MembersInjector
 * and assigns daoComment itself. Instances come from create or from the constructor, which takes
 * the providers in one fixed order shared by both.
 */
package com.lorvotix.intouch.features.comments.interactors.base;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.interactors.base.UseCase_MembersInjector;
import com.lorvotix.intouch.common.network.RestApiBean;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseCaseGetComments_MembersInjector
        implements MembersInjector<UseCaseGetComments> {
  /**
   * Providers are kept rather than values, so each injection asks for its dependencies at the
   * moment it runs.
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
  private final Provider<DaoComment> daoCommentProvider;

  public UseCaseGetComments_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RestApiBean> restApiBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<DaoComment> daoCommentProvider) {
    // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently; a null daoCommentProvider then fails only inside injectMembers, as a
    // NullPointerException from get.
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
    assert daoCommentProvider != null;
    this.daoCommentProvider = daoCommentProvider;
  }

  /**
   * Forwards to the constructor unchanged and returns the interface type, so callers depend on
   * MembersInjector rather than on this class.
   */
  public static MembersInjector<UseCaseGetComments> create(
      Provider<Context> appContextProvider,
      Provider<RestApiBean> restApiBeanProvider,
      Provider<ShowappPreferences> prefsUtilsProvider,
      Provider<LocationBean> locationBeanProvider,
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<DaoEvent> daoEventProvider,
      Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider,
      Provider<DaoUser> daoUserProvider,
      Provider<ShowappPrefs> applicationPreferencesProvider,
      Provider<DaoComment> daoCommentProvider) {
    return new UseCaseGetComments_MembersInjector(
        appContextProvider,
        restApiBeanProvider,
        prefsUtilsProvider,
        locationBeanProvider,
        jobSchedulerHelperProvider,
        daoEventProvider,
        daoNicknameUuidPairProvider,
        daoUserProvider,
        applicationPreferencesProvider,
        daoCommentProvider);
  }

  @Override
  public void injectMembers(UseCaseGetComments instance) {
    // Rejects null with an explicit message before any provider is touched, so a failed injection
    // requests no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields go through UseCase_MembersInjector's static helpers, each given the
    // provider rather than a resolved value. The helpers run in a fixed order, ending with
    // applicationPreferences.
    UseCase_MembersInjector.injectAppContext(instance, appContextProvider);
    UseCase_MembersInjector.injectRestApiBean(instance, restApiBeanProvider);
    UseCase_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
    UseCase_MembersInjector.injectLocationBean(instance, locationBeanProvider);
    UseCase_MembersInjector.injectJobSchedulerHelper(instance, jobSchedulerHelperProvider);
    UseCase_MembersInjector.injectDaoEvent(instance, daoEventProvider);
    UseCase_MembersInjector.injectDaoNicknameUuidPair(instance, daoNicknameUuidPairProvider);
    UseCase_MembersInjector.injectDaoUser(instance, daoUserProvider);
    UseCase_MembersInjector.injectApplicationPreferences(instance, applicationPreferencesProvider);
    // daoComment is the only field declared on UseCaseGetComments itself, so it is assigned
    // directly; this works because the field is protected and this class shares its package.
    instance.daoComment = daoCommentProvider.get();
  }
}
