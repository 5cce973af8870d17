package com.lorvotix.intouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.birbit.android.jobqueue.JobManager;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServiceLollipop;
import com.lorvotix.intouch.utils.preferences.TestPrefs;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/**
 * Base of the job tests: a new install of the app (Robolectric's), the backend stand-in on a free
 * port, and the app pointed at it through its own backend setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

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
        JobManager jobs = new ShowAppJobQueueServiceLollipop() {
            JobManager appQueue() {
                ((InTouchApp) app).getGraph().inject(this);
                return getJobManager();
            }
        }.appQueue();
        Thread stopping = new Thread(jobs::stopAndWaitUntilConsumersAreFinished);
        stopping.start();
        waitFor(() -> !stopping.isAlive());
        server.stop();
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
}
