/*
 * Shaped as an RxJava retryWhen handler: a network error is retried once the device reports
 * connectivity, and any other error is passed on. The connectivity wait has a timeout that grows
 * on each expiry and is kept in the instance for later errors.
 */
package com.lorvotix.intouch.common.rx.observables;

import android.content.Context;

import com.lorvotix.intouch.common.rx.RxUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithConnectivityIncremental
    implements Func1<Observable<? extends Throwable>, Observable<?>> {

  private final int startTimeOut;
  private final int maxTimeout;
  private final TimeUnit timeUnit;
  private int timeout;
  private final Observable<Boolean> isConnectedObservable;

  public RetryWithConnectivityIncremental(final Context context, final int startTimeout, final int maxTimeout,
      final TimeUnit timeUnit) {
    this.startTimeOut = startTimeout;
    this.maxTimeout = maxTimeout;
    this.timeUnit = timeUnit;
    this.timeout = startTimeout;
    this.isConnectedObservable = getConnectedObservable(context);
  }

  @Override
  public Observable<?> call(final Observable<? extends Throwable> inputObservable) {
    return inputObservable
        .flatMap(throwable -> {
          // Other errors are re-emitted as errors, so the retry stream fails with them.
          if (RxUtils.isNetworkError(throwable)) {
            // Emits one true after a connected event arrives within the current timeout, then
            // completes.
            return Observable
                .zip(isConnectedObservable,
                     isConnectedObservable
                         .compose(attachIncrementalTimeout()),
                     (aBoolean, aBoolean2) -> aBoolean && aBoolean2)
                .takeFirst(v -> v);
          } else {
            return Observable.error(throwable);
          }
        });
  }

  private Observable.Transformer<Boolean, Boolean> attachIncrementalTimeout() {
    return observable -> observable
        .timeout(timeout, timeUnit)
        .doOnError(throwable -> {
          if (throwable instanceof TimeoutException) {
            // Adds startTimeout up to the cap: start 5 and max 12 give 5, 10, then 12 rather than
            // 15.
            timeout = (timeout + startTimeOut > maxTimeout) ? maxTimeout : timeout + startTimeOut;
          }
        });
  }

  private static Observable<Boolean> getConnectedObservable(final Context context) {
    // Only true values, with duplicates dropped, reach the retry logic.
    return BroadcastObservable.fromConnectivityManager(context)
        .distinctUntilChanged()
        .filter(isConnected -> isConnected);
  }

}
