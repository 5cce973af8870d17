/*
 * Follows the device's Firebase token through the backend across three steps: sign-up registers
 * the current token, a refreshed token is sent once the instance id service is told about it, and
 * log-out removes it. Each step is checked by polling the tokens the backend stores for the
 * account's email.
 */
package com.lorvotix.intouch.features.gcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.features.main_content.presenter.PresenterMainContent;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSignUp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTokenJobsTest extends AppTest {

    private static final String EMAIL = "push@example.com";

    @Test
    public void aNewTokenIsSentToTheBackendAndRemovedAtLogOut() {
        UseCaseSignUp signUp = new UseCaseSignUp();
        signUp.setRequestData(EMAIL, "pushuser", "secret123");
        // The sign-up result is ignored; only the token appearing on the backend is awaited.
        signUp.execute(new DefaultSubscriber());
        String firstToken = FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> server.backend.deviceTokens(EMAIL).contains(firstToken));

        // The token changes: Firebase tells the app's instance id service.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        String newToken = FirebaseInstanceId.getInstance().getToken();
        // onTokenRefresh is called directly on a service built by Robolectric, in place of
        // Firebase's own callback.
        Robolectric.setupService(ShowAppFirebaseInstanceIdService.class).onTokenRefresh();
        waitFor(() -> server.backend.deviceTokens(EMAIL).contains(newToken));

        new PresenterMainContent().logOut();
        // Log-out passes only when the refreshed token has left the backend's list.
        waitFor(() -> !server.backend.deviceTokens(EMAIL).contains(newToken));
    }
}
