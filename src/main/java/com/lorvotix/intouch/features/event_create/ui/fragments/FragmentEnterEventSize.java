/*
 * Lets the user pick one of four event sizes with radio buttons and hands the choice to a
 * PresenterEventSize. The presenter is attached once the view exists and reaches the fragment
 * through the View interface: onEventSizeReceived turns an EventSize into a checked button, and
 * saveEventSize turns the checked button back into an EventSize. Both switches must stay in step
 * with the button ids in the layout.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.event_create.presenter.PresenterEventSize;

public class FragmentEnterEventSize extends BaseFragment implements PresenterEventSize.View {
    private final PresenterEventSize presenter = new PresenterEventSize();
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    public static FragmentEnterEventSize makeFragment() {
        return new FragmentEnterEventSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_event_size, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaching after super.onViewCreated means the presenter only gets a fragment whose
        // layout has already been inflated.
        presenter.attachView(this);
    }

    @Override
    public void onEventSizeReceived(EventSize size) {
        // size must not be null, because a switch on a null enum throws NullPointerException; a
        // value other than the four listed leaves the current selection as it is.
        switch (size) {
            case SMALL:
                radioGroup.check(R.id.rb_small);
                break;
            case MIDDLE:
                radioGroup.check(R.id.rb_middle);
                break;
            case LARGE:
                radioGroup.check(R.id.rb_large);
                break;
            case XLARGE:
                radioGroup.check(R.id.rb_xlarge);
                break;
        }
    }

    public void saveEventSize() {
        // getCheckedRadioButtonId returns -1 when no button is checked, so no case matches and
        // nothing is saved.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_small:
                presenter.saveSize(EventSize.SMALL);
                break;
            case R.id.rb_middle:
                presenter.saveSize(EventSize.MIDDLE);
                break;
            case R.id.rb_large:
                presenter.saveSize(EventSize.LARGE);
                break;
            case R.id.rb_xlarge:
                presenter.saveSize(EventSize.XLARGE);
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
