/*
 * Checks the retry a use case applies when its call fails on an expired access token. signUp
 * stores a token pair with the lifetimes a test asks for, then restores long lifetimes on the
 * backend. countEventsNearby then runs UseCaseGetNearbyEventsCounter and records its first result
 * or error in the shared outcome slot. When only the access token has expired, the call succeeds
 * and both stored tokens are replaced. When the refresh token has expired too, the subscriber gets
 * NeedReAuthorizeException carrying the refresh-expired error code.
 */
package com.lorvotix.intouch.common.rx.observables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.errors.BaseException;
import com.lorvotix.intouch.common.errors.ErrorDescription;
import com.lorvotix.intouch.common.errors.NeedReAuthorizeException;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.TokenPair;
import com.lorvotix.intouch.common.network.RestApiBeanImpl;
import com.lorvotix.intouch.common.network.api.request.RequestLogin;
import com.lorvotix.intouch.common.network.api.request.RequestRegister;
import com.lorvotix.intouch.features.gcm.interactors.UseCaseGetNearbyEventsCounter;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import org.junit.Test;

/** The use cases' retry on an expired access token (UseCase.execute → RefreshTokenFunc). */
public class RefreshTokenFuncTest extends AppTest {

    /**
     * A one-element array lets the anonymous subscriber write the result. null means nothing has
     * arrived yet, which is what countEventsNearby waits on.
     */
    private final Object[] outcome = new Object[1];

    /** Signs up and stores the tokens as the log-in use case does; they live as long as the backend says. */
    private TokenPair signUp(long accessMillis, long refreshMillis) {
        server.backend.setTokenLifetimes(accessMillis, refreshMillis);
        RestApiBeanImpl api = new RestApiBeanImpl(app);
        api.register(new RequestRegister("eve@example.com", "eve", "secret123")).toBlocking().single();
        TokenPair tokens = api.logIn(new RequestLogin("eve@example.com", "secret123")).toBlocking().single().getData();
        new ShowappPreferences(app).saveTokens(tokens.getAccessToken(), tokens.getRefreshToken());
        // Only the stored pair is short-lived; tokens issued later, including by the refresh, get
        // 60,000 ms.
        server.backend.setTokenLifetimes(60_000, 60_000);
        return tokens;
    }

    private void countEventsNearby() {
        UseCaseGetNearbyEventsCounter useCase = new UseCaseGetNearbyEventsCounter();
        useCase.setRequestData(55.75, 37.61, 300);
        useCase.execute(new DefaultSubscriber<ResponseWrapper>() {
            @Override
            public void onNext(ResponseWrapper wrapper) {
                // On success the slot holds the response value, the count the first test asserts.
                outcome[0] = wrapper.response;
            }

            @Override
            public void onError(Throwable e) {
                outcome[0] = e;
            }
        });
        // Returns on either path, success or error, as soon as the slot is filled.
        waitFor(() -> outcome[0] != null);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() {
        // The 1 ms access token has expired before the use case runs, while the refresh token is
        // still valid.
        TokenPair old = signUp(1, 60_000);

        countEventsNearby();

        // A count of 0, and not an exception, shows the call was repeated after the refresh and
        // succeeded.
        assertEquals(0, outcome[0]);
        ShowappPreferences.RequestHeaderInfo stored = new ShowappPreferences(app).getHeaderInfo();
        assertNotEquals(old.getAccessToken(), stored.accessToken);
        // The refresh token is replaced too, so the refresh returns a whole new pair.
        assertNotEquals(old.getRefreshToken(), stored.refreshToken);
    }

    @Test
    public void aRefusedRefreshEndsInTheTokenExpiredPath() {
        // With both tokens at 1 ms, the refresh the use case tries is refused as well.
        signUp(1, 1);

        countEventsNearby();

        // The message argument puts whatever arrived instead into the failure text.
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof NeedReAuthorizeException);
        assertEquals(ErrorDescription.REFRESH_TOKEN_EXPIRED.errorCode, ((BaseException) outcome[0]).getCode());
    }
}
