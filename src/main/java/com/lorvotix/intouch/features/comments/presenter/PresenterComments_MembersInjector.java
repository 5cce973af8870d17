/*
 * Fills the injectable fields of a PresenterComments instance from eleven Providers. create or the
 * constructor stores the providers in final fields, so one injector can serve many presenters.
 * injectMembers passes the first ten providers to BasePresenter_MembersInjector's static helpers,
 * which handle the fields the presenter inherits. It then sets the presenter's own daoComment
 * field from the last provider. Each injectMembers call asks daoCommentProvider for a value again,
 * so whether presenters share one DaoComment depends on how that Provider is scoped.
 */
package com.lorvotix.intouch.features.comments.presenter;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.presenter.base.BasePresenter_MembersInjector;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoComment;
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
 * Injector bound to PresenterComments only; it carries no state besides the providers given at
 * construction.
 */
public final class PresenterComments_MembersInjector implements MembersInjector<PresenterComments> {
  /**
   * Each provider field is set once in the constructor and only read in injectMembers, which keeps
   * the injector reusable.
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
   * The only provider read here directly; the others are handed to the base presenter's helpers.
   */
  private final Provider<DaoComment> daoCommentProvider;

  /**
   * The parameter order must match create and the field list, since create forwards its arguments
   * positionally.
   */
  public PresenterComments_MembersInjector(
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
      Provider<DaoComment> daoCommentProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is, and for daoCommentProvider it surfaces as a NullPointerException inside
    // injectMembers.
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
    assert daoCommentProvider != null;
    this.daoCommentProvider = daoCommentProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged and exposes only the MembersInjector
   * interface.
   */
  public static MembersInjector<PresenterComments> create(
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
      Provider<DaoComment> daoCommentProvider) {
    return new PresenterComments_MembersInjector(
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
        daoCommentProvider);
  }

  /**
   * Injection order is base-class fields first, then the field declared on PresenterComments.
   */
  @Override
  public void injectMembers(PresenterComments instance) {
    // Rejects a null presenter before any provider is touched, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers receive the Provider objects, not values, so they control when each dependency
    // is obtained.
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
    // get() runs on every injection; with an unscoped provider each presenter receives its own
    // DaoComment.
    instance.daoComment = daoCommentProvider.get();
  }
}
