/*
 * Hosts the event editing screen: onCreate builds a FragmentCreateEvent for the event UUID passed
 * in through createIntent and shows it, and the fragment then reports back through the
 * ContainerCreateEvent callbacks. Callbacks that end the screen set an activity result and then
 * call super.onBackPressed. A saved event returns RESULT_OK with its UUID, a back press returns
 * RESULT_CANCELED, and a deletion returns the custom code 10000. Several container callbacks have
 * empty bodies here.
 */
package com.lorvotix.intouch.features.event_create.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentCreateEvent;
import com.lorvotix.intouch.features.event_create.ui.views.ContainerCreateEvent;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;

public class ActivityEditEventDetails extends BaseActivity implements ContainerCreateEvent {

    /**
     * The UUID is stored under the same extra key that onCreate reads and that onEventCreated
     * writes into the result, so callers use one key in both directions.
     */
    public static Intent createIntent(Context callingContext, String eventUuid) {
        return new Intent(callingContext, ActivityEditEventDetails.class)
                .putExtra("EXTRA_EVENT_TO_EDIT_UUID", eventUuid);
    }

    private FragmentCreateEvent fragmentCreateEvent;

    @Override
    protected int getContentViewResId() {
        return 2130968610;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setWindowAnimations(2131493123);
        super.onCreate(savedInstanceState);
        // If the extra is absent, getStringExtra yields null, and that null is handed straight to
        // makeFragment.
        fragmentCreateEvent = FragmentCreateEvent.makeFragment(getIntent().getStringExtra("EXTRA_EVENT_TO_EDIT_UUID"));
        showFragment(fragmentCreateEvent, 0, 0);
    }


    @Override
    public void onBackPressed() {
        // The fragment decides whether back may close the screen; when it returns false the press
        // is swallowed and the activity stays open.
        if (fragmentCreateEvent.shouldHandleHardwareBackButtonPressed(null)) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public void editProfile(int screenType) {
        // nothing
    }

    @Override
    public void onEventCreated(String eventUuid) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_EVENT_TO_EDIT_UUID", eventUuid);
        setResult(RESULT_OK, intent);
        // Calls the base back handling directly instead of this class's override, so the
        // fragment's back check is skipped and the RESULT_OK just set is not replaced by
        // RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onBlocked() {

    }

    @Override
    public void unsupportedAppVersion() {
        flowControl.noAnimationFor(this);
        // Opens the unsupported-version screen and finishes this one, so back cannot return the
        // user to editing.
        startActivity(ActivityUnsupportedVersion.createIntent(this));
        finish();
    }

    @Override
    public void onAllFriendsWasInvitedAfterEventCreation(String eventUuid, int actionAfterShowingSearchFriendsScreenForSuggestion) {

    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 15;
    }

    @Override
    public void showEventDetails(View sharedEventCover, String eventCoverUri, String eventUuid, String eventTitle, int screenType) {
        //do nothing
    }

    @Override
    public void onMenuButtonClicked() {
        //do nothing
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment is assigned only in onCreate, so this guard covers a result that arrives
        // before it exists.
        if (fragmentCreateEvent != null) {
            fragmentCreateEvent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventDeleted() {
        // result code reported when the edited event was deleted
        setResult(10000);
        // Bypasses the override for the same reason as onEventCreated, so code 10000 reaches the
        // caller instead of RESULT_CANCELED.
        super.onBackPressed();
    }
}
