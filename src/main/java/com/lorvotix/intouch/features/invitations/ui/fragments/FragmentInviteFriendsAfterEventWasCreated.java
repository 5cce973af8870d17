package com.lorvotix.intouch.features.invitations.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.event_create.ui.views.ContainerCreateEvent;
import com.lorvotix.intouch.utils.WidgetUtils;

/**
 * The invite screen shown right after an event is created. It has no way back to the finished
 * form: "done", back, or inviting everyone moves on to the new event's details (through
 * ContainerCreateEvent.onAllFriendsWasInvitedAfterEventCreation).
 */
public class FragmentInviteFriendsAfterEventWasCreated extends FragmentInviteFriends {

    public static FragmentInviteFriendsAfterEventWasCreated makeFragment(String eventUuid) {
        FragmentInviteFriendsAfterEventWasCreated fragment = new FragmentInviteFriendsAfterEventWasCreated();
        fragment.setArguments(makeArgs(eventUuid, false));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound here, not through ButterKnife: the binding of FragmentInviteFriends serves this
        // subclass too.
        View buttonDone = view.findViewById(R.id.button_invite_done);
        WidgetUtils.visible(buttonDone);
        buttonDone.setOnClickListener(v -> finishInviting());
    }

    @Override
    public void onAllFriendsInvited() {
        hideProgress();
        finishInviting();
    }

    @Override
    public void onAllFriendsFromCityInvited() {
        hideProgress();
        finishInviting();
    }

    private void finishInviting() {
        if (getActivity() instanceof ContainerCreateEvent) {
            ((ContainerCreateEvent) getActivity()).onAllFriendsWasInvitedAfterEventCreation(getEventUuid(), getFragmentNavigationId());
        }
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Back would return to the create form of an event that already exists; it opens the
        // event instead.
        finishInviting();
        return false;
    }

    @Override
    public int getFragmentNavigationId() {
        return 91;
    }
}
