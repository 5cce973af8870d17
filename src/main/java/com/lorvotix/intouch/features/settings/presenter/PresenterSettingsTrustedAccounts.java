/*
 * Pages through trusted accounts, searches users, and grants or revokes multiaccess rights for a
 * user uuid. Paging uses a fixed page size of 50, and the page index is derived from how many
 * items the caller already holds. A count that is not a multiple of 50 means the last page came
 * back partial, so no request is made. getUsers runs the request with this presenter as the
 * subscriber. getUsersObservable and search hand back observables for the caller to subscribe to.
 * Results that reach onNext are routed by operation code, and grant or revoke failures go through
 * onError, which picks a message by error kind.
 */
package com.lorvotix.intouch.features.settings.presenter;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsGetTrustedAccounts;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsGrantMultiaccessPermissions;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsRevokeMultiaccessPermissions;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsSearchTrustedUsers;

import java.util.List;

import rx.Observable;

public class PresenterSettingsTrustedAccounts extends BaseNetworkStateObserverPresenter<PresenterSettingsTrustedAccounts.View> {

    private final UseCaseSettingsGetTrustedAccounts useCaseSettingsGetTrustedAccounts = new UseCaseSettingsGetTrustedAccounts();
    private final UseCaseSettingsSearchTrustedUsers useCaseSettingsSearchTrustedUsers = new UseCaseSettingsSearchTrustedUsers();
    private UseCaseSettingsGrantMultiaccessPermissions useCaseSettingsGrantMultiaccessPermissions;
    private UseCaseSettingsRevokeMultiaccessPermissions useCaseSettingsRevokeMultiaccessPermissions;

    /**
     * listSize is the number of accounts already loaded. For example, 0 shows progress and
     * requests page 0, 50 requests page 1, and 73 returns false without a request. Returns true
     * only when a request was started.
     */
    public boolean getUsers(int listSize) {
        if (listSize == 0) {

            if (hasViewAttached()) {
                getView().showProgress();
            }

        } else if (listSize % 50 != 0) {
            // There are no more users to load from BE. Just show those that already loaded.
            return false;
        }

        useCaseSettingsGetTrustedAccounts.setRequestData(listSize / 50, 50);
        useCaseSettingsGetTrustedAccounts.execute(this);

        return true;
    }

    /**
     * Applies the same paging rules as getUsers but does not execute the use case. It returns the
     * observable for the caller to subscribe to, or an empty observable when nothing is left to
     * load.
     */
    public Observable<List<ModelUser>> getUsersObservable(int listSize) {
        if (listSize == 0) {

            if (hasViewAttached()) {
                getView().showProgress();
            }

        } else if (listSize % 50 != 0) {
            // There are no more users to load from BE. Just show those that already loaded.
            return Observable.empty();
        }

        useCaseSettingsGetTrustedAccounts.setRequestData(listSize / 50, 50);
        return useCaseSettingsGetTrustedAccounts.getObservable();
    }

    public Observable<List<ModelUser>> search(String term, int page) {
        // A null or empty term completes at once, without showing progress or making a request.
        if (TextUtils.isEmpty(term)) {
            return Observable.empty();
        }

        // page is the number of results already shown, not a page index. For example, 0 shows
        // search progress built from the trimmed term, 100 requests page 2, and 120 returns empty.
        // The request itself receives the untrimmed term.
        if (page == 0) {
            if (hasViewAttached()) {
                getView().showSearchProgress(appContext.getString(2131231035, term.trim()));
            }
        } else if (page % 50 != 0) {
            // There are no more users to load from BE. Leave the search list in it's current state
            return Observable.empty();
        }

        useCaseSettingsSearchTrustedUsers.setRequestData(term, page / 50, 50);
        return useCaseSettingsSearchTrustedUsers.createSearchObservable();
    }

