/*
 * Requests hashtag suggestions for a query, page and page size from the REST API and maps the data
 * into autocomplete prediction models. The base UseCase flow wraps the list in a ResponseWrapper
 * tagged 206, while asObservable returns the bare list. Both read the same fields, so
 * setRequestData must be called first.
 */
package com.lorvotix.intouch.features.event_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelCommentAutocompletePrediction;
import com.lorvotix.intouch.common.models.mapper.MapperModelCommentAutocompletePredictionHashTag;
import com.lorvotix.intouch.common.network.api.response.BaseResponse;

import java.util.List;

import rx.Observable;

public class UseCaseGetTagsSuggestions extends UseCase {

    private final MapperModelCommentAutocompletePredictionHashTag mapper;
    private String query;
    private int page;
    private int pageSize;

    public UseCaseGetTagsSuggestions() {
        mapper = new MapperModelCommentAutocompletePredictionHashTag(appContext);
    }

    public void setRequestData(String query, int page, int pageSize) {
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getTagsSuggestions(query, page, pageSize)
                .map(BaseResponse::getData)
                .map(mapper::mapTo)
                .map(modelCommentAutocompletePredictionHashTags -> new ResponseWrapper(modelCommentAutocompletePredictionHashTags, 206))
                .compose(applySchedulers());
    }

    /**
     * Same request and mapping as buildUseCaseObservable, without the ResponseWrapper. Without a
     * prior setRequestData, query is null and page and pageSize are zero.
     */
    public Observable<List<ModelCommentAutocompletePrediction>> asObservable() {
        return restApiBean.getTagsSuggestions(query, page, pageSize)
                .map(BaseResponse::getData)
                .map(mapper::mapTo)
                .compose(applySchedulers());
    }
}
