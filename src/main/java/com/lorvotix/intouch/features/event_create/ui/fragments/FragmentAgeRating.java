/*
 * Lets the user choose an age rating from six radio buttons, for the values 0, 4, 12, 16, 18 and
 * 21, backed by PresenterEnterAgeRating. The presenter is attached once the view exists.
 * onAgeRatingReceived turns a rating into the matching checked button. saveAgeRating maps the
 * checked button back to a number and hands it to the presenter. The two switches must stay in
 * step when ratings are added or removed.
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
import com.lorvotix.intouch.features.event_create.presenter.PresenterEnterAgeRating;

public class FragmentAgeRating extends BaseFragment implements PresenterEnterAgeRating.View {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * One presenter per fragment instance, created with the fragment and also returned from
     * getPresenter.
     */
    private final PresenterEnterAgeRating presenter = new PresenterEnterAgeRating();

    public static FragmentAgeRating makeFragment() {
        return new FragmentAgeRating();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130968674, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached only after the view is created, so a rating passed to onAgeRatingReceived has a
        // radioGroup to update.
        presenter.attachView(this);
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        return 44;
    }

    @Override
    public void onAgeRatingReceived(int rating) {
        int radioButtonId;

        // Any value outside the six known ratings, for example 7, falls to the default and checks
        // the 0 button.
        switch (rating) {
            case 0:
                radioButtonId = R.id.radioAge0;
                break;

            case 4:
                radioButtonId = R.id.radioAge4;
                break;

            case 12:
                radioButtonId = R.id.radioAge12;
                break;

            case 16:
                radioButtonId = R.id.radioAge16;
                break;

            case 18:
                radioButtonId = R.id.radioAge18;
                break;

            case 21:
                radioButtonId = R.id.radioAge21;
                break;

            default:
                radioButtonId = R.id.radioAge0;
        }

        radioGroup.check(radioButtonId);
    }

    public void saveAgeRating() {
        // If nothing is checked, getCheckedRadioButtonId returns -1, the default case runs, and 0
        // is saved.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radioAge0:
                presenter.saveRating(0);
                break;

            case R.id.radioAge4:
                presenter.saveRating(4);
                break;

            case R.id.radioAge12:
                presenter.saveRating(12);
                break;

            case R.id.radioAge16:
                presenter.saveRating(16);
                break;

            case R.id.radioAge18:
                presenter.saveRating(18);
                break;

            case R.id.radioAge21:
                presenter.saveRating(21);
                break;

            default:
                presenter.saveRating(0);
        }
    }
}
