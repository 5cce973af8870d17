/*
 * Lists users from one social network with follow buttons, inside a settings host. makeFragment
 * puts the network type in the arguments and keeps the follow listener. onViewCreated gives the
 * type to the presenter and attaches this view, and the presenter then delivers Realm results,
 * update signals and errors. Row taps, long presses and the main menu button are forwarded to the
 * host activity when it implements ContainerSettings. Follow presses go to the presenter and raise
 * a counter sent to the listener, and subscription errors lower it.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.PresenterFriendsFromSocialNetworkView;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperPullToRefreshFragment;
import com.lorvotix.intouch.common.ui.listeners.OnFollowUserButtonClickListener;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.profile_edit.ui.adapter.AdapterFriendsFromSocialNetwork;
import com.lorvotix.intouch.features.settings.ui.views.ContainerSettings;
import com.lorvotix.sdk.social.base.SocialType;

import io.realm.RealmResults;

public class FragmentSelectFriendsFromSocialNetwork extends BaseRecyclerViewWrapperPullToRefreshFragment implements PresenterFriendsFromSocialNetworkView.View, OnSocialUserClickListener {

  private final PresenterFriendsFromSocialNetworkView presenter = new PresenterFriendsFromSocialNetworkView();
  /**
   * Cached host, filled by container() on the first call where the activity implements
   * ContainerSettings.
   */
  private ContainerSettings rootContainer;
  private OnFollowUserButtonClickListener callback;
  /**
   * Press count sent to callback. It rises on every follow or unfollow press and falls only on
   * subscription errors, staying at zero or above.
   */
  private int selectedUsersCount;

  public FragmentSelectFriendsFromSocialNetwork() {
  }

  public static FragmentSelectFriendsFromSocialNetwork makeFragment(SocialType socialType, OnFollowUserButtonClickListener callback) {
    Bundle b = new Bundle();
    b.putSerializable("ARG_SOCIAL_TYPE", socialType);

    FragmentSelectFriendsFromSocialNetwork f = new FragmentSelectFriendsFromSocialNetwork();
    f.setArguments(b);
    // Held in a field rather than the Bundle, so it is lost if the system recreates the fragment.
    f.callback = callback;

    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_select_friends_from_social_network, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setTopBottomSpacingDecoration(R.dimen.spacing_m);

    presenter.setSocialType((SocialType) getArguments().getSerializable("ARG_SOCIAL_TYPE"));
    presenter.attachView(this);
  }

  @Override
  public void onUserItemClicked(View sharedElement, String userUuid) {
    if (container() != null) {
      // Passes the tapped row's shared element and this fragment's navigation id, 66, to the host.
      container().showProfile(sharedElement, userUuid, getFragmentNavigationId());
    }
  }

  @Override
  public void onUserItemLongClick(View content, View avatar, String userUuid) {
    if (container() != null) {
      container().showProfilePopupPreview(content, avatar, userUuid);
    }
  }

  @Override
  public void onButtonClicked(String userUuid, String userNickName, boolean isSubscribe) {
    if (isSubscribe) {
      presenter.unSubscribeFromUser(userUuid, userNickName);
    } else {
      presenter.subscribeToUser(userUuid, userNickName);
    }

    if (callback != null) {
      // Example: three presses send 1, 2 and 3; if the third then fails, onUserSubscriptionError
      // sends 2.
      callback.onFollowUserButtonClicked(++selectedUsersCount);
    }
  }

  @Override
  public void onUsersLoaded(RealmResults<ModelUserSimple> data) {
    if (recyclerViewWrapper != null) {
      AdapterFriendsFromSocialNetwork adapter = new AdapterFriendsFromSocialNetwork(data, this);
      // setHasStableIds has to come before setAdapter, because RecyclerView refuses the change
      // once the adapter has observers.
      adapter.setHasStableIds(true);

      recyclerViewWrapper.setAdapter(adapter, false);
      recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
    }
  }

  @Override
  public void onContentWasUpdated() {
    if (recyclerViewWrapper != null) {
      recyclerViewWrapper.adapterContentChanged();
      recyclerViewWrapper.setRefreshing(false);
      recyclerViewWrapper.hideProgress();
    }
  }

  @Override
  protected void onRefreshing() {
    presenter.refreshContent();
  }

  @Override
  protected void onLoadNextPage(int currentCount) {

  }

  @Override
  public void onUserSubscriptionError(String message) {
    snackBar(getView(), message);
    if (callback != null && selectedUsersCount > 0) {
      callback.onFollowUserButtonClicked(--selectedUsersCount);
    }
  }

  @Override
  public int getFragmentNavigationId() {
    return 66;
  }

  @Override
  public Presenter getPresenter() {
    return presenter;
  }

  /**
   * The generated view binding finds button_main_menu and calls this method through a debouncing
   * listener.
   */
  @OnClick(R.id.button_main_menu)
  void onMainMenuButtonClicked() {
    if (container() != null) {
      container().onMenuButtonClicked();
    }
  }

  @Override
  public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
    return true;
  }

  @Override
  public void showError(String message) {
    // Empty list shows the error in place with a retry click, otherwise a snackbar.
    if (recyclerViewWrapper != null) {
      recyclerViewWrapper.setRefreshing(false);
      // If no adapter is set yet, or rows are shown, the error goes to a snackbar; only a set but
      // empty adapter shows it inline.
      if (recyclerViewWrapper.getAdapter() != null && recyclerViewWrapper.getAdapter().getItemCount() == 0) {
        recyclerViewWrapper.showError(message);
        recyclerViewWrapper.adapterContentChanged();
        recyclerViewWrapper.setOnMessageClickListener(this::onErrorMessageClicked);
      } else {
        snackBar(getView(), message);
      }
    }
  }

  void onErrorMessageClicked(View v) {
    // Ignores the tap unless the wrapper still shows an error; otherwise it shows progress and has
    // the presenter repeat its last request.
    if (recyclerViewWrapper.hasError()) {
      showProgress();
      presenter.retryLastOperation();
    }
  }

  /**
   * Returns null when the fragment is detached or hosted by another activity, so each caller
   * checks the result first. The instanceof test is repeated until a match is cached.
   */
  protected ContainerSettings container() {
    if (rootContainer == null && getActivity() instanceof ContainerSettings) {
      rootContainer = (ContainerSettings) getActivity();
    }

    return rootContainer;
  }
}
