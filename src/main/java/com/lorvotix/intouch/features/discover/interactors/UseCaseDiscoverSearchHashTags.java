/*
 * Fetches a page of hashtags that match a query and maps them to ModelHashTag. The base class's
 * delay and scheduler transformers are applied in that order, and nothing is written to local
 * storage.
 */
package com.lorvotix.intouch.features.discover.interactors;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.MapperHashTag;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;

import java.util.List;

import rx.Observable;

public class UseCaseDiscoverSearchHashTags extends UseCase {

    private final MapperHashTag mapperTags = new MapperHashTag(appContext);

    private int page;
    private int pageSize;
    private String query;

    public void setRequestData(String searchQuery, int page, int pageSize) {
        // Null becomes "", so getHashTags never receives a null query.
        this.query = TextUtils.isEmpty(searchQuery) ? "" : searchQuery;
        this.page = page;
        this.pageSize = pageSize;
        hasRequestData = true;
    }

    @Override
    public Observable<List<ModelHashTag>> buildUseCaseObservable() {
        return restApiBean.getHashTags(query, page, pageSize)
                .map(response -> mapperTags.mapTo(response.getData()))
                .compose(applyDelay())
                .compose(applySchedulers());
    }
}
