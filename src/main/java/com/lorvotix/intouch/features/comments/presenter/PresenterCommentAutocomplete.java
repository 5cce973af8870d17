/*
 * Watches a view's search field and, after typing pauses, takes the last space-separated token of
 * the text. If that token is a hashtag or nickname of at least three characters, it requests
 * suggestions from the tag or user use case on an IO thread and passes them to the view.
 * attachView builds this pipeline and detachView tears it down. searchQuery records queryLength,
 * which onPredictionSelected later uses to cut the token out of currentSearchQuery before
 * inserting the chosen prediction. A set of mentioned nicknames stops onUserNickNamePicked from
 * inserting a nickname twice; the set survives through a saved-state Bundle or is rebuilt by
 * onMentionChanges.
 */
package com.lorvotix.intouch.features.comments.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.common.models.ModelCommentAutocompletePrediction;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.views.ViewWithSearchField;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetTagsSuggestions;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetUsersSuggestion;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PresenterCommentAutocomplete extends BaseLcePresenter<PresenterCommentAutocomplete.View> {

    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Nicknames already inserted; add returning false on a repeat is what onUserNickNamePicked
     * relies on.
     */
    private final Set<String> alreadyMentionedNicknames = new ArraySet<>();
    private Subscription searchSubscription;

    /**
     * Full debounced field text, captured before token extraction, so it still holds the text that
     * precedes the token.
     */
    private String currentSearchQuery;

    /**
     * Length of the last searched token minus its leading marker character, set in searchQuery and
     * read in onPredictionSelected.
     */
    private int queryLength;

    private UseCaseGetUsersSuggestion useCaseGetUsersSuggestion;
    private UseCaseGetTagsSuggestions useCaseGetTagsSuggestions;

    @Override
    public void attachView(View view) {
        super.attachView(view);
        if (view.getSearchField() != null) {
            // The pipeline waits 500 ms without edits, keeps the last token, drops repeats and
            // tokens that do not match, shows progress, then uses switchMap so a newer query
            // unsubscribes the older search and stale results never arrive. Inner search errors
            // become an empty completion through onErrorResumeNext, so the subscriber's error
            // handler only sees failures elsewhere in the chain.
            searchSubscription = RxTextView.afterTextChangeEvents(view.getSearchField())
                    .map(tvChangeEvent -> tvChangeEvent.editable().toString())
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .doOnNext(query -> this.currentSearchQuery = query)
                    .map(PresenterCommentAutocomplete::getSearchQuery)
                    .distinctUntilChanged()
                    .filter(this::shouldCareAboutSearchQuery)
                    .doOnNext(query -> uiThreadHandler.post(() -> {
                        // The posted runnable can run after detachView, so attachment is checked
                        // again here.
                        if (hasViewAttached()) {
                            getView().showSearchProgress(query);
                        }
                    }))
                    .switchMap(query -> searchQuery(query))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<List<ModelCommentAutocompletePrediction>>)
                            this::onAutocompletePredictionsFound, throwable -> uiThreadHandler.post(() -> onSearchError(throwable)));
        }
    }

    public void onPredictionSelected(ModelCommentAutocompletePrediction ModelCommentAutocompletePrediction) {
        if (ModelCommentAutocompletePrediction != null && hasViewAttached() && getView().getSearchField() != null && currentSearchQuery != null) {
            // Example: currentSearchQuery "hi #and" with token "#and" gives queryLength 3, so
            // 7-3=4 characters remain: "hi #". Math.max clamps to 0 when queryLength is not
            // smaller than the text.
            String alreadyEnteredText = currentSearchQuery.substring(0, Math.max(currentSearchQuery.length() - queryLength, 0));
            // Empty only when queryLength covers the whole text; then the field keeps what was
            // typed and only gets a trailing space.
            if (TextUtils.isEmpty(alreadyEnteredText)) {
                getView().getSearchField().append(" ");
            } else {
                String correctText = alreadyEnteredText + ModelCommentAutocompletePrediction.rawText + " ";
                getView().getSearchField().setText(correctText);
            }
            // Cursor goes to the end so typing continues after the inserted text.
            getView().getSearchField().setSelection(getView().getSearchField().length());
        }
    }

    public boolean onUserNickNamePicked(String nickName) {
        boolean result = false;
        // Each nickname is inserted at most once until clearMentionedUsers or onMentionChanges
        // resets the set.
        if (alreadyMentionedNicknames.add(nickName)) {
            if (!TextUtils.isEmpty(nickName) && hasViewAttached() && getView().getSearchField() != null) {

                // A leading space separates the mention from text already in the field.
                if (!TextUtils.isEmpty(getView().getSearchField().getText())) {
                    getView().getSearchField().append(" " + appContext.getString(2131231357) + nickName + " ");
                } else {
                    getView().getSearchField().append(appContext.getString(2131231357) + nickName + " ");
                }
                getView().getSearchField().setSelection(getView().getSearchField().length());
                result = true;
            }
        }
        // True only when text was appended.
        return result;
    }

    public void clearMentionedUsers() {
        alreadyMentionedNicknames.clear();
    }

    /**
     * Example: "hello\n#an" becomes "hello #an", the last space is at index 5, and " #an" trims to
     * "#an". Text without a space is returned whole, and null or empty input gives "".
     */
    static String getSearchQuery(String enteredText) {
        String result = "";
        if (!TextUtils.isEmpty(enteredText)) {
            result = enteredText.replace('\n', ' ');
            String symbolTranslation = " ";
            int lastIndex = result.lastIndexOf(symbolTranslation);
            if (lastIndex != -1) {
                result = result.substring(lastIndex).trim();
            }
        }
        return result;
    }

    final boolean shouldCareAboutSearchQuery(String query) {
        // The length includes the marker character, so a three-character token such as "#ab"
        // passes and "#a" does not.
        return (TextHelper.isHashTag(query) || TextHelper.isNickName(query)) && (query.length() >= 3);
    }

    /**
     * Serves as both the onErrorResumeNext fallback and the subscriber's error handler: it hides
     * progress and sends an empty list, and the empty Observable ends the inner search without
     * emitting anything.
     */
    final Observable<? extends List<ModelCommentAutocompletePrediction>> onSearchError(Throwable throwable) {
        uiThreadHandler.post(() -> {
            if (hasViewAttached()) {
                View view = getView();
                view.hideSearchProgress();
                view.onPredictionsFound(new ArrayList<>());
            }
        });
        return Observable.empty();
    }

    /**
     * Runs on the main thread because of observeOn in attachView.
     */
    final void onAutocompletePredictionsFound(List<ModelCommentAutocompletePrediction> predictions) {
        if (hasViewAttached()) {
            View view = getView();
            view.onPredictionsFound(predictions);
            view.hideSearchProgress();
        }
    }

    final Observable<List<ModelCommentAutocompletePrediction>> searchQuery(String query) {
        // "#and" gives 3; the marker is dropped with substring(1) before the request. Queries
        // shorter than three characters are filtered out before this point.
        queryLength = Math.max(query.length() - 1, 0);
        return TextHelper.isHashTag(query) ?
                observeHashTags(query.substring(1))
                        .onErrorResumeNext(this::onSearchError)
                        .subscribeOn(Schedulers.io())
                :
                observeUsers(query.substring(1))
                        .onErrorResumeNext(this::onSearchError)
                        .subscribeOn(Schedulers.io());
    }

    private Observable<List<ModelCommentAutocompletePrediction>> observeHashTags(String query) {
        // Created lazily and reused; every call overwrites the previous request data with the new
        // query and the fixed arguments 0 and 10.
        if (useCaseGetTagsSuggestions == null) {
            useCaseGetTagsSuggestions = new UseCaseGetTagsSuggestions();
        }
        useCaseGetTagsSuggestions.setRequestData(query, 0, 10);
        return useCaseGetTagsSuggestions.asObservable();

    }

    private Observable<List<ModelCommentAutocompletePrediction>> observeUsers(String query) {
        if (useCaseGetUsersSuggestion == null) {
            useCaseGetUsersSuggestion = new UseCaseGetUsersSuggestion();
        }
        useCaseGetUsersSuggestion.setRequestData(query, 0, 10);
        return useCaseGetUsersSuggestion.asObservable();
    }

    @Override
    public void detachView() {
        // Stops the text watch so no further callbacks target the detached view.
        RxUtils.unsubscribeFrom(searchSubscription);
        searchSubscription = null;
        super.detachView();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (!alreadyMentionedNicknames.isEmpty()) {
            // Written only when non-empty; on restore, a missing key simply adds nothing.
            outState.putStringArrayList("NICK_NAMES", new ArrayList<>(alreadyMentionedNicknames));
        }
    }

    public void onInstanceStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<String> savedNicknames = savedInstanceState.getStringArrayList("NICK_NAMES");
            if (!CommonUtils.isNullOrEmpty(savedNicknames)) {
                // Adds to the current set rather than replacing it.
                alreadyMentionedNicknames.addAll(savedNicknames);
            }
        }
    }

    public void onMentionChanges(Map<String, String> userNickNameMap) {
        // The map's keys become the entire set; its values are ignored.
        clearMentionedUsers();
        for (Map.Entry<String, String> entryUserNickName : userNickNameMap.entrySet()) {
            alreadyMentionedNicknames.add(entryUserNickName.getKey());
        }
    }

    /**
     * Inherits the search field and progress callbacks used above and adds the receiver for
     * predictions.
     */
    public interface View extends BaseLceView, ViewWithSearchField {

        void onPredictionsFound(List<ModelCommentAutocompletePrediction> predictions);
    }
}
