/*
 * Lists users from one social network and lets the user follow or unfollow them. makeFragment
 * stores the network type in the arguments and keeps the follow listener in a field. onViewCreated
 * passes the type to a presenter and attaches this view; the presenter then calls back with a
 * Realm result set, update signals and errors. Each follow-button press goes to the presenter and
 * raises a counter reported to the listener, and a failed subscription lowers it again.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.PresenterFriendsFromSocialNetworkView;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperPullToRefreshFragment;
import com.lorvotix.intouch.common.ui.listeners.OnFollowUserButtonClickListener;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.profile_edit.ui.adapter.AdapterFriendsFromSocialNetwork;
import com.lorvotix.sdk.social.base.SocialType;

import io.realm.RealmResults;

public class FragmentSelectAvailableFriends extends BaseRecyclerViewWrapperPullToRefreshFragment implements PresenterFriendsFromSocialNetworkView.View, OnSocialUserClickListener {

  private final PresenterFriendsFromSocialNetworkView presenter = new PresenterFriendsFromSocialNetworkView();
  private OnFollowUserButtonClickListener callback;
  /**
   * Counts button presses, not followed users. Follow and unfollow both increase it; only
   * subscription errors decrease it, and never below zero.
   */
  private int selectedUsersCount;

  public FragmentSelectAvailableFriends() {
  }

  /**
   * callback is a plain field, not part of the Bundle, so a fragment the system recreates from its
   * arguments has a null callback and reports no counts.
   */
  public static FragmentSelectAvailableFriends makeFragment(SocialType socialType, OnFollowUserButtonClickListener callback) {
    Bundle b = new Bundle();
    b.putSerializable("ARG_SOCIAL_TYPE", socialType);

    FragmentSelectAvailableFriends f = new FragmentSelectAvailableFriends();
    f.setArguments(b);
    f.callback = callback;

    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_recycler_view_wrapper, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setTopBottomSpacingDecoration(R.dimen.spacing_m);

    // Set before attachView, so the type is in place by the time the presenter gets this view.
    presenter.setSocialType((SocialType) getArguments().getSerializable("ARG_SOCIAL_TYPE"));
    presenter.attachView(this);
  }

  /**
   * Each load wraps the results in a fresh adapter. setHasStableIds must precede setAdapter, since
   * RecyclerView rejects the change once observers are registered.
   */
  @Override
  public void onUsersLoaded(RealmResults<ModelUserSimple> data) {
    if (recyclerViewWrapper != null) {
      AdapterFriendsFromSocialNetwork adapter = new AdapterFriendsFromSocialNetwork(data, this);
      adapter.setHasStableIds(true);

      recyclerViewWrapper.setAdapter(adapter, false);
      recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
    }
  }

  @Override
  public void onContentWasUpdated() {
    if (recyclerViewWrapper != null) {
      recyclerViewWrapper.setRefreshing(false);
      recyclerViewWrapper.adapterContentChanged();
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
  public void onUserItemClicked(View sharedElement, String userUuid) {

  }

  @Override
  public void onUserItemLongClick(View content, View avatar, String userUuid) {
  }

  @Override
  public void onButtonClicked(String userUuid, String userNickName, boolean isSubscribe) {
    if (isSubscribe) {
      presenter.unSubscribeFromUser(userUuid, userNickName);
    } else {
      presenter.subscribeToUser(userUuid, userNickName);
    }

    if (callback != null) {
      // Pre-increment reports the new total. The first press sends 1 and a second sends 2, even
      // when the second unfollows the same user.
      callback.onFollowUserButtonClicked(++selectedUsersCount);
    }
  }

  @Override
  public void onUserSubscriptionError(String message) {
    snackBar(getView(), message);
    // The > 0 guard keeps the count from going negative. At 1, an error sends 0; at 0, nothing is
    // sent.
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

  @Override
  public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
    // Returns true for every call and never runs the given Runnable.
    return true;
  }

  @Override
  public void showError(String message) {
    // Empty list shows the error in place with a retry click, otherwise a snackbar.
    if (recyclerViewWrapper != null) {
      recyclerViewWrapper.setRefreshing(false);
      if (recyclerViewWrapper.getAdapter() != null && recyclerViewWrapper.getAdapter().getItemCount() == 0) {
        recyclerViewWrapper.showError(message);
        recyclerViewWrapper.adapterContentChanged();
        recyclerViewWrapper.setOnMessageClickListener(this::onErrorMessageClicked);
      } else {
        snackBar(getView(), message);
      }
    }
  }

  /**
   * Retries only while the wrapper still shows an error. It shows progress first, which
   * onContentWasUpdated hides again.
   */
  void onErrorMessageClicked(View v) {
    if (recyclerViewWrapper.hasError()) {
      showProgress();
      presenter.retryLastOperation();
    }
  }
}
