/*
 * Base for presenters that drive a loading/content/error view. It holds the view through a weak
 * reference and tracks started and resumed flags from the lifecycle callbacks. handleErrorDefault
 * turns a throwable into one view call by testing error kinds in a fixed order. A per-class
 * shared-preferences flag, read through tutorialRequired and cleared by tutorialWasShown, records
 * whether a tutorial is still due. destroy detaches the view and then releases the three DAOs
 * inherited from BasePresenter.
 */
package com.lorvotix.intouch.common.presenter.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvotix.intouch.common.errors.ErrorHelper;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;

import java.lang.ref.WeakReference;

import rx.Observable;

public abstract class BaseLcePresenter<T extends BaseLceView> extends BasePresenter implements Presenter<T> {

    protected boolean isResumed;
    protected boolean isStarted;
    /**
     * Starts true and is set false by every detachView, so after the first detach it stays false
     * for this instance.
     */
    protected boolean isFirstTimeCreated = true;

    /**
     * Weak so the presenter never keeps a view alive; null when no view is attached.
     */
    protected WeakReference<T> viewRef;

    /**
     * Only the first view is kept: while viewRef is non-null a later call is ignored, so
     * detachView must run before a different view is attached.
     */
    public void attachView(T view) {
        if (viewRef == null) {
            viewRef = new WeakReference<>(view);
        }
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        isFirstTimeCreated = false;
    }

    protected boolean hasViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Throws NullPointerException when viewRef is null, and may return null once the view has been
     * collected; callers here check hasViewAttached first.
     */
    protected T getView() {
        return viewRef.get();
    }

    @Override
    public void start() {
        isStarted = true;
    }

    @Override
    public void resume() {
        isResumed = true;
    }

    @Override
    public void pause() {
        isResumed = false;
    }

    @Override
    public void stop() {
        isStarted = false;
    }

    @Override
    public void destroy() {
        detachView();
        daoEvent.destroy();
        daoNicknameUuidPair.destroy();
        daoUser.destroy();
    }

    /**
     * Checks within default error handling pipeline if any kind of error occurred and tries to notify view about it
     *
     * @param t throwable to check
     */
    protected void handleErrorDefault(Throwable t) {
        // Nothing happens without a view, so an error that arrives after detach is dropped.
        if (hasViewAttached()) {
            T lceView = getView();
            lceView.hideProgress();
            // Checks run in order and the first match wins; an error that is both a connection
            // problem and a re-authorization case only shows the connection message.
            if (isInternetConnectionTroubles(t)) {
                lceView.showError(getInternetConnectionErrorString());
            } else if (checkNeedReAuthorize(t)) {
                lceView.onTokenExpired();
            } else if (checkIfApplicationIsNotSupportedAnymore(t)) {
                lceView.unsupportedAppVersion();
            } else if (!checkIfIMyProfileBlocked(t)) {
                lceView.showError(getCommonErrorString(t));
            }
        }
    }

    protected String getInternetConnectionErrorString() {
        // Looks up a string resource by its numeric id.
        return appContext.getString(2131231151);
    }

    protected String getCommonErrorString(Throwable throwable) {
        // Returns the throwable's message, which may itself be null; a null throwable gives an
        // empty string.
        return throwable != null ? throwable.getMessage() : "";
    }

    protected static boolean checkNeedReAuthorize(Throwable t) {
        return ErrorHelper.isReAuthorizationRequired(t);
    }

    /**
     * Has a side effect: on an invalid-token error with a view attached it calls onBlocked before
     * returning true; with no view it returns false even for that error.
     */
    protected boolean checkIfIMyProfileBlocked(Throwable t) {
        if (isInvalidTokenException(t) && hasViewAttached()) {
            getView().onBlocked();
            return true;
        } else
            return false;
    }

    protected static boolean checkIfApplicationIsNotSupportedAnymore(Throwable t) {
        return ErrorHelper.isUnsupportedAppVersionException(t);
    }


    protected static boolean isInvalidTokenException(Throwable t) {
        return ErrorHelper.isInvalidTokenException(t);
    }

    protected static boolean isBlockedUserException(Throwable t) {
        return ErrorHelper.isBlockedUserException(t);
    }

    protected static boolean isBlockedEventException(Throwable t) {
        return ErrorHelper.isBlockedEventException(t);
    }

    protected static boolean isPrivacyException(Throwable t) {
        return ErrorHelper.isPrivacyError(t);
    }

    protected static boolean isAlreadyCheckedInException(Throwable t) {
        return ErrorHelper.isAlreadyCheckedInException(t);
    }

    protected static boolean isUserSubscriptionsCountReached(Throwable t) {
        return ErrorHelper.isUserSubscriptionsCountReached(t);
    }

    protected static boolean isTroublesWithGps(Throwable t) {
        return ErrorHelper.isTroublesWithGps(t);
    }

    // Tutorial related
    protected Observable<Boolean> tutorialRequired() {
        // Reads the flag for the runtime subclass, not for this base class, so each concrete
        // presenter has its own flag.
        return Observable.just(shouldShowTutorial(this.getClass())).compose(RxUtils.applySchedulers());
    }

    protected boolean shouldShowTutorial(Class presenterClass) {
        String className = presenterClass.getName();
        // File and key both come from the class name, e.g. a class named a.b.C reads key
        // "a.b.C_SHOW_CM" from file "a.b.C"; a missing key reads as true.
        SharedPreferences sp = appContext.getSharedPreferences(className, Context.MODE_PRIVATE);
        return sp.getBoolean(className + "_SHOW_CM", true);
    }

    public void tutorialWasShown() {
        String className = this.getClass().getName();
        SharedPreferences sp = appContext.getSharedPreferences(className, Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously but updates the in-memory value at once, so a
        // following shouldShowTutorial already returns false.
        sp.edit().putBoolean(className + "_SHOW_CM", false).apply();
    }
}
