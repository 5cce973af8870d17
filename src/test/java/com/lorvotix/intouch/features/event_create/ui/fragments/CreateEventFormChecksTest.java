package com.lorvotix.intouch.features.event_create.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityCreateEventHelper;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityEditEventDetails;

import org.junit.Test;

/** The create form's own checks: a missing title keeps publishing off, a missing place is asked for next. */
public class CreateEventFormChecksTest extends EventJobTest {

    @Test
    public void withoutATitleThePublishButtonCountsTheMissingStep() throws Exception {
        fillDraft(null);

        ActivityEditEventDetails screen = launch(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, null));
        ((FragmentCreateEvent) screen.getSupportFragmentManager().findFragmentById(R.id.container))
                .takeImageFromGallery(pictureOnDevice().getAbsolutePath());
        Button publish = (Button) screen.findViewById(R.id.btn_create_event_bottomMain);

        waitFor(() -> "1 step left".equals(publish.getText().toString()));
        assertFalse(publish.isEnabled());
    }

    @Test
    public void applyingTheTitleWithoutAPlaceOpensTheLocationStep() {
        fillDraft(null);
        ModelCreateEventData draft = daoEvent.getNotCreatedEvent();
        daoEvent.inTransaction(() -> draft.setGeoTitle(null).setLatitude(null).setLongitude(null));

        ActivityCreateEventHelper.StartParams start = new ActivityCreateEventHelper.StartParams(false);
        ActivityCreateEventHelper helper = launch(ActivityCreateEventHelper.class, ActivityCreateEventHelper.createIntent(app, start));
        ((TextInputLayout) helper.findViewById(R.id.tl_text)).getEditText().setText("Jazz night");
        helper.findViewById(R.id.toolbar_button_apply).performClick();
        waitFor(() -> true);

        assertEquals("Jazz night", daoEvent.getNotCreatedEvent().getTitle());
        assertTrue(helper.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentCreateEventSearchableMap);
        assertTrue(shows(helper, helper.getString(R.string.create_event_list_item_location_title)));
    }
}
