/*
 * Lets the user mark the event as open or locked and stores the choice as an int through
 * PresenterEnterPrivacyStatus: 0 for open, 1 for locked. The presenter is attached once the view
 * exists. It returns the stored status through onStatusLoaded, which checks the matching radio
 * button, and saveStatus maps the checked button back to the same numbers.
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
import com.lorvotix.intouch.features.event_create.presenter.PresenterEnterPrivacyStatus;

public class FragmentEnterPrivacyStatus extends BaseFragment implements PresenterEnterPrivacyStatus.View {
    private final PresenterEnterPrivacyStatus presenter = new PresenterEnterPrivacyStatus();
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    public static FragmentEnterPrivacyStatus makeFragment() {
        return new FragmentEnterPrivacyStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_privacy_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onStatusLoaded(int status) {
        // Any status other than 0 or 1, for example 5 or -1, falls back to the open button.
        switch (status) {
            case 0:
                radioGroup.check(R.id.rb_open);
                break;
            case 1:
                radioGroup.check(R.id.rb_locked);
                break;
            default:
                radioGroup.check(R.id.rb_open);
                break;
        }
    }

    public void saveStatus() {
        // If no button is checked, getCheckedRadioButtonId gives -1, which hits default and saves
        // 0. A save therefore always sends either 0 or 1.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_open:
                presenter.savePrivacyStatus(0);
                break;
            case R.id.rb_locked:
                presenter.savePrivacyStatus(1);
                break;
            default:
                presenter.savePrivacyStatus(0);
                break;
        }
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        return 44;
    }
}
