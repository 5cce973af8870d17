package com.lorvotix.intouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.common.network.api.request.RequestUpdateProfile;
import com.lorvotix.intouch.common.network.entities.EntityUser;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServiceLollipop;
import com.lorvotix.intouch.common.storage.dao.impl.DaoEventsImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoUserImpl;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseLogIn;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSignUp;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.TestPrefs;
import com.lorvotix.intouch.utils.preferences.impl.ShowappPrefsImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.Subscriber;
import stub.backend.BackendServer;

/**
 * Base of the job tests: a new install of the app (Robolectric's), the backend stand-in on a free
 * port, and the app pointed at it through its own backend setting; with the steps the job tests
 * share (use cases run as the presenters run them, sign-up and log-in, finding shown texts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The password of the accounts the tests sign up. */
    protected static final String PASSWORD = "secret1";

    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        TestPrefs.putSelectedBackend(app, server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        // Runs what the last click posted (ButterKnife re-enables clicks by a posted message).
        shadowOf(Looper.getMainLooper()).idle();
        // The app's job queue would outlive the test in Robolectric's reused sandbox: a job still
        // queued or running (e.g. the push-token one a log-in schedules) then runs into the next
        // test, where the static InTouchApp.getInstance() is the next app, and builds that app's
        // RestApi before the next test has pointed it at its backend. So the queue stops here,
        // letting a running job finish (off the main thread, which the queue refuses to wait on).
        JobManager jobs = jobQueue();
        Thread stopping = new Thread(jobs::stopAndWaitUntilConsumersAreFinished);
        stopping.start();
        waitFor(() -> !stopping.isAlive());
        server.stop();
    }

    /** The app's job queue. */
    protected JobManager jobQueue() {
        return new ShowAppJobQueueServiceLollipop() {
            JobManager appQueue() {
                ((InTouchApp) app).getGraph().inject(this);
                return getJobManager();
            }
        }.appQueue();
    }

    /** Runs the main looper while background work goes on, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null; waits for it up to 10 s. */
    protected Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the use case as the presenters do and returns what it delivered last; fails on an error. */
    protected static Object run(UseCase useCase) {
        Object[] result = new Object[1];
        Throwable error = runToTheEnd(useCase, result);
        if (error != null) {
            throw new AssertionError("use case failed", error);
        }
        return result[0];
    }

    /** Runs the use case and returns the error it ended with (fails if it succeeded). */
    protected static Throwable runFailing(UseCase useCase) {
        Throwable error = runToTheEnd(useCase, new Object[1]);
        if (error == null) {
            throw new AssertionError("use case succeeded");
        }
        return error;
    }

    /** Runs the use case to its end, keeping what it delivered last; returns its error or null. */
    private static Throwable runToTheEnd(UseCase useCase, Object[] result) {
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
        return error[0];
    }

    /** The signed-in user's profile on the server lists these interests, sent as the app sends them. */
    protected static void putInterests(String... interests) {
        List<ModelInterest> list = new ArrayList<>();
        for (String interest : interests) {
            list.add(new ModelInterest().setInterest(interest));
        }
        RequestUpdateProfile update = new RequestUpdateProfile(null, null, null, null, list, null, null, null, null);
        run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.updateProfile(update).compose(applySchedulers());
            }
        });
    }

    /** An account made by the app's own sign-up; the app is then signed in as it. */
    protected static void signUp(String email, String nickName, String password) {
        UseCaseSignUp signUp = new UseCaseSignUp();
        signUp.setRequestData(email, nickName, password);
        run(signUp);
        // The sign-up stores the profile, the e-mail and the connected type by background writes
        // that land after its reply; a log-out or a screen that comes next must find them there.
        waitFor(() -> new DaoUserImpl().getMyProfile() != null && email.equals(new ShowappPrefsImpl().getEmail())
                && new ShowappPrefsImpl().getApplicationSettings().isEmailConnected());
    }

    /** Logs in through the app's own use case, as the log-in screen does. */
    protected static void logIn(String email, String password) {
        UseCaseLogIn logIn = new UseCaseLogIn();
        logIn.setRequestData(email, password);
        run(logIn);
    }

    /** Signs nickName@example.com up and logs it in (user state 16, as after the create-profile wizard). */
    protected static void signUpAndLogIn(String nickName) {
        signUp(nickName + "@example.com", nickName, PASSWORD);
        logIn(nickName + "@example.com", PASSWORD);
    }

    /** The signed-in user's profile as the backend answers the app's profile call. */
    protected static EntityUser myProfile() {
        return (EntityUser) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.getMyProfile().map(r -> r.getData()).compose(applySchedulers());
            }
        });
    }

    /** The uuid of the user the app acts as now, as the backend answers the app's profile call. */
    protected static String myUuid() {
        return myProfile().getUuid();
    }

    /** Creates the event through the app's REST client as the user the app acts as now; returns its uuid. */
    protected static String createEvent(RequestCreateEvent request) {
        return (String) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.createEvent(request).map(r -> r.getData()).compose(applySchedulers());
            }
        });
    }

    /** What the app's log-out leaves: no stored data (the stores outlive a test), no preferences. */
    protected void clearStoredDataAsLogOutDoes() {
        boolean[] done = new boolean[1];
        new DaoEventsImpl().deleteAllEventsAsync(() -> done[0] = true, e -> done[0] = true);
        waitFor(() -> done[0]);
        new ShowappPreferences(app).clear();
    }

    /** Opens the main screen, as the app opens it for the user logged in. */
    protected ActivityMainContent openMainScreen() {
        return launch(ActivityMainContent.class, ActivityMainContent.createIntent(app));
    }

    /** True when a shown text view of the screen (or its snackbar) holds the text. */
    protected static boolean shows(Activity screen, CharSequence text) {
        return shows(screen.getWindow().getDecorView(), text.toString());
    }

    /** True when a shown text view under the view holds the text. */
    protected static boolean shows(View view, String text) {
        return findText(view, text) != null;
    }

    /** The first shown text view under the view that holds the text, or null. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger's press on the view's centre, held for the time, moved by dy pixels in a few steps,
     * and its release: it goes into the view's window, so the views around it (a list) hear it
     * first, as on a phone.
     */
    protected static void press(View view, long holdMillis, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        for (int i = 1; dy != 0 && i <= 10; i++) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A photo the camera or the gallery handed over. */
    protected static File photoFile() throws Exception {
        File file = File.createTempFile("picked", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
