/*
 * Lets the user pick a date and a time through two underlined text fields, each of which opens a
 * material picker dialog. A value chosen in a dialog or passed to setDate or setTime is kept as a
 * LocalDate or LocalTime and written into its field. The field's line then switches from the "not
 * set" color to the "set" color. Only dialog picks notify the listener. Any min/max restrictions
 * are applied to a dialog each time it is shown. getSelectedTimestamp combines the two parts and
 * returns null whenever no date is held.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.TextViewWithBottomLine;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.DateUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

public class WidgetDateTimeSelector extends LinearLayout {
    /**
     * Bound by ButterKnife in the constructor; in layout-editor preview binding is skipped, so
     * both fields stay null there.
     */
    @BindView(R.id.text_date)
    TextViewWithBottomLine textDate;
    @BindView(R.id.text_time)
    TextViewWithBottomLine textTime;

    /**
     * Line colors read from styleable attributes; 0 means "not given", and then the line color is
     * left unchanged.
     */
    private final int colorDateNotSet;
    private final int colorDateSet;
    private OnDateTimeSelectionListener listener;
    private LocalDate selectedDate;
    private LocalTime selectedTime;
    private FragmentManager fragmentManager;

    private LocalDate restrictionMinDate;
    private LocalDate restrictionMaxDate;

    private LocalTime restrictionMinTime;
    private LocalTime restrictionMaxTime;

    public WidgetDateTimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_date_time_selector, this);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.WidgetDateTimeSelector, 0, 0);

        // Index 0 is read as the "set" color and index 1 as the "not set" color, both defaulting
        // to 0.
        colorDateSet = a.getColor(0, 0);
        colorDateNotSet = a.getColor(1, 0);

        // The TypedArray goes back to the pool only after both colors have been read from it.
        a.recycle();

        if (!isInEditMode()) {
            ButterKnife.bind(this);

            applyColorFilterToBackgroundIfRequired(textDate, colorDateNotSet);
            applyColorFilterToBackgroundIfRequired(textTime, colorDateNotSet);
        }

    }

    public void setOnDateTimeSelectionListener(OnDateTimeSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Presses are ignored while the widget is disabled, so no dialog opens.
     */
    @OnClick(R.id.text_date)
    void onDateClicked() {
        if (isEnabled()) {
            showDatePickerDialog();
        }

    }

    @OnClick(R.id.text_time)
    void onTimeClicked() {
        if (isEnabled()) {
            showTimePickerDialog();
        }
    }

    private void showDatePickerDialog() {
        // Opens the dialog on the held date or on today; today is stored before the user confirms,
        // so a cancelled dialog still leaves a date held.
        if (selectedDate == null) {
            selectedDate = LocalDate.now();
        }

        LocalDate ld = selectedDate;
        DatePickerDialog callback = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The picker's months are 0-based and LocalDate's are 1-based: picking March
                    // gives monthOfYear 2, which is stored as month 3; the next argument list
                    // subtracts 1 for the same reason.
                    selectedDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
                    onDateSelected(selectedDate);
                },
                ld.getYear(), ld.getMonthValue() - 1, ld.getDayOfMonth()
        );
        callback.setAccentColor(ColorUtils.primary(getContext()));

        setRestrictionsIfRequired(callback);

        // materialdatetimepicker 3.x dialogs are framework fragments: they go to the hosting
        // activity's framework FragmentManager.
        callback.show(frameworkFragmentManager(), DatePickerDialog.class.getName());
    }

    /**
     * The dialog takes Calendars, so each LocalDate bound becomes epoch millis through DateUtils
     * and then a Calendar.
     */
    private void setRestrictionsIfRequired(DatePickerDialog callback) {
        if (restrictionMinDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateUtils.toLocalTimestamp(restrictionMinDate));
            callback.setMinDate(calendar);
        }
        if (restrictionMaxDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateUtils.toLocalTimestamp(restrictionMaxDate));
            callback.setMaxDate(calendar);
        }
    }

    private void setRestrictionsIfRequired(TimePickerDialog callback) {
        if (restrictionMinTime != null) {
            callback.setMinTime(
                    restrictionMinTime.getHour(),
                    restrictionMinTime.getMinute(),
                    restrictionMinTime.getSecond()
            );
        }
        if (restrictionMaxTime != null) {
            callback.setMaxTime(
                    restrictionMaxTime.getHour(),
                    restrictionMaxTime.getMinute(),
                    restrictionMaxTime.getSecond()
            );
        }
    }

    /**
     * The field is updated before the listener runs, so a listener that calls getSelectedTimestamp
     * sees the new date.
     */
    private void onDateSelected(LocalDate ld) {
        setDateInternal(ld);
        if (listener != null) {
            listener.onDateSelected(this, ld);
        }
    }

    private void showTimePickerDialog() {
        // As with the date, a missing time becomes the current time before the dialog opens.
        if (selectedTime == null) {
            selectedTime = LocalTime.now();
        }

        LocalTime lt = selectedTime;

        TimePickerDialog callback = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    // Seconds from the dialog are dropped, so the picked time is kept at minute
                    // precision.
                    selectedTime = LocalTime.of(hourOfDay, minute);
                    onTimeSelected(selectedTime);
                },
                lt.getHour(), lt.getMinute(), DateFormat.is24HourFormat(getContext())
        );
        callback.setAccentColor(ColorUtils.primary(getContext()));

        setRestrictionsIfRequired(callback);

        callback.show(frameworkFragmentManager(), TimePickerDialog.class.getName());
    }

    private void onTimeSelected(LocalTime lt) {
        setTimeInternal(lt);
        if (listener != null) {
            listener.onTimeSelected(this, lt);
        }
    }

    /**
     * A non-null value is converted to a local date through DateUtils and shown without notifying
     * the listener; null clears the date.
     */
    public void setDate(Long localTimestamp) {
        if (localTimestamp != null) {
            selectedDate = DateUtils.localDateFromTimestamp(localTimestamp);
            setDateInternal(selectedDate);
        } else {
            clearDate();
        }
    }

    private void setDateInternal(LocalDate ldt) {
        // Formats the date through the timestamp of local midnight on that day.
        String dateStr = FormatUtils.formatDateDefault(getContext().getApplicationContext(),
                toLocalTimestamp(ldt));
        textDate.setText(dateStr);
        applyColorFilterToBackgroundIfRequired(textDate, colorDateSet);
    }

    /**
     * Works like setDate; showing the time requires a date, which toLocalTimestamp supplies.
     */
    public void setTime(Long localTimestamp) {
        if (localTimestamp != null) {
            selectedTime = DateUtils.localTimeFromTimestamp(localTimestamp);
            setTimeInternal(selectedTime);
        } else {
            clearTime();
        }
    }

    private void setTimeInternal(LocalTime lt) {
        String timeStr = FormatUtils.formatTimeDefault(getContext().getApplicationContext(),
                toLocalTimestamp(lt));
        textTime.setText(timeStr);
        applyColorFilterToBackgroundIfRequired(textTime, colorDateSet);
    }

    public void clearDate() {
        // Clearing the date also resets the line to the "not set" color, and getSelectedTimestamp
        // then returns null.
        selectedDate = null;
        textDate.setText("");
        applyColorFilterToBackgroundIfRequired(textDate, colorDateNotSet);
    }

    public void clearTime() {
        selectedTime = null;
        textTime.setText("");
        applyColorFilterToBackgroundIfRequired(textTime, colorDateNotSet);
    }

    private void applyColorFilterToBackgroundIfRequired(TextViewWithBottomLine view, int color) {
        // A color of 0 (attribute absent) leaves the line untouched.
        if (color != 0) {
            view.updateLineColor(color);
        }
    }
    /**
     * Midnight of the given day in the system default zone; for example, a date of the 2nd gives
     * the instant at 00:00 local on the 2nd.
     */
    private long toLocalTimestamp(LocalDate ld) {
        LocalDateTime ldt = LocalDateTime.of(ld.getYear(),ld.getMonth(),ld.getDayOfMonth(),0,0);
        return ldt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private long toLocalTimestamp(LocalTime lt) {

        // With no date held, this stores today, so setting or picking only a time also makes
        // getSelectedTimestamp return a value.
        if (selectedDate == null) {
            selectedDate = LocalDate.now();
        }

        LocalDateTime ldt = LocalDateTime.of(selectedDate, lt);
        return ldt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Date plus time when both are held, the date alone when there is no time, and null when there
     * is no date.
     */
    public Long getSelectedTimestamp() {
        if (selectedDate != null && selectedTime != null) {
            return DateUtils.toLocalTimestamp(selectedDate, selectedTime);
        } else if (selectedDate != null) {
            return DateUtils.toLocalTimestamp(selectedDate);
        }
        return null;
    }

    private android.app.FragmentManager frameworkFragmentManager() {
        Context context = getContext();
        // Unwraps ContextWrapper base contexts until an Activity is reached; if the chain ends
        // without one, the cast below throws ClassCastException.
        while (!(context instanceof android.app.Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return ((android.app.Activity) context).getFragmentManager();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * @param timestamp if set this minimum date will be the first available date for selection. In
     *                  local time zone.
     */
    public void setMinDateRestriction(long timestamp) {
        this.restrictionMinDate = DateUtils.localDateFromTimestamp(timestamp);
    }

    /**
     * @param timestamp if set this maximum date will be the last available date for selection. In
     *                  local time zone.
     */
    public void setMaxDateRestriction(long timestamp) {
        this.restrictionMaxDate = DateUtils.localDateFromTimestamp(timestamp);
    }

    /**
     * @param timestamp if set this minimum time will be the first available time for selection. In
     *                  local time zone.
     */
    public void setMinTimeRestriction(long timestamp) {
        // Only the time of day is kept from the timestamp; it is applied as hour, minute and
        // second each time the time dialog opens.
        this.restrictionMinTime = DateUtils.localTimeFromTimestamp(timestamp);
    }

    /**
     * @param timestamp if set this maximum time will be the last available time for selection. In
     *                  local time zone.
     */
    public void setMaxTimeRestriction(long timestamp) {
        this.restrictionMaxTime = DateUtils.localTimeFromTimestamp(timestamp);
    }

    /**
     * Clearing a bound affects only dialogs opened afterwards, since restrictions are set when a
     * dialog is shown.
     */
    public void clearMinTimeRestriction() {
        this.restrictionMinTime = null;
    }

    public void clearMaxTimeRestriction() {
        this.restrictionMaxTime = null;
    }

    /**
     * Called only for picks made in the dialogs, not for setDate or setTime.
     */
    public interface OnDateTimeSelectionListener {
        void onDateSelected(WidgetDateTimeSelector widgetDateTimeSelector, LocalDate ldt);

        void onTimeSelected(WidgetDateTimeSelector widgetDateTimeSelector, LocalTime ldt);
    }
}
