/*
 * Presents the comment thread of an event, or of one resource inside an event, from Realm storage
 * and network use cases. On attach it reads the stored comments list, creating one if none exists,
 * and shows its comments sorted by createDate. It then listens for changes to that list. Next it
 * fetches either a page of comments from the network, when the stored list is due for an update,
 * or the comments around a target comment passed to init. Posting and deleting write locally first
 * and then schedule background jobs. init must run before attachView, and a null resourceUuid
 * selects event mode throughout.
 */
package com.lorvotix.intouch.features.comments.presenter;

import android.util.Pair;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.comments.ModelCommentsList;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.features.comments.interactors.UseCaseGetEventCommentsAroundThisOne;
import com.lorvotix.intouch.features.comments.interactors.UseCaseGetNewestEventCommentsFromNetwork;
import com.lorvotix.intouch.features.comments.interactors.UseCaseGetNewestResourcesCommentsFromNetwork;
import com.lorvotix.intouch.features.comments.interactors.UseCaseGetPreviousEventCommentsFromNetwork;
import com.lorvotix.intouch.features.comments.interactors.UseCaseGetPreviousMediaCommentsFromNetwork;
import com.lorvotix.intouch.features.comments.interactors.UseCaseGetResourcesCommentsAroundThisOne;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetComments;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.logging.L;
import com.lorvotix.intouch.utils.preconditions.Precondition;

