/*
 * Gives a PresenterWidgetLastEventComments its dependencies from eleven providers held by this
 * Dagger members injector. The providers are fixed once, through create or the constructor. Later,
 * injectMembers fills one presenter instance. Ten of those members belong to the base presenter
 * and are filled through BasePresenter_MembersInjector's static helpers; only the comment DAO is
 * assigned here. The injector keeps no per-instance state, so one injector can fill any number of
 * presenters.
 */
package com.lorvotix.intouch.common.ui.widgets.comments.presenter;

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

public final class PresenterWidgetLastEventComments_MembersInjector implements MembersInjector<PresenterWidgetLastEventComments> {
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
   * This provider is read only inside injectMembers, so every injection asks it again. Whether
   * that yields a shared DAO or a fresh one depends on how the provider was bound.
   */
  private final Provider<DaoComment> daoCommentProvider;

  public PresenterWidgetLastEventComments_MembersInjector(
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
    // These null checks are Java assert statements, so they run only when assertions are enabled
    // in the runtime. Otherwise a null provider is stored without complaint.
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
   * Takes the same positional arguments as the constructor, in the same order, and returns the
   * injector typed only as MembersInjector.
   */
  public static MembersInjector<PresenterWidgetLastEventComments> create(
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
    return new PresenterWidgetLastEventComments_MembersInjector(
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

  @Override
  public void injectMembers(PresenterWidgetLastEventComments instance) {
    // A null instance is rejected before any provider is read, so no partial injection can happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base presenter members are filled first, each by passing its provider to the base injector's
    // static helper, so this class touches none of the base-class fields itself.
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
    // This is the one member declared on this presenter itself. It is assigned directly, which
    // requires daoComment to be visible from this package.
    instance.daoComment = daoCommentProvider.get();
  }
}
