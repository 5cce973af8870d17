/*
 * Exercises the profile editor. It covers saving a changed nickname, the validation messages for
 * an empty nickname, a 51-character name and a missing city, keeping unsaved input across
 * recreation, and interest suggestions arriving after an offline lookup. Each test clears local
 * data and signs up a fresh account first. open() launches the screen and waits until its content
 * view is visible, because the profile loads asynchronously. storeCity runs the app's own city
 * search and writes the first hit through DaoUserImpl, so a test can start with a city set.
 */
package com.lorvotix.intouch.features.profile_edit.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.storage.dao.impl.DaoUserImpl;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseCitySearch;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.FragmentEditProfile;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import rx.Observable;

/** Editing the signed-in user's profile, and the form's validation messages. */
public class ActivityEditProfileTest extends AppTest {

    @Test
    public void anEditedNicknameIsSavedAndTheScreenCloses() {
        clearStoredDataAsLogOutDoes();
        signUp("bea@example.com", "bea", PASSWORD);
        // A city is stored first because a missing city is a validation error, as the second test
        // shows, and that error would stop the save.
        storeCity("Berl");
        ActivityEditProfile screen = open();

        nickName(screen).getEditText().setText("bea_new");
        screen.findViewById(R.id.toolbar_button_action).performClick();

        // The screen finishes once the save completes, and only then is the backend profile read.
        waitFor(screen::isFinishing);
        assertEquals("bea_new", myProfile().getNickName());
    }

    @Test
    public void anEmptyNicknameATooLongNameAndNoCityShowTheirMessagesAndNothingIsSent() {
        // A new account has no city yet.
        clearStoredDataAsLogOutDoes();
        signUp("cid@example.com", "cid", PASSWORD);
        ActivityEditProfile screen = open();

        nickName(screen).getEditText().setText("");
        // A 51-character name made of 'n's, which the form rejects with the too-long message.
        layout(screen, R.id.tlFirstLastName).getEditText().setText(new String(new char[51]).replace('\0', 'n'));
        screen.findViewById(R.id.toolbar_button_action).performClick();

        String required = app.getString(R.string.error_field_required);
        assertEquals(required, String.valueOf(nickName(screen).getError()));
        assertEquals(app.getString(R.string.error_username_too_long),
                String.valueOf(layout(screen, R.id.tlFirstLastName).getError()));
        assertEquals(required, String.valueOf(layout(screen, R.id.tlCity).getError()));
        assertFalse(screen.isFinishing());
        // The backend still has the signed-up nickname, so the invalid form sent nothing.
        assertEquals("cid", myProfile().getNickName());
    }

    @Test
    public void anUnsavedNicknameSurvivesTheScreenBeingRecreated() {
        clearStoredDataAsLogOutDoes();
        signUp("dan@example.com", "dan", PASSWORD);
        // Built with an ActivityController rather than launch, so the same activity can be
        // recreated below.
        ActivityController<ActivityEditProfile> controller = Robolectric.buildActivity(ActivityEditProfile.class,
                ActivityEditProfile.createIntent(app, false, null)).setup();
        // Typing starts only after the stored nickname "dan" is shown. This way the later
        // assertion tells typed text apart from loaded text.
        waitFor(() -> nickName(controller.get()).getEditText().getText().toString().equals("dan"));

        nickName(controller.get()).getEditText().setText("dan_new");
        // As on a rotation, before anything is saved.
        ActivityEditProfile screen = controller.recreate().get();
        waitFor(() -> nickName(screen) != null);

        assertEquals("dan_new", nickName(screen).getEditText().getText().toString());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentEditProfile);
        // Exactly one fragment after recreation, so the restored fragment is not joined by a newly
        // added one.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void afterALookupFailedOfflineTheNextWordsSuggestionsArrive() {
        clearStoredDataAsLogOutDoes();
        signUp("dee@example.com", "dee", PASSWORD);
        // The backend suggests the interests that profiles list; this profile lists "music".
        putInterests("music");
        ActivityEditProfile screen = open();
        AutoCompleteTextView interests = (AutoCompleteTextView) screen.findViewById(R.id.text_interests);
        View progress = screen.findViewById(R.id.widgetInterestsAutocomplete).findViewById(R.id.progress);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline lookup.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);

        // The first word is looked up offline: the lookup fails and its progress ends.
        network.setActiveNetworkInfo(null);
        interests.setText("jazz");
        waitFor(() -> {
            // Each poll moves the main looper's clock by one second, so work posted with a delay
            // gets to run before the progress view is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return progress.getVisibility() == View.GONE;
        });

        network.setActiveNetworkInfo(online);
        // With "jazz mus" the suggestion expected is for the last word, "mus", which matches the
        // profile's "music".
        interests.setText("jazz mus");
        waitFor(() -> interests.getAdapter().getCount() > 0);
        assertEquals("music", interests.getAdapter().getItem(0).toString());
    }

    // ---- helpers ----

    private ActivityEditProfile open() {
        ActivityEditProfile screen = launch(ActivityEditProfile.class, ActivityEditProfile.createIntent(app, false, null));
        // A null content view means the layout is not inflated yet, and the loop waits until the
        // content is visible.
        waitFor(() -> {
            View content = screen.findViewById(R.id.content);
            return content != null && content.getVisibility() == View.VISIBLE;
        });
        return screen;
    }

    private static TextInputLayout nickName(ActivityEditProfile screen) {
        return layout(screen, R.id.tlUserNickName);
    }

    private static TextInputLayout layout(ActivityEditProfile screen, int id) {
        return (TextInputLayout) screen.findViewById(id);
    }

    /** The first city the app's city search finds, stored in the profile as the app does. */
    @SuppressWarnings("unchecked")
    private static void storeCity(String query) {
        // found.get(0) needs at least one city in the result; an empty list throws
        // IndexOutOfBoundsException.
        List<ModelGeoServiceGeoData> found = (List<ModelGeoServiceGeoData>) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return new UseCaseCitySearch().asObservable(query, 0, 1);
            }
        });
        // A one-element array lets the callbacks set a flag from inside the lambdas. Success and
        // error both end the wait, so the test goes on either way.
        boolean[] done = new boolean[1];
        new DaoUserImpl().updateMyProfileCityAsync(found.get(0), () -> done[0] = true, e -> done[0] = true);
        waitFor(() -> done[0]);
    }
}
