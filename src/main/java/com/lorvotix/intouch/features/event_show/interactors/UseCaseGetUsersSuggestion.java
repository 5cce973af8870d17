/*
 * Fetches one page of user suggestions for a query from the REST API and maps the response data
 * into autocomplete prediction models. setRequestData stores the query and paging values and sets
 * hasRequestData, and both observables read those fields when they are built, so they must be set
 * first. buildUseCaseObservable wraps the mapped list in a ResponseWrapper with code 207.
 * asObservable emits the bare list for callers that subscribe to it directly.
 */
package com.lorvotix.intouch.features.event_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelCommentAutocompletePrediction;
import com.lorvotix.intouch.common.models.mapper.MapperModelCommentAutocompletePredictionUser;
import com.lorvotix.intouch.common.network.api.response.ResponseUsersSuggestions;

import java.util.List;

import rx.Observable;

/**
 * Use case that calls the server side to load users suggestions.
 */

public class UseCaseGetUsersSuggestion extends UseCase{
    //request
    private int page;
    private int pageSize;
    private String query;

    /**
     * The mapper is created once for each use case instance from the inherited appContext and is
     * shared by both observables.
     */
    private final MapperModelCommentAutocompletePredictionUser mapper = new MapperModelCommentAutocompletePredictionUser(appContext);

    public void setRequestData(String query, int page, int pageSize) {
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getUsersSuggestions(query, page, pageSize)
                .map(ResponseUsersSuggestions::getData)
                .map(mapper::mapTo)
                .map(usersSuggestions -> new ResponseWrapper(usersSuggestions, 207))
                .compose(applySchedulers());
    }

    public Observable<List<ModelCommentAutocompletePrediction>> asObservable() {
        return restApiBean.getUsersSuggestions(query, page, pageSize)
                .map(ResponseUsersSuggestions::getData)
                .map(mapper::mapTo)
                .compose(applySchedulers());
    }
}
