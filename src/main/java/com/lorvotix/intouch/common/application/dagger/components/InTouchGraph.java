/*
 * Dagger singleton component that joins seven modules into one object graph and offers
 * members-injection entry points. Each inject method fills the @Inject fields of the object passed
 * in. The graph is reachable through InTouchApp.getGraph, and objects call inject on themselves.
 * Dagger injects by the declared parameter type, so passing a subclass to inject(BaseActivity)
 * fills only fields declared in BaseActivity and its supertypes. Concrete classes that declare
 * their own @Inject fields therefore need their own method here.
 */
package com.lorvotix.intouch.common.application.dagger.components;

import com.lorvotix.intouch.common.application.dagger.modules.AnalyticsModule;
import com.lorvotix.intouch.common.application.dagger.modules.DaoModule;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule;
import com.lorvotix.intouch.common.application.dagger.modules.JobSchedulerModule;
import com.lorvotix.intouch.common.application.dagger.modules.RepositoryModule;
import com.lorvotix.intouch.common.application.dagger.modules.RestApiModule;
import com.lorvotix.intouch.common.application.dagger.modules.SocialModule;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.RestApiBeanImpl;
import com.lorvotix.intouch.common.presenter.base.BasePresenter;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServiceLollipop;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServicePreLollipop;
import com.lorvotix.intouch.common.service.jobs.BaseJob;
import com.lorvotix.intouch.common.service.jobs.JobDeleteComment;
import com.lorvotix.intouch.common.service.jobs.JobLocationTracking;
import com.lorvotix.intouch.common.service.jobs.JobPostComment;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.widgets.comments.presenter.PresenterWidgetLastEventComments;
import com.lorvotix.intouch.common.ui.widgets.notifications_counter.WidgetNotificationsCounter;
import com.lorvotix.intouch.features.activities.interactors.UseCaseGetActivityDetails;
import com.lorvotix.intouch.features.activities.presenter.PresenterActivitiesView;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseLoadCalendars;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseSaveToCalendars;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseUpdateCalendars;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.ActivityCamera;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetComments;
import com.lorvotix.intouch.features.comments.presenter.PresenterComments;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchHashTags;
import com.lorvotix.intouch.features.event_available.ui.widgets.DistanceTextView;
import com.lorvotix.intouch.features.event_show.ui.widget.WidgetEventDetailsButtonBar;
import com.lorvotix.intouch.features.event_translation.jobs.JobUploadVideoToTranslation;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment;
import com.lorvotix.intouch.features.event_translation.ui.widgets.BaseTranslationWidget;
import com.lorvotix.intouch.features.gcm.FirebaseDelegate;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.base.BaseSocialAuthFragment;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsConnectSocials;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProviderImpl;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {
        InTouchModule.class,
        RestApiModule.class,
        RepositoryModule.class,
        JobSchedulerModule.class,
        DaoModule.class,
        AnalyticsModule.class,
        SocialModule.class
})
public interface InTouchGraph {

    void inject(UseCase useCase);

    void inject(RestApiBeanImpl restApiBean);

    // Shared presenter entry; presenters listed further down, such as PresenterComments, have
    // their own methods for fields they declare.
    void inject(BasePresenter presenter);

    // The two job-queue service classes are distinct types, so each needs its own entry.
    void inject(ShowAppJobQueueServiceLollipop service);

    void inject(ShowAppJobQueueServicePreLollipop service);

    // Covers fields declared in BaseJob; the specific jobs below are listed on their own so that
    // fields in their own classes are filled too.
    void inject(BaseJob job);

    void inject(JobDeleteComment job);

    void inject(JobLocationTracking job);

    void inject(JobPostComment job);

    // Entry points for the UI base classes; an activity or fragment passes itself in to receive
    // shared dependencies.
    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(PresenterWidgetLastEventComments presenter);

    // Views are created by the layout inflater, not by Dagger, so widgets such as this one inject
    // themselves through methods like this.
    void inject(WidgetNotificationsCounter notificationsCounter);

    void inject(UseCaseGetActivityDetails getActivityDetails);

    void inject(PresenterActivitiesView presenter);

    // The three calendar use cases each have their own entry, since injection goes by the exact
    // declared type.
    void inject(UseCaseLoadCalendars useCase);

    void inject(UseCaseSaveToCalendars useCase);

    void inject(UseCaseUpdateCalendars useCase);

    // The camera screen has its own entry besides inject(BaseActivity).
    void inject(ActivityCamera activityCamera);

    void inject(UseCaseGetComments useCaseGetComments);

    void inject(PresenterComments presenterComments);

    void inject(PresenterDiscoverSearchHashTags presenterDiscoverSearchHashTags);

    void inject(DistanceTextView distanceTextView);

    void inject(WidgetEventDetailsButtonBar buttonBar);

    void inject(JobUploadVideoToTranslation job);

    void inject(BaseEventTranslationFragment fragment);

    void inject(BaseTranslationWidget widget);

    // Firebase messaging delegate, injected by hand like the other types here.
    void inject(FirebaseDelegate firebaseDelegate);

    void inject(BaseSocialAuthFragment socialAuthFragment);

    void inject(PresenterSettingsConnectSocials presenter);

    // InTouchModule creates LocalCalendarsProviderImpl with new, so its @Inject fields are filled
    // only when this method is called on it.
    void inject(LocalCalendarsProviderImpl provider);
}
