/*
 * Loads activity details from the REST API, maps the response data into local activity models,
 * saves them through the activities DAO and emits them wrapped with code 140. The constructor
 * injects dependencies from the application graph, so the DAO and inherited beans are set before
 * any observable is built. setRequestData stores the reload flag that the save step reads.
 */
package com.lorvotix.intouch.features.activities.interactors;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.activities.MapperActivityDetails;
import com.lorvotix.intouch.common.storage.dao.DaoActivities;

import javax.inject.Inject;

import rx.Observable;

public class UseCaseGetActivityDetails extends UseCase {

    @Inject
    DaoActivities daoActivities;

    private final MapperActivityDetails mapperActivities = new MapperActivityDetails();
    private boolean reloadContent;

    public UseCaseGetActivityDetails() {
        // Injection runs in the constructor, so daoActivities is never null once an instance
        // exists.
        InTouchApp.getInstance().getGraph().inject(this);
    }

    public void setRequestData(boolean reloadContent) {
        this.reloadContent = reloadContent;
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getActivityDetails()
                .map(realmActivityDetailsItemRealmGenericResponse -> mapperActivities.mapTo(
                        realmActivityDetailsItemRealmGenericResponse.getData()))
                .compose(this.applySchedulers())
                .doOnNext(realmActivityDetails -> daoActivities.addActivitiesAsync(
                        realmActivityDetails,
                        reloadContent,
                        null,
                        null))
                .map(realmActivityDetails -> new ResponseWrapper(realmActivityDetails, 140));
    }
}
