/*
 * Checks where the app's entry activities send the user. ActivityStart routes by the user state
 * saved in ShowappPreferences, and shows the blocked-user notice when created with the true flag.
 * The sign-up screen sends the user to the update screen when the server rejects an old client
 * version. Each test launches an activity and inspects nextStartedActivity, the intent that
 * activity started, rather than an actual change of screen.
 */
package com.lorvotix.intouch.features.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_edit.ui.activities.ActivityCreateProfile;
import com.lorvotix.intouch.features.registration_authorization.ui.activities.ActivityAuthorization;
import com.lorvotix.intouch.features.registration_authorization.ui.activities.ActivitySingleFragment;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentAuthorizationBlockedUser;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.sdk.social.base.SocialType;

import org.junit.Test;

public class ActivityStartTest extends AppTest {

    @Test
    public void aNewInstallOpensAuthorization() {
        // With no user state saved, launching the start activity opens authorization.
        launch(ActivityStart.class, new Intent(app, ActivityStart.class));

        assertEquals(ActivityAuthorization.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachUserStateOpensItsScreen() {
        // States 1, 2, 4 and 8 each open profile creation with the matching sign-up type extra; 16
        // opens the main content and 0 opens authorization, both with no type extra.
        assertRoute(1, ActivityCreateProfile.class, SocialType.EMAIL);
        assertRoute(2, ActivityCreateProfile.class, SocialType.FACEBOOK);
        assertRoute(4, ActivityCreateProfile.class, SocialType.TWITTER);
        assertRoute(8, ActivityCreateProfile.class, SocialType.VK);
        assertRoute(16, ActivityMainContent.class, null);
        assertRoute(0, ActivityAuthorization.class, null);
    }

    private void assertRoute(int userState, Class<? extends Activity> screen, SocialType signUpType) {
        // The state is written before launch so that the start activity reads it when it is
        // created.
        new ShowappPreferences(app).setUserState(userState);

        ActivityStart start = launch(ActivityStart.class, ActivityStart.createIntent(app, false));

        Intent next = nextStartedActivity();
        assertEquals("state " + userState, screen.getName(), next.getComponent().getClassName());
        // getSerializableExtra returns null when the extra is absent, which matches the null
        // expected for states 16 and 0.
        assertEquals("state " + userState, signUpType, next.getSerializableExtra("EXTRA_SOCIAL_TYPE"));
        // The start activity has to finish itself after routing.
        assertTrue(start.isFinishing());
    }

    @Test
    public void aBlockedUserSeesTheNoticeAndCanMailTheAdministrator() {
        // The device has a mail app.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // Registering an activity with a mailto SENDTO filter lets the mail intent resolve on the
        // test device.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter mailTo = new IntentFilter(Intent.ACTION_SENDTO);
        mailTo.addCategory(Intent.CATEGORY_DEFAULT);
        mailTo.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailApp, mailTo);

        // The true flag is what puts the blocked-user fragment into the container.
        ActivityStart start = launch(ActivityStart.class, ActivityStart.createIntent(app, true));
        waitFor(() -> start.findViewById(R.id.buttonMailAdministrator) != null);
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentAuthorizationBlockedUser);

        start.findViewById(R.id.buttonMailAdministrator).performClick();

        Intent mail = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void anUnsupportedVersionAnswerOpensTheUpdateScreen() {
        // With a minimum of 99.0, a client version such as 1.2 compares lower (1 < 99), so any
        // call whose X-Showapp-Client header carries a version fails with 40950; calls without
        // that header pass.
        server.backend.setMinimumAppVersion("99.0");
        ActivitySingleFragment signUp = launch(ActivitySingleFragment.class, ActivitySingleFragment.createIntent(app, 1));
        waitFor(() -> signUp.findViewById(R.id.edit_email) != null);
        ((EditText) signUp.findViewById(R.id.edit_email)).setText("old@example.com");
        ((EditText) signUp.findViewById(R.id.edit_username)).setText("old");
        ((EditText) signUp.findViewById(R.id.edit_password)).setText("secret1");

        // Registration needs no client header; the profile call that follows carries it and gets 40950.
        signUp.findViewById(R.id.btn_signUp).performClick();

        Intent next = nextStartedActivity();
        assertEquals(ActivityUnsupportedVersion.class.getName(), next.getComponent().getClassName());
        // The update screen is launched by hand, since nextStartedActivity only records the intent
        // and does not start it.
        ActivityUnsupportedVersion update = launch(ActivityUnsupportedVersion.class, next);
        update.findViewById(R.id.btn_update_app).performClick();
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must end with the app's package id; the data string is passed as the
        // failure message so a wrong link is shown.
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=" + app.getPackageName()));
    }
}
