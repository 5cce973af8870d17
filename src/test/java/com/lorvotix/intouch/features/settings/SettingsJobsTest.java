/*
 * Exercises settings features end to end. Each test signs up and logs in a user, drives a settings
 * screen or presenter, and checks the result on the server, either directly in server.backend or
 * by reading it back through the app's own use cases and log-in. Screen tests launch the activity,
 * fill its TextInputLayouts with fill and press the confirm button. The multi-access test instead
 * calls use cases directly and changes which user is logged in between steps, so the order of its
 * log-ins decides who each call acts as.
 */
package com.lorvotix.intouch.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseLogIn;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsGetAllowedAccounts;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsGrantMultiaccessPermissions;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsRevokeMultiaccessPermissions;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsAllowedAccounts;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsChangeEmail;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsChangePassword;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsFeedback;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsNotifications;

import java.util.List;

import org.junit.Test;

/** Settings J30-J33 and J36 from their screens or presenters down to the backend stand-in. */
public class SettingsJobsTest extends SignedInAppTest {

    @Test
    public void aNotificationSwitchIsStoredOnTheBackendAndReadBack() {
        signUpAndLogIn("alice");
        // The switch is flipped relative to the stored value, so the test works whatever default
        // the server reports.
        boolean before = serverSettings().notifyAboutLikes();
        ActivitySettingsNotifications screen = launch(ActivitySettingsNotifications.class,
                ActivitySettingsNotifications.createIntent(app));
        CompoundButton likes = view(screen, R.id.switch_likes);

        likes.setChecked(!before);
        // The change is expected on the server only after the back press, so the wait comes after
        // it.
        screen.onBackPressed();

        // before is captured once and read inside the lambda; the wait ends only when the server
        // reports the flipped value.
        waitFor(() -> serverSettings().notifyAboutLikes() == !before);
    }

    @Test
    public void feedbackIsStoredOnTheBackend() {
        signUpAndLogIn("alice");
        ActivitySettingsFeedback screen = launch(ActivitySettingsFeedback.class, ActivitySettingsFeedback.createIntent(app));
        ((EditText) screen.findViewById(R.id.email_autocomplete)).setText("alice@example.com");
        ((EditText) screen.findViewById(R.id.et_feedback)).setText("The map is great");

        screen.findViewById(R.id.form_settings_feedback_button_save).performClick();

        TextView message = view(screen, R.id.text_message);
        // The wait is for any text at all; the exact success text is asserted next, so an error
        // message fails there rather than passing.
        waitFor(() -> message.getText().length() > 0);
        assertEquals(app.getString(R.string.success_send_feedback), message.getText().toString());
        // Exactly one record shows the form was sent once; the message is checked through the
        // record's string form because each record is a map.
        assertEquals(1, server.backend.feedback.size());
        assertTrue(server.backend.feedback.get(0).toString().contains("The map is great"));
    }

    @Test
    public void feedbackWithAMalformedEmailIsNotSent() {
        signUpAndLogIn("alice");
        ActivitySettingsFeedback screen = launch(ActivitySettingsFeedback.class, ActivitySettingsFeedback.createIntent(app));
        ((EditText) screen.findViewById(R.id.email_autocomplete)).setText("alice-at-example");
        ((EditText) screen.findViewById(R.id.et_feedback)).setText("Hello");

        screen.findViewById(R.id.form_settings_feedback_button_save).performClick();

        // String.valueOf turns a missing error into "null", so a field with no error fails the
        // comparison instead of throwing.
        assertEquals(app.getString(R.string.registration_email_not_valid),
                String.valueOf(((TextInputLayout) view(screen, R.id.tl_email)).getError()));
        // An empty feedback list shows the rejected form sent nothing.
        assertTrue(server.backend.feedback.isEmpty());
    }

    @Test
    public void aChangedPasswordIsTheOneNeededAtTheNextLogIn() {
        signUpAndLogIn("alice");
        ActivitySettingsChangePassword screen = launch(ActivitySettingsChangePassword.class,
                ActivitySettingsChangePassword.createIntent(app));
        fill(view(screen, R.id.tlOldPassword), PASSWORD);
        fill(view(screen, R.id.tlNewPassword), "newsecret12");
        fill(view(screen, R.id.tlConfirmPassword), "newsecret12");

        screen.findViewById(R.id.buttonConfirm).performClick();

        // Finishing the screen marks the change as done; only after that is the old password
        // tried.
        waitFor(screen::isFinishing);
        UseCaseLogIn withOldPassword = new UseCaseLogIn();
        withOldPassword.setRequestData("alice@example.com", PASSWORD);
        // runFailing's result must be non-null, so the log-in with the old password has to fail.
        assertNotNull(runFailing(withOldPassword));
        // The new password must now log alice in.
        logIn("alice@example.com", "newsecret12");
    }

