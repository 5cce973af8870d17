/*
 * Presents the app-wide settings screen: on attach it hands the view the stored application
 * settings, and on request it runs a use case that clears user data. The presenter subscribes
 * itself to that use case, so the result comes back through onNext and failures through onError,
 * and both update the view only while one is attached.
 */
package com.lorvotix.intouch.features.settings.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.main_content.interactors.UseCaseClearUserData;

public class PresenterSettingsAll extends BaseNetworkStateObserverPresenter<PresenterSettingsAll.View> {

    /**
     * Created on the first clearSearchHistory call and null until then.
     */
    private UseCaseClearUserData useCaseClearUserData;

    @Override
    public void attachView(View view) {
        super.attachView(view);
        final ModelSettings settings = applicationPreferences.getApplicationSettings();
        // The view receives the result of detachedCopy, not the settings object returned by
        // getApplicationSettings.
        view.onSettingsLoaded(applicationPreferences.detachedCopy(settings));
    }

    public void clearSearchHistory() {
        if (useCaseClearUserData == null) {
            useCaseClearUserData = new UseCaseClearUserData();
        }

        // Ends any earlier run of the same use case before starting again, so a repeated request
        // replaces the previous one instead of running alongside it.
        unsubscribeFrom(useCaseClearUserData);
        useCaseClearUserData.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    protected String getInternetConnectionErrorString() {
        return appContext.getString(R.string.error_could_not_process_no_internet);
    }

    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.error_could_not_process);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        if (hasViewAttached()) {
            final View v = getView();
            v.hideProgress();
            v.hideError();

            // Any other operation code only clears the progress and error state.
            switch (responseWrapper.operationCode) {
                case 89: // user data cleared
                    v.onSearchHistoryWasCleared();
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        unsubscribeFrom(useCaseClearUserData);
    }

    public interface View extends BaseLceView {
        void onSettingsLoaded(ModelSettings settings);

        void onSearchHistoryWasCleared();
    }
}
