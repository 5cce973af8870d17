/*
 * Searches interest tags by text with paging and maps the results to ModelHashTag. Both entry
 * points read the fields that setRequestData stores. buildUseCaseObservable wraps the list in a
 * ResponseWrapper tagged 127 and composes applyDelay(), while observe returns the bare list
 * without it.
 */
package com.lorvotix.intouch.features.profile_edit.interactors;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.MapperHashTag;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.network.api.response.BaseResponse;

import java.util.List;

import rx.Observable;

/**
 * Searches interests (tags).
 */
public class UseCaseSearchInterests extends UseCase {
    private final MapperHashTag mapperHashTag;
    private String query;
    private int page;
    private int pageSize;

    public UseCaseSearchInterests() {
        super();
        mapperHashTag = new MapperHashTag(appContext);
    }

    public void setRequestData(String query, int page, int pageSize) {
        // A null query is stored as an empty string, so the search call never gets null.
        this.query = TextUtils.isEmpty(query) ? "" : query;
        this.page = page;
        this.pageSize = pageSize;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.searchInterests(query, page, pageSize)
            .map(BaseResponse::getData)
            .map(mapperHashTag::mapTo)
            .map(v -> new ResponseWrapper(v, 127))
            .compose(applyDelay())
            .compose(applySchedulers());
    }

    /**
     * The stored fields are used as they are: before setRequestData runs, query is null and page
     * and pageSize are 0.
     */
    public Observable<List<ModelHashTag>> observe() {
        return restApiBean.searchInterests(query, page, pageSize)
            .map(BaseResponse::getData)
            .map(mapperHashTag::mapTo)
            .compose(applySchedulers());
    }
}
