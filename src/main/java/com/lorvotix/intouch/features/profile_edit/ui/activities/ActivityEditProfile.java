/*
 * Shows the profile-edit fragment inside a screen that opens and closes with a reveal animation.
 * The toolbar's save button is routed to either the about-me save or the main form save, depending
 * on the fragment's mode. Back is ignored while a reveal runs, and otherwise first goes to the
 * fragment, which can keep the press. A saved profile closes the screen through the same reveal.
 */
package com.lorvotix.intouch.features.profile_edit.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseRevealContentActivity;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.FragmentEditProfile;
import com.lorvotix.intouch.features.profile_edit.ui.listeners.ToolbarButtonsHolder;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerEditProfile;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.WidgetUtils;

public class ActivityEditProfile extends BaseRevealContentActivity implements ToolbarButtonsHolder, ContainerEditProfile {

    @BindView(R.id.toolbar_button_action)
    TextView buttonAction;

    private FragmentEditProfile fragmentEditProfile;

    /**
     * The load flag and the reveal parameters travel as extras under the keys shown here.
     */
    public static Intent createIntent(Context callingContext, boolean shouldLoad, RevealAnimationParams params) {
        return new Intent(callingContext, ActivityEditProfile.class).putExtra("EXTRA_SHOULD_LOAD_PROFILE",
                                                                      shouldLoad).putExtra("EXTRA_REVEAL_PARAMS", params);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment restored in the container is kept, with its edits.
        fragmentEditProfile = (FragmentEditProfile) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragmentEditProfile == null) {
            fragmentEditProfile = FragmentEditProfile.makeFragment();
            showFragment(fragmentEditProfile, 0, 0);
        }

        // The reveal runs only on first creation, once the root view has been measured. After
        // recreation the root is simply made visible, without replaying the animation.
        if (savedInstanceState == null) WidgetUtils.waitForMeasuring(rootRevealViewImpl, () -> showContentWithReveal());
        else {
            rootRevealViewImpl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.toolbar_button_back)
    void onButtonBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.toolbar_button_action)
    public void onButtonSaveClicked() {
        // The fragment's about-me mode decides which save runs. If the fragment is null, the click
        // does nothing.
        if (fragmentEditProfile != null) {
            if (fragmentEditProfile.isEditAboutMe()) {
                fragmentEditProfile.saveAboutInfo();
            } else fragmentEditProfile.onButtonDoneClicked();
        }
    }

    @Override
    protected int getContentViewResId() {
        return 2130968611;
    }

    @Override
    protected int getToolbarTitle() {
        return 2131231279;
    }

    @Override
    public void onBackPressed() {
        // Presses during a reveal are dropped. The fragment gets a null callback and may keep the
        // press. Otherwise the screen closes with RESULT_CANCELED.
        if (!revealInProgress) {
            if (fragmentEditProfile == null || fragmentEditProfile.shouldHandleHardwareBackButtonPressed(null)) {
                setResult(RESULT_CANCELED);
                hideContentWithReveal();
            }
        }
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 27;
    }

    @Override
    public void onProfileUpdated() {
        // Closes through the same reveal as back, but without setting a result here.
        hideContentWithReveal();
    }

    @Override
    public View getSaveButton() {
        return buttonAction;
    }

    @Override
    public void showEnterAboutInfoView() {
        setToolbarTitle(2131231370);
        // Only shows the action button. hideEnterAboutInfoView restores the title but leaves the
        // button visible.
        WidgetUtils.visible(buttonAction);
    }

    @Override
    public void hideEnterAboutInfoView() {
        setToolbarTitle(2131231279);
    }

    @Override
    public void onBlocked() {
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void unsupportedAppVersion() {
        flowControl.noAnimationFor(this);
        startActivity(ActivityUnsupportedVersion.createIntent(this));
        finish();
    }
}
