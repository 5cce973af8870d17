/*
 * Settings screen with Facebook, Twitter and VK rows, each showing the connected profile name and
 * a disconnect button. Once attached in onViewCreated, the presenter calls back into
 * onSettingsLoaded, onSocialNetworkRemoved and showError to keep the rows in step. Tapping a row
 * opens friend selection for that network when it is already connected. Otherwise it runs an Rx
 * chain: log in, keep only successful results, store the tokens where needed, add the network
 * through the presenter, then update the row and open friend selection. Menu and navigation
 * requests go to the host activity, which container() looks up lazily and caches.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.errors.ShowappException;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.common.ui.fragments.base.BaseSocialNetworkFragment;
import com.lorvotix.intouch.common.ui.widgets.WidgetTwoLineItem;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsConnectSocials;
import com.lorvotix.intouch.features.settings.ui.views.ContainerSettings;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.sdk.social.base.SocialType;

public class FragmentSettingsConnectSocials extends BaseSocialNetworkFragment implements PresenterSettingsConnectSocials.View {

    @BindView(R.id.holder_facebook)
    View holderFacebook;
    @BindView(R.id.item_facebook)
    WidgetTwoLineItem itemFacebook;
    @BindView(R.id.button_disconnect_facebook_profile)
    View buttonDisconnectFacebook;

    @BindView(R.id.holder_twitter)
    View holderTwitter;
    @BindView(R.id.item_twitter)
    WidgetTwoLineItem itemTwitter;
    @BindView(R.id.button_disconnect_twitter_profile)
    View buttonDisconnectTwitter;

    @BindView(R.id.holder_vk)
    View holderVk;
    @BindView(R.id.item_vk)
    WidgetTwoLineItem itemVk;
    @BindView(R.id.button_disconnect_vk_profile)
    View buttonDisconnectVk;

    @BindView(R.id.text_error_message)
    TextView textErrorMessage;

    /**
     * Created with the fragment and handed to the base class through getPresenter.
     */
    private final PresenterSettingsConnectSocials presenter = new PresenterSettingsConnectSocials();
    /**
     * Host activity cached by container(); stays null while the activity is not a
     * ContainerSettings.
     */
    private ContainerSettings rootContainer;

    public static FragmentSettingsConnectSocials makeFragment() { return new FragmentSettingsConnectSocials(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once attached, presenter callbacks such as onSettingsLoaded can arrive, and they write
        // straight into the bound widgets.
        presenter.attachView(this);
    }

    @Override
    public void onSettingsLoaded(@Nullable CommonSocialProfile profileFb,
                                 @Nullable CommonSocialProfile profileTwitter,
                                 @Nullable CommonSocialProfile profileVk)
    {
        // All three rows are shown whatever the profiles are; each null profile only clears its
        // row and hides its disconnect button.
        WidgetUtils.visible(holderFacebook, holderTwitter, holderVk);

        if (profileFb != null) {
            buttonDisconnectFacebook.setVisibility(View.VISIBLE);
            itemFacebook.setContent(profileFb.getName());
        }
        else {
            itemFacebook.clear();
            buttonDisconnectFacebook.setVisibility(View.GONE);
        }

        if (profileTwitter != null) {
            buttonDisconnectTwitter.setVisibility(View.VISIBLE);
            itemTwitter.setContent(profileTwitter.getName());
        }
        else {
            itemTwitter.clear();
            buttonDisconnectTwitter.setVisibility(View.GONE);
        }

        if (profileVk != null) {
            buttonDisconnectVk.setVisibility(View.VISIBLE);
            itemVk.setContent(profileVk.getName());
        }
        else {
            itemVk.clear();
            buttonDisconnectVk.setVisibility(View.GONE);
        }
    }

    @Override
    public int getFragmentNavigationId() { return 64; }

    @OnClick(R.id.button_main_menu)
    void onMainMenuButtonClicked() {
        // container() can return null, for example when the fragment is not hosted by a
        // ContainerSettings, so the call is guarded.
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @OnClick(R.id.holder_facebook)
    void onConnectFacebookClicked() {
        // Both checks must pass; if the local login exists but the presenter does not report
        // Facebook as connected, the login and add flow runs again.
        if (hasFbLogined() && presenter.isFacebookConnected()) {
            showSocialUsers(SocialType.FACEBOOK);
        }
        else {
            // Failed login results are filtered out, so they never reach the presenter; the stream
            // then just completes and the completion lambda hides progress. An error skips
            // completion, so onSocialConnectionError hides progress itself.
            rxLoginWithFacebook()
                    .filter(result -> result.isSuccessful())
                    .map(result -> result.data)
                    .flatMap(token -> presenter.rxAddFacebook(token))
                    .subscribe(socialProfile -> onSocialNetworkAdded(SocialType.FACEBOOK, socialProfile),
                            throwable -> onSocialConnectionError(throwable),
                            () -> hideProgress());
        }
    }

    @OnClick(R.id.holder_twitter)
    void onConnectTwitterClicked() {
        if (hasTwitterLogined() && presenter.isTwitterConnected()) {
            showSocialUsers(SocialType.TWITTER);
        }
        else {
            rxLoginWithTwitter()
                    .filter(result -> result.isSuccessful())
                    .map(result -> result.data)
                    .flatMap(tokens -> prefsUtils.saveTwitterToken(tokens.first, tokens.second).toObservable())
                    .flatMap(token -> presenter.rxAddTwitter(token))
                    .subscribe(socialProfile -> onSocialNetworkAdded(SocialType.TWITTER, socialProfile),
                            throwable -> onSocialConnectionError(throwable),
                            () -> hideProgress());
        }
    }

    @OnClick(R.id.holder_vk)
    void onConnectVkontakteClicked() {
        if (hasVkLogined() && presenter.isVkConnected()) {
            showSocialUsers(SocialType.VK);
        } else {
            rxLoginWithVk()
                    .filter(result -> result.isSuccessful())
                    .map(result -> result.data)
                    .flatMap(vkAccessToken -> prefsUtils.saveVkToken(vkAccessToken).toObservable())
                    .flatMap(token -> presenter.rxAddVk(token))
                    .subscribe(socialProfile -> onSocialNetworkAdded(SocialType.VK, socialProfile),
                            throwable -> onSocialConnectionError(throwable),
                            () -> hideProgress());
        }
    }

    @OnClick(R.id.button_disconnect_facebook_profile)
    void onDisconnectFacebookButtonClicked() {
        // The result comes back later through onSocialNetworkRemoved or onSocialNetworkRemoveError
        // rather than from this call.
        presenter.removeSocialType(SocialType.FACEBOOK);
    }

    @OnClick(R.id.button_disconnect_twitter_profile)
    void onDisconnectTwitterButtonClicked() {
        presenter.removeSocialType(SocialType.TWITTER);
    }

    @OnClick(R.id.button_disconnect_vk_profile)
    void onDisconnectVkButtonClicked() {
        presenter.removeSocialType(SocialType.VK);
    }

    /**
     * Runs on each profile emitted by a connect chain: shows the disconnect button, writes the
     * profile name, then moves straight on to friend selection for the same network.
     */
    public void onSocialNetworkAdded(final SocialType type, final CommonSocialProfile profile) {
        switch (type) {
            case FACEBOOK:
                WidgetUtils.visible(buttonDisconnectFacebook);
                itemFacebook.setContent(profile.getName());
                break;
            case TWITTER:
                WidgetUtils.visible(buttonDisconnectTwitter);
                itemTwitter.setContent(profile.getName());
                break;
            case VK:
                WidgetUtils.visible(buttonDisconnectVk);
                itemVk.setContent(profile.getName());
                break;
        }

        showSocialUsers(type);
    }

    /**
     * An error terminates the Rx chain, so the completion lambda that normally hides progress
     * never runs; progress is hidden here instead.
     */
    final void onSocialConnectionError(Throwable e) {
        hideProgress();

        // Only ShowappException messages reach the user as a snackbar; any other throwable is
        // dropped without a message.
        if (e instanceof ShowappException) {
            snackBar(getView(), e.getMessage());
        }
    }

    @Override
    public void onSocialNetworkAddError(final SocialType type) { }

    @Override
    public void showError(final String errorMessage) {
        // The bound field can be null when the view is not bound, so nothing is shown then.
        if (textErrorMessage != null) {
            // A null or empty message clears the text and hides the view; e.g. showError("")
            // removes an earlier error.
            if (TextUtils.isEmpty(errorMessage)) {
                textErrorMessage.setText("");
                textErrorMessage.setVisibility(View.GONE);
            } else {
                textErrorMessage.setText(errorMessage);
                // The visibility is set only when it differs, so repeated errors just replace the
                // text.
                if (textErrorMessage.getVisibility() != View.VISIBLE) {
                    textErrorMessage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSocialNetworkRemoved(SocialType type) {
        // Animates the disconnect button disappearing; the cast requires the fragment's root view
        // to be a ViewGroup.
        TransitionManager.beginDelayedTransition((ViewGroup) getView());

        switch (type) {
            case FACEBOOK:
                WidgetUtils.gone(buttonDisconnectFacebook);
                itemFacebook.clear();
                break;
            case TWITTER:
                WidgetUtils.gone(buttonDisconnectTwitter);
                itemTwitter.clear();
                break;
            case VK:
                WidgetUtils.gone(buttonDisconnectVk);
                itemVk.clear();
                break;
        }
    }

    @Override
    public void onSocialNetworkRemoveError(SocialType socialType) { }

    /**
     * Does nothing when there is no ContainerSettings host, so the tap has no visible effect.
     */
    private void showSocialUsers(@NonNull final SocialType socialNetwork) {
        if (container() != null) {
            container().showSocialNetworkFriendsSelectionView(socialNetwork);
        }
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable onBackPressed) {
        // Returns true for every press and never runs the supplied onBackPressed.
        return true;
    }

    protected ContainerSettings container() {
        // The cast result is cached only on success; while the activity is something else, each
        // call checks again.
        if (rootContainer == null && getActivity() instanceof ContainerSettings) {
            rootContainer = (ContainerSettings) getActivity();
        }
        return rootContainer;
    }

    @Override
    public Presenter getPresenter() {
        // Exposes the same instance that was attached in onViewCreated.
        return this.presenter;
    }
}
