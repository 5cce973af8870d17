/*
 * Shows the locally stored activities, newest first, and refreshes them from the network when
 * UpdateIntervalChecker says an update is due. attachView hands the view a live Realm result,
 * registers for changes on the list, and then picks a full progress indicator, an update
 * indicator, or an immediate content-updated call. Network results come back through onNext and
 * onError from one reused UseCaseGetActivityDetails, and every reload drops its earlier
 * subscription before executing again. Both outcomes end with a tutorial check, and Realm change
 * callbacks tell the view that content was updated.
 */
package com.lorvotix.intouch.features.activities.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivitiesList;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.storage.dao.DaoActivities;
import com.lorvotix.intouch.features.activities.interactors.UseCaseGetActivityDetails;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.logging.L;

import javax.inject.Inject;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;
import io.realm.Sort;

public class PresenterActivitiesView extends BaseRealmContentUpdateListenerPresenter<ModelActivitiesList, PresenterActivitiesView.View> {

    /**
     * This single instance keeps its request data between calls, which retryLastOperation relies
     * on when it re-executes without setting data again.
     */
    private final UseCaseGetActivityDetails useCaseGetActivityDetailsMy = new UseCaseGetActivityDetails();
    @Inject
    DaoActivities daoActivities;

    public PresenterActivitiesView() {
        super();
        // Injection happens in the constructor, so daoActivities and the base fields are filled
        // before attachView reads them.
        InTouchApp.getInstance().getGraph().inject(this);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        ModelActivitiesList activities = daoActivities.getActivities();
        // The results are sorted by dateTimestamp descending, so the newest activity comes first.
        // The RealmResults object itself goes to the view rather than a copied list.
        RealmResults<ModelActivityDetails> activityDetails = activities
                .getActivities()
                .where()
                .findAllSorted("dateTimestamp", Sort.DESCENDING);
        view.onActivityDetailsLoaded(activityDetails);

        // Listening starts before any reload is executed.
        listenForUpdates(activities);
        reloadActivitiesListIfRequired(activities.getActivities().size(),
                activities.getLastUpdateTimestamp());
    }

    /**
     * Worked cases: when an update is due with an empty list, the view shows full progress. When
     * an update is due with 5 cached items, it shows only the update indicator. When no update is
     * due and the list is empty, the view gets onContentUpdated. When no update is due and the
     * list is not empty, nothing happens.
     */
    private void reloadActivitiesListIfRequired(int size, long lastUpdateTimestamp) {
        if (UpdateIntervalChecker.shouldUpdateActivities(lastUpdateTimestamp)) {
            if (hasViewAttached()) {
                if (size == 0) getView().showProgress();
                else getView().showUpdateContentProgress();
            }

            unsubscribeFrom(useCaseGetActivityDetailsMy);
            useCaseGetActivityDetailsMy.setRequestData(true);
            useCaseGetActivityDetailsMy.execute(this);
        } else if (size == 0 && hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    /**
     * This path skips the interval check and always starts a new request.
     */
    public void refreshContent() {
        unsubscribeFrom(useCaseGetActivityDetailsMy);
        useCaseGetActivityDetailsMy.setRequestData(true);
        useCaseGetActivityDetailsMy.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
        // The tutorial check also runs after a failed load.
        checkIfTutorialRequired();
    }

    @Override
    public void onNext(ResponseWrapper data) {
        super.onNext(data);
        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            view.hideError();
            // The tutorial check here only happens while a view is attached.
            checkIfTutorialRequired();
        }
    }

    private void checkIfTutorialRequired() {
        tutorialRequired()
                .filter(required -> required)
                .subscribe(v -> {
                    // The view is checked again inside the callback, because the result can arrive
                    // after the view has detached. Errors are logged through L.eDebug.
                    if (hasViewAttached())
                        getView().showTutorial();
                }, L::eDebug);
    }

    @Override
    public boolean retryLastOperation() {
        boolean retried;
        // A retry re-executes with whatever request data the last setRequestData call left.
        if (canBeRetried(useCaseGetActivityDetailsMy)) {
            unsubscribeFrom(useCaseGetActivityDetailsMy);
            useCaseGetActivityDetailsMy.execute(this);
            retried = true;
        } else
            retried = false;
        return retried;
    }

    @Override
    protected void onContentEmpty() {
        if (hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    @Override
    protected void onRealmObjectWasChanged(ModelActivitiesList modelActivitiesList,
                                           ObjectChangeSet changeSet) {
        if (hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The DAO is destroyed before the use case subscription is dropped.
        daoActivities.destroy();
        unsubscribeFrom(useCaseGetActivityDetailsMy);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.error_no_connection_check_again);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.error_loading_activities);
    }

    public interface View extends BaseLceView {

        void showUpdateContentProgress();

        void onActivityDetailsLoaded(RealmResults<ModelActivityDetails> activityDetails);

        void onContentUpdated();

        void showTutorial();
    }
}
