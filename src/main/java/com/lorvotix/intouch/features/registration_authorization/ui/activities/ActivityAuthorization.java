/*
 * Hosts the first authorization screen: on a fresh start it shows FragmentAuthorization and plays
 * a circular reveal over it, then reacts to the fragments' callbacks through
 * ContainerAuthorization. Log-in and sign-up open ActivitySingleFragment with a fragment code,
 * while password reset and the blocked-user screen are shown as fragments inside this activity.
 * Successful log-in, registration or an unsupported-version signal each start the next activity
 * and finish this one. The revealAnimator field is shared by onCreate, startAnimation and onPause,
 * which create, guard and cancel the single reveal.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.common.ui.widgets.RevealImageViewForAuthorizationActivity;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_edit.ui.activities.ActivityCreateProfile;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentAuthorization;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentAuthorizationBlockedUser;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentLogin;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentResetPassword;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentSignUp;
import com.lorvotix.intouch.features.registration_authorization.ui.views.ContainerAuthorization;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.sdk.social.base.SocialType;

public class ActivityAuthorization extends BaseActivity implements ContainerAuthorization {

    public static Intent createIntent(Context callingContext) {
        return new Intent(callingContext, ActivityAuthorization.class);
    }

    /**
     * Built by startAnimation; once it is non-null, a later call to startAnimation does not build
     * a second reveal.
     */
    @Nullable private Animator revealAnimator;
    @BindView(R.id.revealView) RevealImageViewForAuthorizationActivity revealView;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_authorization;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh launch adds the start fragment; after recreation the fragment manager
        // restores the earlier fragments and the reveal view is just hidden without animating.
        if (savedInstanceState == null) {
            showFragment(FragmentAuthorization.makeFragment(), 0, 0);
            if (revealAnimator != null) {
                TransitionManager.beginDelayedTransition((ViewGroup) revealView.getParent(), new Fade());
                WidgetUtils.gone(revealView);
            } else {
                // The reveal starts 200 ms after creation rather than at once.
                revealView.postDelayed(this::startAnimation, 200);
            }
        } else {
            WidgetUtils.gone(revealView);
        }
    }

    final void startAnimation() {
        if (revealAnimator == null) {
            // Setup is posted to the view's queue, and the null check covers the binding being
            // cleared before the runnable runs.
            revealView.post(() -> {
                if (revealView != null) {
                    // Reveal grows from the screen center until it covers the whole screen
                    int centerX = getResources().getDisplayMetrics().widthPixels / 2;
                    int centerY = getResources().getDisplayMetrics().heightPixels / 2;
                    // Example: on a 1080x1920 display the center is (540, 960) and hypot gives
                    // about 1101.45, cut to 1101, which is the distance to each corner, so the
                    // circle ends up covering the full screen.
                    final float targetRadius = (int) Math.hypot(centerX, centerY);
                    revealView.setClipCenter(centerX, centerY);
                    revealView.setClipOutLines(true);
                    // ObjectAnimator sets "clipRadius" by reflection, so the view class needs a
                    // setClipRadius(float) setter; the radius grows from 0 to targetRadius over
                    // 350 ms.
                    revealAnimator = ObjectAnimator.ofFloat(revealView, "clipRadius", 0.0f, targetRadius).setDuration(350L);
                    revealAnimator.setInterpolator(new DecelerateInterpolator());
                    // Hiding the view on both end and cancel means it does not stay on screen once
                    // the animator stops, whether it finished or was cancelled from onPause.
                    revealAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            WidgetUtils.gone(revealView);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            WidgetUtils.gone(revealView);
                        }
                    });
                    revealAnimator.start();
                }
            });
        }
    }


    private void showLoginView() {
        // The window animation goes from this screen's type 2 to ActivitySingleFragment's type 44,
        // the values each class returns from getScreenTypeForWindowAnimation.
        getWindow().setWindowAnimations(flowControl.setupAndGetAnimFromTo(2, 44));
        // Code 0 makes ActivitySingleFragment show FragmentLogin.
        startActivity(ActivitySingleFragment.createIntent(ActivityAuthorization.this, 0));
    }

    private void showSignUpView() {
        getWindow().setWindowAnimations(flowControl.setupAndGetAnimFromTo(2, 45));
        // Code 1 makes ActivitySingleFragment show FragmentSignUp.
        startActivity(ActivitySingleFragment.createIntent(ActivityAuthorization.this, 1));
    }

    private void showResetPasswordView() {
        showFragment(FragmentResetPassword.makeFragment(), true, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void showBlockedUserView() {
        showFragment(FragmentAuthorizationBlockedUser.makeFragment(), true, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void signUp() {
        showSignUpView();
    }

    @Override
    public void logIn() {
        showLoginView();
    }

    @Override
    public void forgotPassword() {
        showResetPasswordView();
    }

    @Override
    public void onEmailSignUpSuccessful(ModelUser profile) {
        // Email registration reuses the social path with SocialType.EMAIL, so analytics and the
        // move to profile creation are the same for every sign-up type.
        onSocialSignUpSuccessful(SocialType.EMAIL, profile);
    }

    @Override
    public void onLoginSuccessful() {
        hideProgress();
        flowControl.noAnimationFor(ActivityAuthorization.this);
        // NEW_TASK together with CLEAR_TASK replaces the current task, so Back from the main
        // content cannot return to authorization.
        startActivity(ActivityMainContent.createIntent(ActivityAuthorization.this).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onSocialSignUpSuccessful(SocialType socialType, ModelUser profile) {
        // The registration is recorded before navigating away, since this activity finishes right
        // after.
        Analytics.trackUserRegistered(getApplicationContext(), socialType);
        flowControl.noAnimationFor(ActivityAuthorization.this);
        startActivity(ActivityCreateProfile.createIntent(ActivityAuthorization.this, socialType));
        finish();
    }

    @Override
    protected void onPause() {
        // The reveal stops when the activity leaves the foreground; the listener set in
        // startAnimation hides the view on cancel as well.
        AnimatorHelper.cancelAnimator(revealAnimator);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Any back-stack entry, such as a reset-password or blocked-user fragment, is popped
        // first; only with an empty back stack does Back leave the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 2;
    }

    @Override
    public void onBlocked() {
        showBlockedUserView();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the fragment now in R.id.container when it is the log-in or
        // sign-up fragment; any other fragment, or none, gets the default handling.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof FragmentLogin || fragment instanceof FragmentSignUp) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
