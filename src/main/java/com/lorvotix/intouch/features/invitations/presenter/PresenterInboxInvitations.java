/*
 * Shows invitations stored in the local Realm database and refreshes them from the network in
 * pages of 50. Attaching a view hands it the live query results at once, registers for their
 * changes, and requests the first page only when the update interval checker says one is due.
 * Request results arrive in onNext and onError, and each change to the stored data just calls
 * onContentUpdated. One use case instance is created lazily and reused for every page.
 */
package com.lorvotix.intouch.features.invitations.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.ModelInboxInvitation;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.invitations.interactors.UseCaseGetInvitations;

import io.realm.RealmResults;

public class PresenterInboxInvitations extends BaseRealmContentUpdateListenerPresenter<ModelInboxInvitation, PresenterInboxInvitations.View> {

    private UseCaseGetInvitations useCaseGetInvitations;

    @Override
    public void attachView(View view) {
        super.attachView(view);

        final RealmResults<ModelInboxInvitation> realmResults = daoEvent.getInvitations();
        view.onInvitationsLoaded(realmResults);
        listenForUpdates(realmResults);
        reloadInvitationsIfNeeded(realmResults.size());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void onNext(ResponseWrapper wrapper) {
        super.onNext(wrapper);
        if (hasViewAttached()) {
            final View view = getView();
            view.hideError();
            view.hideProgress();
            view.onContentUpdated();
        }
    }

    /**
     * The spinner depends on the cache size: an empty list gets the full progress view and a
     * filled one the lighter update indicator. When no reload is due, an empty cache still gets
     * onContentUpdated.
     */
    private void reloadInvitationsIfNeeded(int realmResultsSize) {
        if (updateIntervalChecker.shouldUpdateInvitations()) {
            if (hasViewAttached()) {
                if (realmResultsSize == 0) {
                    getView().showProgress();
                } else {
                    getView().showUpdateContentProgress();
                }
            }
            loadInvitations(0);
        } else {
            if (realmResultsSize == 0 && hasViewAttached()) {
                getView().onContentUpdated();
            }
        }
    }

    private void loadInvitations(int itemsCount) {
        if (useCaseGetInvitations == null) {
            useCaseGetInvitations = new UseCaseGetInvitations();
        }
        // Cancels any request still running on the shared use case before reusing it. The page
        // index is itemsCount / 50, so 100 loaded items request page 2.
        unsubscribeFrom(useCaseGetInvitations);
        // pages hold 50 items each
        useCaseGetInvitations.setRequestData(itemsCount / 50, 50);
        useCaseGetInvitations.execute(this);
    }

    public boolean onLoadNextPage(int itemsCount) {
        boolean canLoadNextPage = false;
        if (shouldLoadNextPage(itemsCount)) {
            loadInvitations(itemsCount);
            canLoadNextPage = true;
        }
        return canLoadNextPage;
    }

    /**
     * Only a multiple of 50 means the last page came back full and more may exist. For example,
     * 120 items means a short last page, so no request is made. Zero also passes.
     */
    private static boolean shouldLoadNextPage(int itemsCount) {
        return itemsCount % 50 == 0;
    }

    public void refreshInvitationsList() {
        loadInvitations(0);
    }

    @Override
    protected void onContentEmpty() {
        if (hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    @Override
    protected void onContentChanged(RealmResults<ModelInboxInvitation> data) {
        if (hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    @Override
    protected void onContentSizeChanged(RealmResults<ModelInboxInvitation> data, int size) {
        if (hasViewAttached()) {
            getView().onContentUpdated();
        }
    }

    @Override
    public boolean retryLastOperation() {
        // Re-executes with the request data set last, so a failed page 3 is retried as page 3.
        if (canBeRetried(useCaseGetInvitations)) {
            unsubscribeFrom(useCaseGetInvitations);
            useCaseGetInvitations.execute(this);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseGetInvitations);
    }

    /**
     * onContentUpdated is the single redraw signal for fetch results, store changes and an empty
     * store.
     */
    public interface View extends BaseLceView {
        void onInvitationsLoaded(RealmResults<ModelInboxInvitation> invitations);
        void onContentUpdated();
        void showUpdateContentProgress();
    }


}
