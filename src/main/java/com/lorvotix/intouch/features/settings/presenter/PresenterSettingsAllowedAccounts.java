/*
 * Loads the accounts the user may switch into, page by page, and stores or clears the chosen guest
 * account in preferences. getAccounts turns an item offset into a page request for one reusable
 * use case. Results return through onNext, failures go through the default error handling, and
 * retryLastOperation re-runs the same use case.
 */
package com.lorvotix.intouch.features.settings.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsGetAllowedAccounts;

import java.util.List;

public class PresenterSettingsAllowedAccounts extends BaseNetworkStateObserverPresenter<PresenterSettingsAllowedAccounts.View> {

    private final UseCaseSettingsGetAllowedAccounts useCaseSettingsGetAllowedAccounts;

    public PresenterSettingsAllowedAccounts() {
        useCaseSettingsGetAllowedAccounts = new UseCaseSettingsGetAllowedAccounts();
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(2131231100);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(2131231099);
    }

    /**
     * Returns false and sends nothing when a non-zero offset is not a multiple of 50. For example,
     * offset 100 requests page 2 of size 50 and returns true, while offset 120 returns false.
     * Offset 0 shows progress only when a view is attached, but it requests page 0 either way.
     */
    public boolean getAccounts(int offset) {
        if (offset == 0 && hasViewAttached()) {
            getView().showProgress();
        } else if (offset % 50 != 0) {
            return false;
        }

        useCaseSettingsGetAllowedAccounts.setRequestData(offset / 50, 50);
        useCaseSettingsGetAllowedAccounts.execute(this);

        return true;
    }

    /**
     * Only records the guest in preferences; the list is not reloaded here.
     */
    public void onLoginAsAnotherUserButtonClicked(ModelUser guest) {
        prefsUtils.putGuestInfo(guest);
    }

    public void logOutFromOtherUserAccount() {
        prefsUtils.putGuestInfo(null);
        // After the guest is cleared, reloads from the first page so the view shows the updated
        // list.
        getAccounts(0);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        if (hasViewAttached()) {
            getView().hideProgress();
            getView().hideError();

            switch (responseWrapper.operationCode) {
                case 105: // allowed accounts loaded
                    getView().onAccountsLoaded((List<ModelUser>) responseWrapper.response);
                    break;
            }
        }
    }

    @Override
    public boolean retryLastOperation() {
        boolean result = false;
        // Re-executes with the page data last set by getAccounts.
        if (canBeRetried(useCaseSettingsGetAllowedAccounts)) {
            unsubscribeFrom(useCaseSettingsGetAllowedAccounts);
            useCaseSettingsGetAllowedAccounts.execute(this);
            result = true;
        }
        return result;
    }

    @Override
    public void destroy() {
        super.destroy();

        unsubscribeFrom(useCaseSettingsGetAllowedAccounts);
    }

    public interface View extends BaseLceView {
        void onAccountsLoaded(List<ModelUser> allowedAccounts);
    }

}
