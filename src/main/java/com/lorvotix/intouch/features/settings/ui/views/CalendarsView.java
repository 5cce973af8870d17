package com.lorvotix.intouch.features.settings.ui.views;

import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;

import java.util.List;

/**
 * The calendars settings screen as PresenterSettingsCalendars drives it.
 */
public interface CalendarsView extends BaseLceView {

    void showUserCalendars(List<UserCalendar> userCalendars);

    /**
     * Saving the calendar's new state failed, so its switch goes back to what it was.
     */
    void showRevertUpdateCalendar(UserCalendar userCalendar);

    /**
     * No calendar could be read from the device.
     */
    void showGetCalendarError();
}
