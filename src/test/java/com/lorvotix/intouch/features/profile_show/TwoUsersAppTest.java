package com.lorvotix.intouch.features.profile_show;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.features.comments.interactors.UseCasePostComment;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.settings.SignedInAppTest;

import java.time.Duration;

import org.junit.Before;

/**
 * Two users on the backend stand-in, made through the app: alice creates an event, bob creates
 * one too, follows alice and mentions her in a comment on her event; the app then acts as alice.
 */
public abstract class TwoUsersAppTest extends SignedInAppTest {

    protected String alice;
    protected String bob;
    protected String aliceEvent;
    protected String bobEvent;

    @Before
    public void twoUsers() {
        signUpAndLogIn("alice");
        alice = myUuid();
        aliceEvent = createEvent("Picnic in the park");
        signUpAndLogIn("bob");
        bob = myUuid();
        bobEvent = createEvent("Bob's concert");
        UseCaseSubscribeToUser follow = new UseCaseSubscribeToUser();
        follow.setRequestData(alice);
        run(follow);
        UseCasePostComment comment = new UseCasePostComment();
        comment.setRequestData(aliceEvent, null, "Great idea @alice");
        run(comment);
        logIn("alice@example.com", PASSWORD);
    }

    /** The main screen, as the app opens it for the user logged in. */
    protected ActivityMainContent mainContent() {
        return launch(ActivityMainContent.class, ActivityMainContent.createIntent(app));
    }

    /** Waits until the screen shows the text; on a time-out, says what it showed. */
    protected static void waitForText(Activity screen, String text) {
        try {
            waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(screen.getWindow().getDecorView()), e);
        }
    }

    /**
     * Every text shown under the view, laid out first so that lists bind their rows; the main
     * looper's clock moves on a frame first, so that views waiting for a layout pass get it.
     */
    protected static String texts(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
