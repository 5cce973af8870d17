/*
 * Static helpers for RxJava pipelines: classifying errors as network or expired-token failures,
 * moving work to an IO thread with results delivered on the Android main thread, and unsubscribing
 * several subscriptions at once.
 */
package com.lorvotix.intouch.common.rx;

import com.lorvotix.intouch.common.errors.NetworkConnectionException;
import com.lorvotix.intouch.common.errors.TokenExpiredException;

import java.util.concurrent.TimeoutException;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

  /**
   * Checks whether throwable is caused by network issues.
   *
   * @param error Error thrown during network related operations.
   */
  public static boolean isNetworkError(Throwable error) {
    // True for a NetworkConnectionException, a TimeoutException, or a RetrofitError whose kind is
    // NETWORK; other Retrofit kinds such as HTTP errors return false.
    return error instanceof NetworkConnectionException ||
        error instanceof RetrofitError && ((RetrofitError) error).getKind() ==
            RetrofitError.Kind.NETWORK ||
        error instanceof TimeoutException;
  }

  public static boolean isTokenExpiredError(Throwable error) {
    return error instanceof TokenExpiredException;
  }

  /**
   * Applies io scheduler to subscribe and ui scheduler to observe.
   */
  public static <T> Observable.Transformer<T, T> applySchedulers() {
    return observable -> observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public static void unsubscribeFrom(Subscription... subscriptions) {
    for (Subscription subscription : subscriptions) {
      // Null entries and already unsubscribed ones are skipped, so the varargs may include
      // subscriptions that were never started.
      if (subscription != null && !subscription.isUnsubscribed()) {
        subscription.unsubscribe();
      }
    }
  }
}
