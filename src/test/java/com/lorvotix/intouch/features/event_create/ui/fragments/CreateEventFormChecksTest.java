/*
 * Tests the create form's own checks against a draft stored through the DAO. With no title, the
 * publish button counts one step left and stays disabled. Applying a title while the draft has no
 * place moves the helper screen on to the map step. A start picked at 23:58 still leaves the saved
 * end after the start. Each test first fills the draft with fillDraft, then changes fields inside
 * a DAO transaction before it launches the screen, so the screen finds the changed values when it
 * opens.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityCreateEventHelper;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityEditEventDetails;
import com.lorvotix.intouch.utils.DateUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/** The create form's own checks: a missing title keeps publishing off, a missing place is asked for next. */
public class CreateEventFormChecksTest extends EventJobTest {

    @Test
    public void withoutATitleThePublishButtonCountsTheMissingStep() throws Exception {
        // A null title leaves exactly one step unfilled, since fillDraft fills every other step.
        fillDraft(null);

        // A null uuid opens the form for the stored draft rather than for an existing event. The
        // cover is given through the gallery entry point so that the title stays the only missing
        // step.
        ActivityEditEventDetails screen = launch(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, null));
        ((FragmentCreateEvent) screen.getSupportFragmentManager().findFragmentById(R.id.container))
                .takeImageFromGallery(pictureOnDevice().getAbsolutePath());
        Button publish = (Button) screen.findViewById(R.id.btn_create_event_bottomMain);

        // The button's label counts the missing steps. Waiting lets the form finish taking in the
        // picture before the label is checked.
        waitFor(() -> "1 step left".equals(publish.getText().toString()));
        assertFalse(publish.isEnabled());
    }

    @Test
    public void applyingTheTitleWithoutAPlaceOpensTheLocationStep() {
        fillDraft(null);
        ModelCreateEventData draft = daoEvent.getNotCreatedEvent();
        // Clearing the geo title and both coordinates removes the place that fillDraft stored.
        daoEvent.inTransaction(() -> draft.setGeoTitle(null).setLatitude(null).setLongitude(null));

        ActivityCreateEventHelper.StartParams start = new ActivityCreateEventHelper.StartParams(false);
        ActivityCreateEventHelper helper = launch(ActivityCreateEventHelper.class, ActivityCreateEventHelper.createIntent(app, start));
        ((TextInputLayout) helper.findViewById(R.id.tl_text)).getEditText().setText("Jazz night");
        helper.findViewById(R.id.toolbar_button_apply).performClick();
        // The condition is true at once. The assertions below rely on the apply click's effects
        // having been handled by this point.
        waitFor(() -> true);

        assertEquals("Jazz night", daoEvent.getNotCreatedEvent().getTitle());
        // With no place stored, applying the title replaces the helper's content with the
        // searchable map fragment instead of closing the helper.
        assertTrue(helper.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentCreateEventSearchableMap);
        assertTrue(shows(helper, helper.getString(R.string.create_event_list_item_location_title)));
    }

    @Test
    public void aStartJustBeforeMidnightKeepsTheEndAfterTheStart() {
        fillDraft("Jazz night");
        ModelCreateEventData draft = daoEvent.getNotCreatedEvent();
        // The stored draft runs from 18:00 to 20:00, five days from today. The start picked below
        // is five days later than that.
        LocalDate stored = LocalDate.now().plusDays(5);
        daoEvent.inTransaction(() -> draft
                .setStartDateTimestamp(DateUtils.toLocalTimestamp(stored, LocalTime.of(18, 0)))
                .setEndDateTimestamp(DateUtils.toLocalTimestamp(stored, LocalTime.of(20, 0))));
        ActivityCreateEventHelper.StartParams params = new ActivityCreateEventHelper.StartParams(false);
        // startFragment 2 opens the helper on the step that holds the start and end date widgets.
        params.startFragment = 2;
        ActivityCreateEventHelper step = launch(ActivityCreateEventHelper.class, ActivityCreateEventHelper.createIntent(app, params));

        // The start's date, then its time, picked in the dialogs the date step opens.
        LocalDate day = stored.plusDays(5);
        View start = step.findViewById(R.id.widget_time_start);
        start.findViewById(R.id.text_date).performClick();
        DatePickerDialog date = (DatePickerDialog) shownDialog(step, DatePickerDialog.class);
        // The picker's month is zero-based while LocalDate's month value runs from 1 to 12, hence
        // the minus one. For example, a day in March is passed as 2.
        date.getOnDateSetListener().onDateSet(date, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        start.findViewById(R.id.text_time).performClick();
        TimePickerDialog time = (TimePickerDialog) shownDialog(step, TimePickerDialog.class);
        // 23:58 sits two minutes before midnight, so a two-hour span like the stored one would end
        // at 01:58 the next day. The assertion below checks that the end stays after the start
        // across that day change.
        time.getOnTimeSetListener().onTimeSet(time, 23, 58, 0);
        step.findViewById(R.id.toolbar_button_apply).performClick();

        ModelCreateEventData saved = daoEvent.getNotCreatedEvent();
        // The expected start is built with the same DateUtils local-timestamp conversion that the
        // draft's values were written with.
        assertEquals(DateUtils.toLocalTimestamp(day, LocalTime.of(23, 58)), (long) saved.getStartDateTimestamp());
        assertTrue("end " + saved.getEndDateTimestamp() + " after start " + saved.getStartDateTimestamp(),
                saved.getEndDateTimestamp() > saved.getStartDateTimestamp());
    }

    /** The picker dialog the last tap opened; the tap's re-enabling of clicks has run. */
    private static android.app.Fragment shownDialog(Activity screen, Class<?> type) {
        // Running pending transactions first makes sure the dialog fragment the click showed is
        // registered before it is looked up by tag.
        screen.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker dialogs are found under their class name used as the tag.
        return screen.getFragmentManager().findFragmentByTag(type.getName());
    }
}
