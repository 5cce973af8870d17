/*
 * Covers the two steps that turn a failed server call into an app exception.
 * ErrorConverter.parseError reads a Retrofit error body into a ResponseError through the Gson
 * converter of a locally built Retrofit. RestApiBeanImpl.thereIsAnError maps that ResponseError's
 * code to an exception passed to a subscriber's onError, and the converted helper captures it with
 * a TestSubscriber. The tests pin which server codes give which exception classes, and show that
 * an unknown code and a null error both yield the same fallback message.
 */
package com.lorvotix.intouch.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorvotix.intouch.common.errors.AlreadyCheckedInException;
import com.lorvotix.intouch.common.errors.BlockedUserException;
import com.lorvotix.intouch.common.errors.NeedReAuthorizeException;
import com.lorvotix.intouch.common.errors.PrivacyException;
import com.lorvotix.intouch.common.errors.ShowappException;
import com.lorvotix.intouch.common.errors.SubscriptionsLimitReachedException;
import com.lorvotix.intouch.common.errors.TokenExpiredException;
import com.lorvotix.intouch.common.errors.UnsupportedAppVersionException;

import com.lorvotix.intouch.common.network.api.response.ResponseError;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ErrorConverterTest {

    /**
     * Only the Gson converter factory matters here; parseError uses it to read error bodies, and
     * no request goes through this instance in these tests.
     */
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private static ResponseBody json(String text) {
        // The JSON media type lets the Gson converter read the body as a JSON object.
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void readsTheServerCodeOfAnErrorBody() {
        ResponseError error = ErrorConverter.parseError(
                Response.error(400, json("{\"code\":40950}")), retrofit);

        assertEquals(40950, error.code);
    }

    @Test
    public void aBodyWithoutCodeLeavesItAtZero() {
        ResponseError error = ErrorConverter.parseError(
                Response.error(500, json("{\"message\":\"down\"}")), retrofit);

        // A body without a code field leaves the int field at its default of 0.
        assertEquals(0, error.code);
    }

    /** What the app's REST client hands its subscriber for a server error code. */
    private static Throwable converted(Integer code) {
        // A null code stands for an error body that could not be read, so thereIsAnError receives
        // a null ResponseError.
        ResponseError error = null;
        if (code != null) {
            error = new ResponseError();
            error.code = code;
        }
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        new RestApiBeanImpl(RuntimeEnvironment.getApplication()).thereIsAnError(subscriber, error, 1);
        // get(0) expects thereIsAnError to have called onError before it returned; if it had not,
        // this throws IndexOutOfBoundsException.
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void serverCodesBecomeTheAppsExceptions() {
        // 40102 is both an expired and an invalid token: the expiry check comes first.
        assertSame(TokenExpiredException.class, converted(40101).getClass());
        assertSame(TokenExpiredException.class, converted(40102).getClass());
        assertSame(NeedReAuthorizeException.class, converted(40103).getClass());
        assertSame(AlreadyCheckedInException.class, converted(40933).getClass());
        assertSame(BlockedUserException.class, converted(40928).getClass());
        assertSame(PrivacyException.class, converted(40922).getClass());
        assertSame(PrivacyException.class, converted(40924).getClass());
        assertSame(UnsupportedAppVersionException.class, converted(40950).getClass());
        assertSame(SubscriptionsLimitReachedException.class, converted(40955).getClass());
    }

    @Test
    public void otherCodesKeepTheirMessageAndUnknownOnesShareTheFallback() {
        // The expected fallback text is read from the app's resources, so the test follows
        // whatever the string currently says.
        String fallback = RuntimeEnvironment.getApplication().getString(2131231159);

        // 40100 has no exception class of its own in this mapping and comes back as the general
        // ShowappException.
        assertSame(ShowappException.class, converted(40100).getClass());
        // 49999 matches no known code, so only the shared fallback message is checked.
        assertEquals(fallback, converted(49999).getMessage());
        assertEquals(fallback, converted(null).getMessage());
    }
}
