/*
 * Keeps a start and an end date-time selector consistent. Each selection on either widget is
 * stored in the four selected date and time fields. It then triggers a reconfigure step that moves
 * the end forward or changes the end widget's minimum date and time, so the end stays at least
 * five minutes after the start. start must be called first: it gives both widgets the fragment
 * manager, fills them from the event or from a default slot, sets the lower and upper limits, and
 * loads the fields back from the widgets. The timestamps returned to callers are read from the
 * widgets, not from the fields.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DateUtils;

import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

public class WidgetPeriodPicker extends LinearLayout {

    // Used when creating model of new event: start dates
    protected static final long DEFAULT_GAP_MILLIS = TimeUnit.MINUTES.toMillis(5);
    /**
     * End offset used when the event has no start yet; a generated start of 11:00 gives an end of
     * 12:00.
     */
    protected static final long DEFAULT_EVENT_DURATION_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * Smallest gap kept between start and end; every end-time minimum below adds it to the start.
     */
    protected static final long MIN_ALLOWED_EVENT_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(5);

    @BindView(R.id.widget_time_start)
    WidgetDateTimeSelector widgetTimeStart;
    @BindView(R.id.widget_time_end)
    WidgetDateTimeSelector widgetTimeEnd;

    /**
     * These mirror the widget selections. The reconfigure methods compare these fields, not the
     * widgets, and do nothing while a field they need is null.
     */
    private LocalDate selectedStartDate;
    private LocalTime selectedStartTime;
    private LocalDate selectedEndDate;
    private LocalTime selectedEndTime;

    /**
     * Lower limit for the start, set in start(). It is applied when the chosen start date is on or
     * before this date.
     */
    private LocalDate minAllowedDateFrom;
    private LocalTime minAllowedTimeFrom;


    public WidgetPeriodPicker(Context context) {
        super(context);
        setup(context, null, -1, -1);
    }

    public WidgetPeriodPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs, -1, -1);
    }

    public WidgetPeriodPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, null, defStyleAttr, -1);
    }

    @TargetApi(21)
    public WidgetPeriodPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context, null, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the layout into this view and binds the two selectors, so every constructor leaves
     * them non-null. Each selection is forwarded to the matching handler below.
     */
    protected void setup(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View root = View.inflate(ctx, R.layout.view_period_picker, this);
        ButterKnife.bind(this, root);

        widgetTimeStart.setOnDateTimeSelectionListener(new WidgetDateTimeSelector.OnDateTimeSelectionListener() {
            @Override
            public void onDateSelected(WidgetDateTimeSelector widget, LocalDate selectedDate) {
                onStartDateSelected(selectedDate);
            }

            @Override
            public void onTimeSelected(WidgetDateTimeSelector widget, LocalTime selectedTime) {
                onStartTimeSelected(selectedTime);
            }
        });
        widgetTimeEnd.setOnDateTimeSelectionListener(new WidgetDateTimeSelector.OnDateTimeSelectionListener() {
            @Override
            public void onDateSelected(WidgetDateTimeSelector widget, LocalDate selectedDate) {
                onEndDateSelected(selectedDate);
            }

            @Override
            public void onTimeSelected(WidgetDateTimeSelector widget, LocalTime selectedTime) {
                onEndTimeSelected(selectedTime);
            }
        });
    }

    public void start(ModelCreateEventData event, FragmentManager fragmentManager) {
        setFragmentManager(fragmentManager);

        if (event != null) {
            Long timeStart = event.getStartDateTimestamp();
            Long timeEnd = event.getEndDateTimestamp();
            // The start must be at least five minutes from now. This value is the start widget's
            // minimum and, for an event not yet started, the lower time limit.
            long restrictionStart = System.currentTimeMillis() + DEFAULT_GAP_MILLIS;

            if (timeStart == null) {
                // Without a start, the event gets the next full-hour slot and a default-length
                // end, and any stored end is replaced.
                timeStart = calculateCreateEventDate();
                timeEnd = timeStart + DEFAULT_EVENT_DURATION_MILLIS;
            }

            // The widgets are filled first because setupDateTimeWithRestrictions reads their
            // selections back into the fields.
            setStartEndDates(timeStart, timeEnd);
            setMinStartRestrictions(restrictionStart, restrictionStart);
            // A start of 11:00 gives an end minimum of 11:05 for both the date and the time limit.
            setMinEndRestrictions(timeStart + MIN_ALLOWED_EVENT_DURATION_MILLIS, timeStart + MIN_ALLOWED_EVENT_DURATION_MILLIS);
            // The end may be at most one year after the start date.
            setMaxDateRestriction(DateUtils.toLocalTimestamp(DateUtils.localDateFromTimestamp(timeStart).plus(1, ChronoUnit.YEARS)));

            // A started event uses its stored start date and start time as the lower limits;
            // otherwise today and now plus the gap are used.
            minAllowedDateFrom = event.isStarted() ? DateUtils.localDateFromTimestamp(event.getStartDateTimestamp()) : LocalDate.now();
            minAllowedTimeFrom = DateUtils.localTimeFromTimestamp(event.isStarted() ? timeStart : restrictionStart);
            setupDateTimeWithRestrictions();
        } else {
            // Without an event, the limits and selections become minimum sentinels, with the start
            // time one second past the end time. The widgets are not filled, and only the start
            // widget gets limits of 0.
            minAllowedDateFrom = LocalDate.MIN;
            minAllowedTimeFrom = LocalTime.MIN;
            selectedStartDate = LocalDate.MIN;
            selectedStartTime = LocalTime.MIN.plusSeconds(1);
            selectedEndDate = LocalDate.MIN;
            selectedEndTime = LocalTime.MIN;

            setMinStartRestrictions(0, 0);
        }
    }

    public Long getStartTimestamp() {
        return widgetTimeStart.getSelectedTimestamp();
    }

    public Long getEndTimestamp() {
        return widgetTimeEnd.getSelectedTimestamp();
    }

    public void setPeriodStart(Long timestamp) {
        // Null or negative input clears the widget's date and time but leaves the stored fields
        // unchanged.
        if (timestamp == null || timestamp < 0) {
            widgetTimeStart.clearDate();
            widgetTimeStart.clearTime();
        } else {
            // This goes through the same handlers as a user pick, so the fields and the dependent
            // restrictions are updated. The date goes first so the time step compares against the
            // new date.
            onStartDateSelected(DateUtils.localDateFromTimestamp(timestamp));
            onStartTimeSelected(DateUtils.localTimeFromTimestamp(timestamp));
        }
    }

    public void setPeriodEnd(Long timestamp) {
        if (timestamp == null || timestamp < 0) {
            widgetTimeEnd.clearDate();
            widgetTimeEnd.clearTime();
        } else {
            onEndDateSelected(DateUtils.localDateFromTimestamp(timestamp));
            onEndTimeSelected(DateUtils.localTimeFromTimestamp(timestamp));
        }
    }

    private void onStartDateSelected(LocalDate selectedDate) {
        selectedStartDate = selectedDate;
        reconfigureAfterStartDateSelected(selectedDate);
    }

    private void onStartTimeSelected(LocalTime selectedTime) {
        selectedStartTime = selectedTime;
        reconfigureAfterStartTimeSelected(selectedTime);
    }

    private void onEndDateSelected(LocalDate selectedDate) {
        selectedEndDate = selectedDate;
        reconfigureAfterEndDateSelected(selectedDate);
    }

    private void onEndTimeSelected(LocalTime selectedTime) {
        // An end time is stored without any reconfiguration.
        selectedEndTime = selectedTime;
    }

    protected long calculateCreateEventDate() {
        // This is the minutes left to the next full hour. At 10:25:40 it is 35 and the result is
        // 11:00:40, seconds kept; at minute 0 it is a full 60.
        long overflow = TimeUnit.HOURS.toMinutes(1L) - LocalTime.now().getMinute();

        return System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(overflow);
    }

    private void reconfigureAfterStartDateSelected(LocalDate selectedDate) {
        // This runs only once both dates exist. If the new start date is after the end date, the
        // end date moves to it. The end widget's minimum becomes that day's timestamp plus five
        // minutes and its maximum one year on. The start time is then re-applied so the same-day
        // end-time rule takes effect.
        if (selectedStartDate != null && selectedEndDate != null) {
            long restrictionStart;
            if (selectedDate.isAfter(selectedEndDate)) {
                // select the same end date as start date
                selectedEndDate = LocalDate.from(selectedDate);

                restrictionStart = DateUtils.toLocalTimestamp(selectedEndDate);
                reconfigureDateEnd(restrictionStart,
                                   restrictionStart + MIN_ALLOWED_EVENT_DURATION_MILLIS,
                                   restrictionStart + MIN_ALLOWED_EVENT_DURATION_MILLIS,
                                   DateUtils.toLocalTimestamp(
                                           selectedEndDate.plus(1, ChronoUnit.YEARS)));

                Long timestamp = widgetTimeStart.getSelectedTimestamp();
                if (timestamp != null) {
                    LocalTime selectedTime = Instant.ofEpochMilli(widgetTimeStart.getSelectedTimestamp()).atZone(ZoneId.systemDefault()).toLocalTime();
                    // rerun start time configuration to update min time restriction for End modifier
                    reconfigureAfterStartTimeSelected(selectedTime);
                }
            }

            // On or before the lower date limit, both widgets get that limit as their minimum. On
            // a later date the start's time limits are cleared and the end may not precede the new
            // start date.
            if (!selectedDate.isAfter(minAllowedDateFrom)) {
                widgetTimeStart.setMinTimeRestriction(DateUtils.toLocalTimestamp(minAllowedDateFrom, minAllowedTimeFrom));
                widgetTimeEnd.setMinDateRestriction(DateUtils.toLocalTimestamp(minAllowedDateFrom));
                widgetTimeEnd.setMinTimeRestriction(DateUtils.toLocalTimestamp(minAllowedDateFrom, minAllowedTimeFrom));
            } else {
                // clean min restrictions on start interval
                clearRestrictionStart();
                widgetTimeEnd.clearMinTimeRestriction();
                widgetTimeEnd.setMinDateRestriction(DateUtils.toLocalTimestamp(selectedDate));
            }
        }
    }

    private void reconfigureAfterStartTimeSelected(LocalTime selectedTime) {
        // All four fields must be set, or nothing changes. A start date after the end date also
        // changes nothing here.
        if (CommonUtils.allNotNull(selectedStartDate, selectedStartTime, selectedEndDate, selectedEndTime)) {
            long restrictionEnd;
            if (selectedStartDate.isBefore(selectedEndDate)) {
                // When the start is on an earlier day, the end widget's minimum time is lifted;
                // this helper acts on the end widget.
                clearMinStartTimeRestriction();
            } else if (selectedStartDate.isEqual(selectedEndDate)) {


                // On the same day, the end time minimum becomes the start plus five minutes.
                restrictionEnd = DateUtils.toLocalTimestamp(selectedStartDate, selectedTime);
                setMinEndTimeRestriction(restrictionEnd + MIN_ALLOWED_EVENT_DURATION_MILLIS);

                // For equality only the hour and minute are compared. A start of 14:30 with an end
                // of 14:30:20 counts as equal, so the end moves to 14:35.
                if (selectedTime.isAfter(selectedEndTime) ||
                    (selectedTime.getHour() == selectedEndTime.getHour() && selectedTime.getMinute() == selectedEndTime.getMinute())) {
                    setEndTime(restrictionEnd + MIN_ALLOWED_EVENT_DURATION_MILLIS);
                }
            }
        }
    }

    private void reconfigureAfterEndDateSelected(LocalDate selectedDate) {
        if (CommonUtils.allNotNull(selectedStartDate, selectedStartTime, selectedEndDate, selectedEndTime)) {
            long restrictionEnd;
            // An end date before the start date matches neither branch and leaves the restrictions
            // unchanged.
            if (selectedDate.isAfter(selectedStartDate)) {
                widgetTimeEnd.clearMinTimeRestriction();
            } else if (selectedDate.isEqual(selectedStartDate)) {
                // With a start of 09:00 and a same-day end of 08:50, the minimum is 09:05 and the
                // end moves there. An end of exactly 09:00 is not before the start and stays.
                restrictionEnd = DateUtils.toLocalTimestamp(selectedStartDate, selectedStartTime);
                restrictionEnd += MIN_ALLOWED_EVENT_DURATION_MILLIS;
                setMinEndTimeRestriction(restrictionEnd);

                if (selectedEndTime.isBefore(selectedStartTime)) {
                    setEndTime(restrictionEnd);
                }
            }
        }
    }

    private void setFragmentManager(FragmentManager fragmentManager) {
        widgetTimeStart.setFragmentManager(fragmentManager);
        widgetTimeEnd.setFragmentManager(fragmentManager);
    }

    // ----- Helper methods
    private void setupDateTimeWithRestrictions(Long timestampStart, Long timestampEnd) {
        // Fills the four fields from the two timestamps; no widget restriction is set here,
        // whatever the name says.
        selectedStartDate = DateUtils.localDateFromTimestamp(timestampStart);
        selectedStartTime = DateUtils.localTimeFromTimestamp(timestampStart);
        selectedEndDate = DateUtils.localDateFromTimestamp(timestampEnd);
        selectedEndTime = DateUtils.localTimeFromTimestamp(timestampEnd);
    }

    private void setStartEndDates(long startDateTimestamp, long endDateTimestamp) {
        widgetTimeStart.setDate(startDateTimestamp);
        widgetTimeStart.setTime(startDateTimestamp);
        widgetTimeEnd.setDate(endDateTimestamp);
        widgetTimeEnd.setTime(endDateTimestamp);
    }

    private void setMinStartRestrictions(long restrictionStartDate, long restrictionStartTime) {
        widgetTimeStart.setMinDateRestriction(restrictionStartDate);
        widgetTimeStart.setMinTimeRestriction(restrictionStartTime);
    }

    private void setMinEndRestrictions(long restrictionStartDate, long restrictionStartTime) {
        widgetTimeEnd.setMinDateRestriction(restrictionStartDate);
        widgetTimeEnd.setMinTimeRestriction(restrictionStartTime);
    }

    private void setMaxDateRestriction(long maxDateRestriction) {
        widgetTimeEnd.setMaxDateRestriction(maxDateRestriction);
    }

    private void reconfigureDateEnd(long restrictionStart, long minDateRestriction, long minTimeRestriction, long maxDateRestriction) {
        // Sets the end widget's date but not its time.
        widgetTimeEnd.setDate(restrictionStart);
        widgetTimeEnd.setMinDateRestriction(minDateRestriction);
        widgetTimeEnd.setMinTimeRestriction(minTimeRestriction);
        widgetTimeEnd.setMaxDateRestriction(maxDateRestriction);
    }

    private void clearRestrictionStart() {
        widgetTimeStart.clearMinTimeRestriction();
        widgetTimeStart.clearMaxTimeRestriction();
    }

    private void setMinStartTimeRestriction(long timestamp) {
        widgetTimeStart.setMinTimeRestriction(timestamp);
    }

    private void clearMinStartTimeRestriction() {
        widgetTimeEnd.clearMinTimeRestriction();
    }

    private void setMinEndTimeRestriction(long timestamp) {
        widgetTimeEnd.setMinTimeRestriction(timestamp);
    }

    private void setupDateTimeWithRestrictions() {
        // Reads the timestamps the widgets hold now, so this must follow setStartEndDates.
        setupDateTimeWithRestrictions(widgetTimeStart.getSelectedTimestamp(),
                                      widgetTimeEnd.getSelectedTimestamp());
    }

    /**
     * Moves the end, date and time, to the timestamp, in the fields and in the end widget.
     */
    private void setEndTime(long timestamp) {
        selectedEndDate = DateUtils.localDateFromTimestamp(timestamp);
        selectedEndTime = DateUtils.localTimeFromTimestamp(timestamp);
        widgetTimeEnd.setDate(timestamp);
        widgetTimeEnd.setTime(timestamp);
    }
}
