/*
 * Lists the user's calendars as switches, each showing the calendar name and whether it is
 * enabled. A tap is passed to the listener with the bound calendar, and the adapter does not
 * change the calendar's enabled flag itself. revert copies an enabled flag back into the matching
 * list entry and redraws that row, which puts the switch back to match the stored value.
 */
package com.lorvotix.intouch.features.settings.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontSwitch;

import java.util.ArrayList;
import java.util.List;

public class UserCalendarAdapter extends BaseRecyclerViewAdapter<UserCalendar, UserCalendarAdapter.CalendarViewHolder> {
    /**
     * Must be set before any switch is tapped, since the click handler calls it without a null
     * check.
     */
    private CalendarSaveEnabledListener saveEnabledListener;

    public UserCalendarAdapter() {
        this(new ArrayList<>());
    }

    public UserCalendarAdapter(List<UserCalendar> userCalendars) {
        super(userCalendars);
    }

    public void setSaveEnabledListener(CalendarSaveEnabledListener saveEnabledListener) {
        this.saveEnabledListener = saveEnabledListener;
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        // Nothing is bound for a null item.
        final UserCalendar calendar = getItemAtPosition(position);
        if (calendar != null) {
            holder.calendarSwitch.setText(calendar.getDisplayName());
            holder.calendarSwitch.setChecked(calendar.isEnabled());
            // The listener is set again on every bind, so a recycled holder always reports the
            // calendar it currently shows.
            holder.calendarSwitch.setOnClickListener(
                    v -> UserCalendarAdapter.this.saveEnabledListener.onCalendarToggled(calendar)
            );
        }
    }

    /**
     * Matches by id, updates only the first match and redraws that row; if no id matches, nothing
     * changes.
     */
    public void revert(UserCalendar calendar) {
        for (int i = 0; i < data.size(); i++) {
            final UserCalendar c = data.get(i);
            if (c.getId() == calendar.getId()) {
                c.setEnabled(calendar.isEnabled());
                notifyItemChanged(i);
                break;
            }
        }
    }

    protected static class CalendarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.switch_is_enabled)
        public CustomFontSwitch calendarSwitch;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CalendarSaveEnabledListener {
        void onCalendarToggled(UserCalendar calendar);
    }
}