    @Test
    public void thePasswordFormRejectsAnEmptyOldPasswordAndAMismatchedConfirmation() {
        signUpAndLogIn("alice");
        ActivitySettingsChangePassword screen = launch(ActivitySettingsChangePassword.class,
                ActivitySettingsChangePassword.createIntent(app));
        TextInputLayout old = view(screen, R.id.tlOldPassword);
        TextInputLayout confirm = view(screen, R.id.tlConfirmPassword);
        fill(view(screen, R.id.tlNewPassword), "newsecret12");
        // newsecret13 differs from newsecret12 by one character, so the confirmation field fails
        // the match check while the empty old field fails its own check.
        fill(confirm, "newsecret13");

        screen.findViewById(R.id.buttonConfirm).performClick();

        assertEquals(app.getString(R.string.error_empty_password), String.valueOf(old.getError()));
        assertEquals(app.getString(R.string.error_new_password_not_match), String.valueOf(confirm.getError()));
        // The screen stays open when validation fails.
        assertFalse(screen.isFinishing());
        // The password is unchanged, so PASSWORD still logs alice in.
        logIn("alice@example.com", PASSWORD);
    }

    @Test
    public void aChangedEmailIsTheOneToLogInWith() {
        signUpAndLogIn("alice");
        ActivitySettingsChangeEmail screen = launch(ActivitySettingsChangeEmail.class,
                ActivitySettingsChangeEmail.createIntent(app, false));
        fill(view(screen, R.id.email_text_input_layout), "alice.new@example.com");
        fill(view(screen, R.id.password_inputLayout), PASSWORD);

        screen.findViewById(R.id.button_confirm).performClick();

        waitFor(screen::isFinishing);
        logIn("alice.new@example.com", PASSWORD);
    }

    @Test
    public void theEmailFormRejectsAMalformedAddress() {
        signUpAndLogIn("alice");
        ActivitySettingsChangeEmail screen = launch(ActivitySettingsChangeEmail.class,
                ActivitySettingsChangeEmail.createIntent(app, false));
        TextInputLayout email = view(screen, R.id.email_text_input_layout);
        // "alice@" has no domain part, so the form rejects it before any change is made.
        fill(email, "alice@");
        fill(view(screen, R.id.password_inputLayout), PASSWORD);

        screen.findViewById(R.id.button_confirm).performClick();

        assertEquals(app.getString(R.string.msg_email_is_invalid), String.valueOf(email.getError()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aGrantedAgreementLetsTheOtherUserActAsTheGrantorUntilRevoked() {
        signUpAndLogIn("bob");
        // Bob is created first so that his uuid is known; after alice signs up, the app acts as
        // alice, so the grant below comes from her.
        String bob = myUuid();
        signUpAndLogIn("alice");
        String alice = myUuid();
        UseCaseSettingsGrantMultiaccessPermissions grant = new UseCaseSettingsGrantMultiaccessPermissions();
        // The grant names bob as the user allowed to act as alice.
        grant.setRequestData(bob);
        run(grant);

        // Bob logs in again so that the allowed-accounts call is made as bob and lists the
        // accounts that granted him access.
        logIn("bob@example.com", PASSWORD);
        List<ModelUser> allowed = allowedAccounts();
        assertEquals(1, allowed.size());
        assertEquals(alice, allowed.get(0).getUuid());
        PresenterSettingsAllowedAccounts presenter = new PresenterSettingsAllowedAccounts();
        // Logging in as the allowed account makes alice the acting user, as myUuid confirms.
        presenter.onLoginAsAnotherUserButtonClicked(allowed.get(0));
        assertEquals(alice, myUuid());
        // Logging out of the other account brings back bob's own identity.
        presenter.logOutFromOtherUserAccount();
        assertEquals(bob, myUuid());

        // Revoking changes the grantor's own agreements, so alice logs back in before calling it.
        logIn("alice@example.com", PASSWORD);
        UseCaseSettingsRevokeMultiaccessPermissions revoke = new UseCaseSettingsRevokeMultiaccessPermissions();
        revoke.setRequestData(bob);
        run(revoke);
        // Bob logs in once more so the final list is read as him.
        logIn("bob@example.com", PASSWORD);
        assertTrue(allowedAccounts().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static List<ModelUser> allowedAccounts() {
        UseCaseSettingsGetAllowedAccounts accounts = new UseCaseSettingsGetAllowedAccounts();
        accounts.setRequestData(0, 20);
        // The use case's result is a ResponseWrapper whose response field holds the list; the cast
        // to List<ModelUser> is unchecked.
        return (List<ModelUser>) ((ResponseWrapper) run(accounts)).response;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity screen, int id) {
        // The generic return lets callers assign the view to any View subtype without a cast; a
        // wrong id or type fails with ClassCastException at the caller's assignment.
        return (T) screen.findViewById(id);
    }

    private static void fill(TextInputLayout layout, String text) {
        // A TextInputLayout without an EditText child fails here with an assertion rather than a
        // NullPointerException on the next line.
        assertNotNull(layout.getEditText());
        layout.getEditText().setText(text);
    }
}