    public void grantMultiaccessPermissions(String userUuid) {
        if (!TextUtils.isEmpty(userUuid)) {

            // Created on first use and reused afterwards; each call replaces the uuid held in its
            // request data.
            if (useCaseSettingsGrantMultiaccessPermissions == null) {
                useCaseSettingsGrantMultiaccessPermissions = new UseCaseSettingsGrantMultiaccessPermissions();
            }
            useCaseSettingsGrantMultiaccessPermissions.setRequestData(userUuid);
            // Results are discarded; failures are reported to the view through the presenter's
            // error handling.
            useCaseSettingsGrantMultiaccessPermissions.execute(new DefaultSubscriber<ResponseWrapper>() {
                @Override
                public void onError(Throwable e) {
                    PresenterSettingsTrustedAccounts.this.onError(e);
                }

                @Override
                public void onNext(ResponseWrapper responseWrapper) {
                    //ignore
                }
            });

        }
    }

    public void revokeMultiaccessPermissions(String userUuid) {
        // Mirrors grant: an empty uuid is ignored, results are discarded and failures are reported.
        if (!TextUtils.isEmpty(userUuid)) {

            // Created lazily like the grant use case, and setRequestData overwrites the previous
            // uuid.
            if (useCaseSettingsRevokeMultiaccessPermissions == null) {
                useCaseSettingsRevokeMultiaccessPermissions = new UseCaseSettingsRevokeMultiaccessPermissions();
            }
            useCaseSettingsRevokeMultiaccessPermissions.setRequestData(userUuid);
            useCaseSettingsRevokeMultiaccessPermissions.execute(new DefaultSubscriber<ResponseWrapper>() {
                @Override
                public void onError(Throwable e) {
                    PresenterSettingsTrustedAccounts.this.onError(e);
                }

                @Override
                public void onNext(ResponseWrapper responseWrapper) {
                    //ignore
                }
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // The checks run in a fixed order: unsupported version, then connectivity, then
        // re-authorization. An error for which checkIfIMyProfileBlocked is true shows no message
        // here, and anything else gets the common error string.
        if (hasViewAttached()) {
            final View view = getView();
            getView().hideProgress();

            if (checkIfApplicationIsNotSupportedAnymore(e)) {
                view.unsupportedAppVersion();
            } else if (isInternetConnectionTroubles(e)) {
                view.showError(getInternetConnectionErrorString());
            } else if (checkNeedReAuthorize(e)) {
                view.onTokenExpired();
            } else if (!checkIfIMyProfileBlocked(e)) {
                view.showError(getCommonErrorString(e));
            }
        }
    }

    // ----- Helpers

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(2131231158);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        // Ignores the throwable, so every common error gets the same resource string.
        return appContext.getString(2131231157);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);

        // Progress and error are hidden for every result code before dispatching.
        if (hasViewAttached()) {
            getView().hideProgress();
            getView().hideError();

            // Code 106 delivers the accounts page, and 107 ends the search progress before
            // delivering results. The list casts are unchecked, so elements of the wrong type
            // would only fail when the view reads them.
            switch (responseWrapper.operationCode) {
                case 106:
                    getView().onAccountsLoaded((List<ModelUser>) responseWrapper.response);
                    break;

                case 107:
                    getView().hideSearchProgress();
                    getView().onSearchResult((List<ModelUser>) responseWrapper.response);
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Cancels all four use cases. The grant and revoke fields are still null here if those
        // actions were never used.
        unsubscribeFrom(
                useCaseSettingsGetTrustedAccounts,
                useCaseSettingsSearchTrustedUsers,
                useCaseSettingsGrantMultiaccessPermissions,
                useCaseSettingsRevokeMultiaccessPermissions
        );
    }

    public interface View extends BaseLceView {
        void onAccountsLoaded(List<ModelUser> accounts);

        // ----- Search
        void showSearchProgress(String text);

        void hideSearchProgress();

        void onSearchResult(List<ModelUser> result);
    }
}
