/*
 * Exercises RestApiBeanImpl end to end against the backend that AppTest runs, making each call
 * blocking with toBlocking().single(). Tests that read protected data first sign in through
 * logInThroughTheRestClient, which stores the token pair in ShowappPreferences. Failures are
 * collected with errorOf and compared with the app's exception types. The tests cover
 * register-then-profile, a wrong password, renewing an expired access token through the refresh
 * call, and creating, searching for and deleting an event.
 */
package com.lorvotix.intouch.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.errors.ShowappException;
import com.lorvotix.intouch.common.errors.TokenExpiredException;
import com.lorvotix.intouch.common.models.TokenPair;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.common.network.api.request.RequestLogin;
import com.lorvotix.intouch.common.network.api.request.RequestRefreshTokens;
import com.lorvotix.intouch.common.network.api.request.RequestRegister;
import com.lorvotix.intouch.common.network.entities.EntityEvent;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

import rx.Observable;
import rx.observers.TestSubscriber;

public class RestApiBeanImplTest extends AppTest {

    private RestApiBeanImpl api;
    private ShowappPreferences prefs;

    @Before
    public void setUp() {
        // A new client and preferences object for each test, both built on the same application
        // context.
        api = new RestApiBeanImpl(app);
        prefs = new ShowappPreferences(app);
    }

    /** Signs in as the log-in use case does: the tokens go to the app's preferences. */
    private TokenPair logInThroughTheRestClient(String email, String password) {
        TokenPair tokens = api.logIn(new RequestLogin(email, password)).toBlocking().single().getData();
        // Saving the pair is what ties the log-in to the calls that follow. Returning it lets a
        // test compare tokens before and after a refresh.
        prefs.saveTokens(tokens.getAccessToken(), tokens.getRefreshToken());
        return tokens;
    }

    private static Throwable errorOf(Observable<?> call) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        // The 10-second cap stops a call that never ends from hanging the test; it then fails at
        // get(0) instead.
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        // Only the first error is needed, since an Observable ends after onError.
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void registerThenLogInThenReadTheProfile() {
        api.register(new RequestRegister("ann@example.com", "ann", "secret123")).toBlocking().single();
        logInThroughTheRestClient("ann@example.com", "secret123");

        assertEquals("ann", api.getMyProfile().toBlocking().single().getData().getNickName());
    }

    @Test
    public void aWrongPasswordGivesTheAppsLoginError() {
        api.register(new RequestRegister("bob@example.com", "bob", "secret123")).toBlocking().single();

        Throwable error = errorOf(api.logIn(new RequestLogin("bob@example.com", "wrong-one")));

        assertTrue(error instanceof ShowappException);
        // The expected message is the app's string resource, looked up by id at run time.
        assertEquals(app.getString(2131231057), error.getMessage());
    }

    @Test
    public void anExpiredAccessTokenIsRenewedByTheRefreshToken() {
        // The access token lives 1 ms and the refresh token 60,000 ms, so the access token is
        // expired by the time it is used.
        server.backend.setTokenLifetimes(1, 60_000);
        api.register(new RequestRegister("cid@example.com", "cid", "secret123")).toBlocking().single();
        TokenPair old = logInThroughTheRestClient("cid@example.com", "secret123");
        // waitFor polls until getMyProfile fails with TokenExpiredException. That shows the client
        // passes the expiry to its caller and does not renew the token on its own.
        waitFor(() -> errorOf(api.getMyProfile()) instanceof TokenExpiredException);
        // Restores long lifetimes so the pair issued by the refresh stays valid for the rest of
        // the test.
        server.backend.setTokenLifetimes(60_000, 60_000);

        TokenPair fresh = api.refreshToken(new RequestRefreshTokens(old.getRefreshToken())).toBlocking().single().getData();
        // The refreshed pair must be saved like a log-in, or the next profile call would still
        // send the expired token.
        prefs.saveTokens(fresh.getAccessToken(), fresh.getRefreshToken());

        assertNotEquals(old.getAccessToken(), fresh.getAccessToken());
        assertEquals("cid", api.getMyProfile().toBlocking().single().getData().getNickName());
    }

    @Test
    public void anEventIsCreatedFoundBySearchAndDeleted() {
        api.register(new RequestRegister("dan@example.com", "dan", "secret123")).toBlocking().single();
        logInThroughTheRestClient("dan@example.com", "secret123");
        // The event starts 3,600,000 ms (one hour) from now and ends 7,200,000 ms (two hours) from
        // now.
        long now = System.currentTimeMillis();
        RequestCreateEvent request = new RequestCreateEvent.Builder()
                .setTitle("Harbour jazz night")
                .setStartDateTimestamp(now + 3_600_000)
                .setEndDateTimestamp(now + 7_200_000)
                .setEventGeoTitle("Pier 3")
                .setCoordinates(55.75, 37.61)
                .build();

        String uuid = api.createEvent(request).toBlocking().single().getData();
        // The search runs before the delete, so found holds the new event; only the text query is
        // set.
        List<EntityEvent> found = api.searchEvents("jazz", null, null, null, null, null, null, null, null, 0, 20)
                .toBlocking().single().getData();
        // Deleting by the uuid from createEvent. The same search repeated below must then return
        // nothing.
        api.deleteEvent(uuid).toBlocking().single();

        assertEquals(uuid, found.get(0).getUuid());
        assertEquals(0, api.searchEvents("jazz", null, null, null, null, null, null, null, null, 0, 20)
                .toBlocking().single().getData().size());
    }
}
