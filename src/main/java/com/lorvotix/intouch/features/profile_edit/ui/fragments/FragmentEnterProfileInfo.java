package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.profile_edit.presenter.PresenterEnterProfileInfoView;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.base.BaseProfileEditFragment;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerCreateProfile;

/**
 * The profile step of the create-profile wizard: the same form as FragmentEditProfile, saved as
 * a registration (a social sign-up's remote avatar is taken over), after which the wizard moves
 * on. ActivityCreateProfile's toolbar button saves the form or, while the about editor is open,
 * the about text.
 */
public class FragmentEnterProfileInfo extends BaseProfileEditFragment {

    private ContainerCreateProfile container;

    public FragmentEnterProfileInfo() {
    }

    public static FragmentEnterProfileInfo makeFragment() {
        FragmentEnterProfileInfo f = new FragmentEnterProfileInfo();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enter_profile_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PresenterEnterProfileInfoView) getPresenter()).setRegistration(true);
    }

    @Override
    protected void enterAboutInfoVisible() {
        if (container() != null) {
            container().showEnterAboutInfoView();
        }
    }

    @Override
    protected void enterAboutInfoHidden() {
        if (container() != null) {
            container().hideEnterAboutInfoView();
        }
    }

    @Override
    protected void profileWasUpdated() {
        analytics.reportCreateProfile();
        if (container() != null) {
            container().onProfileUpdated();
        }
    }

    @Override
    public int getFragmentNavigationId() {
        // The same form as the edit-profile screen.
        return 52;
    }

    private ContainerCreateProfile container() {
        if (container == null && getActivity() instanceof ContainerCreateProfile) {
            this.container = (ContainerCreateProfile) getActivity();
        }
        return this.container;
    }
}
