/*
 * Root of the presenter hierarchy. During construction it receives its shared services,
 * preferences and DAOs by field injection from the application's object graph. It also offers
 * static helpers for use-case subscriptions and error classification. Profile helpers read the
 * stored own profile through daoUser, and resource helpers read through the injected application
 * context.
 */
package com.lorvotix.intouch.common.presenter.base;

import android.content.Context;
import android.support.annotation.IntegerRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.errors.ErrorHelper;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import javax.inject.Inject;

@SuppressWarnings("unused")
public abstract class BasePresenter extends DefaultSubscriber<ResponseWrapper> {

    @Inject
    protected Context appContext;
    @Inject
    protected ShowappPreferences prefsUtils;
    @Inject
    protected JobSchedulerHelper jobSchedulerHelper;
    @Inject
    protected LocationBean locationBean;
    @Inject
    protected Analytics analytics;
    @Inject
    protected UpdateIntervalChecker updateIntervalChecker;
    @Inject
    protected DaoEvent daoEvent;
    @Inject
    protected DaoNicknameUuidPair daoNicknameUuidPair;
    @Inject
    protected DaoUser daoUser;
    @Inject
    protected ShowappPrefs applicationPreferences;

    /**
     * Null-safe: a null array and null entries are skipped, so callers may pass use cases that
     * were never created.
     */
    protected static void unsubscribeFrom(UseCase... useCase) {
        if (useCase != null) {
            for (UseCase u : useCase) {
                if (u != null) {
                    u.unsubscribe();
                }
            }
        }
    }

    /**
     * Static synchronized, so it locks on the BasePresenter class and every presenter shares that
     * one lock; a null use case counts as not in progress.
     */
    protected static synchronized boolean inProgress(UseCase useCase) {
        return useCase != null && useCase.isInProgress();
    }

    /**
     * A use case can be retried only when it exists, still holds request data and is not currently
     * running.
     */
    protected static boolean canBeRetried(UseCase useCase) {
        return useCase != null
                && useCase.hasRequestData()
                && !useCase.isInProgress();
    }

    protected static boolean isInternetConnectionTroubles(Throwable t) {
        return ErrorHelper.isInternetConnectionTroubles(t);
    }

    protected static boolean isCommonShowappError(Throwable t) {
        return ErrorHelper.isCommonShowappError(t);
    }

    @Nullable
    protected ModelUserWrapper getMyProfileWrapper() {
        return daoUser.getMyProfile();
    }

    @Nullable
    protected ModelUser getMyProfile() {
        ModelUserWrapper wrapper = getMyProfileWrapper();
        // Null when no profile wrapper is stored; otherwise the wrapper's user, which may itself
        // be null.
        return wrapper != null ? wrapper.realmGet$user() : null;
    }

    protected String getString(@StringRes int id) {
        return appContext.getString(id);
    }

    protected int getInteger(@IntegerRes int id) {
        return appContext.getResources().getInteger(id);
    }

    protected BasePresenter() {
        // Runs inside the superclass constructor of every subclass, so all injected fields are set
        // before subclass field initializers and constructor bodies run; the application instance
        // and its graph must exist before any presenter is created.
        InTouchApp.getInstance().getGraph().inject(this);
    }
}
