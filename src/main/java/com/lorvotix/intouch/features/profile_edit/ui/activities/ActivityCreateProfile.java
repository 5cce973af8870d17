/*
 * Runs the sign-up flow as a chain of fragments in one activity: location request, profile form,
 * then either connecting social networks (email sign-up) or connecting friends, then the
 * connected-socials screen and finally the main content. The int field currentFragment records the
 * current step. Every show method checks it first and does nothing if that step is already shown,
 * and the toolbar buttons and back handling choose their action from it. The social type given at
 * creation is read from the intent at several points to pick the branch. Activity results are
 * passed to whichever kept fragment matches the current step.
 */
package com.lorvotix.intouch.features.profile_edit.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.storage.dao.impl.DaoUserImpl;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.FragmentAfterSocialsConnected;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.FragmentConnectFriends;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.FragmentConnectSocialNetwork;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.FragmentEnterProfileInfo;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerCreateProfile;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentRequestLocation;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.sdk.social.base.SocialType;

public class ActivityCreateProfile extends BaseActivity implements ContainerCreateProfile,
                                                                   FragmentRequestLocation.RequestLocationHandler {

    /**
     * Step ids. They only need to be distinct and non-zero. currentFragment starts at 0, so the
     * first show call always passes its guard.
     */
    private static final int STATE_CREATE_PROFILE = 1;
    private static final int STATE_CONNECT_SOCIAL_NETWORKS = 3;
    private static final int STATE_VIEW_SOCIALS_CONNECTED = 2;
    private static final int STATE_CONNECT_FRIENDS = 4;
    private static final int STATE_REQUEST_LOCATION = 5;
    private static final int STATE_ENTER_ABOUT_INFO = 7;

    @BindView(R.id.toolbar_button_back)
    View buttonBack;

    @BindView(R.id.toolbar_button_action)
    CustomFontTextView buttonAction;

    private int currentFragment;
    /**
     * Kept so that activity results and toolbar clicks can be passed to the live instances. The
     * two social fragments are created lazily and reused when the user returns to their step. The
     * profile form is rebuilt each time it is shown.
     */
    private FragmentEnterProfileInfo fragmentEnterProfileInfo;
    private FragmentConnectSocialNetwork fragmentConnectSocialNetworks;
    private FragmentAfterSocialsConnected fragmentAfterSocialsConnected;

    /**
     * The social type travels as a Serializable extra and is cast back on read. It must not be
     * null, because a switch on a null enum throws NullPointerException in onProfileUpdated and
     * onBackPressed.
     */
    public static Intent createIntent(final Context callingContext, SocialType socialType) {
        return new Intent(callingContext, ActivityCreateProfile.class).putExtra("EXTRA_SOCIAL_TYPE", socialType);
    }

    @Override
    protected int getContentViewResId() {
        return 2130968608;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flow always starts at the location step, with no animation.
        showRequestLocation(0, 0);
    }

    private void showRequestLocation(int enterAnim, int exitAnim) {
        if (currentFragment != STATE_REQUEST_LOCATION) {
            // The toolbar is made invisible rather than gone for this step. Later steps make it
            // visible again.
            WidgetUtils.invisible(toolbar);
            currentFragment = STATE_REQUEST_LOCATION;
            showFragment(FragmentRequestLocation.makeFragment(), enterAnim, exitAnim);
        }
    }

    @Override
    public void onCityDetermined(ModelGeoServiceGeoData data) {
        // The location lookup stores its city in the profile itself, a city picked from the list
        // is stored here; the form opens once it is, so it shows the city either way.
        DaoUserImpl daoUser = new DaoUserImpl();
        // The DAO is destroyed in both the success and the error callback. On error the flow stays
        // on the location step.
        daoUser.updateMyProfileCityAsync(data, () -> {
            daoUser.destroy();
            showEnterProfileInfoView(2131034134, 2131034137);
            KeyboardHelper.hideSoftKeyboard(this);
        }, error -> daoUser.destroy());
    }

    /**
     * The back button is hidden, and the action button shows only an icon; its text is cleared
     * first. A new form fragment replaces the field each time, so forwarded results reach the
     * instance on screen.
     */
    private void showEnterProfileInfoView(final int enterAnim, final int exitAnim) {
        if (currentFragment != STATE_CREATE_PROFILE) {
            setToolbarTitle(2131231278);
            WidgetUtils.visible(toolbar);
            WidgetUtils.gone(buttonBack);
            WidgetUtils.visible(buttonAction);
            buttonAction.setText(null);
            buttonAction.setVectorDrawableRelative(2130838392, 0, 0, 0);

            currentFragment = STATE_CREATE_PROFILE;
            fragmentEnterProfileInfo = FragmentEnterProfileInfo.makeFragment();
            showFragment(fragmentEnterProfileInfo, enterAnim, exitAnim);
        }
    }

    private void showConnectSocialNetworksView(final int enterAnim, final int exitAnim) {
        if (currentFragment != STATE_CONNECT_SOCIAL_NETWORKS) {
            setToolbarTitle(2131231277);
            // Both buttons are shown. The action button gets a text label, and on this step it
            // skips straight to the main content through onSkipStep.
            WidgetUtils.visible(buttonBack, buttonAction);
            WidgetUtils.setText(buttonAction, 2131230904, true);

            currentFragment = STATE_CONNECT_SOCIAL_NETWORKS;

            if (fragmentConnectSocialNetworks == null) {
                fragmentConnectSocialNetworks = FragmentConnectSocialNetwork.makeFragment();
            }

            showFragment(fragmentConnectSocialNetworks, enterAnim, exitAnim);
        }
    }

    /**
     * No title is set here, so the toolbar keeps the previous step's title. The fragment is built
     * once from the intent's social type.
     */
    private void showViewSocialsConnected(final int enterAnim, final int exitAnim) {
        if (currentFragment != STATE_VIEW_SOCIALS_CONNECTED) {
            WidgetUtils.visible(buttonBack, buttonAction);
            WidgetUtils.setText(buttonAction, 2131230904, true);

            currentFragment = STATE_VIEW_SOCIALS_CONNECTED;

            if (fragmentAfterSocialsConnected == null) {
                SocialType socialType = (SocialType) getIntent().getSerializableExtra("EXTRA_SOCIAL_TYPE");
                fragmentAfterSocialsConnected = FragmentAfterSocialsConnected.makeFragment(socialType);
            }

            showFragment(fragmentAfterSocialsConnected, enterAnim, exitAnim);
        }
    }

    /**
     * A fresh fragment is built on every call with the given type. That type can differ from the
     * intent's when onNewSocialNetworkConnected calls this with a newly connected network.
     */
    private void showConnectFriendsView(SocialType socialType, final int enterAnim, final int exitAnim) {
        if (currentFragment != STATE_CONNECT_FRIENDS) {
            setToolbarTitle(2131231277);
            WidgetUtils.visible(buttonBack, buttonAction);
            WidgetUtils.setText(buttonAction, 2131230904, true);

            currentFragment = STATE_CONNECT_FRIENDS;

            showFragment(FragmentConnectFriends.makeFragment(socialType), enterAnim, exitAnim);
        }
    }

    /**
     * Branches after the profile form is saved. For example, an EMAIL sign-up goes to the
     * connect-networks step, and any other type goes to connect-friends with that type.
     */
    @Override
    public void onProfileUpdated() {
        if (getIntent() != null) {
            SocialType socialType = (SocialType) getIntent().getSerializableExtra("EXTRA_SOCIAL_TYPE");
            switch (socialType) {

                case EMAIL:
                    showConnectSocialNetworksView(2131034134,
                                                  2131034137);
                    break;
                default:
                    showConnectFriendsView(socialType, 2131034134,
                                           2131034137);
                    break;
            }
        }
    }

    /**
     * The skip order is: friends, then the connected-socials screen; networks or
     * connected-socials, then the main content. Other steps ignore skip.
     */
    public void onSkipStep() {
        switch (currentFragment) {
            case STATE_CONNECT_FRIENDS:
                showViewSocialsConnected(2131034134, 2131034137);
                break;
            case STATE_CONNECT_SOCIAL_NETWORKS:
                openMainContentView();
                break;
            case STATE_VIEW_SOCIALS_CONNECTED:
                openMainContentView();
                break;
        }
    }

    @Override
    public void onNewSocialNetworkConnected(SocialType socialType) {
        showConnectFriendsView(socialType, 2131034134,
                               2131034137);
    }

    @Override
    public void showEnterAboutInfoView() {
        // Only the step id and toolbar change. The form fragment stays on screen, so later action
        // clicks go to saveAboutInfo and back presses are checked by the fragment.
        this.currentFragment = STATE_ENTER_ABOUT_INFO;
        setToolbarTitle(2131231370);
        WidgetUtils.visible(buttonBack, buttonAction);
        WidgetUtils.setText(buttonAction, null);
    }

    @Override
    public void hideEnterAboutInfoView() {
        // Returns to the profile-form step and restores its toolbar: back hidden, icon-only action
        // button.
        this.currentFragment = STATE_CREATE_PROFILE;
        setToolbarTitle(2131231278);
        WidgetUtils.gone(buttonBack);
        WidgetUtils.visible(buttonAction);
        WidgetUtils.setText(buttonAction, null);
        buttonAction.setVectorDrawableRelative(2130838392, 0, 0, 0);
    }

    @Override
    public void updateActionButtonLabel(int resId) {
        buttonAction.setText(resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //here we just interested in specific fragments
        switch (currentFragment) {
            // There is no break here, so a result on the form step reaches the fragment and then
            // also super through default. The two social steps only forward to their fragment and
            // skip super.
            case STATE_CREATE_PROFILE:
                if (fragmentEnterProfileInfo != null) {
                    fragmentEnterProfileInfo.onActivityResult(requestCode, resultCode, data);
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

            case STATE_VIEW_SOCIALS_CONNECTED:
                if (fragmentAfterSocialsConnected != null) fragmentAfterSocialsConnected.onActivityResult(requestCode, resultCode, data);
                break;
            case STATE_CONNECT_SOCIAL_NETWORKS:
                if (fragmentConnectSocialNetworks != null) fragmentConnectSocialNetworks.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @OnClick(R.id.toolbar_button_back)
    void onBackButtonClicked() {
        onBackPressed();
    }

    @OnClick(R.id.toolbar_button_action)
    void onButtonActionClicked() {
        // On the form step, fragmentEnterProfileInfo was assigned in showEnterProfileInfoView
        // before the step id was set. Every step not tested here is routed to onSkipStep.
        if (currentFragment == STATE_CREATE_PROFILE) {
            fragmentEnterProfileInfo.onButtonDoneClicked();
        } else if (currentFragment == STATE_ENTER_ABOUT_INFO) {
            if (fragmentEnterProfileInfo != null) {
                fragmentEnterProfileInfo.saveAboutInfo();
            }
        } else {
            onSkipStep();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the same user-state value that openMainContentView stores, on every pause.
        prefsUtils.setUserState(16);
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 26;
    }

    @Override
    public void onBackPressed() {
        // Back walks the flow in reverse using the second animation pair. The location and form
        // steps fall to default and ignore back entirely.
        switch (currentFragment) {
            case STATE_CONNECT_SOCIAL_NETWORKS:
                showEnterProfileInfoView(2131034133, 2131034138);
                break;
            case STATE_CONNECT_FRIENDS:
                // The step is chosen only when the stored user state arrives. A value of 1 leads
                // back to connect-networks, and anything else leads back to the form.
                prefsUtils.getUserState().subscribe(userState -> {
                    if (userState == 1) {
                        showConnectSocialNetworksView(2131034133,
                                                      2131034138);
                    } else
                        showEnterProfileInfoView(2131034133, 2131034138);
                });
                break;
            case STATE_VIEW_SOCIALS_CONNECTED:
                SocialType socialType = (SocialType) getIntent().getSerializableExtra("EXTRA_SOCIAL_TYPE");
                // Mirrors onProfileUpdated, so back from the connected-socials screen returns to
                // whichever step came before it for this social type.
                switch (socialType) {
                    case EMAIL:
                        showConnectSocialNetworksView(2131034133,
                                                      2131034138);
                        break;
                    default:
                        showConnectFriendsView(socialType, 2131034133,
                                               2131034138);
                        break;
                }
                break;
            case STATE_ENTER_ABOUT_INFO:
                // The fragment gets a no-op callback. Super's back runs only when the fragment is
                // absent or reports that it did not keep the press.
                if (fragmentEnterProfileInfo == null || fragmentEnterProfileInfo.shouldHandleHardwareBackButtonPressed(() -> {})) {
                    super.onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    private void openMainContentView() {
        // The flags clear the task so the sign-up screens are removed and the main content becomes
        // the root of a new task.
        prefsUtils.setUserState(16);
        startActivity(ActivityMainContent.createIntent(this)
                                         .setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onBlocked() {
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void unsupportedAppVersion() {
        // Opens the unsupported-version screen and finishes this flow.
        flowControl.noAnimationFor(this);
        startActivity(ActivityUnsupportedVersion.createIntent(this));
        finish();
    }
}
