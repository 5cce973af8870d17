/*
 * Wires the app's object graph. A Builder collects the module instances, and the private
 * constructor runs initialize once to connect each binding to the bindings it depends on. The
 * inject overloads then fill the injectable members of objects created elsewhere, such as
 * activities, fragments, presenters, use cases, widgets, services and jobs. Most bindings are
 * wrapped in DoubleCheck, so one graph creates each of those objects once and hands the same one
 * to every injector. The DAO bindings are not wrapped. Every field is assigned only inside
 * initialize, so a graph must come from builder().inTouchModule(...).build() before any inject
 * call.
 */
package com.lorvotix.intouch.common.application.dagger.components;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvotix.intouch.common.application.dagger.modules.AnalyticsModule;
import com.lorvotix.intouch.common.application.dagger.modules.AnalyticsModule_GetAnalyticsFacadeFactory;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule_ProvideActivitiesDaoFactory;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule_ProvideCalendarsDaoFactory;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule_ProvideCommentsDaoFactory;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule_ProvideEventsDaoFactory;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule_ProvideHashtagsDaoFactory;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule_ProvideNicknameUuidPairDaoFactory;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule_ProvideUsersDaoFactory;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule_ProvideContextFactory;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule_ProvideFileNameProviderFactory;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule_ProvideFlowControlFactory;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule_ProvideLocalCalendarsProviderFactory;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule_ProvideLocationBeanFactory;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule_ProvidePreferencesFactory;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule_ProvidePrefsUtilsFactory;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule_ProvideUpdateIntervalCheckedFactory;
import com.lorvotix.intouch.common.application.dagger.modules.JobSchedulerModule;
import com.lorvotix.intouch.common.application.dagger.modules.JobSchedulerModule_ProvideJobManagerFactory;
import com.lorvotix.intouch.common.application.dagger.modules.JobSchedulerModule_ProvideJobSchedulerHelperFactory;
import com.lorvotix.intouch.common.application.dagger.modules.RepositoryModule;
import com.lorvotix.intouch.common.application.dagger.modules.RepositoryModule_ProvideDataRepositoryFactory;
import com.lorvotix.intouch.common.application.dagger.modules.RepositoryModule_ProvideInMemoryDataRepositoryFactory;
import com.lorvotix.intouch.common.application.dagger.modules.RestApiModule;
import com.lorvotix.intouch.common.application.dagger.modules.RestApiModule_ProvideHttpProxyCacheFactory;
import com.lorvotix.intouch.common.application.dagger.modules.RestApiModule_ProvideRestApiFactory;
import com.lorvotix.intouch.common.application.dagger.modules.SocialModule;
import com.lorvotix.intouch.common.application.dagger.modules.SocialModule_ProvideRxFacebookFactory;
import com.lorvotix.intouch.common.application.dagger.modules.SocialModule_ProvideRxTwitterFactory;
import com.lorvotix.intouch.common.application.dagger.modules.SocialModule_ProvideRxVkFactory;
import com.lorvotix.intouch.common.application.dagger.modules.SocialModule_ProvideSocialRxFactory;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.interactors.base.UseCase_MembersInjector;
import com.lorvotix.intouch.common.network.RestApiBean;
import com.lorvotix.intouch.common.network.RestApiBeanImpl;
import com.lorvotix.intouch.common.network.RestApiBeanImpl_MembersInjector;
import com.lorvotix.intouch.common.presenter.base.BasePresenter;
import com.lorvotix.intouch.common.presenter.base.BasePresenter_MembersInjector;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServiceLollipop;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServiceLollipop_MembersInjector;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServicePreLollipop;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServicePreLollipop_MembersInjector;
import com.lorvotix.intouch.common.service.jobs.BaseJob;
import com.lorvotix.intouch.common.service.jobs.BaseJob_MembersInjector;
import com.lorvotix.intouch.common.service.jobs.JobDeleteComment;
import com.lorvotix.intouch.common.service.jobs.JobDeleteComment_MembersInjector;
import com.lorvotix.intouch.common.service.jobs.JobLocationTracking;
import com.lorvotix.intouch.common.service.jobs.JobLocationTracking_MembersInjector;
import com.lorvotix.intouch.common.service.jobs.JobPostComment;
import com.lorvotix.intouch.common.service.jobs.JobPostComment_MembersInjector;
import com.lorvotix.intouch.common.socials.SocialRx;
import com.lorvotix.intouch.common.socials.base.RxFacebook;
import com.lorvotix.intouch.common.socials.base.RxTwitter;
import com.lorvotix.intouch.common.socials.base.RxVk;
import com.lorvotix.intouch.common.storage.dao.DaoActivities;
import com.lorvotix.intouch.common.storage.dao.DaoCalendars;
import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoHashTag;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.common.storage.repository.base.DataRepository;
import com.lorvotix.intouch.common.storage.repository.base.InMemoryDataRepository;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.common.ui.activities.BaseActivity_MembersInjector;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment_MembersInjector;
import com.lorvotix.intouch.common.ui.widgets.comments.presenter.PresenterWidgetLastEventComments;
import com.lorvotix.intouch.common.ui.widgets.comments.presenter.PresenterWidgetLastEventComments_MembersInjector;
import com.lorvotix.intouch.common.ui.widgets.notifications_counter.WidgetNotificationsCounter;
import com.lorvotix.intouch.common.ui.widgets.notifications_counter.WidgetNotificationsCounter_MembersInjector;
import com.lorvotix.intouch.features.activities.interactors.UseCaseGetActivityDetails;
import com.lorvotix.intouch.features.activities.interactors.UseCaseGetActivityDetails_MembersInjector;
import com.lorvotix.intouch.features.activities.presenter.PresenterActivitiesView;
import com.lorvotix.intouch.features.activities.presenter.PresenterActivitiesView_MembersInjector;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseLoadCalendars;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseLoadCalendars_MembersInjector;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseSaveToCalendars;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseSaveToCalendars_MembersInjector;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseUpdateCalendars;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseUpdateCalendars_MembersInjector;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.ActivityCamera;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.ActivityCamera_MembersInjector;
import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.FileNameProvider;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetComments;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetComments_MembersInjector;
import com.lorvotix.intouch.features.comments.presenter.PresenterComments;
import com.lorvotix.intouch.features.comments.presenter.PresenterComments_MembersInjector;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchHashTags;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchHashTags_MembersInjector;
import com.lorvotix.intouch.features.event_available.ui.widgets.DistanceTextView;
import com.lorvotix.intouch.features.event_available.ui.widgets.DistanceTextView_MembersInjector;
import com.lorvotix.intouch.features.event_show.ui.widget.WidgetEventDetailsButtonBar;
import com.lorvotix.intouch.features.event_show.ui.widget.WidgetEventDetailsButtonBar_MembersInjector;
import com.lorvotix.intouch.features.event_translation.jobs.JobUploadVideoToTranslation;
import com.lorvotix.intouch.features.event_translation.jobs.JobUploadVideoToTranslation_MembersInjector;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment_MembersInjector;
import com.lorvotix.intouch.features.event_translation.ui.widgets.BaseTranslationWidget;
import com.lorvotix.intouch.features.event_translation.ui.widgets.BaseTranslationWidget_MembersInjector;
import com.lorvotix.intouch.features.gcm.FirebaseDelegate;
import com.lorvotix.intouch.features.gcm.FirebaseDelegate_MembersInjector;
import com.lorvotix.intouch.features.main_content.presenter.PresenterMainContent;
import com.lorvotix.intouch.features.main_content.presenter.PresenterMainContent_MembersInjector;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.base.BaseSocialAuthFragment;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.base.BaseSocialAuthFragment_MembersInjector;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsConnectSocials;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsConnectSocials_MembersInjector;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProvider;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProviderImpl;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProviderImpl_MembersInjector;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements InTouchGraph with one Provider per binding and one MembersInjector per injectable
 * type. All fields are written once, in initialize, and afterwards only read by the inject
 * methods.
 */
