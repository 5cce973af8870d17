/*
 * Shows and edits the list of phone numbers for the event being created. The presenter is attached
 * once the view exists and sends phones back through showPhones into the WidgetPhonesList. The add
 * button asks that widget for a new entry, and savePhones hands the presenter only the entries the
 * widget reports as valid.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelPhone;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.event_create.presenter.PresenterPhones;
import com.lorvotix.intouch.features.event_create.ui.widgets.WidgetPhonesList;

import java.util.List;

public class FragmentEnterPhones extends BaseFragment implements PresenterPhones.View {
    private final PresenterPhones presenter = new PresenterPhones();
    @BindView(R.id.widgetPhonesList)
    WidgetPhonesList widgetPhonesList;
    @BindView(R.id.addPhoneButton)
    View addPhoneButton;

    public static FragmentEnterPhones makeFragment() {
        return new FragmentEnterPhones();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enter_phones, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);
    }

    @Override
    public void showPhones(List<ModelPhone> phones) {
        // The widget field is null after unbinding, so a late presenter callback is dropped
        // instead of failing.
        if (widgetPhonesList != null)
            widgetPhonesList.setPhones(phones);
    }

    @OnClick(R.id.addPhoneButton)
    public void addPhone() {
        // Called by the click listener that the binding class installs on the add button.
        widgetPhonesList.addNewPhone();
    }

    public void savePhones() {
        // Only phones the widget reports as valid reach the presenter; the rest are not passed on.
        presenter.savePhones(widgetPhonesList.getValidPhones());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        return 46;
    }
}
