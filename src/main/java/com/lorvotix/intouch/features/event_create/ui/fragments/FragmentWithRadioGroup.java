/*
 * Shows a radio group whose layout and preselected button both come from the fragment arguments.
 * onCreateView inflates the layout id from EXTRA_LAYOUT_ID, and onViewCreated checks the button id
 * from EXTRA_SELECTED_RES_ID. No presenter is attached.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;

public class FragmentWithRadioGroup extends BaseFragment {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @Override
    public int getFragmentNavigationId() {
        return 44;
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain a RadioGroup with id radio_group, because the binding
        // requires that view.
        return inflater.inflate(intFromArgs("EXTRA_LAYOUT_ID"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // RadioGroup.check with -1 clears the selection instead of selecting a button.
        radioGroup.check(intFromArgs("EXTRA_SELECTED_RES_ID"));
    }
}
