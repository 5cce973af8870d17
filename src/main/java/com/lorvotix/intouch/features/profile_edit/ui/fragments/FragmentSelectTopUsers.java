/*
 * Shows a list of top users from PresenterProfileTopUsers, each with a follow button.
 * onViewCreated sets spacing and a linear layout manager on the bound wrapper and then attaches
 * this view, after which the presenter delivers Realm results and update signals. Follow presses
 * go to the presenter and raise a counter reported to the listener passed to makeFragment, and
 * subscription errors lower it.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.adapters.decorators.TopBottomSpaceItemDecorator;
import com.lorvotix.intouch.common.ui.fragments.base.BaseSocialNetworkFragment;
import com.lorvotix.intouch.common.ui.layout_manager.LinearLayoutManagerWithPredictiveAnimationSupport;
import com.lorvotix.intouch.common.ui.listeners.OnFollowUserButtonClickListener;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl.RecyclerViewWrapper;
import com.lorvotix.intouch.features.profile_edit.presenter.PresenterProfileTopUsers;
import com.lorvotix.intouch.features.profile_edit.ui.adapter.AdapterTrendsetters;

import io.realm.RealmResults;

public class FragmentSelectTopUsers extends BaseSocialNetworkFragment implements OnSocialUserClickListener, PresenterProfileTopUsers.View {

  /**
   * ButterKnife fills this from the inflated layout; the null checks below cover callbacks that
   * arrive while it is not bound.
   */
  @BindView(R.id.recycler_view_wrapper)
  RecyclerViewWrapper recyclerViewWrapper;

  private final PresenterProfileTopUsers presenter = new PresenterProfileTopUsers();
  private OnFollowUserButtonClickListener callback;
  /**
   * Number of follow-button presses reported to callback. Follow and unfollow each add one, a
   * failed subscription removes one, and the count never goes below zero.
   */
  private int selectedUsersCount;

  public FragmentSelectTopUsers() {
  }

  /**
   * Takes only the listener. It lives in a field and does not survive fragment recreation.
   */
  public static FragmentSelectTopUsers makeFragment(OnFollowUserButtonClickListener callback) {
    Bundle b = new Bundle();

    FragmentSelectTopUsers f = new FragmentSelectTopUsers();
    f.setArguments(b);
    f.callback = callback;

    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_select_top_users, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The list is configured before attachView connects the presenter.
    recyclerViewWrapper.addItemDecoration(new TopBottomSpaceItemDecorator(dimen_i(R.dimen.spacing_m)));
    recyclerViewWrapper.setLayoutManager(new LinearLayoutManagerWithPredictiveAnimationSupport(getContext(), LinearLayoutManager.VERTICAL, false));
    presenter.attachView(this);
  }

  @Override
  public void onTopUsersLoaded(RealmResults<ModelUserSimple> data) {
    if (recyclerViewWrapper != null) {
      // setHasStableIds runs before setAdapter, because RecyclerView refuses the change once the
      // adapter has observers.
      AdapterTrendsetters adapter = new AdapterTrendsetters(data, this);
      adapter.setHasStableIds(true);

      recyclerViewWrapper.setAdapter(adapter, false);
      recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
    }
  }

  @Override
  public void onContentWasUpdated() {
    if (recyclerViewWrapper != null) {
      recyclerViewWrapper.adapterContentChanged();
      recyclerViewWrapper.hideProgress();
    }
  }

  /**
   * Row taps and long presses are ignored on this screen.
   */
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
      // Example: following and then unfollowing the same user sends 1, then 2.
      callback.onFollowUserButtonClicked(++selectedUsersCount);
    }
  }

  @Override
  public Presenter getPresenter() {
    return presenter;
  }

  @Override
  public int getFragmentNavigationId() {
    return 67;
  }

  @Override
  public void onUserSubscriptionError(String message) {
    snackBar(getView(), message);
    // Undoes one press in the count; when the count is 0, nothing is sent.
    if (callback != null && selectedUsersCount > 0) {
      callback.onFollowUserButtonClicked(--selectedUsersCount);
    }
  }

}
