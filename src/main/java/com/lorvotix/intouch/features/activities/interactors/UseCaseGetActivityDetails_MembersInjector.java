/*
 * Dagger members injector that fills a UseCaseGetActivityDetails instance from providers. The
 * inherited UseCase fields are delegated to UseCase_MembersInjector's static helpers, and only
 * daoActivities, the one field this class adds, is assigned directly. The providers are captured
 * once at construction and queried again on every injectMembers call.
 */
package com.lorvotix.intouch.features.activities.interactors;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.interactors.base.UseCase_MembersInjector;
import com.lorvotix.intouch.common.network.RestApiBean;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoActivities;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseCaseGetActivityDetails_MembersInjector implements MembersInjector<UseCaseGetActivityDetails> {
  /**
   * Each provider is kept for the injector's lifetime; the objects it supplies are fetched only
   * during injectMembers, so what is shared between instances depends on the provider's own scope.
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

  private final Provider<DaoActivities> daoActivitiesProvider;

  /**
   * The parameter order here and in create must stay identical, because create forwards its
   * arguments positionally. The asserts only fire when the JVM runs with assertions enabled;
   * otherwise a null provider surfaces later as a NullPointerException inside injectMembers.
   */
  public UseCaseGetActivityDetails_MembersInjector(Provider<Context> appContextProvider, Provider<RestApiBean> restApiBeanProvider, Provider<ShowappPreferences> prefsUtilsProvider, Provider<LocationBean> locationBeanProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider, Provider<DaoEvent> daoEventProvider, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider, Provider<DaoUser> daoUserProvider, Provider<ShowappPrefs> applicationPreferencesProvider, Provider<DaoActivities> daoActivitiesProvider) {  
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
    assert daoActivitiesProvider != null;
    this.daoActivitiesProvider = daoActivitiesProvider;
  }

  /**
   * Static factory used by the generated component; it adds no logic beyond calling the
   * constructor with the same ten providers in the same order.
   */
  public static MembersInjector<UseCaseGetActivityDetails> create(Provider<Context> appContextProvider, Provider<RestApiBean> restApiBeanProvider, Provider<ShowappPreferences> prefsUtilsProvider, Provider<LocationBean> locationBeanProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider, Provider<DaoEvent> daoEventProvider, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider, Provider<DaoUser> daoUserProvider, Provider<ShowappPrefs> applicationPreferencesProvider, Provider<DaoActivities> daoActivitiesProvider) {  
      return new UseCaseGetActivityDetails_MembersInjector(appContextProvider, restApiBeanProvider, prefsUtilsProvider, locationBeanProvider, jobSchedulerHelperProvider, daoEventProvider, daoNicknameUuidPairProvider, daoUserProvider, applicationPreferencesProvider, daoActivitiesProvider);
  }

  @Override
  public void injectMembers(UseCaseGetActivityDetails instance) {
    // A null instance is rejected up front with an explicit message rather than failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each inherited field is handled by the base injector, which receives the provider itself
    // rather than a value, keeping the base class's field access in one place.
    UseCase_MembersInjector.injectAppContext(instance, appContextProvider);
    UseCase_MembersInjector.injectRestApiBean(instance, restApiBeanProvider);
    UseCase_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
    UseCase_MembersInjector.injectLocationBean(instance, locationBeanProvider);
    UseCase_MembersInjector.injectJobSchedulerHelper(instance, jobSchedulerHelperProvider);
    UseCase_MembersInjector.injectDaoEvent(instance, daoEventProvider);
    UseCase_MembersInjector.injectDaoNicknameUuidPair(instance, daoNicknameUuidPairProvider);
    UseCase_MembersInjector.injectDaoUser(instance, daoUserProvider);
    UseCase_MembersInjector.injectApplicationPreferences(instance, applicationPreferencesProvider);
    // daoActivities is resolved with get() at injection time, so each injected instance receives
    // whatever the provider returns at that moment.
    instance.daoActivities = daoActivitiesProvider.get();
  }
}
