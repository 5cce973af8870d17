/*
 * Base for use cases: a subclass builds its Observable in buildUseCaseObservable, and execute runs
 * it with retry(times) and the shared error policy, handing every event to the caller's subscriber
 * on the Android main thread. Dependencies come from the application graph in the constructor.
 * isInProgress rises when execute starts and falls on the first event; unsubscribe cancels the
 * stored Subscription.
 */
package com.lorvotix.intouch.common.interactors.base;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.network.RestApiBean;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.rx.observables.RefreshTokenFunc;
import com.lorvotix.intouch.common.rx.observables.RetryWithConnectivityIncremental;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Use cases are the entry points to the domain layer.
 */
public abstract class UseCase {

    /**
     * One second; applyDelay uses it both as the elapsed-time threshold and as the delay length.
     */
    private static final long REQUEST_RESULT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1);

    @Inject
    protected RestApiBean restApiBean;
    @Inject
    protected LocationBean locationBean;
    @Inject
    protected DaoUser daoUser;
    @Inject
    protected DaoNicknameUuidPair daoNicknameUuidPair;
    @Inject
    protected ShowappPreferences prefsUtils;
    @Inject
    protected ShowappPrefs applicationPreferences;
    @Inject
    protected DaoEvent daoEvent;
    @Inject
    public Context appContext;
    @Inject
    protected JobSchedulerHelper jobSchedulerHelper;

    /**
     * Starts empty so unsubscribe works before any execute; each execute overwrites it without
     * cancelling the earlier subscription.
     */
    protected Subscription subscription = Subscriptions.empty();
    protected boolean hasRequestData;
    /**
     * Written on whatever thread delivers events and read from other threads, hence volatile.
     */
    protected volatile boolean isInProgress;
    /**
     * Created once per instance; execute posts off-main-thread events through it.
     */
    final Scheduler.Worker uiThreadWorker;
    private long requestStartTimestamp;

    /**
     * Builds a {@link Observable} which will be used when executing the current {@link UseCase}.
     */
    protected abstract Observable buildUseCaseObservable();

    public UseCase() {
        // Fills the @Inject fields from the application graph, so subclass constructors, which run
        // after this, can use them.
        InTouchApp.getInstance().getGraph().inject(this);
        uiThreadWorker = AndroidSchedulers.mainThread().createWorker();
    }

    /**
     * Executes the current use case without extra retries.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Subscriber useCaseSubscriber) {
        execute(useCaseSubscriber, 0);
    }

    /**
     * Executes the current use case, delivering results on the UI thread.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Subscriber useCaseSubscriber, int times) {
        isInProgress = true;
        // Recorded before buildUseCaseObservable runs, so applyDelay transformers composed while
        // building see this start time.
        requestStartTimestamp = System.currentTimeMillis();
        // retry(times) first resubscribes on any error. Only errors left after those retries reach
        // the error behavior.
        subscription = buildUseCaseObservable()
                .retry(times)
                .compose(applyErrorBehavior())
                .subscribe(new DefaultSubscriber() {
                    // Each callback clears isInProgress, then calls the caller's subscriber
                    // directly on the main thread or posts the call through uiThreadWorker, so the
                    // caller always receives events on the main thread.
                    @Override
                    public void onCompleted() {
                        isInProgress = false;
                        if (isUiThread()) {
                            useCaseSubscriber.onCompleted();
                        } else {
                            uiThreadWorker.schedule(useCaseSubscriber::onCompleted);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isInProgress = false;
                        if (isUiThread()) {
                            useCaseSubscriber.onError(e);
                        } else {
                            uiThreadWorker.schedule(() -> useCaseSubscriber.onError(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Cleared on the first item too, so isInProgress can be false while
                        // further items or completion are still pending.
                        isInProgress = false;
                        if (isUiThread()) {
                            useCaseSubscriber.onNext(o);
                        } else {
                            uiThreadWorker.schedule(() -> useCaseSubscriber.onNext(o));
                        }
                    }
                });
    }

    /**
     * Parses a JSON array with Gson, for example clazz String[].class; Arrays.asList gives a
     * fixed-size list, so add or remove throws UnsupportedOperationException.
     */
    public static <T> List<T> stringToArray(String s, Class<T[]> clazz) {
        T[] arr = new Gson().fromJson(s, clazz);
        return Arrays.asList(arr);
    }


    /**
     * Unsubscribes from current {@link Subscription}.
     */
    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Refreshes the token on expiry, otherwise retries with connectivity-aware backoff.
     */
    protected <T> Observable.Transformer<T, T> applyErrorBehavior() {
        // The error policy of execute, also for observables composed by subclasses.
        return observable -> observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                // A new handler is built for each error: RefreshTokenFunc for an expired token,
                // otherwise RetryWithConnectivityIncremental with 10, 40 and seconds. An item from
                // it resubscribes the whole upstream, including retry(times); an error from it
                // ends the stream.
                return observable.flatMap(throwable -> {
                    if (RxUtils.isTokenExpiredError(throwable)) {
                        return new RefreshTokenFunc().call(Observable.just(throwable));
                    } else {
                        return new RetryWithConnectivityIncremental(appContext, 10, 40,
                                TimeUnit.SECONDS).call(Observable.just(throwable));
                    }
                });
            }
        });
    }

    protected <T> Observable.Transformer<T, T> applyDelay() {
        return observable -> {
            // Compared once, when compose is called, not per item: composed 200 ms after execute
            // starts, 200 < 1000, so items and completion are delayed a full 1000 ms, not the
            // remaining 800.
            long now = System.currentTimeMillis();
            if (now - requestStartTimestamp < REQUEST_RESULT_DELAY_MILLIS) {
                return observable.delay(REQUEST_RESULT_DELAY_MILLIS, TimeUnit.MILLISECONDS);
            } else {
                return observable;
            }
        };
    }

    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return RxUtils.applySchedulers();
    }

    /**
     * True once a subclass stored request data; this class never clears it.
     */
    public boolean hasRequestData() {
        return hasRequestData;
    }

    static boolean isUiThread() {
        // A thread without a Looper gets null from myLooper, so it counts as not the UI thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public synchronized boolean isInProgress() {
        return isInProgress;
    }
}
