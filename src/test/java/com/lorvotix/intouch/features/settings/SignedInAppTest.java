package com.lorvotix.intouch.features.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseLogIn;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSignUp;

import org.junit.After;

import rx.Observable;
import rx.Subscriber;

/**
 * Job tests that need signed-in users: users are made through the app's own sign-up and log-in
 * use cases, against the backend stand-in, so the app holds the tokens of the last one logged in.
 */
public abstract class SignedInAppTest extends AppTest {

    protected static final String PASSWORD = "secret12";

    /**
     * ButterKnife's click listeners ignore taps until a post they leave on the main looper has
     * run; running it here keeps a tap in one test from disabling taps in the next.
     */
    @After
    public void settleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new user up and logs it in (user state 16, as after the create-profile wizard). */
    protected void signUpAndLogIn(String nickName) {
        UseCaseSignUp signUp = new UseCaseSignUp();
        signUp.setRequestData(nickName + "@example.com", nickName, PASSWORD);
        run(signUp);
        logIn(nickName + "@example.com", PASSWORD);
    }

    protected void logIn(String email, String password) {
        UseCaseLogIn logIn = new UseCaseLogIn();
        logIn.setRequestData(email, password);
        run(logIn);
    }

    /** The uuid of the user the app acts as now, as the backend answers the app's profile call. */
    protected static String myUuid() {
        return (String) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.getMyProfile().map(r -> r.getData().getUuid()).compose(applySchedulers());
            }
        });
    }

    /** Creates a public event as the user the app acts as now (the create-event screen's call). */
    protected static String createEvent(String title) {
        long start = System.currentTimeMillis() + 86_400_000L;
        RequestCreateEvent request = new RequestCreateEvent.Builder()
                .setTitle(title)
                .setStartDateTimestamp(start)
                .setEndDateTimestamp(start + 3_600_000L)
                .setCoordinates(55.75, 37.62)
                .setEventGeoTitle("Park")
                .build();
        return (String) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.createEvent(request).map(r -> r.getData()).compose(applySchedulers());
            }
        });
    }

    /** Runs the use case as the presenters do and returns what it delivered last. */
    protected static Object run(UseCase useCase) {
        Object[] result = new Object[1];
        Throwable[] error = new Throwable[1];
        boolean[] done = new boolean[1];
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
                result[0] = o;
            }
        });
        waitFor(() -> done[0]);
        if (error[0] != null) {
            throw new AssertionError("use case failed", error[0]);
        }
        return result[0];
    }

    /** Runs the use case and returns the error it ended with (fails if it succeeded). */
    protected static Throwable runFailing(UseCase useCase) {
        try {
            run(useCase);
        } catch (AssertionError e) {
            if ("use case failed".equals(e.getMessage())) {
                return e.getCause();
            }
            throw e;
        }
        throw new AssertionError("use case succeeded");
    }
}
