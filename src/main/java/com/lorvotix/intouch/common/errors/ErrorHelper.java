/*
 * Classifies a Throwable by its runtime type, so callers can branch on the kind of failure without
 * writing their own instanceof chains. Each method is a stateless static test. Because instanceof
 * also matches subclasses, several tests can be true for the same throwable. A null argument makes
 * every test return false.
 */
package com.lorvotix.intouch.common.errors;

import java.util.concurrent.TimeoutException;

public class ErrorHelper {

    /**
     * True for any BaseException subtype, so it overlaps every other check here except the
     * TimeoutException half of isInternetConnectionTroubles.
     */
    public static boolean isCommonShowappError(Throwable throwable) {
        return throwable instanceof BaseException;
    }

    public static boolean isReAuthorizationRequired(Throwable throwable) {
        return throwable instanceof NeedReAuthorizeException;
    }

    public static boolean isInvalidTokenException(Throwable throwable) {
        return throwable instanceof InvalidTokenException;
    }
    public static boolean isBlockedUserException(Throwable throwable) {
        return throwable instanceof BlockedUserException;
    }

    public static boolean isAlreadyCheckedInException(Throwable throwable) {
        return throwable instanceof AlreadyCheckedInException;
    }
    public static boolean isBlockedEventException(Throwable throwable) {
        return throwable instanceof BlockedEventException;
    }

    public static boolean isTroublesWithGps(Throwable throwable) {
        return throwable instanceof GpsNotEnabledException;
    }

    /**
     * PrivacyException extends ShowappException, so other ShowappException instances do not match.
     */
    public static boolean isPrivacyError(Throwable throwable) {
        return throwable instanceof PrivacyException;
    }

    /**
     * Joins the JDK TimeoutException, which is outside the BaseException hierarchy, with
     * NetworkConnectionException. For example, a TimeoutException returns true here but false from
     * isCommonShowappError.
     */
    public static boolean isInternetConnectionTroubles(Throwable throwable) {
        return throwable instanceof TimeoutException
                || throwable instanceof NetworkConnectionException;
    }

    public static boolean isUnsupportedAppVersionException(Throwable throwable) {
        return throwable instanceof UnsupportedAppVersionException;
    }

    public static boolean isUserSubscriptionsCountReached(Throwable throwable) {
        return throwable instanceof SubscriptionsLimitReachedException;
    }

}
