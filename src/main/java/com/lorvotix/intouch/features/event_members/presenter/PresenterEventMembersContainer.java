/*
 * Drives the event members container: on attach it shows the event's cached member counts, or
 * fetches fresh ones when none are cached or the cache is stale, and forwards results with the
 * current user's uuid to the view. Counts fetched from the network come back through onNext,
 * tagged with operation code 27 by the count use case, which also caches them for the next attach.
 */
package com.lorvotix.intouch.features.event_members.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCount;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCountWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.event_members.interactors.UseCaseGetEventMembersCount;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.preconditions.Precondition;

public class PresenterEventMembersContainer extends BaseLcePresenter<PresenterEventMembersContainer.View> {
    public interface View extends BaseLceView {
        void onEventMembersCountReceived(ModelEventMembersCount countModel, String myUserUuid);
    }

    private final UseCaseGetEventMembersCount useCaseGetEventMembersCount;

    private String eventUuid;

    public PresenterEventMembersContainer() {
        super();
        this.useCaseGetEventMembersCount = new UseCaseGetEventMembersCount();
    }

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // setEventUuid must be called before attaching; a null uuid fails here after the view is
        // already attached.
        eventUuid = Precondition.checkNotNull(eventUuid, "Must set eventUuid before attachView call");

        loadEventMembersCountIfRequired(daoUser.getEventMembersCount(eventUuid));
    }

    private void loadEventMembersCountIfRequired(ModelEventMembersCountWrapper wrapper) {
        // A missing cache entry or a timestamp older than the reload interval both trigger a
        // network load; otherwise the cached count is shown without any progress indicator.
        if (wrapper == null || UpdateIntervalChecker.shouldReloadEventMembersCount(wrapper.realmGet$lastUpdateTimestamp())) {
            loadEventMembersCount();
        } else {
            if (hasViewAttached()) {
                getView().onEventMembersCountReceived(wrapper.realmGet$count(), daoUser.getMyUuid());
            }
        }
    }

    private void loadEventMembersCount() {
        if (hasViewAttached()) {
            getView().showProgress();
        }

        useCaseGetEventMembersCount.setRequestData(eventUuid);
        useCaseGetEventMembersCount.execute(this);
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if (!hasViewAttached()) {
            return;
        }
        getView().hideProgress();

        // Only code 27 is handled; any other code just hides progress.
        switch (response.operationCode) {
            case 27:
                getView().onEventMembersCountReceived((ModelEventMembersCount) response.response, daoUser.getMyUuid());
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the count request's subscription when the presenter is destroyed.
        unsubscribeFrom(useCaseGetEventMembersCount);
    }
}
