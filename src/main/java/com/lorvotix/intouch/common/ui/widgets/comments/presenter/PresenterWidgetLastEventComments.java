/*
 * Feeds a last-comments widget with the newest non-deleted comments of one event, read reactively
 * from local Realm storage and refreshed from the network when needed. loadComments watches the
 * event's stored comments list; once it loads, the comments are trimmed to commentsCount and
 * pushed to the view, and a network reload runs if no list is stored or its update timestamp is
 * stale. The reload goes through a use case whose result arrives in onNext, where operation code
 * 162 subscribes to storage again. All storage subscriptions live in one CompositeSubscription,
 * and destroy clears them.
 */
package com.lorvotix.intouch.common.ui.widgets.comments.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.comments.ModelCommentsList;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.common.ui.widgets.comments.BaseWidgetLastComments;
import com.lorvotix.intouch.features.comments.interactors.UseCaseGetLastEventComments;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetComments;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PresenterWidgetLastEventComments extends BaseNetworkStateObserverPresenter<BaseWidgetLastComments> implements PresenterLastComments {
    /**
     * Holds every live storage subscription so destroy can release them in one call.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();
    private UseCaseGetComments useCaseGetComments;
    @Inject
    protected DaoComment daoComment;
    /**
     * Set by loadComments and read later by selectLastComments, so it must be set before any
     * comments are trimmed.
     */
    private int commentsCount;
    private String eventUuid;
    /**
     * Each of these three slots keeps the current subscription of one kind, so a repeat call can
     * unsubscribe the old one before adding its replacement.
     */
    private Subscription eventSubscription;
    private Subscription commentsSubscription;
    private Subscription reloadSubscription;

    public PresenterWidgetLastEventComments() {
        // Fills daoComment from the application's injection graph; daoComment stays null until
        // this runs.
        InTouchApp.getInstance()
                .getGraph()
                .inject(this);
    }

    @Override
    public void loadComments(@Nullable String eventUuid, int commentsCount, boolean checkUpdateComments) {
        this.eventUuid = eventUuid;
        this.commentsCount = commentsCount;

        // Only loaded results pass; an empty result is turned into null, which
        // onCommentsListLoaded treats as no stored list.
        Subscription subscription = daoComment.rxForEvent(eventUuid)
                .filter((RealmResults<ModelCommentsList> lists) -> lists.isLoaded())
                .subscribe((RealmResults<ModelCommentsList> lists) -> {
                            onCommentsListLoaded(lists.isEmpty() ? null : lists.first(), checkUpdateComments);
                        },
                        error -> onError(error));
        // CompositeSubscription.remove also unsubscribes the previous event subscription, so
        // repeated loadComments calls do not stack listeners.
        this.subscription.remove(eventSubscription);
        eventSubscription = subscription;
        this.subscription.add(subscription);
    }

    private void onCommentsListLoaded(@Nullable ModelCommentsList commentsList,
                                      boolean checkUpdateComments) {
        if (commentsList != null) {
            RealmList<ModelComment> comments = commentsList.realmGet$comments();
            Subscription subscription = daoComment.filterNotDeletedAsync(comments)
                    .asObservable()
                    .filter((RealmResults<ModelComment> list) -> list.isLoaded())
                    .map(list -> selectLastComments(list))
                    .subscribe(comments1 -> {
                                // Reads the field eventUuid, so the latest value given to
                                // loadComments is used.
                                onLastEventCommentsLoaded(eventUuid, comments1, commentsList.realmGet$lastUpdateTimestamp(), checkUpdateComments);
                            },

                            error -> {
                                onError(error);
                            });
            this.subscription.remove(commentsSubscription);
            commentsSubscription = subscription;
            this.subscription.add(subscription);
        } else {
            // With no stored list the reload is passed a size of zero, so the view shows progress
            // while it runs.
            if (checkUpdateComments) {
                reloadCommentsList(this.eventUuid, 0);
            }
        }
    }

    private void onLastEventCommentsLoaded(String eventUuid,
                                           List<ModelComment> lastEventComments,
                                           long lastUpdateTimestamp,
                                           boolean checkUpdateComments) {
        if (hasViewAttached()) {
            getView().onCommentsLoaded(lastEventComments);
            // Stored comments stay on screen while a stale list is reloaded; passing their count
            // keeps the progress indicator hidden unless none are shown.
            if (checkUpdateComments && UpdateIntervalChecker.shouldUpdateComments(lastUpdateTimestamp)) {
                reloadCommentsList(eventUuid, lastEventComments.size());
            }
        }
    }

    private void reloadCommentsList(String eventUuid, int currentCommentsSize) {
        // For example, a reload with 4 shown comments shows no progress, while a reload with 0
        // does.
        if (hasViewAttached() && currentCommentsSize == 0) {
            getView().showProgress();
        }
        // Created once and reused, so retryLastOperation can re-run the same request.
        if (useCaseGetComments == null) {
            useCaseGetComments = new UseCaseGetLastEventComments();
        }
        // Drops any request still running before the new one starts.
        unsubscribeFrom(useCaseGetComments);
        // Asks for up to 50 comments of the event.
        useCaseGetComments.setRequestData(eventUuid, null, 50, null, false);
        useCaseGetComments.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        // After the base handling, progress is hidden and either the connection message or the
        // common message for the error is shown.
        super.onError(e);
        if (hasViewAttached()) {
            BaseWidgetLastComments baseWidgetLastComments = getView();
            baseWidgetLastComments.hideProgress();
            if (isInternetConnectionTroubles(e)) {
                baseWidgetLastComments.showError(getInternetConnectionErrorString());
            } else {
                baseWidgetLastComments.showError(getCommonErrorString(e));
            }
        }
    }

    @Override
    public void onNext(ResponseWrapper operation) {
        super.onNext(operation);
        if (hasViewAttached()) {
            BaseWidgetLastComments baseWidgetLastComments = getView();
            baseWidgetLastComments.hideError();
            baseWidgetLastComments.hideProgress();
            // Only operation code 162 triggers work; any other code just clears error and
            // progress.
            switch (operation.operationCode) {
                case 162: {
                    if (eventUuid != null) {
                        Subscription subscription = daoComment.rxForEvent(eventUuid)
                                .filter(commentsLists -> commentsLists.isLoaded() && !commentsLists.isEmpty())
                                .switchMap(commentsLists -> {
                                    return daoComment.filterNotDeletedAsync(commentsLists.first().realmGet$comments())
                                            .asObservable()
                                            .filter(commentsLists1 -> commentsLists1.isLoaded());
                                })
                                .map(comments -> selectLastComments(comments))
                                .subscribe(comments -> {
                                            if (hasViewAttached()) {
                                                getView().onCommentsLoaded(comments);
                                            }
                                        },

                                        error -> {
                                            onError(error);
                                        });
                        this.subscription.remove(reloadSubscription);
                        reloadSubscription = subscription;
                        this.subscription.add(subscription);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    // Keeps at most commentsCount of the newest comments, in their original order.
    @NonNull
    final List<ModelComment> selectLastComments(RealmResults<ModelComment> comments) {
        List<ModelComment> lastComments;
        if (!comments.isEmpty()) {
            // startIndex is the number of comments kept, not an index: with commentsCount 3 and 5
            // comments it is 3, and the sublist from 2 to 5 keeps the last three; with 2 comments
            // both are kept.
            int startIndex = Math.min(commentsCount, comments.size());
            // Copies the sublist into a new ArrayList rather than returning a view of the Realm
            // results.
            lastComments = new ArrayList<>(comments.subList(comments.size() - startIndex, comments.size()));
        } else {
            lastComments = new ArrayList<>(0);
        }
        return lastComments;
    }

    @Override
    public void destroy() {
        unsubscribeFrom(useCaseGetComments);
        // clear unsubscribes every held subscription, and the composite still accepts new ones
        // afterwards.
        subscription.clear();
        // Releases the DAO before the base presenter's own cleanup.
        daoComment.destroy();
        super.destroy();
    }

    @Override
    public boolean retryLastOperation() {
        boolean retryExecuted;
        // Retry runs only when canBeRetried accepts the current use case; otherwise false tells
        // the caller nothing was started.
        if (canBeRetried(useCaseGetComments)) {
            if (hasViewAttached()) {
                BaseWidgetLastComments fragment = getView();
                fragment.hideError();
                fragment.showProgress();
            }
            // Re-runs the use case with the request data set by the last reloadCommentsList.
            useCaseGetComments.execute(this);
            retryExecuted = true;
        } else {
            retryExecuted = false;
        }
        return retryExecuted;
    }
}
