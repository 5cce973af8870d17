package com.lorvotix.intouch.common.rx.observables;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.errors.BaseException;
import com.lorvotix.intouch.common.errors.ErrorDescription;
import com.lorvotix.intouch.common.errors.NeedReAuthorizeException;
import com.lorvotix.intouch.common.errors.NetworkConnectionException;
import com.lorvotix.intouch.common.interactors.UseCaseRefreshTokens;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Handler for retryWhen that renews an expired access token. It takes the current error from the
 * notification stream: a TokenExpiredException triggers one token refresh through the API, after
 * which the failed call is resubscribed (repeated); any other error ends the stream unchanged.
 * A refresh the server refuses ends the stream with NeedReAuthorizeException (code 40103,
 * REFRESH_TOKEN_EXPIRED), which presenters route to the token-expired screen.
 */
public class RefreshTokenFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * Several calls can expire at once. Refreshes run one at a time, and a call that waited while
     * another refresh replaced the tokens just retries with them, so a rotated refresh token is
     * never sent twice.
     */
    private static final Object REFRESH_LOCK = new Object();

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // The notification stream replays its latest error to a new subscriber, so take(1) gives
        // the error being handled now; later errors reach the caller's own retryWhen again.
        return errors.take(1).flatMap(throwable -> {
            if (!RxUtils.isTokenExpiredError(throwable)) {
                return Observable.error(throwable);
            }
            return refreshTokens();
        });
    }

    /**
     * Emits once the stored tokens are fresh. Runs on the io pool: the error may arrive on the
     * main thread, and the refresh blocks while it waits for the server.
     */
    private static Observable<Boolean> refreshTokens() {
        final ShowappPreferences prefs = new ShowappPreferences(InTouchApp.getInstance());
        final String refreshTokenAtFailure = prefs.getHeaderInfo().refreshToken;
        return Observable.fromCallable(() -> {
            synchronized (REFRESH_LOCK) {
                String storedRefreshToken = prefs.getHeaderInfo().refreshToken;
                if (storedRefreshToken == null) {
                    // Nothing to refresh with: the session is gone.
                    throw refreshRefused();
                }
                if (!storedRefreshToken.equals(refreshTokenAtFailure)) {
                    // Another call refreshed while this one waited.
                    return true;
                }
                try {
                    // Saves the new pair before emitting it.
                    new UseCaseRefreshTokens().asObservable().toBlocking().first();
                } catch (RuntimeException e) {
                    // Thrown as it is (fromCallable passes checked exceptions on unwrapped), so
                    // the presenters' instanceof checks see the app's own exception.
                    throw (Exception) toRefreshError(unwrap(e));
                }
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Connection troubles keep their type (the refresh was never answered); a refusal of any kind
     * becomes NeedReAuthorizeException.
     */
    private static Throwable toRefreshError(Throwable error) {
        if (error instanceof NeedReAuthorizeException || error instanceof NetworkConnectionException
                || !(error instanceof BaseException)) {
            return error;
        }
        return refreshRefused();
    }

    private static NeedReAuthorizeException refreshRefused() {
        return new NeedReAuthorizeException(ErrorDescription.REFRESH_TOKEN_EXPIRED.errorCode,
                ErrorDescription.REFRESH_TOKEN_EXPIRED);
    }

    /**
     * toBlocking wraps checked errors in a RuntimeException; the server's error is its cause.
     */
    private static Throwable unwrap(RuntimeException e) {
        Throwable cause = e.getCause();
        return (cause != null && e.getClass() == RuntimeException.class) ? cause : e;
    }
}
