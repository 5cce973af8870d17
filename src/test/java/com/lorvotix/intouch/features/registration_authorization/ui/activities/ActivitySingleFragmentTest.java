/*
 * Runs the auth screens: e-mail sign-up and log-in, a wrong password, a password reset, Twitter
 * and Facebook sign-in, a blocked account and sign-up validation. Each test opens
 * ActivitySingleFragment in log-in or sign-up mode, types into its fields and clicks. It then
 * checks the next started activity, the stored user state read through ShowappPreferences, or what
 * the backend recorded. The social providers' sign-in screens are never run. The test takes the
 * intent they were started with and feeds back a result as they would return it.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.FacebookSignInResult;
import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_edit.ui.activities.ActivityCreateProfile;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentAuthorizationBlockedUser;
import com.lorvotix.intouch.features.start.ActivityStart;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.sdk.social.base.SocialType;
import com.twitter.sdk.android.core.identity.OAuthActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sign-up, log-in, password reset and social sign-in on the auth screens, against the backend stand-in. */
public class ActivitySingleFragmentTest extends AppTest {

    /**
     * The screen type passed to createIntent, which selects the log-in or the sign-up form.
     */
    private static final int LOG_IN = 0;
    private static final int SIGN_UP = 1;

    @Test
    public void signUpByEmailGoesOnToCreateTheProfile() {
        ActivitySingleFragment screen = open(SIGN_UP);
        type(screen, R.id.edit_email, "ann@example.com");
        type(screen, R.id.edit_username, "ann");
        type(screen, R.id.edit_password, "secret1");

        screen.findViewById(R.id.btn_signUp).performClick();

        Intent next = nextStartedActivity();
        assertEquals(ActivityCreateProfile.class.getName(), next.getComponent().getClassName());
        assertEquals(SocialType.EMAIL, next.getSerializableExtra("EXTRA_SOCIAL_TYPE"));
        // User state 1 after an e-mail sign-up. By comparison, a log-in leaves 16, a new Twitter
        // account 4 and a new Facebook account 2.
        assertEquals(1, userState());
        // The account exists on the backend: the token job it scheduled reached it.
        waitFor(() -> !server.backend.deviceTokens("ann@example.com").isEmpty());
    }

