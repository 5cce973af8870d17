/*
 * Looks up the view with the switch_is_enabled id in the item view and assigns it to the holder's
 * calendarSwitch field; the lookup throws if the view is missing or has another type. unbind
 * clears the field and the target.
 */
package com.lorvotix.intouch.features.settings.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontSwitch;

public class UserCalendarAdapter$CalendarViewHolder_ViewBinding implements Unbinder {
    private UserCalendarAdapter.CalendarViewHolder target;

    public UserCalendarAdapter$CalendarViewHolder_ViewBinding(UserCalendarAdapter.CalendarViewHolder target, View source) {
        this.target = target;

        target.calendarSwitch = Utils.findRequiredViewAsType(source, R.id.switch_is_enabled, "field 'calendarSwitch'", CustomFontSwitch.class);
    }

    @Override
    public void unbind() {
        UserCalendarAdapter.CalendarViewHolder target = this.target;
        // A second unbind call throws, because the target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarSwitch = null;
    }
}
