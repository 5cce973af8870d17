/*
 * Searches the geo service for cities by text, one page at a time, choosing the response language
 * from the keyboard's current input language. Both entry points make the same search call.
 * asObservable returns mapped ModelGeoServiceGeoData lists, while buildUseCaseObservable wraps the
 * raw data in a ResponseWrapper tagged 69.
 */
package com.lorvotix.intouch.features.profile_edit.interactors;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.mapper.MapperGeoServiceGeoData;
import com.lorvotix.intouch.utils.KeyboardHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Searches geo cities.
 */
public class UseCaseCitySearch extends UseCase {
    private final MapperGeoServiceGeoData mapper;
    private String query;
    private int page;
    private int pageSize;

    public UseCaseCitySearch() {
        super();
        // Request data is flagged as present from construction, so query is null and page and
        // pageSize are 0 until setRequestData runs.
        hasRequestData = true;
        mapper = new MapperGeoServiceGeoData();
    }

    public void setRequestData(String query, int page, int pageSize) {
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        hasRequestData = true;
    }

    public Observable<List<ModelGeoServiceGeoData>> asObservable(String query, int page, int pageSize) {
        // A null or empty query returns an empty list without any network call.
        if (TextUtils.isEmpty(query)) {
            return Observable.just(Collections.emptyList());
        } else {
            // Storing the parameters lets a later buildUseCaseObservable repeat the same search.
            setRequestData(query, page, pageSize);
            Observable<List<ModelGeoServiceGeoData>> temp = restApiBean
                .searchGeoObject(query, inputLanguageLocaleCode(), null, null, page, pageSize)
                .map(wrapper -> mapper.mapTo(wrapper.getData()))
                .compose(applySchedulers());
            return temp;
        }
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.searchGeoObject(query, inputLanguageLocaleCode(), null, null, page, pageSize)
            .map(v -> new ResponseWrapper(v.getData(), 69))
            .compose(applySchedulers());
    }

    private String inputLanguageLocaleCode() {
        // Matching is by prefix: "ru_RU" gives "ru", any "ar…" value gives "ar", and anything else
        // gives "en", including a null language.
        final String currentInputLanguage = KeyboardHelper.getCurrentInputLanguage(appContext);
        if (currentInputLanguage != null) {
            if (currentInputLanguage.startsWith("ru")) {
                return "ru";
            } else if (currentInputLanguage.startsWith("ar")) {
                return "ar";
            } else {
                return "en";
            }
        } else {
            return "en";
        }
    }
}
