/*
 * Offers buttons for connecting the social networks that are not yet linked, shown after one
 * network is already connected. On each click, a login runs through the base fragment. The
 * resulting token is stored through prefsUtils and then handed to the presenter, whose emitted
 * SocialType is forwarded to the hosting activity when that activity is a ContainerCreateProfile.
 * Stored application settings decide which buttons are visible and which label the host's action
 * button shows. All of this is set before the presenter is attached.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.errors.ShowappException;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseSocialNetworkFragment;
import com.lorvotix.intouch.features.profile_edit.presenter.PresenterAfterSocialsConnectedView;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerCreateProfile;
import com.lorvotix.intouch.features.profile_edit.ui.views.ViewAfterSocialsConnected;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.sdk.social.base.SocialType;

public class FragmentAfterSocialsConnected extends BaseSocialNetworkFragment implements ViewAfterSocialsConnected {

    @BindView(R.id.textSent) TextView textSent;
    @BindView(R.id.buttonConnectFacebook) View buttonConnectFacebook;
    @BindView(R.id.buttonConnectTwitter) View buttonConnectTwitter;
    @BindView(R.id.buttonConnectVk) View buttonConnectVk;

    /**
     * Created with the fragment, attached in onViewCreated and exposed to the base class through
     * getPresenter.
     */
    private final PresenterAfterSocialsConnectedView presenter = new PresenterAfterSocialsConnectedView();
    /**
     * Filled lazily by container() and left null while the host activity is not a
     * ContainerCreateProfile.
     */
    private ContainerCreateProfile rootContainer;

    public static FragmentAfterSocialsConnected makeFragment(SocialType socialType) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_SOCIAL_TYPE", socialType);

        FragmentAfterSocialsConnected fragment = new FragmentAfterSocialsConnected();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_after__socials_connected, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons and host label reflect the stored settings before the presenter is attached
        // to this view.
        setInitialState();
        presenter.attachView(this);
    }

    private void setInitialState() {
        ModelSettings settings = applicationPreferences.getApplicationSettings();
        // A button stays visible only while its network is unconnected. For example, with only
        // Twitter connected, the Facebook and VK buttons remain shown.
        WidgetUtils.setVisibleOrGone(buttonConnectFacebook, !settings.isFacebookConnected());
        WidgetUtils.setVisibleOrGone(buttonConnectTwitter, !settings.isTwitterConnected());
        WidgetUtils.setVisibleOrGone(buttonConnectVk, !settings.isVkConnected());

        // Skipped when the host is not a ContainerCreateProfile. Otherwise the label reads "let's
        // go" once every network is connected and "save profile" before that.
        if (container() != null) {
            container().updateActionButtonLabel(settings.isAllSocialsConnected()
                    ? R.string.general__lets_go
                    : R.string.create_profile__save_profile);
        }
    }

    @OnClick(R.id.buttonConnectFacebook)
    protected void onConnectFacebookClicked() {
        showProgressDialog(2131231379);
        // An unsuccessful login is dropped by the filter, so the stream completes without a value
        // and the completion handler still hides the progress dialog. The token is saved before
        // the presenter is asked to register it.
        rxLoginWithFacebook()
                .filter(result -> result.isSuccessful())
                .map(result -> result.data)
                .doOnNext(facebookAccessToken -> prefsUtils.saveFacebookToken(facebookAccessToken))
                .flatMap(facebookAccessToken -> presenter.rxAddNewConnectedSocialNetwork(SocialType.FACEBOOK, facebookAccessToken))
                .subscribe(
                        socialType -> onNewSocialNetworkConnected(socialType),
                        error -> onSocialConnectionError(error, SocialType.FACEBOOK),
                        () -> hideProgress()
                );
    }

    @OnClick(R.id.buttonConnectTwitter)
    protected void onConnectTwitterClicked() {
        showProgressDialog(2131231380);
        rxLoginWithTwitter()
                .filter(result -> result.isSuccessful())
                .map(result -> result.data)
                .flatMap(tokens -> prefsUtils.saveTwitterToken(tokens.first, tokens.second).toObservable())
                .flatMap(twitterTokens -> presenter.rxAddNewConnectedSocialNetwork(SocialType.TWITTER, twitterTokens))
                .subscribe(
                        socialType -> onNewSocialNetworkConnected(socialType),
                        error -> onSocialConnectionError(error, SocialType.TWITTER),
                        () -> hideProgress()
                );
    }

    @OnClick(R.id.buttonConnectVk)
    protected void onConnectVkClicked() {
        showProgressDialog(2131231381);
        // Same order as the Facebook flow: filter failed logins, save the token, then register it
        // through the presenter.
        rxLoginWithVk()
                .filter(result -> result.isSuccessful())
                .map(result -> result.data)
                .doOnNext(vkAccessToken -> prefsUtils.saveVkToken(vkAccessToken))
                .flatMap(vkAccessToken -> presenter.rxAddNewConnectedSocialNetwork(SocialType.VK, vkAccessToken))
                .subscribe(
                        socialType -> onNewSocialNetworkConnected(socialType),
                        error -> onSocialConnectionError(error, SocialType.VK),
                        () -> hideProgress()
                );
    }

    @Override
    public void onNewSocialNetworkConnected(final SocialType socialType) {
        // Calling container() first resolves and caches rootContainer, which is why the field can
        // be used directly here.
        if (container() != null) {
            rootContainer.onNewSocialNetworkConnected(socialType);
        }
    }

    private void onSocialConnectionError(Throwable e, final SocialType socialType) {
        // The progress dialog is hidden for every error. Only a ShowappException shows its message
        // and hides the failed network's button, so any other error leaves the button available
        // for another try.
        hideProgress();
        if (e instanceof ShowappException) {
            snackBar(getView(), e.getMessage());
            switch (socialType) {
                case FACEBOOK:
                    WidgetUtils.gone(buttonConnectFacebook);
                    break;
                case TWITTER:
                    WidgetUtils.gone(buttonConnectTwitter);
                    break;
                case VK:
                    WidgetUtils.gone(buttonConnectVk);
                    break;
            }
        }
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    private ContainerCreateProfile container() {
        // The cast happens once. If the activity does not implement the interface, the field stays
        // null and the check repeats on every call.
        if ((rootContainer == null) && (getActivity() instanceof ContainerCreateProfile)) {
            rootContainer = (ContainerCreateProfile) getActivity();
        }
        return rootContainer;
    }

    @Override
    public int getFragmentNavigationId() {
        return 65;
    }
}
