/*
 * Shows a period picker for an event's start and end times and forwards the chosen times to a
 * presenter. The presenter is attached once the view exists and later calls eventLoaded with the
 * event data, which starts the picker. saveDates reads both timestamps back from the picker and
 * passes them to the presenter.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.widgets.WidgetPeriodPicker;
import com.lorvotix.intouch.features.event_create.presenter.PresenterCreateEventDatePicker;

public class FragmentCreateEventDatePicker extends BaseFragment implements PresenterCreateEventDatePicker.View {

    @BindView(R.id.widget_period_picker)
    WidgetPeriodPicker widgetPeriodPicker;

    @BindView(R.id.text_error_message_common)
    TextView textErrorMessageCommon;
    @BindView(R.id.text_error_message_start_time)
    TextView textErrorMessageStart;
    @BindView(R.id.text_error_message_end_time)
    TextView textErrorMessageEnd;

    /**
     * Each fragment instance creates its own presenter here, and getPresenter returns that same
     * object.
     */
    private final PresenterCreateEventDatePicker presenter = new PresenterCreateEventDatePicker();

    public static FragmentCreateEventDatePicker makeFragment() {
        return new FragmentCreateEventDatePicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130968675, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives this view only after the view is created, because eventLoaded
        // uses widgetPeriodPicker.
        presenter.attachView(this);
    }

    @Override
    public void eventLoaded(ModelCreateEventData data) { widgetPeriodPicker.start(data, getChildFragmentManager()); }

    /**
     * This method is not an override of the presenter's View interface, so the save runs only when
     * code outside this class calls it.
     */
    public void saveDates() {
        presenter.saveDates(widgetPeriodPicker.getStartTimestamp(), widgetPeriodPicker.getEndTimestamp());
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        return 42;
    }
}
