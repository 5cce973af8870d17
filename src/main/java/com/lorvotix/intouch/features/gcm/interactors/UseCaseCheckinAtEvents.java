package com.lorvotix.intouch.features.gcm.interactors;

import android.location.Location;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestCheckin;
import com.lorvotix.intouch.common.network.api.response.ResponseCheckin;
import com.lorvotix.intouch.common.rx.RxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Use case for commit checkin to events by uuid
 *
 */
public class UseCaseCheckinAtEvents extends UseCase {

    /**
     * Must be set through setRequestData before a chain is built; createObservables iterates it
     * and fails on null.
     */
    private Set<String> checkInEventsUuids;
    private RequestCheckin request;

    /**
     * Creates data to checkin to events.
     *
     * @param checkInEventsUuids uuid's of events where user must checkin
     * @param latitude           of user location
     * @param longitude          of user location
     */
    public void setRequestData(Set<String> checkInEventsUuids, double latitude, double longitude) {
        this.checkInEventsUuids = checkInEventsUuids;
        // Every event in the set is sent this same request.
        this.request = new RequestCheckin(latitude, longitude);
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return asObservable()
                .map(response -> new ResponseWrapper(response, 33))
                .compose(applySchedulers());
    }

    public Observable<List<ResponseCheckin>> asObservable() {
        // All check-ins are subscribed at once, but results arrive in the set's iteration order;
        // an empty set yields an empty list. One failure fails toList, so the retry repeats every
        // check-in, including ones already accepted.
        return Observable.concatEager(createObservables())
                .toList()
                .compose(applyErrorBehavior());
    }

    private Iterable<Observable<ResponseCheckin>> createObservables() {
        Collection<Observable<ResponseCheckin>> result = new ArrayList<>(checkInEventsUuids.size());

        for (String eventUuid : checkInEventsUuids) {
            result.add(createObservable(eventUuid));
        }

        return result;
    }

    private Observable<ResponseCheckin> createObservable(final String eventUuid) {
        return restApiBean.checkinAtEvent(eventUuid, request);
    }

    /**
     * Returns checkIn observable (by uuid)
     *
     * @param eventUuid    of current event
     * @param currLocation of user
     * @return checkIn observable
     */
    public Observable<ResponseCheckin> getCheckInObservable(String eventUuid,
                                                            Location currLocation) {
        // Overwrites the shared request, so later check-ins built from this instance also send
        // this location. This path has no retry.
        request = new RequestCheckin(
                currLocation.getLatitude(),
                currLocation.getLongitude());
        return createObservable(eventUuid).compose(RxUtils.applySchedulers());
    }
}
