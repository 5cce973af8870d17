/*
 * Base for REST API classes that report failures to RxJava subscribers. checkConnection fails a
 * subscriber at once when no network is available. The thereIsAnError overloads either pass a
 * Throwable through or map a server ResponseError code to a typed exception, and then complete the
 * subscriber. getErrorMessage turns a server code into a localized string through the context's
 * resources, and the private predicates group the codes that each exception type covers.
 */
package com.lorvotix.intouch.common.network;

import android.content.Context;

import com.lorvotix.intouch.common.errors.AlreadyCheckedInException;
import com.lorvotix.intouch.common.errors.BlockedUserException;
import com.lorvotix.intouch.common.errors.ErrorDescription;
import com.lorvotix.intouch.common.errors.InvalidTokenException;
import com.lorvotix.intouch.common.errors.NeedReAuthorizeException;
import com.lorvotix.intouch.common.errors.NetworkConnectionException;
import com.lorvotix.intouch.common.errors.PrivacyException;
import com.lorvotix.intouch.common.errors.ShowappException;
import com.lorvotix.intouch.common.errors.SubscriptionsLimitReachedException;
import com.lorvotix.intouch.common.errors.TokenExpiredException;
import com.lorvotix.intouch.common.errors.UnsupportedAppVersionException;
import com.lorvotix.intouch.common.network.api.response.ResponseError;
import com.lorvotix.intouch.utils.NetworkUtils;
import com.lorvotix.intouch.utils.logging.L;

import rx.Subscriber;

public abstract class AbstractRestApi {

    private static final L LOG = new L(AbstractRestApi.class);

    /**
     * Application context used both for the connectivity check and for resolving error message
     * strings; it is package-private, so the rest of this package can read it.
     */
    final Context appContext;

