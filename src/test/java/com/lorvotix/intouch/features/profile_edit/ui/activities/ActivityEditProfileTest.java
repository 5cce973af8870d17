package com.lorvotix.intouch.features.profile_edit.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.network.entities.EntityUser;
import com.lorvotix.intouch.common.storage.dao.impl.DaoEventsImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoUserImpl;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseCitySearch;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSignUp;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import java.util.List;

import org.junit.Test;

import rx.Observable;
import rx.Subscriber;

/** Editing the signed-in user's profile, and the form's validation messages. */
public class ActivityEditProfileTest extends AppTest {

    @Test
    public void anEditedNicknameIsSavedAndTheScreenCloses() {
        logOut();
        signUp("bea@example.com", "bea");
        storeCity("Berl");
        ActivityEditProfile screen = open();

        nickName(screen).getEditText().setText("bea_new");
        screen.findViewById(R.id.toolbar_button_action).performClick();

        waitFor(screen::isFinishing);
        assertEquals("bea_new", myProfile().getNickName());
    }

    @Test
    public void anEmptyNicknameATooLongNameAndNoCityShowTheirMessagesAndNothingIsSent() {
        // A new account has no city yet.
        logOut();
        signUp("cid@example.com", "cid");
        ActivityEditProfile screen = open();

        nickName(screen).getEditText().setText("");
        layout(screen, R.id.tlFirstLastName).getEditText().setText(new String(new char[51]).replace('\0', 'n'));
        screen.findViewById(R.id.toolbar_button_action).performClick();

        String required = app.getString(R.string.error_field_required);
        assertEquals(required, String.valueOf(nickName(screen).getError()));
        assertEquals(app.getString(R.string.error_username_too_long),
                String.valueOf(layout(screen, R.id.tlFirstLastName).getError()));
        assertEquals(required, String.valueOf(layout(screen, R.id.tlCity).getError()));
        assertFalse(screen.isFinishing());
        assertEquals("cid", myProfile().getNickName());
    }

    // ---- helpers ----

    private ActivityEditProfile open() {
        ActivityEditProfile screen = launch(ActivityEditProfile.class, ActivityEditProfile.createIntent(app, false, null));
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

    /** The signed-in user's profile as the backend answers the app. */
    private static EntityUser myProfile() {
        return (EntityUser) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.getMyProfile().map(r -> r.getData()).compose(applySchedulers());
            }
        });
    }

    /** What the app's log-out leaves: no stored data (the stores outlive a test), no preferences. */
    private void logOut() {
        boolean[] done = new boolean[1];
        new DaoEventsImpl().deleteAllEventsAsync(() -> done[0] = true, e -> done[0] = true);
        waitFor(() -> done[0]);
        new ShowappPreferences(app).clear();
    }

    /** The first city the app's city search finds, stored in the profile as the app does. */
    @SuppressWarnings("unchecked")
    private static void storeCity(String query) {
        List<ModelGeoServiceGeoData> found = (List<ModelGeoServiceGeoData>) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return new UseCaseCitySearch().asObservable(query, 0, 1);
            }
        });
        boolean[] done = new boolean[1];
        new DaoUserImpl().updateMyProfileCityAsync(found.get(0), () -> done[0] = true, e -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** An account made by the app's own sign-up; the app is then signed in as it. */
    private static void signUp(String email, String nickname) {
        UseCaseSignUp signUp = new UseCaseSignUp();
        signUp.setRequestData(email, nickname, "secret1");
        run(signUp);
    }

    /** Runs the use case as the presenters do and returns what it delivered last. */
    private static Object run(UseCase useCase) {
        Object[] result = new Object[1];
        Throwable[] failed = new Throwable[1];
        boolean[] done = new boolean[1];
        useCase.execute(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                failed[0] = e;
                done[0] = true;
            }

            @Override
            public void onNext(Object o) {
                result[0] = o;
            }
        });
        waitFor(() -> done[0]);
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
        return result[0];
    }
}
