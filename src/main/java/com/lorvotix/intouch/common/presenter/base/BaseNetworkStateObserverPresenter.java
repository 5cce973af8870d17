/*
 * Extends the loading/content/error base so that a connection error starts watching connectivity
 * and, once the network returns, lets the subclass retry. The watch is a single subscription
 * field. observeForNetworkConnection replaces it, onConnectionStateChanged ends it on the first
 * connected value, and destroy ends it as well. Subclasses that can repeat their last request
 * override retryLastOperation to do so and return true.
 */
package com.lorvotix.intouch.common.presenter.base;

import android.content.Context;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.observables.BroadcastObservable;
import com.lorvotix.intouch.utils.logging.L;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseNetworkStateObserverPresenter<T extends BaseLceView> extends BaseLcePresenter<T> {

    private final static L LOG = new L(BaseNetworkStateObserverPresenter.class);

    /**
     * Null whenever no connectivity watch is active.
     */
    private Subscription networkConnectionSubscription;

    /**
     * Method for connectivity observing.
     *
     * @param appContext application context for system service call
     */
    public void observeForNetworkConnection(Context appContext) {
        // Cancels any earlier watch first, so repeated connection errors never leave two
        // subscriptions running.
        unsubscribeFromNetworkConnectionObservation();
        // Each value is delayed by 5000 ms and repeats are dropped, e.g. false, false, true
        // becomes false, true; handling then runs on the main thread.
        networkConnectionSubscription = BroadcastObservable.fromConnectivityManager(appContext).delay(5000L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onConnectionStateChanged,
                        error -> LOG.e("Connection observable error", error)
                );
    }

    /**
     * @param isConnected network connection changed to
     */
    protected void onConnectionStateChanged(boolean isConnected) {
        if (isConnected) {
            // The watch ends on the first connected value; a later connection failure starts it
            // again through handleErrorDefault.
            unsubscribeFromNetworkConnectionObservation();
            // If a retry started, the view shows progress in its error state; otherwise the error
            // is simply hidden.
            if (retryLastOperation()) {
                if (hasViewAttached()) {
                    getView().showErrorProgress();
                }
            } else {
                if (hasViewAttached()) {
                    getView().hideError();
                }
            }
        }
    }

    /**
     * Default implementation for not loading kind of views must always return FALSE
     *
     * @return whenever need to retry last operation or not - the result of implementation for concrete presenter
     */
    public boolean retryLastOperation() {
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFromNetworkConnectionObservation();
    }

    @Override
    protected void handleErrorDefault(Throwable t) {
        if (hasViewAttached()) {
            T lceView = getView();
            lceView.hideProgress();
            // Unlike the base order, the unsupported-version check comes first, and only the
            // connection branch starts the watch.
            if (checkIfApplicationIsNotSupportedAnymore(t)) {
                lceView.unsupportedAppVersion();
            } else if (isInternetConnectionTroubles(t)) {
                lceView.showError(getInternetConnectionErrorString());
                observeForNetworkConnection(appContext);
            } else if (checkNeedReAuthorize(t)) {
                lceView.onTokenExpired();
            } else if (!checkIfIMyProfileBlocked(t)) {
                lceView.showError(getCommonErrorString(t));
            }
        }
    }

    protected void unsubscribeFromNetworkConnectionObservation() {
        if (networkConnectionSubscription != null && !networkConnectionSubscription.isUnsubscribed()) {
            networkConnectionSubscription.unsubscribe();
        }
        // Reset even when already unsubscribed, so a null field reliably means no active watch.
        networkConnectionSubscription = null;
    }
}
