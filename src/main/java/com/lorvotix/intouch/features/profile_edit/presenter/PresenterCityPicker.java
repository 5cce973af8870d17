/*
 * Drives a city picker that searches cities as the user types and can also list cities near the
 * device. attachView connects text changes in the view's search field to the search use case, and
 * retryLastOperation re-runs the search with the field's current text. determineCityByLocation
 * asks for nearby cities. Both paths deliver their lists to showCitySuggestions, and each has its
 * own error state in the view. destroy unsubscribes both use cases and both stored subscriptions
 * before the base cleanup.
 */
package com.lorvotix.intouch.features.profile_edit.presenter;

import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.features.location_popup.interactors.UseCaseGetCitiesNearby;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseCitySearch;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PresenterCityPicker extends BaseNetworkStateObserverPresenter<PresenterCityPicker.View> {

    private final UseCaseCitySearch useCaseSearchCity;
    private final UseCaseGetCitiesNearby useCaseNearbyCities;
    private Subscription searchQuerySubscription;
    private Subscription nearCitiesSubscription;

    public PresenterCityPicker() {
        super();
        useCaseSearchCity = new UseCaseCitySearch();
        useCaseNearbyCities = new UseCaseGetCitiesNearby();
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // A view that returns no search field gets no search while typing, and
        // searchQuerySubscription stays null.
        if (getView().getSearchField() != null) {
            // skip(1) drops the current text that textChanges emits on subscribe, so attaching
            // alone starts no search. debounce waits for 500 ms of no typing: typing "Ber" and
            // then "Berl" within 500 ms sends only "Berl". switchMap drops the results of an older
            // query once a newer one arrives. The inner onErrorResumeNext turns a failed search
            // into an error display and an empty result, which keeps the text stream alive for the
            // next keystroke.
            searchQuerySubscription = RxTextView.textChanges(getView().getSearchField())
                    .skip(1)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map(CharSequence::toString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(query -> showCitySuggestionsLoading())
                    .switchMap(query -> useCaseSearchCity.asObservable(query, 0, 50)
                            .onErrorResumeNext(this::onSearchQueryError))
                    .subscribe(this::showCitySuggestions, this::onSearchQueryError);
        }
    }

    /**
     * Runs on the main thread because of observeOn, just before each query is handed to switchMap.
     */
    private void showCitySuggestionsLoading() {
        if (hasViewAttached()) {
            getView().showProgress();
        }
    }

    final void showCitySuggestions(List<ModelGeoServiceGeoData> geoObjects) {
        if (hasViewAttached()) {
            getView().showCitySuggestions(geoObjects);
        }
    }

    /**
     * Returns an empty observable so it can serve as the onErrorResumeNext fallback. When it is
     * used as a subscribe error handler, the return value is ignored.
     */
    final Observable<List<ModelGeoServiceGeoData>> onSearchQueryError(Throwable throwable) {
        if (hasViewAttached()) {
            getView().showSuggestionsError();
        }

        return Observable.empty();
    }

    @Override
    public boolean retryLastOperation() {
        boolean isOperationRetryScheduled;

        // Repeats the search with the text now in the field, using the same 0 and 50 arguments,
        // and reports the retry as scheduled. With no view or no field, the decision goes to the
        // base class.
        if (hasViewAttached() && getView().getSearchField() != null) {
            useCaseSearchCity.asObservable(getView().getSearchField().getText().toString(), 0, 50)
                    .subscribe(this::showCitySuggestions, this::onSearchQueryError);
            isOperationRetryScheduled = true;
        } else {
            isOperationRetryScheduled = super.retryLastOperation();
        }

        return isOperationRetryScheduled;
    }

    @Override
    public void destroy() {
        unsubscribeFrom(useCaseSearchCity, useCaseNearbyCities);
        RxUtils.unsubscribeFrom(searchQuerySubscription, nearCitiesSubscription);
        super.destroy();
    }

    public void determineCityByLocation() {
        useCaseNearbyCities.setRequestData(0, 10);
        // Results are switched to the main thread before they reach the view. Any failure goes to
        // showDetermineCityError rather than to the search error state.
        nearCitiesSubscription = useCaseNearbyCities.asObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCitySuggestions, this::showDetermineCityError);
    }

    final void showDetermineCityError(Throwable error) {
        if (hasViewAttached()) {
            getView().showDetermineCityError();
        }
    }

    /**
     * Contract the picker screen implements. getSearchField may return null, which turns off
     * search while typing.
     */
    public interface View extends BaseLceView {
        EditText getSearchField();

        void showCitySuggestions(List<ModelGeoServiceGeoData> geoObjects);

        void showSuggestionsError();

        void showDetermineCityError();
    }
}