import io.realm.ObjectChangeSet;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class PresenterComments
        extends BaseRealmContentUpdateListenerPresenter<ModelCommentsList, PresenterComments.View> {

    /**
     * Required: attachView throws if it is still null, and resource comments are also stored under
     * it.
     */
    private String eventUuid;
    /**
     * Null means the comments belong to the event itself; isForEvent tests only this field, so it
     * selects every event-versus-resource DAO call and use case.
     */
    private String resourceUuid;
    /**
     * Optional; when non-null it is formatted into the error messages below.
     */
    private String eventTitle;

    /**
     * When non-null, the first load fetches comments around this UUID instead of a page from the
     * newest end; deleteComment clears it.
     */
    private String desiredCommentUuid;

    /**
     * The three use cases are created lazily on first use, with the event or resource variant
     * fixed at that moment, and kept so retryLastOperation and destroy can reach them.
     */
    private UseCaseGetComments useCaseGetNewestComments;
    private UseCaseGetComments useCaseGetPreviousComments;
    private UseCaseGetComments useCaseGetCommentsAroundThisOne;

    protected DaoComment daoComment;

    /**
     * Holds the one-shot database subscriptions so destroy can cancel any still pending.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();

    public PresenterComments() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    /**
     * Only stores the values; nothing is loaded until attachView. commentToScrollUuid may be null.
     */
    public void init(String eventUuid, String resourceUuid, String eventTitle, String commentToScrollUuid) {
        this.eventUuid = eventUuid;
        this.resourceUuid = resourceUuid;
        this.eventTitle = eventTitle;
        this.desiredCommentUuid = commentToScrollUuid;
    }

    @Override
    public void attachView(View view) {
        // Fails before the base attach runs, so a presenter without an event never binds a view.
        eventUuid = Precondition.checkNotNull(eventUuid, "Event UUID must not be null and should be set before attachView call");
        super.attachView(view);
        // The purge of deleted comments runs only when the base class flags first creation, not on
        // re-attach; both callbacks are null, so its outcome is not observed.
        if (isFirstTimeCreated) {
            daoComment.removeDeletedCommentsAsync(null, null);
        }

        // Runs on every attach, so a view re-attached after a configuration change is refilled
        // from the database.
        loadCommentsFromDatabase();

        ModelUser myProfile = getMyProfile();
        if (myProfile != null) {
            // The view receives the copy returned by detachedCopy, not the managed profile object.
            view.onMyProfileLoaded(daoUser.detachedCopy(myProfile));
        }
    }

    /**
     * The filter drops async results that are not loaded yet, and take(1) ends the subscription
     * after the first loaded one, so later Realm emissions do not restart the load flow.
     */
    private void loadCommentsFromDatabase() {
        if (hasViewAttached()) {
            getView().showProgress();
        }

        if (isForEvent()) {
            subscription.add(daoComment.rxForEvent(eventUuid)
                    .filter(realmResults -> realmResults.isLoaded())
                    .take(1)
                    .subscribe(modelPosts -> commentsLoadedFromDatabase(modelPosts), this::onError));
        } else {
            subscription.add(daoComment.rxForResource(resourceUuid)
                    .filter(realmResults -> realmResults.isLoaded())
                    .take(1)
                    .subscribe(modelPosts -> commentsLoadedFromDatabase(modelPosts), this::onError));
        }
    }

    /**
     * Picks the first stored list, or a new one, and queries its comments asynchronously in
     * ascending createDate order. Depending on desiredCommentUuid and the update interval, it then
     * starts one network request or just finishes loading.
     */
    final void commentsLoadedFromDatabase(RealmResults<ModelCommentsList> comments) {
        ModelCommentsList list;
        if (comments.isEmpty()) {
            // An empty result means no list exists yet; one is created so there is an object to
            // query and to listen to.
            list = createAppropriateCommentsList();
        } else {
            list = comments.first();
        }

        // Same one-shot pattern; later live changes reach the view through listenForUpdates, not
        // through this subscription.
        subscription.add(list.realmGet$comments().where().findAllSortedAsync("createDate", Sort.ASCENDING).asObservable()
                .filter(modelComments -> modelComments.isLoaded())
                .take(1)
                .subscribe(modelComments -> {
                    boolean historyIsEmpty = modelComments.isEmpty();
                    if (hasViewAttached()) {
                        final View view = getView();
                        // With empty history the main spinner stays up until onNext or onError
                        // handles the network result.
                        if (!historyIsEmpty) {
                            view.hideProgress();
                        }
                        view.onCommentsLoaded(modelComments);
                        // Listening starts only if a view is attached when the query completes.
                        listenForUpdates(list);
                    }
                    // if we don't need to scroll to desired comment
                    if (desiredCommentUuid == null
                            //check if comments list not updated
                            && UpdateIntervalChecker.shouldUpdateComments(list.realmGet$lastUpdateTimestamp())) {
                        //show progress bar
                        if (!historyIsEmpty && hasViewAttached()) {
                            // This branch is taken when there is no target comment and the stored
                            // timestamp is old enough for the interval checker. The update spinner
                            // appears only over existing history, and the request starts with a
                            // null start UUID.
                            getView().showUpdateContentProgress();
                        }
                        //load comments from server
                        getPreviousComments(null);
                    } else if (desiredCommentUuid != null) {
                        //show progress bar
                        if (!historyIsEmpty && hasViewAttached()) {
                            // A target comment always triggers the around-this-one fetch, however
                            // fresh the stored list is.
                            getView().showUpdateContentProgress();
                        }
                        //load comments around this one
                        getCommentsAroundThisOne();
                    } else if (hasViewAttached()) {
                        // No target and fresh data: loading ends without any network call.
                        getView().hideProgress();
                        getView().onContentWasUpdated();
                    }
                }, this::onError));
    }

    private ModelCommentsList createAppropriateCommentsList() {
        // Resource lists are created with both UUIDs; event lists need only the event UUID.
        return isForEvent() ? daoComment.createForEvent(eventUuid) : daoComment.createForResource(eventUuid, resourceUuid);
    }

    /**
     * A null start UUID also sets the final flag to true. The presenter is the subscriber, so
     * results arrive in onNext and onError.
     */
    public void getPreviousComments(String startCommentUuid) {
        if (useCaseGetPreviousComments == null) {
            useCaseGetPreviousComments = isForEvent() ? new UseCaseGetPreviousEventCommentsFromNetwork()
                    : new UseCaseGetPreviousMediaCommentsFromNetwork();
        }
        useCaseGetPreviousComments.setRequestData(eventUuid, resourceUuid, 50, startCommentUuid, startCommentUuid == null);
        useCaseGetPreviousComments.execute(this);
    }

    /**
     * Any running request from this use case is cancelled before re-executing, so only the latest
     * call delivers; the final flag is always false here.
     */
    public void getNewestComments(String startCommentUuid) {
        if (useCaseGetNewestComments == null) {
            useCaseGetNewestComments = isForEvent() ? new UseCaseGetNewestEventCommentsFromNetwork()
                    : new UseCaseGetNewestResourcesCommentsFromNetwork();
        }
        unsubscribeFrom(useCaseGetNewestComments);
        useCaseGetNewestComments.setRequestData(eventUuid, resourceUuid, 50, startCommentUuid, false);
        useCaseGetNewestComments.execute(this);
    }

    /**
     * Tags the comment with both UUIDs, where resourceUuid may be null, and saves it locally. Only
     * after the save succeeds is the upload job scheduled and the view scrolled to the end. A
     * failed save is only logged.
     */
    public void postComment(ModelComment comment, Map<String, String> nickNameMap) {
        comment.commentForEventWithUuid(eventUuid);
        comment.commentForResourceWithUuid(resourceUuid);
        if (isForEvent()) {
            daoComment.addCommentsForEventAsync(eventUuid, Collections.singletonList(comment), false
                    , () -> {
                        jobSchedulerHelper.schedulePostComment(comment.getCommentUuid(), nickNameMap);
                        if (hasViewAttached()) {
                            getView().scrollToLast();
                        }
                    }, L::eDebug);
        } else {
            daoComment.addCommentsForResourceAsync(eventUuid, resourceUuid, Collections.singletonList(comment), false
                    , () -> {
                        jobSchedulerHelper.schedulePostComment(comment.getCommentUuid(), nickNameMap);
                        if (hasViewAttached()) {
                            getView().scrollToLast();
                        }
                    }, L::eDebug);
        }

        // The nickname map is optional; its pairs are stored independently of whether the comment
        // save succeeds.
        if (nickNameMap != null) {
            daoNicknameUuidPair.addNicknameUuidPairsAsync(nickNameMapToPairs(nickNameMap), null, null);
        }
    }

    /**
     * Each entry becomes a pair of the key (name) and the value (UUID); an empty map yields an
     * empty list.
     */
    private static List<ModelNameUuidPair> nickNameMapToPairs(Map<String, String> nickNameMap) {
        List<ModelNameUuidPair> pairs = new ArrayList<>(nickNameMap.size());
        for (String name : nickNameMap.keySet()) {
            pairs.add(new ModelNameUuidPair(name, nickNameMap.get(name)));
        }
        return pairs;
    }

    /**
     * Clearing the target keeps a later database reload from fetching around this comment. The
     * comment is marked with status 3 locally before the deletion job is scheduled.
     */
    public void deleteComment(ModelComment comment) {
        desiredCommentUuid = null;
        daoComment.updateCommentStatus(comment, 3);
        jobSchedulerHelper.scheduleDeleteComment(comment.getCommentUuid());
    }

    /**
     * Called only when desiredCommentUuid is non-null; that UUID is the request's start and the
     * final flag is true.
     */
    private void getCommentsAroundThisOne() {
        if (useCaseGetCommentsAroundThisOne == null) {
            useCaseGetCommentsAroundThisOne = isForEvent()
                    ? new UseCaseGetEventCommentsAroundThisOne()
                    : new UseCaseGetResourcesCommentsAroundThisOne();
        }
        useCaseGetCommentsAroundThisOne.setRequestData(eventUuid, resourceUuid, 50, desiredCommentUuid, true);
        useCaseGetCommentsAroundThisOne.execute(this);
    }

    /**
     * Resolves a nickname from stored pairs; nothing happens without a pair, a UUID in it, or an
     * attached view.
     */
    public void onNickNameClicked(String nickname) {
        ModelNameUuidPair pair = daoNicknameUuidPair.getNicknameUuidPair(nickname);
        if (pair != null && pair.realmGet$uuid() != null && hasViewAttached()) {
            getView().onUuidForNicknameRetrieved(nickname, pair.realmGet$uuid());
        }
    }

    /**
     * The base handling always runs, but responses arriving while no view is attached get no
     * further handling. Every response hides progress and error; only operation code 164 carries
     * data handled here.
     */
    @Override
    public void onNext(ResponseWrapper wrapper) {
        super.onNext(wrapper);
        if (hasViewAttached()) {
            final View view = getView();
            view.hideProgress();
            view.hideError();
            switch (wrapper.operationCode) {
                case 164:
                    // Responses with this code must carry a Pair of comments and an Integer scroll
                    // position; another payload type would fail this cast.
                    Pair<Collection<ModelComment>, Integer> result = (Pair<Collection<ModelComment>, Integer>) wrapper.response;
                    commentsAroundLoaded(result.first, result.second);
                    break;
            }
        }

    }

    /**
     * Stores the fetched comments with the flag set to true, where postComment passes false, and
     * scrolls to the given position only after the write finishes. A failed write shows the common
     * error message.
     */
    private void commentsAroundLoaded(final Collection<ModelComment> comments, final int scrollTo) {
        if (isForEvent()) {
            daoComment.addCommentsForEventAsync(eventUuid, comments, true, () -> {
                if (hasViewAttached()) {
                    getView().scrollTo(scrollTo);
                }
            }, (e) -> {
                if (hasViewAttached()) {
                    getView().showError(getCommonErrorString(e));
                }
            });
        } else {
            daoComment.addCommentsForResourceAsync(eventUuid, resourceUuid, comments, true, () -> {
                if (hasViewAttached()) {
                    getView().scrollTo(scrollTo);
                }
            }, (e) -> {
                if (hasViewAttached()) {
                    getView().showError(getCommonErrorString(e));
                }
            });
        }
    }

    /**
     * The checks run in order, and only the first match is handled: blocked event, privacy,
     * unsupported app version, then the default handling.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (hasViewAttached()) {
            final View view = getView();
            view.hideUpdateContentProgress();
            if (isBlockedEventException(e)) {
                // A blocked event is also persisted as blocked when its UUID is known, before the
                // view is told.
                if (eventUuid != null) {
                    daoEvent.updateEventBlockedStatus(eventUuid, true);
                }
                view.onEventWasBlocked();
            } else if (isPrivacyException(e)) {
                view.onPrivacyError(appContext.getString(R.string.errorEventPrivate));
            } else if (checkIfApplicationIsNotSupportedAnymore(e)) {
                view.unsupportedAppVersion();
            } else {
                handleErrorDefault(e);
            }
        }
    }

    @Override
    protected String getInternetConnectionErrorString() {
        // The connectivity message names the event when a title was given to init.
        return eventTitle != null
                ? appContext.getString(R.string.common_network_error_comments_for_event_comment_section_without_comments_fmt, eventTitle)
                : appContext.getString(R.string.common_network_error_comments_for_event_comment_section_without_comments);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return eventTitle != null
                ? appContext.getString(R.string.common_error_comments_for_event_comment_section_without_comments_fmt, eventTitle)
                : appContext.getString(R.string.common_error_comments_for_event_comment_section_without_comments);

    }

    @Override
    public boolean retryLastOperation() {
        // Retry priority: the previous-comments use case if it was ever created, else the
        // around-this-one use case, else the base class. Both re-execute with the request data
        // last set on them; the newest-comments use case is never retried here.
        boolean isRetryAvailable = true;
        if (useCaseGetPreviousComments != null) {
            useCaseGetPreviousComments.execute(this);
        } else if (useCaseGetCommentsAroundThisOne != null) {
            useCaseGetCommentsAroundThisOne.execute(this);
        } else {
            isRetryAvailable = super.retryLastOperation();
        }
        return isRetryAvailable;
    }

    /**
     * @return false if for media, true if for event
     */
    private boolean isForEvent() {
        // Depends only on resourceUuid; eventUuid is set in both modes.
        return resourceUuid == null;
    }

    @Override
    public void destroy() {
        // Order matters: base teardown, then cancelling the use cases, then clearing the pending
        // database subscriptions, and the DAO is released last.
        super.destroy();
        unsubscribeFrom(useCaseGetNewestComments, useCaseGetPreviousComments, useCaseGetCommentsAroundThisOne);
        subscription.clear();
        daoComment.destroy();
    }

    @Override
    protected void onRealmObjectWasChanged(ModelCommentsList realmObject, ObjectChangeSet changeSet) {
        // The change set is not inspected; any change to the watched list just notifies the view.
        if (hasViewAttached()) {
            getView().onContentWasUpdated();
        }
    }

    public interface View extends BaseLceView {
        /**
         * Receives the comments sorted by createDate ascending; the presenter stops listening to
         * this result after its first loaded emission.
         */
        void onCommentsLoaded(RealmResults<ModelComment> comments);

        void scrollToLast();

        void showUpdateContentProgress();

        void hideUpdateContentProgress();

        /**
         * The position comes from the operation-code-164 response and is applied after the
         * comments are stored.
         */
        void scrollTo(int position);

        void onUuidForNicknameRetrieved(String nickName, String uuid);

        void onMyProfileLoaded(ModelUser model);

        void onEventWasBlocked();

        void onPrivacyError(String errorMessage);

        void onContentWasUpdated();
    }
}
