/*
 * Hosts one authorization fragment chosen by the int extra under KEY_FRAGMENT_CODE: code 0 shows
 * log-in, and any other value shows sign-up. Like ActivityAuthorization it implements
 * ContainerAuthorization, so the same fragments report back here. Password reset and the
 * blocked-user screen are shown over the current fragment, and Back pops them before leaving the
 * activity. Successful log-in, registration, a completed password reset or an unsupported-version
 * signal each start the next activity and finish this one.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_edit.ui.activities.ActivityCreateProfile;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentAuthorizationBlockedUser;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentLogin;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentResetPassword;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentSignUp;
import com.lorvotix.intouch.features.registration_authorization.ui.views.ContainerAuthorization;
import com.lorvotix.intouch.features.start.ActivityStart;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.sdk.social.base.SocialType;

public class ActivitySingleFragment extends BaseActivity implements ContainerAuthorization {

    public static final String KEY_FRAGMENT_CODE = "KEY_FRAGMENT_CODE";

    /**
     * type is read back in onCreate; ActivityAuthorization passes 0 for log-in and 1 for sign-up.
     */
    public static Intent createIntent(Context callingContext, int type) {
        return new Intent(callingContext, ActivitySingleFragment.class).putExtra(KEY_FRAGMENT_CODE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // With no extras at all, no fragment is added.
        if (bundle != null) {
            // A missing key yields -1, which falls through to default, so -1 or 7 shows sign-up
            // just as 1 does.
            switch (bundle.getInt(KEY_FRAGMENT_CODE, -1)) {
                case 0:
                    showFragment(FragmentLogin.makeFragment(), 0, 0);
                    break;
                case 1:
                default:
                    showFragment(FragmentSignUp.makeFragment(), 0, 0);
                    break;

            }
        }
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        // 44 is the target type ActivityAuthorization passes to setupAndGetAnimFromTo when it
        // opens log-in here.
        return 44;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    public void onBlocked() {
        // The blocked-user fragment slides in over the current one, and onBackPressed can pop it
        // off again.
        showFragment(FragmentAuthorizationBlockedUser.makeFragment(), true, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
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

    @Override
    public void signUp() {

    }

    @Override
    public void logIn() {
        // Reached once a password reset and change have saved the tokens. As after an e-mail
        // log-in, the user is now signed in (state 16), and the start screen routes by that state.
        prefsUtils.setUserState(16);
        flowControl.noAnimationFor(this);
        // Finishing right after starting ActivityStart means this activity is not left below the
        // start screen.
        startActivity(ActivityStart.createIntent(this, false));
        finish();
    }

    @Override
    public void forgotPassword() {
        showFragment(FragmentResetPassword.makeFragment(), true, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onEmailSignUpSuccessful(ModelUser profile) {
        onSocialSignUpSuccessful(SocialType.EMAIL, profile);
    }

    @Override
    public void onLoginSuccessful() {
        hideProgress();
        flowControl.noAnimationFor(ActivitySingleFragment.this);
        // Besides clearing the task, these flags also carry FLAG_ACTIVITY_BROUGHT_TO_FRONT, which
        // ActivityAuthorization does not set.
        startActivity(ActivityMainContent.createIntent(ActivitySingleFragment.this).setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onSocialSignUpSuccessful(SocialType socialType, ModelUser profile) {
        // Email sign-up reaches this through onEmailSignUpSuccessful, so every registration is
        // tracked here before the move to profile creation.
        Analytics.trackUserRegistered(getApplicationContext(), socialType);
        flowControl.noAnimationFor(ActivitySingleFragment.this);
        startActivity(ActivityCreateProfile.createIntent(ActivitySingleFragment.this, socialType));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same routing as in ActivityAuthorization: only a log-in or sign-up fragment in
        // R.id.container gets the result directly.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof FragmentLogin || fragment instanceof FragmentSignUp) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
