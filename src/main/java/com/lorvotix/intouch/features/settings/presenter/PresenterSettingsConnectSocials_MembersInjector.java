/*
 * Fills the dependency fields of a PresenterSettingsConnectSocials from eleven providers held by
 * this injector. The constructor or the static create stores the providers once, and every
 * injectMembers call then applies them to the given presenter. The first ten providers are passed
 * to the BasePresenter_MembersInjector helpers, which cover the fields every base presenter
 * shares. The last provider is read directly into the presenter's own socialRx field. The injector
 * keeps no other state, so one instance can inject any number of presenters.
 */
package com.lorvotix.intouch.features.settings.presenter;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.presenter.base.BasePresenter_MembersInjector;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.socials.SocialRx;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterSettingsConnectSocials_MembersInjector implements MembersInjector<PresenterSettingsConnectSocials> {
  /**
   * Each provider field is final and is assigned exactly once in the constructor, so the set of
   * sources cannot change after the injector is built.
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

  private final Provider<SocialRx> socialRxProvider;

  public PresenterSettingsConnectSocials_MembersInjector(Provider<Context> appContextProvider, Provider<ShowappPreferences> prefsUtilsProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider, Provider<LocationBean> locationBeanProvider, Provider<Analytics> analyticsProvider, Provider<UpdateIntervalChecker> updateIntervalCheckerProvider, Provider<DaoEvent> daoEventProvider, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider, Provider<DaoUser> daoUserProvider, Provider<ShowappPrefs> applicationPreferencesProvider, Provider<SocialRx> socialRxProvider) {  
      // These asserts run only when Java assertions are enabled. Otherwise a null provider is
      // stored without complaint and only fails later, during injection.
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
      assert socialRxProvider != null;
      this.socialRxProvider = socialRxProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector; each call builds a new
   * instance. Its arguments are in the same order as the constructor's, so a caller must keep that
   * order when adding or moving a dependency.
   */
  public static MembersInjector<PresenterSettingsConnectSocials> create(Provider<Context> appContextProvider, Provider<ShowappPreferences> prefsUtilsProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider, Provider<LocationBean> locationBeanProvider, Provider<Analytics> analyticsProvider, Provider<UpdateIntervalChecker> updateIntervalCheckerProvider, Provider<DaoEvent> daoEventProvider, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider, Provider<DaoUser> daoUserProvider, Provider<ShowappPrefs> applicationPreferencesProvider, Provider<SocialRx> socialRxProvider) {  
      return new PresenterSettingsConnectSocials_MembersInjector(appContextProvider, prefsUtilsProvider, jobSchedulerHelperProvider, locationBeanProvider, analyticsProvider, updateIntervalCheckerProvider, daoEventProvider, daoNicknameUuidPairProvider, daoUserProvider, applicationPreferencesProvider, socialRxProvider);
  }

  @Override
  public void injectMembers(PresenterSettingsConnectSocials instance) {
    // This explicit check throws before any field is touched, whether or not assertions are
    // enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared base-presenter fields are filled first, through the base class's own static
    // helpers, so that code is reused for every presenter subclass. The subclass-specific field is
    // set last.
    BasePresenter_MembersInjector.injectAppContext(instance, appContextProvider);
    BasePresenter_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
    BasePresenter_MembersInjector.injectJobSchedulerHelper(instance, jobSchedulerHelperProvider);
    BasePresenter_MembersInjector.injectLocationBean(instance, locationBeanProvider);
    BasePresenter_MembersInjector.injectAnalytics(instance, analyticsProvider);
    BasePresenter_MembersInjector.injectUpdateIntervalChecker(instance, updateIntervalCheckerProvider);
    BasePresenter_MembersInjector.injectDaoEvent(instance, daoEventProvider);
    BasePresenter_MembersInjector.injectDaoNicknameUuidPair(instance, daoNicknameUuidPairProvider);
    BasePresenter_MembersInjector.injectDaoUser(instance, daoUserProvider);
    BasePresenter_MembersInjector.injectApplicationPreferences(instance, applicationPreferencesProvider);
    // Assigned directly, so socialRx must stay reachable from this package. get() is called on
    // every injection, so whether presenters share one SocialRx depends on how the provider is
    // scoped.
    instance.socialRx = socialRxProvider.get();
  }
}
