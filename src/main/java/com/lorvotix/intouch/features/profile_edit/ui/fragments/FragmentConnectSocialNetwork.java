/*
 * Shows buttons for linking Facebook, Twitter and VK accounts, plus a list of top users that can
 * be followed or unfollowed. In onViewCreated the list is configured and the presenter is
 * attached; the presenter then reports back through the View callbacks here, which hide buttons
 * for networks already linked, fill the list and refresh it. Each connect button runs that
 * network's login, stores the token and asks the presenter to register the network. On success the
 * button is hidden and the host activity is told, but only when that activity is a
 * ContainerCreateProfile.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.errors.ShowappException;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.socials.RxSocialResult;
import com.lorvotix.intouch.common.ui.adapters.decorators.TopBottomSpaceItemDecorator;
import com.lorvotix.intouch.common.ui.fragments.base.BaseSocialNetworkFragment;
import com.lorvotix.intouch.common.ui.layout_manager.LinearLayoutManagerWithPredictiveAnimationSupport;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl.RecyclerViewWrapper;
import com.lorvotix.intouch.features.profile_edit.presenter.PresenterConnectSocialNetworksView;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerCreateProfile;
import com.lorvotix.intouch.features.subscriptions_subscribers.ui.adapter.AdapterFollowingsFollowers;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.sdk.social.base.SocialType;

import io.realm.RealmResults;

/**
 * This Fragment represents page where user can connect to the 3rd party applications
 */
