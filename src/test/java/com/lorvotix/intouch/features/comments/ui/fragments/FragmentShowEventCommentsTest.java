package com.lorvotix.intouch.features.comments.ui.fragments;

import android.app.Dialog;
import android.widget.EditText;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.storage.dao.impl.DaoCommentsImpl;
import com.lorvotix.intouch.features.event_create.ui.fragments.EventJobTest;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** J21: a comment written on an event is posted by JobPostComment and deleted by JobDeleteComment. */
public class FragmentShowEventCommentsTest extends EventJobTest {

    @Test
    public void postAndDeleteAComment() throws Exception {
        signUpAndLogIn("ann");
        String uuid = createEvent("Jazz night");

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
        press(findText(main.getWindow().getDecorView(), "Great #jazz"), 1000, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog actions = ShadowDialog.getLatestDialog();
        actions.findViewById(R.id.item_delete).performClick();
        waitFor(() -> sentComments() == 0);
        await(() -> !shows(main, "Great #jazz") && shows(main, main.getString(R.string.comment_deleted)));
    }

    /** Comments the job queue has sent (status 1, the server's uuid) and still kept. */
    private static long sentComments() {
        try (Realm realm = new DaoCommentsImpl().rawRealm()) {
            return realm.where(ModelComment.class).equalTo("sendStatus", 1).count();
        }
    }
}