@SuppressWarnings("unchecked")
public final class DaggerInTouchGraph implements InTouchGraph {
  /**
   * Root binding, cached per graph. Most other providers that need a Context receive this object,
   * so initialize must assign it before any of them.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached RestApiBean built from RestApiModule and the context. It is passed to every use-case
   * injector but to none of the presenter injectors.
   */
  private Provider<RestApiBean> provideRestApiProvider;

  /**
   * Cached ShowappPreferences built from the context. It is the binding passed most widely below:
   * use cases, presenters, screens, widgets, jobs and the REST client implementation all receive
   * it.
   */
  private Provider<ShowappPreferences> providePrefsUtilsProvider;

  /**
   * In this class it is read only by the DataRepository factory and is not handed to any injector
   * directly.
   */
  private Provider<InMemoryDataRepository> provideInMemoryDataRepositoryProvider;

  /**
   * Cached DataRepository whose factory receives the in-memory repository provider. The in-memory
   * provider therefore has to be assigned first.
   */
  private Provider<DataRepository> provideDataRepositoryProvider;

  /**
   * Cached LocationBean whose factory needs both the context and the data repository. This binding
   * therefore sits after both of them in initialize.
   */
  private Provider<LocationBean> provideLocationBeanProvider;

  /**
   * Cached JobManager. The job scheduler helper and both job-queue services are given this same
   * provider, so within one graph they all reach the same JobManager object.
   */
  private Provider<JobManager> provideJobManagerProvider;

  /**
   * Cached JobSchedulerHelper built on top of the JobManager provider.
   */
  private Provider<JobSchedulerHelper> provideJobSchedulerHelperProvider;

  /**
   * Unwrapped factory: every get() calls the DaoModule method again instead of returning a stored
   * object. Whether that yields a new DAO each time depends on DaoModule.
   */
  private Provider<DaoEvent> provideEventsDaoProvider;

  /**
   * Unwrapped like the other DAO bindings, and part of the common set passed to use cases and
   * presenters.
   */
  private Provider<DaoNicknameUuidPair> provideNicknameUuidPairDaoProvider;

  /**
   * Unwrapped DAO binding, also part of that common set.
   */
  private Provider<DaoUser> provideUsersDaoProvider;

  /**
   * Cached ShowappPrefs built from InTouchModule alone, without the context. It is a separate
   * binding from the ShowappPreferences above, and injectors that take both receive them as
   * distinct arguments.
   */
  private Provider<ShowappPrefs> providePreferencesProvider;

  /**
   * Fills base UseCase members from nine providers. The use-case injectors below pass these same
   * nine first and then append their own extra bindings.
   */
  private MembersInjector<UseCase> useCaseMembersInjector;

  /**
   * Unwrapped comments DAO. It is shared by the comments use case, both comment presenters, and
   * the post-comment and delete-comment jobs.
   */
  private Provider<DaoComment> provideCommentsDaoProvider;

