package com.lorvotix.intouch.common.rx.observables;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lorvotix.intouch.utils.NetworkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Observables fed by system broadcasts.
 */
public final class BroadcastObservable {

    private BroadcastObservable() {
    }

    /**
     * Emits the connectivity state at subscription, then again on every connectivity broadcast,
     * repeats included (callers apply distinctUntilChanged). The receiver is registered on the
     * application context per subscriber and removed when that subscriber unsubscribes. It never
     * completes.
     */
    public static Observable<Boolean> fromConnectivityManager(Context context) {
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(NetworkUtils.isInternetConnectionAvailable(appContext));
                        }
                    }
                };
                appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                subscriber.add(Subscriptions.create(() -> {
                    try {
                        appContext.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException ignored) {
                        // Already unregistered.
                    }
                }));
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(NetworkUtils.isInternetConnectionAvailable(appContext));
                }
            }
        });
    }
}