@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public class FragmentConnectSocialNetwork
        extends BaseSocialNetworkFragment
        implements OnSocialUserClickListener, PresenterConnectSocialNetworksView.View {

    @BindView(R.id.btnConnectFB) View buttonConnectFacebook;
    @BindView(R.id.btnConnectTwitter) View buttonConnectTwitter;
    @BindView(R.id.btnConnectVK) View buttonConnectVk;
    @BindView(R.id.my_recycler_view) RecyclerViewWrapper recyclerViewWrapper;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;

    private ContainerCreateProfile rootContainer;

    // Created together with the fragment and never replaced, so getPresenter and every click
    // handler use the same instance.
    private final PresenterConnectSocialNetworksView presenter = new PresenterConnectSocialNetworksView();

    // An empty Bundle is set so that getArguments() is non-null even though no arguments are
    // passed.
    public static FragmentConnectSocialNetwork makeFragment() {
        FragmentConnectSocialNetwork fragment = new FragmentConnectSocialNetwork();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect_social_network, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerViewWrapper.addItemDecoration(new TopBottomSpaceItemDecorator(dimen_i(R.dimen.spacing_10_dp)));
        recyclerViewWrapper.setLayoutManager(new LinearLayoutManagerWithPredictiveAnimationSupport(getContext(),
                LinearLayoutManager.VERTICAL, false));
        // Attached only after the decoration and layout manager are set, so a callback made during
        // attach finds the list already set up.
        presenter.attachView(this);

        recyclerViewWrapper.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // The measured height minus the total scroll range is the app bar's collapsed
                // height. With a measured height of 300 and a scroll range of 200 that gives 100.
                // While the bar's bottom is anything other than 100 (for example 300, fully
                // expanded), each scroll event snaps the list back to position 0. The list
                // therefore scrolls freely only once the bar is fully collapsed. The null check
                // skips this when the bar is not bound.
                if (appBarLayout != null
                        && (appBarLayout.getMeasuredHeight() - appBarLayout.getTotalScrollRange())
                        != appBarLayout.getBottom())
                    recyclerView.scrollToPosition(0);

            }
        });
    }

    @Override
    public void onAlreadyConnectedLinksReceived(final ModelSettings links) {
        // Each flag is negated, so a button stays visible only for a network that is not yet
        // linked.
        WidgetUtils.setVisibleOrGone(buttonConnectFacebook, !links.isFacebookConnected());
        WidgetUtils.setVisibleOrGone(buttonConnectTwitter, !links.isTwitterConnected());
        WidgetUtils.setVisibleOrGone(buttonConnectVk, !links.isVkConnected());

        // The label becomes "create profile" only when all networks are linked and "skip"
        // otherwise. Nothing is updated when the activity is not a ContainerCreateProfile.
        if (container() != null) {
            container().updateActionButtonLabel(links.isAllSocialsConnected() ? R.string.title_create_profile
                                                                              : R.string.title_skip);
        }
    }

    @Override
    public void onTopUsersLoaded(RealmResults<ModelUserSimple> data) {
        // Callbacks can arrive while the views are unbound; then the data is dropped and no
        // adapter is made.
        if (recyclerViewWrapper != null) {
            // A new adapter wraps the given RealmResults each time this is called, replacing any
            // earlier one.
            AdapterFollowingsFollowers adapter = new AdapterFollowingsFollowers(data, this);
            adapter.setHasStableIds(true);

            recyclerViewWrapper.setAdapter(adapter, false);
            recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
        }
    }

    @Override
    public void onContentWasUpdated() {
        if (recyclerViewWrapper != null) {
            // Refreshes rows from the current adapter data and removes the spinner that
            // showProgress put up.
            recyclerViewWrapper.adapterContentChanged();
            recyclerViewWrapper.hideProgress();
        }
    }

    // Row clicks and long clicks are handled as no-ops on this screen.
    @Override
    public void onUserItemClicked(View sharedElement, String userUuid) {}

    @Override
    public void onUserItemLongClick(View content, View avatar, String userUuid) {}

    @Override
    public void onButtonClicked(String userUuid, String userNickName, boolean isSubscribe) {
        // A true flag leads to an unsubscribe request and a false flag to a subscribe request,
        // each by uuid and nickname.
        if (isSubscribe)
            presenter.unSubscribeFromUser(userUuid, userNickName);
        else
            presenter.subscribeToUser(userUuid, userNickName);
    }

    @Override
    public void onNewSocialNetworkConnected(final SocialType socialType) {
        // Types other than the three shown hide no button but are still forwarded to the host.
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
            default:
                break;
        }

        if (container() != null) {
            container().onNewSocialNetworkConnected(socialType);
        }
    }

    @Override
    public void showProgress() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.showProgress();
        }
    }

    // Subscription failures are shown to the user as a snackbar carrying the presenter's message.
    @Override
    public void onUserSubscriptionError(String message) { snackBar(getView(), message); }

    @OnClick(R.id.btnConnectFB)
    protected void onConnectFacebookClicked() {
        showProgressDialog(R.string.msg_processing_facebook);
        // Unsuccessful login results are filtered out, so the stream just completes and
        // hideProgress runs without any network call. The token is saved before the presenter
        // call, so it stays stored even if registration then fails. Errors go to
        // onSocialConnectionError, which also hides the progress.
        rxLoginWithFacebook()
                .filter(RxSocialResult::isSuccessful)
                .map(facebookResult -> facebookResult.data)
                .doOnNext(facebookAccessToken -> prefsUtils.saveFacebookToken(facebookAccessToken))
                .flatMap(facebookAccessToken
                        -> presenter.rxAddNewConnectedSocialNetwork(SocialType.FACEBOOK, facebookAccessToken))
                .subscribe(
                        socialType -> onNewSocialNetworkConnected(socialType),
                        error -> onSocialConnectionError(error, SocialType.FACEBOOK),
                        this::hideProgress);
    }

    @OnClick(R.id.btnConnectTwitter)
    protected void onConnectTwitterClicked() {
        showProgressDialog(R.string.msg_processing_twitter);
        // Unlike the Facebook and VK flows, saving is a step of the stream. The value emitted by
        // the save's observable, not the raw token pair, is what gets passed to
        // rxAddNewConnectedSocialNetwork.
        rxLoginWithTwitter()
                .filter(RxSocialResult::isSuccessful)
                .map(twitterResult -> twitterResult.data)
                .flatMap(tokens ->
                                prefsUtils
                                        .saveTwitterToken(tokens.first, tokens.second)
                                        .toObservable())
                .flatMap(twitterTokens -> presenter.rxAddNewConnectedSocialNetwork(SocialType.TWITTER, twitterTokens))
                .subscribe(
                        socialType -> onNewSocialNetworkConnected(socialType),
                        error -> onSocialConnectionError(error, SocialType.TWITTER),
                        this::hideProgress);
    }

    @OnClick(R.id.btnConnectVK)
    protected void onConnectVkClicked() {
        showProgressDialog(R.string.msg_processing_vk);
        // Same sequence as Facebook: filter out failures, store the VK token, register it through
        // the presenter, then hide the button on success.
        rxLoginWithVk()
                .filter(RxSocialResult::isSuccessful)
                .map(vkResult -> vkResult.data)
                .doOnNext(vkAccessToken -> prefsUtils.saveVkToken(vkAccessToken))
                .flatMap(vkAccessToken -> presenter.rxAddNewConnectedSocialNetwork(SocialType.VK, vkAccessToken))
                .subscribe(
                        socialType -> onNewSocialNetworkConnected(socialType),
                        error -> onSocialConnectionError(error, SocialType.VK),
                        this::hideProgress);
    }

    private void onSocialConnectionError(Throwable e, final SocialType socialType) {
        // Progress is hidden for every error type before anything else happens.
        hideProgress();

        // Only a ShowappException shows its message and hides that network's button. Any other
        // error just dismisses the progress and leaves the button visible.
        if (e instanceof ShowappException) {
            snackBar(getView(), e.getMessage());
            switch (socialType) {
                case FACEBOOK:
                    WidgetUtils.gone(buttonConnectFacebook);
                    break;
                case VK:
                    WidgetUtils.gone(buttonConnectVk);
                    break;
                case TWITTER:
                    WidgetUtils.gone(buttonConnectTwitter);
                    break;
                default:
                    break;
            }
        }
    }

    // Lazily casts and caches the host activity. It returns null while the activity is missing or
    // is not a ContainerCreateProfile, so callers must null-check it.
    private ContainerCreateProfile container() {
        if (rootContainer == null && getActivity() instanceof ContainerCreateProfile) {
            rootContainer = (ContainerCreateProfile ) getActivity();
        }

        return rootContainer;
    }

    @Override
    public Presenter getPresenter() {
        // Returns the single presenter created with this fragment.
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        return 64;
    }
}