  /**
   * Injector for the comments use case: the nine base use-case providers plus the comments DAO.
   */
  private MembersInjector<UseCaseGetComments> useCaseGetCommentsMembersInjector;

  /**
   * Unwrapped activities DAO, used by the activity-details use case and the activities presenter.
   */
  private Provider<DaoActivities> provideActivitiesDaoProvider;

  /**
   * Injector for the activity-details use case: the nine base providers plus the activities DAO.
   */
  private MembersInjector<UseCaseGetActivityDetails> useCaseGetActivityDetailsMembersInjector;

  /**
   * Cached FlowControl built from the context. It is given to the activity, fragment and camera
   * injectors.
   */
  private Provider<FlowControl> provideFlowControlProvider;

  /**
   * Cached Analytics built from the context. Screens, presenters and several widgets receive it.
   */
  private Provider<Analytics> getAnalyticsFacadeProvider;

  /**
   * Fills BaseActivity members from five providers. The camera activity injector repeats the same
   * five and then adds one more.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Fills BaseFragment members from five providers. The translation and social-auth fragment
   * injectors extend this set.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Cached UpdateIntervalChecker. In this class it is passed only to presenter injectors.
   */
  private Provider<UpdateIntervalChecker> provideUpdateIntervalCheckedProvider;

  /**
   * Fills BasePresenter members from ten providers. The presenter-specific injectors below start
   * with the same ten in the same order.
   */
  private MembersInjector<BasePresenter> basePresenterMembersInjector;

  /**
   * Cached Facebook client. It is the only one of the three social clients whose factory takes the
   * context.
   */
  private Provider<RxFacebook> provideRxFacebookProvider;

  /**
   * Cached VK client, built from SocialModule alone.
   */
  private Provider<RxVk> provideRxVkProvider;

  /**
   * Cached Twitter client, built from SocialModule alone.
   */
  private Provider<RxTwitter> provideRxTwitterProvider;

  /**
   * Cached SocialRx built from the three social client providers, so it must be assigned after all
   * three.
   */
  private Provider<SocialRx> provideSocialRxProvider;

  /**
   * Presenter injector: the ten base presenter providers plus SocialRx.
   */
  private MembersInjector<PresenterSettingsConnectSocials> presenterSettingsConnectSocialsMembersInjector;

  /**
   * Needs only the ShowappPreferences provider.
   */
  private MembersInjector<RestApiBeanImpl> restApiBeanImplMembersInjector;

  /**
   * Cached HttpProxyCacheServer built from RestApiModule and the context. Every translation
   * fragment injected by this graph receives the same cached provider.
   */
  private Provider<HttpProxyCacheServer> provideHttpProxyCacheProvider;

  /**
   * Base fragment set plus the HTTP proxy cache.
   */
  private MembersInjector<BaseEventTranslationFragment> baseEventTranslationFragmentMembersInjector;

  /**
   * Needs only the location binding.
   */
  private MembersInjector<DistanceTextView> distanceTextViewMembersInjector;

  /**
   * Needs only the job scheduler helper.
   */
  private MembersInjector<FirebaseDelegate> firebaseDelegateMembersInjector;

  /**
   * Needs only the ShowappPreferences provider.
   */
  private MembersInjector<WidgetNotificationsCounter> widgetNotificationsCounterMembersInjector;

  /**
   * Receives the JobManager directly, not the helper built on it.
   */
  private MembersInjector<ShowAppJobQueueServiceLollipop> showAppJobQueueServiceLollipopMembersInjector;

  /**
   * Same single JobManager input as the Lollipop service injector.
   */
  private MembersInjector<ShowAppJobQueueServicePreLollipop> showAppJobQueueServicePreLollipopMembersInjector;

  /**
   * Takes the job scheduler helper and analytics.
   */
  private MembersInjector<BaseTranslationWidget> baseTranslationWidgetMembersInjector;

  /**
   * Base fragment set plus SocialRx.
   */
  private MembersInjector<BaseSocialAuthFragment> baseSocialAuthFragmentMembersInjector;

  /**
   * Needs only analytics.
   */
  private MembersInjector<WidgetEventDetailsButtonBar> widgetEventDetailsButtonBarMembersInjector;

  /**
   * Ten base presenter providers plus the comments DAO.
   */
  private MembersInjector<PresenterComments> presenterCommentsMembersInjector;

  /**
   * Same inputs as the comments presenter injector.
   */
  private MembersInjector<PresenterWidgetLastEventComments> presenterWidgetLastEventCommentsMembersInjector;

  /**
   * Unwrapped hashtags DAO, used only by the hashtag search presenter injector.
   */
  private Provider<DaoHashTag> provideHashtagsDaoProvider;

  /**
   * Ten base presenter providers plus the hashtags DAO.
   */
  private MembersInjector<PresenterDiscoverSearchHashTags> presenterDiscoverSearchHashTagsMembersInjector;

  private MembersInjector<PresenterMainContent> presenterMainContentMembersInjector;

  /**
   * Ten base presenter providers plus the activities DAO.
   */
  private MembersInjector<PresenterActivitiesView> presenterActivitiesViewMembersInjector;

  /**
   * Fills BaseJob members from two providers. The job injectors below keep these two first.
   */
  private MembersInjector<BaseJob> baseJobMembersInjector;

  /**
   * Cached FileNameProvider built from the context. It is shared by the video upload job and the
   * camera activity.
   */
  private Provider<FileNameProvider> provideFileNameProvider;

  /**
   * Base job pair plus the file name provider.
   */
  private MembersInjector<JobUploadVideoToTranslation> jobUploadVideoToTranslationMembersInjector;

