package com.lorvotix.intouch.features.profile_show;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.features.comments.interactors.UseCasePostComment;
import com.lorvotix.intouch.features.main_content.presenter.PresenterMainContent;
import com.lorvotix.intouch.features.settings.SignedInAppTest;

import java.time.Duration;

import org.junit.Before;

import rx.Observable;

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
        logOut();
        logIn("alice@example.com", PASSWORD);
    }

    /**
     * Logs out as the app does before another user logs in: PresenterMainContent.logOut wipes the
     * local store, so alice's device keeps no copy of bob's own profile (a cached user is shown
     * as it is, e.g. by the profile popup).
     */
    protected static void logOut() {
        new PresenterMainContent().logOut();
        UseCase noProfileStored = new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return Observable.fromCallable(() -> daoUser.getMyProfile() == null);
            }
        };
        waitFor(() -> (Boolean) run(noProfileStored));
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

    /** Waits until a list row (a RecyclerView child) on the screen shows exactly the text. */
    protected static View rowShowing(Activity screen, String text) {
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowShowing(screen.getWindow().getDecorView(), text)) != null);
        return row[0];
    }

    private static View rowShowing(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View child = view;
            while (child.getParent() instanceof View && !(child.getParent() instanceof RecyclerView)) {
                child = (View) child.getParent();
            }
            return child.getParent() instanceof RecyclerView ? child : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