    AbstractRestApi(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Returns true when a connection is available. Otherwise it sends the subscriber a
     * NetworkConnectionException whose message comes from a string resource, calls onCompleted and
     * returns false, so the caller must not go on with the request. Unlike thereIsAnError, it does
     * not check isUnsubscribed first.
     */
    boolean checkConnection(Subscriber subscriber) {
        boolean connected = true;
        if(!NetworkUtils.isInternetConnectionAvailable(appContext)){
            final NetworkConnectionException e = new NetworkConnectionException(appContext.getString(2131231151));
            subscriber.onError(e);
            subscriber.onCompleted();
            connected = false;
        }
        return connected;
    }

    /**
     * Function for processing error
     * @param subscriber    - current subscriber
     * @param throwable     - throwable from <code>Throwable</code>
     */
    static void thereIsAnError(Subscriber subscriber, Throwable throwable) {
        // Nothing is emitted to a subscriber that has already unsubscribed.
        if(!subscriber.isUnsubscribed()){
            subscriber.onError(throwable);
            subscriber.onCompleted();
        }
    }

    /**
     * Function for processing error from raw response
     * @param subscriber    - current subscriber
     * @param error         - error from <code>ResponseError</code>
     * @param failedMethodId  - code of the failed action
     */
    void thereIsAnError(Subscriber subscriber, ResponseError error, int failedMethodId) {
        if(!subscriber.isUnsubscribed()){
            // The checks run in order and the first match wins. For example, 40924 fails the first
            // five predicates, matches isPrivacyError and becomes a PrivacyException carrying the
            // message that getErrorMessage gives for 40924.
            if(error != null) {
                if (tokenExpired(error.code)) { //40101, 40102
                    // The first three exception types get only the raw code and a fixed
                    // description; the later ones also get the localized message from
                    // getErrorMessage and failedMethodId.
                    subscriber.onError(new TokenExpiredException(error.code));
                } else if(reAuthorizationRequired(error.code)) {
                    subscriber.onError(new NeedReAuthorizeException(error.code, ErrorDescription.REFRESH_TOKEN_EXPIRED));
                } else if (isAlreadyCheckedIn(error.code)) {
                    subscriber.onError(new AlreadyCheckedInException(error.code, ErrorDescription.USER_ALREADY_CHECKIN));
                } else if (userBlocked(error.code)) {
                    subscriber.onError(new BlockedUserException(getErrorMessage(error.code), failedMethodId,
                            ErrorDescription.BLOCKED_USER_ERROR));
                } else if (invalidToken(error.code)) {
                    subscriber.onError(new InvalidTokenException(getErrorMessage(error.code),failedMethodId,
                            ErrorDescription.INVALID_TOKEN));
                }else if (isPrivacyError(error.code)) {
                    subscriber.onError(new PrivacyException(getErrorMessage(error.code), failedMethodId,
                            ErrorDescription.PRIVATE_EVENT_ACCESS_ERROR));
                } else if (isUnsupportedAppVersionError(error.code)) {
                    subscriber.onError(new UnsupportedAppVersionException(getErrorMessage(error.code), failedMethodId
                            , ErrorDescription.GLOBAL_VERSION_ABANDONED));
                } else if(isSubscriptionsLimitReached(error.code)){
                    subscriber.onError(new SubscriptionsLimitReachedException(getErrorMessage(error.code), failedMethodId,
                            ErrorDescription.SUBSCRIPTIONS_LIMIT_REACHED));
                }else {
                    subscriber.onError(new ShowappException(getErrorMessage(error.code), failedMethodId,
                            ErrorDescription.UNKNOWN_ERROR));
                }
            } else {
                // A missing error body is reported as Integer.MIN_VALUE, which getErrorMessage
                // maps to its fallback message.
                subscriber.onError(new ShowappException(getErrorMessage(Integer.MIN_VALUE), failedMethodId,
                        ErrorDescription.UNKNOWN_ERROR));
            }
            // onCompleted follows whichever onError was sent, and both stay inside the unsubscribe
            // guard.
            subscriber.onCompleted();
        }
    }

    /**
     * The predicates compare raw server codes exactly and return true only for the listed values;
     * a code left out of all of them falls through to the generic exception.
     */
    private static boolean tokenExpired(int rawResponseCode) {
        return rawResponseCode == 40101 ||
                rawResponseCode == 40102;
    }

    private static boolean reAuthorizationRequired(int rawResponseCode) {
        return rawResponseCode == 40103;
    }

    private static boolean isAlreadyCheckedIn(int rawResponseCode) {
        return rawResponseCode == 40933;
    }

    private static boolean userBlocked(int rawResponseCode) {
        return rawResponseCode == 40928;
    }

    private static boolean invalidToken(int rawResponseCode) {
        return rawResponseCode == 40102;
    }

    private static boolean isPrivacyError(int rawResponseCode) {
        return rawResponseCode == 40924 ||
                rawResponseCode == 40922;
    }

    private static boolean isUnsupportedAppVersionError(int rawResponseCode) {
        return rawResponseCode == 40950;
    }

    private static boolean isSubscriptionsLimitReached(int rawResponseCode){
        return rawResponseCode == 40955;
    }

    /**
     * Returns subscriber.isUnsubscribed() as is; true means no more results should be emitted to
     * it.
     */
    static boolean checkIfSubscriberDead(Subscriber subscriber){
        if(subscriber.isUnsubscribed()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * The function of retrieving the error message by code
     * @param errorCode error code from the server
     * @return error message
     */
    String getErrorMessage(int errorCode){
        int msgId;
        // Integer.MIN_VALUE and every code without a case share the same fallback resource, while
        // Integer.MAX_VALUE has its own. For example, 40955 resolves to its own resource, but
        // 40933 has no case and gets the fallback.
        switch (errorCode) {
            case Integer.MIN_VALUE:
                msgId = 2131231159;
                break;
            case 40000:
                msgId = 2131231056;
                break;
            case 40100:
                msgId = 2131231057;
                break;
            case 40202:
                msgId = 2131231058;
                break;
            case 40401:
                msgId = 2131231059;
                break;
            case 40901:
                msgId = 2131231060;
                break;
            case 40902:
                msgId = 2131231061;
                break;
            case 40903:
                msgId = 2131231062;
                break;
            case 40906:
                msgId = 2131231063;
                break;
            case 40907:
                msgId = 2131231064;
                break;
            case 40908:
                msgId = 2131231065;
                break;
            case 40909:
                msgId = 2131231066;
                break;
            case 40910:
                msgId = 2131231067;
                break;
            case 40912:
                msgId = 2131231068;
                break;
            case 40913:
                msgId = 2131231069;
                break;
            case 40914:
                msgId = 2131231070;
                break;
            case 40915:
                msgId = 2131231071;
                break;
            case 40916:
                msgId = 2131231072;
                break;
            case 40918:
                msgId = 2131231073;
                break;
            case 40919:
                msgId = 2131231074;
                break;
            case 40920:
                msgId = 2131231075;
                break;
            case 40921:
                msgId = 2131231076;
                break;
            case 40922:
                msgId = 2131231077;
                break;
            case 40923:
                msgId = 2131231078;
                break;
            case 40924:
                msgId = 2131231079;
                break;
            case 40927:
                msgId = 2131231081;
                break;
            case 40928:
                msgId = 2131231082;
                break;
            case 40930:
                msgId = 2131231083;
                break;
            case 40934:
                msgId = 2131231085;
                break;
            case 40950:
                msgId = 2131231559;
                break;
            case 40955:
                msgId = 2131231098;
                break;
            case Integer.MAX_VALUE:
                msgId = 2131231160;
                break;

            default:
                msgId = 2131231159;
                break;
        }
        // The id is resolved through the application context's resources, so the text follows the
        // app's current configuration.
        return appContext.getString(msgId);
    }
}