  /**
   * Base job pair plus location and the job scheduler helper.
   */
  private MembersInjector<JobLocationTracking> jobLocationTrackingMembersInjector;

  /**
   * Base job pair plus the comments DAO.
   */
  private MembersInjector<JobPostComment> jobPostCommentMembersInjector;

  /**
   * Same inputs as the post-comment job injector.
   */
  private MembersInjector<JobDeleteComment> jobDeleteCommentMembersInjector;

  /**
   * Needs only the context.
   */
  private MembersInjector<LocalCalendarsProviderImpl> localCalendarsProviderImplMembersInjector;

  /**
   * Cached LocalCalendarsProvider built from InTouchModule without the context.
   */
  private Provider<LocalCalendarsProvider> provideLocalCalendarsProvider;

  /**
   * Unwrapped calendars DAO, shared by the three calendar use cases.
   */
  private Provider<DaoCalendars> provideCalendarsDaoProvider;

  /**
   * Nine base use-case providers, then the local calendars provider and the calendars DAO.
   */
  private MembersInjector<UseCaseLoadCalendars> useCaseLoadCalendarsMembersInjector;

  /**
   * Nine base use-case providers plus the calendars DAO only.
   */
  private MembersInjector<UseCaseUpdateCalendars> useCaseUpdateCalendarsMembersInjector;

  /**
   * Nine base use-case providers, then the calendars DAO and the local calendars provider. The
   * last two come in the reverse order of the load injector.
   */
  private MembersInjector<UseCaseSaveToCalendars> useCaseSaveToCalendarsMembersInjector;

  /**
   * BaseActivity set plus the file name provider.
   */
  private MembersInjector<ActivityCamera> activityCameraMembersInjector;

  /**
   * Private, so a graph can only come from Builder.build, which fills default modules before this
   * runs. The assert is evaluated only when the JVM has assertions enabled.
   */
  private DaggerInTouchGraph(Builder builder) {
    assert builder != null;
    // All provider and injector fields are set here, so none is null once the constructor returns.
    initialize(builder);
  }

