/*
 * After an event is created, this popup suggests filling in the profile, offers a "don't show
 * again" box, and leads on to the event's details. makeFragment stores the event uuid in the
 * arguments, and onViewCreated hands it to the presenter before attaching the view. The presenter
 * can call back showMotivateText and showEventTitle, which fill the text and remember the title.
 * Opening the profile sets a flag in the arguments, so when the fragment resumes afterward it
 * skips straight on. Navigation goes through the hosting activity when that activity is a
 * ContainerCreateEvent.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.event_create.presenter.PresenterPopupAfterCreate;
import com.lorvotix.intouch.features.event_create.ui.views.ContainerCreateEvent;

public class FragmentPopupAfterCreate extends BaseFragment implements PresenterPopupAfterCreate.View {

    private final PresenterPopupAfterCreate presenter = new PresenterPopupAfterCreate();

    private ContainerCreateEvent container;
    /**
     * Set by showEventTitle and passed on to showEventDetails; it is still null if skip happens
     * before the title arrives.
     */
    private String title;

    @Override
    public int getFragmentNavigationId() {
        return 45;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @BindView(R.id.text_need_add)
    TextView textNeedAdd;

    public static FragmentPopupAfterCreate makeFragment(String eventId) {
        Bundle bundle = new Bundle(1);
        bundle.putString("ARG_EVENT_UUID", eventId);
        FragmentPopupAfterCreate fragmentPopupAfterCreate = new FragmentPopupAfterCreate();
        fragmentPopupAfterCreate.setArguments(bundle);
        return fragmentPopupAfterCreate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_event_create_popup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The uuid is set before attachView, so the presenter already has it when the view
        // attaches.
        presenter.setEventUuid(stringFromArgs("ARG_EVENT_UUID"));
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the profile editor goes straight on to the event details
        if (booleanFromArgs("ARG_PROFILE_WAS_OPENED")) {
            onSkipButtonClicked();
        }
    }

    @OnCheckedChanged(R.id.check_dont_show_again)
    void onDontShowAgainCheckedChanged(boolean isChecked) {
        // The value is inverted: a checked box means the recommendation may no longer be shown, so
        // false is stored.
        prefsUtils.setCanShowFillProfileRecommendation(!isChecked);
    }

    @OnClick(R.id.button_open_profile)
    void onOpenProfileButtonClicked() {
        if (container() != null) {
            // Written into the arguments Bundle, which stays with the fragment, so onResume sees
            // it once the profile screen is closed.
            getArguments().putBoolean("ARG_PROFILE_WAS_OPENED", true);
            // Passes this fragment's navigation id, 45.
            container().editProfile(getFragmentNavigationId());
        }
    }

    @OnClick(R.id.button_skip)
    void onSkipButtonClicked() {
        if (container() != null) {
            // The first two arguments are null, and a missing uuid becomes an empty string.
            container().showEventDetails(null, null, stringFromArgs("ARG_EVENT_UUID", ""), title, getFragmentNavigationId());
        }
    }

    /**
     * Caches the activity after the first successful cast; returns null while there is no activity
     * or the activity is not a ContainerCreateEvent, and both callers check for that.
     */
    private ContainerCreateEvent container() {
        if (container == null && getActivity() instanceof ContainerCreateEvent) {
            container = (ContainerCreateEvent) getActivity();
        }
        return container;
    }

    @Override
    public void showMotivateText(String motivateText) {
        textNeedAdd.setText(motivateText);
    }

    @Override
    public void showEventTitle(String title) {
        this.title = title;
    }
}
