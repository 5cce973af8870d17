package com.lorvotix.intouch.features.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.RestApiBeanImpl;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseLogIn;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSignUp;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * Base of the discover tests: users are signed up and logged in through the app's own use cases,
 * and events are created through the app's RestApiBeanImpl, all against the backend stand-in.
 */
public abstract class DiscoverAppTest extends AppTest {

    protected static final String PASSWORD = "secret-123";


    /** Signs up a user (the app then holds that user's tokens). */
    protected static void signUp(String email, String nickname) {
        UseCaseSignUp signUp = new UseCaseSignUp();
        signUp.setRequestData(email, nickname, PASSWORD);
        run(signUp);
    }

    /** Logs in as the user, as the log-in screen does: the app's user state becomes "main content". */
    protected static void logIn(String email) {
        UseCaseLogIn logIn = new UseCaseLogIn();
        logIn.setRequestData(email, PASSWORD);
        run(logIn);
    }

    /** Creates a public event of the signed-in user, starting tomorrow, at the given place. */
    protected void createEvent(String title, String description, double latitude, double longitude) {
        long start = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
        RequestCreateEvent request = new RequestCreateEvent.Builder()
                .setTitle(title)
                .setEventDescription(description)
                .setStartDateTimestamp(start)
                .setEndDateTimestamp(start + TimeUnit.HOURS.toMillis(3))
                .setEventGeoTitle(title)
                .setCoordinates(latitude, longitude)
                .build();
        new RestApiBeanImpl(app).createEvent(request).toBlocking().first();
    }

    private static void run(UseCase useCase) {
        Throwable[] error = {null};
        boolean[] done = {false};
        useCase.execute(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
                done[0] = true;
            }

            @Override
            public void onNext(Object o) {
            }
        });
        waitFor(() -> done[0]);
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
    }

    /** True when a shown TextView under the view holds the text. */
    protected static boolean shows(View view, String text) {
        if (view == null || !view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
