package com.lorvotix.intouch.features.comments.ui.fragments;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.ContentDirection;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.service.jobs.JobDeleteComment;
import com.lorvotix.intouch.common.storage.dao.impl.DaoCommentsImpl;
import com.lorvotix.intouch.features.event_create.ui.fragments.EventJobTest;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/** J21: a comment written on an event is posted by JobPostComment and deleted by JobDeleteComment. */
public class FragmentShowEventCommentsTest extends EventJobTest {

    @Test
    public void postAndDeleteAComment() throws Exception {
        signUpAndLogIn("ann");
        String uuid = createEvent("Jazz night");

        ActivityMainContent main = commentPosted(uuid);
        press(findText(main.getWindow().getDecorView(), "Great #jazz"), 1000, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog actions = ShadowDialog.getLatestDialog();
        actions.findViewById(R.id.item_delete).performClick();
        waitFor(() -> sentComments() == 0);
        await(() -> !shows(main, "Great #jazz") && shows(main, main.getString(R.string.comment_deleted)));
    }

    @Test
    public void aHashTagSuggestionPickedAfterTheTextWasShortenedIsPutIn() throws Exception {
        signUpAndLogIn("ann");
        String uuid = createEvent("Jazz night");

        // The screen is shown, as on a phone (the drop-down opens only over a shown window), and
        // has the focus back once the no-Google-Play dialog is closed.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        ActivityController<ActivityMainContent> screen;
        try {
            screen = Robolectric.buildActivity(ActivityMainContent.class, ActivityMainContent.createIntent(app)).setup();
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        ShadowDialog.getLatestDialog().dismiss();
        screen.windowFocusChanged(true);
        ActivityMainContent main = screen.get();
        main.showCommentsForEvent(uuid, "Jazz night", null, 0);
        waitFor(() -> main.findViewById(R.id.text_write_comment) != null);
        AutoCompleteTextView field = (AutoCompleteTextView) main.findViewById(R.id.text_write_comment);
        field.requestFocus();
        field.setText("#musi");
        await(() -> field.isPopupShowing() && field.getAdapter().getCount() > 0);
        // The user replaces the text by a short word; the search takes it after 500 ms without typing.
        field.setText("ok");
        long typed = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - typed > 1500 && field.isPopupShowing());
        field.setListSelection(0);
        field.performCompletion();
        assertEquals("music ", field.getText().toString());
    }

    @Test
    public void aCommentWhoseDeletionFailsIsDeletedWhenTheServerTakesItAgain() throws Exception {
        signUpAndLogIn("ann");
        String uuid = createEvent("Jazz night");
        boolean[] deletionRan = {false};
        jobQueue().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onAfterJobRun(Job job, int resultCode) {
                deletionRan[0] |= job instanceof JobDeleteComment;
            }
        });

        ActivityMainContent main = commentPosted(uuid);

        // The server turns the app's calls away for a while (it asks for a newer version).
        server.backend.setMinimumAppVersion("99");
        press(findText(main.getWindow().getDecorView(), "Great #jazz"), 1000, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_delete).performClick();
        waitFor(() -> deletionRan[0]);
        assertEquals(0, comments(4));

        server.backend.setMinimumAppVersion(null);
        await(() -> comments(4) == 1);
        assertEquals(0, ((List<?>) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.getComments(uuid, 20, null, ContentDirection.FROM_BOTTOM.value, false)
                        .map(r -> r.getData()).compose(applySchedulers());
            }
        })).size());
    }

    /** The event's comments screen, once "Great #jazz" is written there, sent and shown. */
    private ActivityMainContent commentPosted(String uuid) {
        ActivityMainContent main = openMainScreen();
        main.showCommentsForEvent(uuid, "Jazz night", null, 0);
        waitFor(() -> main.findViewById(R.id.text_write_comment) != null);
        // The screen's first load replaces the stored list with the server's page when it lands;
        // a comment posted before that can be wiped from the list by the page fetched before it.
        await(() -> shows(main, main.getString(R.string.comments_empty)));
        ((EditText) main.findViewById(R.id.text_write_comment)).setText("Great #jazz");
        main.findViewById(R.id.button_send_comment).performClick();
        waitFor(() -> sentComments() == 1);
        await(() -> shows(main, "Great #jazz"));
        return main;
    }

    /** Comments the job queue has sent (status 1, the server's uuid) and still kept. */
    private static long sentComments() {
        return comments(1);
    }

    /** Comments kept with the status (3 while a deletion waits, 4 deleted). */
    private static long comments(int status) {
        try (Realm realm = new DaoCommentsImpl().rawRealm()) {
            return realm.where(ModelComment.class).equalTo("sendStatus", status).count();
        }
    }
}