  /**
   * Entry point for building a graph. Each call returns a new, empty builder that still needs an
   * InTouchModule before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs top to bottom once per graph. Each factory or injector keeps the provider objects handed
   * to it, so a provider field must be assigned before any line that passes it. For example,
   * moving the context binding below the RestApi binding would give the RestApi factory a null
   * provider. DoubleCheck defers its underlying call to the first get() and then returns that same
   * object to every later caller in this graph.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Uses the one module the builder requires. Everything that needs a Context depends on this
    // line running first.
    this.provideContextProvider = DoubleCheck.provider(InTouchModule_ProvideContextFactory.create(builder.inTouchModule));

    // Needs the context provider assigned just above.
    this.provideRestApiProvider =
        DoubleCheck.provider(
            RestApiModule_ProvideRestApiFactory.create(
                builder.restApiModule, provideContextProvider));

    // Cached and context-based like the RestApi binding.
    this.providePrefsUtilsProvider =
        DoubleCheck.provider(
            InTouchModule_ProvidePrefsUtilsFactory.create(
                builder.inTouchModule, provideContextProvider));

    // Depends on no other binding, but must still precede the DataRepository binding that consumes
    // it.
    this.provideInMemoryDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideInMemoryDataRepositoryFactory.create(builder.repositoryModule));

    // Receives the in-memory repository provider, so the DataRepository factory can obtain it on
    // demand.
    this.provideDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideDataRepositoryFactory.create(
                builder.repositoryModule, provideInMemoryDataRepositoryProvider));

    // Placed after both of its inputs, the context and the data repository.
    this.provideLocationBeanProvider =
        DoubleCheck.provider(
            InTouchModule_ProvideLocationBeanFactory.create(
                builder.inTouchModule, provideContextProvider, provideDataRepositoryProvider));

    // Context-based and cached. The helper and both job-queue services go through this one
    // provider.
    this.provideJobManagerProvider =
        DoubleCheck.provider(
            JobSchedulerModule_ProvideJobManagerFactory.create(
                builder.jobSchedulerModule, provideContextProvider));

    // Must follow the JobManager binding it wraps.
    this.provideJobSchedulerHelperProvider =
        DoubleCheck.provider(
            JobSchedulerModule_ProvideJobSchedulerHelperFactory.create(
                builder.jobSchedulerModule, provideJobManagerProvider));

    // No DoubleCheck here, unlike most bindings, so this graph stores no DAO instance.
    this.provideEventsDaoProvider = DaoModule_ProvideEventsDaoFactory.create(builder.daoModule);

    this.provideNicknameUuidPairDaoProvider =
        DaoModule_ProvideNicknameUuidPairDaoFactory.create(builder.daoModule);

    this.provideUsersDaoProvider = DaoModule_ProvideUsersDaoFactory.create(builder.daoModule);

    // Built from the module alone, so its position only has to precede its first consumer, the
    // UseCase injector.
    this.providePreferencesProvider =
        DoubleCheck.provider(
            InTouchModule_ProvidePreferencesFactory.create(builder.inTouchModule));

    // The create arguments are positional and typed, so swapping two providers of different types
    // fails to compile. Omitting one would not match the injector's signature.
    this.useCaseMembersInjector =
        UseCase_MembersInjector.create(
            provideContextProvider,
            provideRestApiProvider,
            providePrefsUtilsProvider,
            provideLocationBeanProvider,
            provideJobSchedulerHelperProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider);

    // Assigned just before its first consumer, the comments use case injector.
    this.provideCommentsDaoProvider = DaoModule_ProvideCommentsDaoFactory.create(builder.daoModule);

    // Same nine base providers as the UseCase injector, with the comments DAO as the tenth.
    this.useCaseGetCommentsMembersInjector =
        UseCaseGetComments_MembersInjector.create(
            provideContextProvider,
            provideRestApiProvider,
            providePrefsUtilsProvider,
            provideLocationBeanProvider,
            provideJobSchedulerHelperProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideCommentsDaoProvider);

    // Assigned before the activity-details use case and activities presenter injectors that use
    // it.
    this.provideActivitiesDaoProvider =
        DaoModule_ProvideActivitiesDaoFactory.create(builder.daoModule);

    // Same nine base providers, with the activities DAO as the tenth.
    this.useCaseGetActivityDetailsMembersInjector =
        UseCaseGetActivityDetails_MembersInjector.create(
            provideContextProvider,
            provideRestApiProvider,
            providePrefsUtilsProvider,
            provideLocationBeanProvider,
            provideJobSchedulerHelperProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideActivitiesDaoProvider);

    // Cached and context-based. It is needed by the activity and fragment injectors that follow.
    this.provideFlowControlProvider =
        DoubleCheck.provider(
            InTouchModule_ProvideFlowControlFactory.create(
                builder.inTouchModule, provideContextProvider));

    // Cached analytics facade. It must exist before the first screen injector below.
    this.getAnalyticsFacadeProvider =
        DoubleCheck.provider(
            AnalyticsModule_GetAnalyticsFacadeFactory.create(
                builder.analyticsModule, provideContextProvider));

    // Order: preferences, location, flow control, data repository, analytics. The camera activity
    // injector repeats this exact order.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            providePrefsUtilsProvider,
            provideLocationBeanProvider,
            provideFlowControlProvider,
            provideDataRepositoryProvider,
            getAnalyticsFacadeProvider);

    // Order here puts location first, then both preference bindings, flow control and analytics.
    // Unlike the activity set, it has no data repository.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            provideLocationBeanProvider,
            providePrefsUtilsProvider,
            providePreferencesProvider,
            provideFlowControlProvider,
            getAnalyticsFacadeProvider);

    // Cached and context-based. It is needed only by the presenter injectors that follow.
    this.provideUpdateIntervalCheckedProvider =
        DoubleCheck.provider(
            InTouchModule_ProvideUpdateIntervalCheckedFactory.create(
                builder.inTouchModule, provideContextProvider));

    // Unlike the use-case set, the presenter set has no RestApiBean but adds analytics and the
    // update interval checker.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            provideContextProvider,
            providePrefsUtilsProvider,
            provideJobSchedulerHelperProvider,
            provideLocationBeanProvider,
            getAnalyticsFacadeProvider,
            provideUpdateIntervalCheckedProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider);

    // The one social client that needs the context.
    this.provideRxFacebookProvider =
        DoubleCheck.provider(
            SocialModule_ProvideRxFacebookFactory.create(
                builder.socialModule, provideContextProvider));

    // Built from SocialModule only.
    this.provideRxVkProvider = DoubleCheck.provider(SocialModule_ProvideRxVkFactory.create(builder.socialModule));

    // Built from SocialModule only.
    this.provideRxTwitterProvider =
        DoubleCheck.provider(SocialModule_ProvideRxTwitterFactory.create(builder.socialModule));

    // Built after all three clients. Because each input is a cached provider, any client this
    // factory obtains is the single one for this graph.
    this.provideSocialRxProvider =
        DoubleCheck.provider(
            SocialModule_ProvideSocialRxFactory.create(
                builder.socialModule,
                provideRxFacebookProvider,
                provideRxVkProvider,
                provideRxTwitterProvider));

    // Base presenter ten plus SocialRx as the eleventh argument.
    this.presenterSettingsConnectSocialsMembersInjector =
        PresenterSettingsConnectSocials_MembersInjector.create(
            provideContextProvider,
            providePrefsUtilsProvider,
            provideJobSchedulerHelperProvider,
            provideLocationBeanProvider,
            getAnalyticsFacadeProvider,
            provideUpdateIntervalCheckedProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideSocialRxProvider);

    // Single-input injector for the REST client implementation.
    this.restApiBeanImplMembersInjector =
        RestApiBeanImpl_MembersInjector.create(providePrefsUtilsProvider);

    // Cached per graph, so every translation fragment injected here receives the same cached proxy
    // provider.
    this.provideHttpProxyCacheProvider =
        DoubleCheck.provider(
            RestApiModule_ProvideHttpProxyCacheFactory.create(
                builder.restApiModule, provideContextProvider));

    // BaseFragment's five providers in the same order, then the proxy cache.
    this.baseEventTranslationFragmentMembersInjector =
        BaseEventTranslationFragment_MembersInjector.create(
            provideLocationBeanProvider,
            providePrefsUtilsProvider,
            providePreferencesProvider,
            provideFlowControlProvider,
            getAnalyticsFacadeProvider,
            provideHttpProxyCacheProvider);

    // Only location is injected into this view.
    this.distanceTextViewMembersInjector =
        DistanceTextView_MembersInjector.create(provideLocationBeanProvider);

    // Only the job scheduler helper is injected.
    this.firebaseDelegateMembersInjector =
        FirebaseDelegate_MembersInjector.create(provideJobSchedulerHelperProvider);

    // Only the preferences are injected.
    this.widgetNotificationsCounterMembersInjector =
        WidgetNotificationsCounter_MembersInjector.create(providePrefsUtilsProvider);

    // The service receives the JobManager itself rather than the helper.
    this.showAppJobQueueServiceLollipopMembersInjector =
        ShowAppJobQueueServiceLollipop_MembersInjector.create(provideJobManagerProvider);

    // Same input as the Lollipop variant, so both service variants share one JobManager per graph.
    this.showAppJobQueueServicePreLollipopMembersInjector =
        ShowAppJobQueueServicePreLollipop_MembersInjector.create(provideJobManagerProvider);

    // Two inputs: the job scheduler helper, then analytics.
    this.baseTranslationWidgetMembersInjector =
        BaseTranslationWidget_MembersInjector.create(
            provideJobSchedulerHelperProvider, getAnalyticsFacadeProvider);

    // BaseFragment's five providers, then SocialRx.
    this.baseSocialAuthFragmentMembersInjector =
        BaseSocialAuthFragment_MembersInjector.create(
            provideLocationBeanProvider,
            providePrefsUtilsProvider,
            providePreferencesProvider,
            provideFlowControlProvider,
            getAnalyticsFacadeProvider,
            provideSocialRxProvider);

    // Only analytics is injected.
    this.widgetEventDetailsButtonBarMembersInjector =
        WidgetEventDetailsButtonBar_MembersInjector.create(getAnalyticsFacadeProvider);

    // Base presenter ten plus the comments DAO.
    this.presenterCommentsMembersInjector =
        PresenterComments_MembersInjector.create(
            provideContextProvider,
            providePrefsUtilsProvider,
            provideJobSchedulerHelperProvider,
            provideLocationBeanProvider,
            getAnalyticsFacadeProvider,
            provideUpdateIntervalCheckedProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideCommentsDaoProvider);

    // Identical inputs to the comments presenter injector above.
    this.presenterWidgetLastEventCommentsMembersInjector =
        PresenterWidgetLastEventComments_MembersInjector.create(
            provideContextProvider,
            providePrefsUtilsProvider,
            provideJobSchedulerHelperProvider,
            provideLocationBeanProvider,
            getAnalyticsFacadeProvider,
            provideUpdateIntervalCheckedProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideCommentsDaoProvider);

    // Assigned just before the only injector that uses it.
    this.provideHashtagsDaoProvider = DaoModule_ProvideHashtagsDaoFactory.create(builder.daoModule);

    // Base presenter ten plus the hashtags DAO.
    this.presenterDiscoverSearchHashTagsMembersInjector =
        PresenterDiscoverSearchHashTags_MembersInjector.create(
            provideContextProvider,
            providePrefsUtilsProvider,
            provideJobSchedulerHelperProvider,
            provideLocationBeanProvider,
            getAnalyticsFacadeProvider,
            provideUpdateIntervalCheckedProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideHashtagsDaoProvider);

    this.presenterMainContentMembersInjector =
        PresenterMainContent_MembersInjector.create(
            provideContextProvider,
            providePrefsUtilsProvider,
            provideJobSchedulerHelperProvider,
            provideLocationBeanProvider,
            getAnalyticsFacadeProvider,
            provideUpdateIntervalCheckedProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider);

    // Base presenter ten plus the activities DAO.
    this.presenterActivitiesViewMembersInjector =
        PresenterActivitiesView_MembersInjector.create(
            provideContextProvider,
            providePrefsUtilsProvider,
            provideJobSchedulerHelperProvider,
            provideLocationBeanProvider,
            getAnalyticsFacadeProvider,
            provideUpdateIntervalCheckedProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideActivitiesDaoProvider);

    // Preferences first, then the context. The job injectors below keep this pair at the front.
    this.baseJobMembersInjector =
        BaseJob_MembersInjector.create(providePrefsUtilsProvider, provideContextProvider);

    // Cached so the upload job and the camera activity reach the same FileNameProvider object.
    this.provideFileNameProvider =
        DoubleCheck.provider(
            InTouchModule_ProvideFileNameProviderFactory.create(
                builder.inTouchModule, provideContextProvider));

    // Base job pair plus the file name provider.
    this.jobUploadVideoToTranslationMembersInjector =
        JobUploadVideoToTranslation_MembersInjector.create(
            providePrefsUtilsProvider, provideContextProvider, provideFileNameProvider);

    // Base job pair plus location and the job scheduler helper.
    this.jobLocationTrackingMembersInjector =
        JobLocationTracking_MembersInjector.create(
            providePrefsUtilsProvider,
            provideContextProvider,
            provideLocationBeanProvider,
            provideJobSchedulerHelperProvider);

    // Base job pair plus the comments DAO.
    this.jobPostCommentMembersInjector =
        JobPostComment_MembersInjector.create(
            providePrefsUtilsProvider, provideContextProvider, provideCommentsDaoProvider);

    // Same three inputs as the post-comment job injector.
    this.jobDeleteCommentMembersInjector =
        JobDeleteComment_MembersInjector.create(
            providePrefsUtilsProvider, provideContextProvider, provideCommentsDaoProvider);

    // Only the context is injected into the local calendars implementation.
    this.localCalendarsProviderImplMembersInjector =
        LocalCalendarsProviderImpl_MembersInjector.create(provideContextProvider);

    // Module-only and cached. It is assigned before the load and save calendar injectors that use
    // it.
    this.provideLocalCalendarsProvider =
        DoubleCheck.provider(
            InTouchModule_ProvideLocalCalendarsProviderFactory.create(builder.inTouchModule));

    // Unwrapped like the other DAO bindings.
    this.provideCalendarsDaoProvider = DaoModule_ProvideCalendarsDaoFactory.create(builder.daoModule);

    // Nine base use-case providers, then local calendars, then the calendars DAO.
    this.useCaseLoadCalendarsMembersInjector =
        UseCaseLoadCalendars_MembersInjector.create(
            provideContextProvider,
            provideRestApiProvider,
            providePrefsUtilsProvider,
            provideLocationBeanProvider,
            provideJobSchedulerHelperProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideLocalCalendarsProvider,
            provideCalendarsDaoProvider);

    // Nine base use-case providers plus the calendars DAO. This use case gets no local calendars
    // provider.
    this.useCaseUpdateCalendarsMembersInjector =
        UseCaseUpdateCalendars_MembersInjector.create(
            provideContextProvider,
            provideRestApiProvider,
            providePrefsUtilsProvider,
            provideLocationBeanProvider,
            provideJobSchedulerHelperProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideCalendarsDaoProvider);

    // Same inputs as the load injector, but the calendars DAO comes before local calendars.
    this.useCaseSaveToCalendarsMembersInjector =
        UseCaseSaveToCalendars_MembersInjector.create(
            provideContextProvider,
            provideRestApiProvider,
            providePrefsUtilsProvider,
            provideLocationBeanProvider,
            provideJobSchedulerHelperProvider,
            provideEventsDaoProvider,
            provideNicknameUuidPairDaoProvider,
            provideUsersDaoProvider,
            providePreferencesProvider,
            provideCalendarsDaoProvider,
            provideLocalCalendarsProvider);

    // Same five providers as BaseActivity in the same order, then the file name provider.
    this.activityCameraMembersInjector =
        ActivityCamera_MembersInjector.create(
            providePrefsUtilsProvider,
            provideLocationBeanProvider,
            provideFlowControlProvider,
            provideDataRepositoryProvider,
            getAnalyticsFacadeProvider,
            provideFileNameProvider);
  }

  /**
   * Every inject overload fills the injectable members of an object that already exists; it never
   * creates the object. Java picks the overload by the argument's compile-time type, so a subclass
   * passed through a base-typed reference receives only the base type's members.
   */
  @Override
  public void inject(UseCase useCase) {
    useCaseMembersInjector.injectMembers(useCase);
  }