    @Test
    public void logInOpensTheMainScreenAndSchedulesTheTokenJob() {
        // The account is made by the app's own sign-up and then signed out, so the log-in form
        // starts from a signed-out app.
        signUpAndLogOut("bob@example.com", "bob", "secret1");
        ActivitySingleFragment screen = open(LOG_IN);
        type(screen, R.id.edit_email, "bob@example.com");
        type(screen, R.id.edit_password, "secret1");

        screen.findViewById(R.id.buttonLogIn).performClick();

        assertEquals(ActivityMainContent.class.getName(), nextStartedActivity().getComponent().getClassName());
        // 16 is also the state a second social sign-in of a known account leaves.
        assertEquals(16, userState());
        waitFor(() -> !server.backend.deviceTokens("bob@example.com").isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersError() {
        signUpAndLogOut("cat@example.com", "cat", "secret1");
        ActivitySingleFragment screen = open(LOG_IN);
        type(screen, R.id.edit_email, "cat@example.com");
        type(screen, R.id.edit_password, "wrong-one");

        screen.findViewById(R.id.buttonLogIn).performClick();

        TextView error = (TextView) screen.findViewById(R.id.error_message);
        // The message appears only after the server answers, so the test waits for non-empty text
        // before comparing it with the wrong-credentials string.
        waitFor(() -> error.isShown() && error.getText().length() > 0);
        assertEquals(app.getString(R.string.error_40100_auth_wrong), error.getText().toString());
        assertFalse(screen.isFinishing());
        // State 0 means the failed log-in stored no user state.
        assertEquals(0, userState());
    }

    @Test
    public void aResetAndChangedPasswordLogsIn() {
        signUpAndLogOut("dan@example.com", "dan", "secret1");
        ActivitySingleFragment screen = open(LOG_IN);
        // The forgot-password link swaps the form, and btnReset exists only once the reset form is
        // shown.
        screen.findViewById(R.id.textForgotPassword).performClick();
        waitFor(() -> screen.findViewById(R.id.btnReset) != null);
        type(screen, R.id.edit_email, "dan@example.com");
        // The first press of the reset button asks the backend to send a code for this e-mail.
        screen.findViewById(R.id.btnReset).performClick();
        // The code was sent: the form asks for it and the new password.
        waitFor(() -> screen.findViewById(R.id.layoutCodeInput).isShown());
        assertEquals(app.getString(R.string.not_received_code),
                ((TextView) screen.findViewById(R.id.textCodeStateChangeHint)).getText().toString());

        // lastResetCode reads the code the backend made for this e-mail. The second press of the
        // same button then submits the code with the new password.
        type(screen, R.id.edit_code, server.backend.lastResetCode("dan@example.com"));
        type(screen, R.id.edit_password, "newsecret");
        screen.findViewById(R.id.btnReset).performClick();

        Intent start = nextStartedActivity();
        assertEquals(ActivityStart.class.getName(), start.getComponent().getClassName());
        // A successful reset starts ActivityStart and finishes the auth screen.
        assertTrue(screen.isFinishing());
        // The start screen now finds the user signed in.
        launch(ActivityStart.class, start);
        // Launching the start screen with that intent shows the new session is stored, because it
        // forwards straight to the main screen.
        assertEquals(ActivityMainContent.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTwitterSignInWithANewAccountGoesOnToCreateTheProfile() {
        signInWithTwitter(open(LOG_IN));

        Intent next = nextStartedActivity();
        assertEquals(ActivityCreateProfile.class.getName(), next.getComponent().getClassName());
        assertEquals(SocialType.TWITTER, next.getSerializableExtra("EXTRA_SOCIAL_TYPE"));
        // A new Twitter account leaves user state 4.
        assertEquals(4, userState());
    }

    @Test
    public void aFacebookSignInWithANewAccountGoesOnToCreateTheProfile() {
        ActivitySingleFragment screen = open(SIGN_UP);
        screen.findViewById(R.id.fb_login).performClick();
        Intent signInScreen = nextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), signInScreen.getComponent().getClassName());

        // Calls onActivityResult directly with the Facebook SDK's log-in request code and a
        // signed-in result built for that sign-in intent, in place of the result the Facebook
        // screen would deliver.
        screen.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK,
                FacebookSignInResult.signedIn(signInScreen, "fb-token", "1001"));

        Intent next = nextStartedActivity();
        assertEquals(ActivityCreateProfile.class.getName(), next.getComponent().getClassName());
        assertEquals(SocialType.FACEBOOK, next.getSerializableExtra("EXTRA_SOCIAL_TYPE"));
        // A new Facebook account leaves user state 2.
        assertEquals(2, userState());
    }

    @Test
    public void aSecondSocialSignInOfTheSameAccountOpensTheMainScreen() {
        // The first Twitter sign-in creates the account. The second sends the same user id, 42, so
        // it finds that account and skips profile creation.
        signInWithTwitter(open(LOG_IN));
        assertEquals(ActivityCreateProfile.class.getName(), nextStartedActivity().getComponent().getClassName());

        signInWithTwitter(open(LOG_IN));

        assertEquals(ActivityMainContent.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(16, userState());
    }

    @Test
    public void aBlockedAccountsLogInShowsTheBlockedNotice() {
        signUpAndLogOut("gus@example.com", "gus", "secret1");
        // The status changes on the backend only after sign-up, so it is the log-in that meets the
        // blocked account.
        server.backend.setUserStatus("gus@example.com", "BLOCKED");
        ActivitySingleFragment screen = open(LOG_IN);
        type(screen, R.id.edit_email, "gus@example.com");
        type(screen, R.id.edit_password, "secret1");

        screen.findViewById(R.id.buttonLogIn).performClick();

        // A blocked log-in replaces the form in the container with the blocked-user fragment.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentAuthorizationBlockedUser);
        assertTrue(screen.findViewById(R.id.buttonMailAdministrator).isShown());
        // The "Signing in…" dialog is gone, so the notice's button can be reached.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpValidationShowsEachFieldsMessage() {
        ActivitySingleFragment screen = open(SIGN_UP);

        // Submitting the empty form shows a message on the e-mail, username and password fields.
        screen.findViewById(R.id.btn_signUp).performClick();

        assertEquals(app.getString(R.string.error_email), error(screen, R.id.til_email));
        assertEquals(app.getString(R.string.error_empty), error(screen, R.id.til_username));
        assertEquals(app.getString(R.string.error_password), error(screen, R.id.til_pass));

        // A malformed e-mail and a five-character password still fail. The username "frank"
        // passes, so only two messages are checked.
        type(screen, R.id.edit_email, "not-an-email");
        type(screen, R.id.edit_username, "frank");
        type(screen, R.id.edit_password, "12345");
        screen.findViewById(R.id.btn_signUp).performClick();

        assertEquals(app.getString(R.string.error_email), error(screen, R.id.til_email));
        assertEquals(app.getString(R.string.error_password), error(screen, R.id.til_pass));
        // Nothing went to the backend.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- helpers ----

    private ActivitySingleFragment open(int type) {
        ActivitySingleFragment screen = launch(ActivitySingleFragment.class, ActivitySingleFragment.createIntent(app, type));
        // Both form types have an e-mail field, so its presence shows that either form is
        // inflated.
        waitFor(() -> screen.findViewById(R.id.edit_email) != null);
        return screen;
    }

    /** Taps the Twitter button, then finishes Twitter's sign-in screen with what it gives back. */
    private void signInWithTwitter(ActivitySingleFragment screen) {
        screen.findViewById(R.id.tw_login).performClick();
        Intent signInScreen = nextStartedActivity();
        assertEquals(OAuthActivity.class.getName(), signInScreen.getComponent().getClassName());
        // The result extras carry a token, a secret, a long user id, a screen name, a name and an
        // image URL. The fixed user id makes repeated sign-ins refer to the same account.
        Intent signedIn = new Intent()
                .putExtra("tk", "tw-token").putExtra("ts", "tw-secret")
                .putExtra("user_id", 42L).putExtra("screen_name", "eve_tw")
                .putExtra("name", "Eve").putExtra("profile_image_url", "https://example.com/eve_normal.png");
        // Delivers the result to the auth screen as if the Twitter screen it started had finished.
        shadowOf(screen).receiveResult(signInScreen, Activity.RESULT_OK, signedIn);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String error(Activity screen, int layoutId) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layoutId)).getError();
        // Returns null when the layout shows no error, so an assertion can tell "no message" apart
        // from an empty one.
        return error == null ? null : error.toString();
    }

    /** The stored user state, read as the start screen reads it (delivered on the main thread). */
    private int userState() {
        // getUserState delivers its value asynchronously on the main thread, so it is captured in
        // a one-element array. A null slot means nothing has arrived yet.
        Integer[] state = new Integer[1];
        new ShowappPreferences(app).getUserState().subscribe(value -> state[0] = value);
        waitFor(() -> state[0] != null);
        return state[0];
    }

    /** An account made by the app's own sign-up, then signed out as log-out leaves the app. */
    private void signUpAndLogOut(String email, String nickname, String password) {
        signUp(email, nickname, password);
        // Clearing the preferences is what signs the app out here, while the account stays on the
        // backend.
        new ShowappPreferences(app).clear();
    }
}