  /**
   * Chosen only when the argument's static type is UseCaseGetComments. That adds the comments DAO
   * to the base use-case members.
   */
  @Override
  public void inject(UseCaseGetComments useCase) {
    useCaseGetCommentsMembersInjector.injectMembers(useCase);
  }

  @Override
  public void inject(UseCaseGetActivityDetails useCase) {
    // Adds the activities DAO to the base use-case members.
    useCaseGetActivityDetailsMembersInjector.injectMembers(useCase);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Cached bindings give every activity in this graph the same objects. The injector reads them
    // from the providers on each call.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    // Fills the five base fragment members.
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(BasePresenter basePresenter) {
    // Fills the ten base presenter members. Presenter subclasses with their own overload receive
    // their extra binding only through that overload.
    basePresenterMembersInjector.injectMembers(basePresenter);
  }

  @Override
  public void inject(PresenterSettingsConnectSocials presenterSettingsConnectSocials) {
    // Adds SocialRx on top of the base presenter members.
    presenterSettingsConnectSocialsMembersInjector.injectMembers(presenterSettingsConnectSocials);
  }

  @Override
  public void inject(RestApiBeanImpl restApiBeanImpl) {
    // Sets only the preferences on the REST client implementation.
    restApiBeanImplMembersInjector.injectMembers(restApiBeanImpl);
  }

  @Override
  public void inject(BaseEventTranslationFragment baseEventTranslationFragment) {
    // Adds the HTTP proxy cache on top of the base fragment members.
    baseEventTranslationFragmentMembersInjector.injectMembers(baseEventTranslationFragment);
  }

  @Override
  public void inject(DistanceTextView distanceTextView) {
    // Injects only the location binding.
    distanceTextViewMembersInjector.injectMembers(distanceTextView);
  }

  @Override
  public void inject(FirebaseDelegate firebaseDelegate) {
    // Injects only the job scheduler helper.
    firebaseDelegateMembersInjector.injectMembers(firebaseDelegate);
  }

  @Override
  public void inject(WidgetNotificationsCounter widgetNotificationsCounter) {
    // Injects only the preferences.
    widgetNotificationsCounterMembersInjector.injectMembers(widgetNotificationsCounter);
  }

  @Override
  public void inject(ShowAppJobQueueServiceLollipop showAppJobQueueServiceLollipop) {
    // Gives the service the JobManager it shares with the helper and the other service variant.
    showAppJobQueueServiceLollipopMembersInjector.injectMembers(showAppJobQueueServiceLollipop);
  }

  @Override
  public void inject(ShowAppJobQueueServicePreLollipop showAppJobQueueServicePreLollipop) {
    // Same JobManager as the Lollipop service within this graph.
    showAppJobQueueServicePreLollipopMembersInjector.injectMembers(showAppJobQueueServicePreLollipop);
  }

  @Override
  public void inject(BaseTranslationWidget baseTranslationWidget) {
    // Injects the job scheduler helper and analytics.
    baseTranslationWidgetMembersInjector.injectMembers(baseTranslationWidget);
  }

  @Override
  public void inject(BaseSocialAuthFragment baseSocialAuthFragment) {
    // Adds SocialRx on top of the base fragment members.
    baseSocialAuthFragmentMembersInjector.injectMembers(baseSocialAuthFragment);
  }

  @Override
  public void inject(WidgetEventDetailsButtonBar widgetEventDetailsButtonBar) {
    // Injects only analytics.
    widgetEventDetailsButtonBarMembersInjector.injectMembers(widgetEventDetailsButtonBar);
  }

  @Override
  public void inject(PresenterComments presenterComments) {
    // Adds the comments DAO on top of the base presenter members.
    presenterCommentsMembersInjector.injectMembers(presenterComments);
  }

  @Override
  public void inject(PresenterWidgetLastEventComments presenterWidgetLastEventComments) {
    // Same members as the comments presenter.
    presenterWidgetLastEventCommentsMembersInjector.injectMembers(presenterWidgetLastEventComments);
  }

  @Override
  public void inject(PresenterDiscoverSearchHashTags presenterDiscoverSearchHashTags) {
    // Adds the hashtags DAO on top of the base presenter members.
    presenterDiscoverSearchHashTagsMembersInjector.injectMembers(presenterDiscoverSearchHashTags);
  }

  @Override
  public void inject(PresenterActivitiesView presenterActivitiesView) {
    // Adds the activities DAO on top of the base presenter members.
    presenterActivitiesViewMembersInjector.injectMembers(presenterActivitiesView);
  }

  @Override
  public void inject(BaseJob baseJob) {
    // Fills the two base job members: preferences and context.
    baseJobMembersInjector.injectMembers(baseJob);
  }

  @Override
  public void inject(JobUploadVideoToTranslation jobUploadVideoToTranslation) {
    // Base job members plus the file name provider.
    jobUploadVideoToTranslationMembersInjector.injectMembers(jobUploadVideoToTranslation);
  }

  @Override
  public void inject(JobLocationTracking jobLocationTracking) {
    // Base job members plus location and the job scheduler helper.
    jobLocationTrackingMembersInjector.injectMembers(jobLocationTracking);
  }

  @Override
  public void inject(JobPostComment jobPostComment) {
    // Base job members plus the comments DAO. Each get() on that DAO binding calls the module
    // method again.
    jobPostCommentMembersInjector.injectMembers(jobPostComment);
  }

  @Override
  public void inject(JobDeleteComment jobDeleteComment) {
    // Same members as the post-comment job.
    jobDeleteCommentMembersInjector.injectMembers(jobDeleteComment);
  }

  @Override
  public void inject(LocalCalendarsProviderImpl localCalendarsProviderImpl) {
    // Injects only the context.
    localCalendarsProviderImplMembersInjector.injectMembers(localCalendarsProviderImpl);
  }

  @Override
  public void inject(UseCaseLoadCalendars useCaseLoadCalendars) {
    // Base use-case members plus local calendars and the calendars DAO.
    useCaseLoadCalendarsMembersInjector.injectMembers(useCaseLoadCalendars);
  }

  @Override
  public void inject(UseCaseUpdateCalendars useCaseUpdateCalendars) {
    // Base use-case members plus the calendars DAO.
    useCaseUpdateCalendarsMembersInjector.injectMembers(useCaseUpdateCalendars);
  }

  @Override
  public void inject(UseCaseSaveToCalendars useCaseSaveToCalendars) {
    // Base use-case members plus the calendars DAO and local calendars.
    useCaseSaveToCalendarsMembersInjector.injectMembers(useCaseSaveToCalendars);
  }

  @Override
  public void inject(ActivityCamera activityCamera) {
    // BaseActivity members plus the file name provider.
    activityCameraMembersInjector.injectMembers(activityCamera);
  }

  /**
   * Collects the seven modules the graph reads in initialize. Only InTouchModule has a setter, so
   * build fills the other six with new default instances.
   */
  public static final class Builder {
    /**
     * Required: build refuses to create a graph while this is null.
     */
    private InTouchModule inTouchModule;

    /**
     * No setter exists for this module, so it stays null until build assigns a default.
     */
    private RestApiModule restApiModule;

    private RepositoryModule repositoryModule;

    private JobSchedulerModule jobSchedulerModule;

    private DaoModule daoModule;

    private AnalyticsModule analyticsModule;

    private SocialModule socialModule;

    /**
     * Private, so builders are obtained only through DaggerInTouchGraph.builder().
     */
    private Builder() {
    }

    /**
     * Checks the required module first, then defaults the others, then constructs the graph, whose
     * initialize reads every module field. Calling build twice on the same builder reuses the
     * modules stored by the first call. Each returned graph still has its own DoubleCheck caches,
     * so cached objects are not shared between the two graphs.
     */
    public InTouchGraph build() {
      // Fails before any defaulting or graph construction. The exception message names the
      // InTouchModule class.
      if (inTouchModule == null) {
        throw new IllegalStateException(InTouchModule.class.getCanonicalName() + " must be set");
      }
      // The remaining modules get new default instances only when still null, so a second build
      // keeps those created by the first.
      if (restApiModule == null) {
        this.restApiModule = new RestApiModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (jobSchedulerModule == null) {
        this.jobSchedulerModule = new JobSchedulerModule();
      }
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (socialModule == null) {
        this.socialModule = new SocialModule();
      }
      // Each call returns a separate graph with its own cached instances.
      return new DaggerInTouchGraph(this);
    }

    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException rather than
     * waiting for build. Returns this so calls can be chained.
     */
    public Builder inTouchModule(InTouchModule inTouchModule) {
      this.inTouchModule = Preconditions.checkNotNull(inTouchModule);
      return this;
    }
  }
}
