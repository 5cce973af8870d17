/*
 * Lists the people the user can invite to one event, with a search field, a per-row invite button
 * and an invite-all choice, all driven by PresenterViewInviteFriends. makeFragment and makeArgs
 * store the event uuid and the back-button flag as arguments; onViewCreated gives the uuid to the
 * presenter before attaching it, so the presenter knows which event it works for. The presenter
 * calls back to install the adapter, update the progress widgets and report results or errors,
 * while row taps and DialogPickInviteScale send invite requests to the presenter. Navigation goes
 * to the activity through container() and is skipped when the activity is not a
 * ContainerInviteFriends.
 */
package com.lorvotix.intouch.features.invitations.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperFragment;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;
import com.lorvotix.intouch.features.invitations.listeners.InvitationsClickListener;
import com.lorvotix.intouch.features.invitations.presenter.PresenterViewInviteFriends;
import com.lorvotix.intouch.features.invitations.ui.adapter.AdapterFriendsToInviteList;
import com.lorvotix.intouch.features.invitations.ui.dialogs.DialogPickInviteScale;
import com.lorvotix.intouch.features.invitations.ui.views.ContainerInviteFriends;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmList;

/**
 * The people the user can invite to an event (GET events/{id}/invitations/subscribers), with a
 * search over them, an invite button on each row and "invite all" (all of them, or all from the
 * event's city) through DialogPickInviteScale.
 */
public class FragmentInviteFriends extends BaseRecyclerViewWrapperFragment implements PresenterViewInviteFriends.View, InvitationsClickListener.OnFriendItem, DialogPickInviteScale.InviteScaleListener {

    /**
     * Protected, like makeArgs and getEventUuid, so subclasses can build and read the same
     * arguments.
     */
    protected static final String ARG_EVENT_UUID = "ARG_EVENT_UUID";
    /**
     * True when the screen is opened over another one (event details), so its toolbar button goes
     * back; false opens the main menu instead.
     */
    protected static final String ARG_SHOW_BACK_BUTTON = "ARG_SHOW_BACK_BUTTON";

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.text_progress_message)
    TextView textProgressMessage;

    @BindView(R.id.progress_bar_update_content)
    WidgetUpdatingProgress progressBarUpdateContent;

    protected final PresenterViewInviteFriends presenter = new PresenterViewInviteFriends();

    private AdapterFriendsToInviteList adapter;
    private ContainerInviteFriends rootContainer;

    public static FragmentInviteFriends makeFragment(String eventUuid, boolean showBackButton) {
        FragmentInviteFriends fragment = new FragmentInviteFriends();
        fragment.setArguments(makeArgs(eventUuid, showBackButton));
        return fragment;
    }

    protected static Bundle makeArgs(String eventUuid, boolean showBackButton) {
        // Sized for the two entries put below.
        Bundle args = new Bundle(2);
        args.putString(ARG_EVENT_UUID, eventUuid);
        args.putBoolean(ARG_SHOW_BACK_BUTTON, showBackButton);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_friends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toolbarTitle != null) {
            toolbarTitle.setText(R.string.invite_friends_title);
        }
        // Search and Done only hide the keyboard and consume the action; any other action returns
        // false so the field's default handling runs. No search is started here.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideSoftKeyboard(etSearch);
                return true;
            }
            return false;
        });
        WidgetUtils.hideKeyboardWhenRecyclerViewScrolled(getActivity(), recyclerViewWrapper.getRecyclerView());
        // Must come before attachView so the presenter already has its event when the view is
        // attached.
        presenter.setEventUuid(getEventUuid());
        presenter.attachView(this);
    }

    protected String getEventUuid() {
        return stringFromArgs(ARG_EVENT_UUID);
    }

    @Override
    public void onFriendsLoaded(RealmList<ModelUserInvitedToEvent> users) {
        if (recyclerViewWrapper != null) {
            // Kept in a field because onLoadNextPage and showError use it to tell an empty list
            // from a filled one.
            adapter = new AdapterFriendsToInviteList(users, this);
            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
            recyclerViewWrapper.adapterContentChanged(false);
        }
    }

    @Override
    public void onContentWasUpdated() {
        hideUpdateContentProgress();
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    @Override
    public void showUpdateContentProgress(String message) {
        WidgetUtils.setText(textProgressMessage, message);
        WidgetUtils.visible(progressBarUpdateContent);
    }

    private void hideUpdateContentProgress() {
        // Only a visible bar is hidden; GONE also frees its space in the layout.
        if (progressBarUpdateContent != null && progressBarUpdateContent.getVisibility() == View.VISIBLE) {
            progressBarUpdateContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        // The content-update bar is hidden here as well as whatever the base class hides.
        hideUpdateContentProgress();
        super.hideProgress();
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // Paging waits until an adapter exists, and the spinner shows only if the presenter
        // accepted the request.
        if (adapter != null && recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public EditText getSearchField() {
        return etSearch;
    }

    @Override
    public void showSearchField(String initialText, boolean animate) {
        // TextUtils.equals compares text content, so the same text is not set again; setText would
        // move the cursor and fire the field's text watchers.
        if (etSearch != null && !TextUtils.equals(etSearch.getText(), initialText)) {
            etSearch.setText(initialText);
        }
    }

    @Override
    public void onSearchError(Throwable e) {
        hideUpdateContentProgress();
        // The thrown error is not shown; the user gets a fixed retry message instead.
        snackBar(getView(), R.string.error_user_unknown_retry);
    }

    @Override
    public void onInviteFriendsError(String errorMessage) {
        snackBar(getView(), errorMessage);
    }

    @Override
    public void onAllFriendsInvited() {
        // Bulk invites end with hideProgress, which clears both the update bar and the base
        // progress.
        hideProgress();
        snackBar(getView(), R.string.invite_friends_all_invited);
    }

    @Override
    public void onAllFriendsFromCityInvited() {
        hideProgress();
        snackBar(getView(), R.string.invite_friends_all_from_city_invited);
    }

    @Override
    public void onUserClicked(View sender, String userId) {
        if (container() != null) {
            container().showProfile(sender, userId, getFragmentNavigationId());
        }
    }

    @Override
    public void onUserLongClicked(View sender, View clickedView, String userId) {
        if (container() != null && recyclerViewWrapper != null) {
            recyclerViewWrapper.setVerticalScrollingEnabled(false);
            container().showProfilePopupPreview(sender, clickedView, userId);
        }
    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setVerticalScrollingEnabled(true);
        }
    }

    @Override
    public void onInviteButtonClicked(String userId, String userName) {
        presenter.inviteUser(userId, userName);
    }

    @OnClick(R.id.btnInviteAll)
    void onInviteAllButtonClicked() {
        // The dialog reports the choice back through inviteAll or inviteAllFromCity and passes
        // itself, so the fragment can close it.
        DialogPickInviteScale.makeDialog(this).show(getChildFragmentManager(), DialogPickInviteScale.class.getName());
    }

    @Override
    public void inviteAllFromCity(DialogPickInviteScale dialog) {
        // The dialog is dismissed before the request, so it is gone while the invites run.
        dialog.dismiss();
        presenter.inviteAllUsersFromEventCity();
    }

    @Override
    public void inviteAll(DialogPickInviteScale dialog) {
        dialog.dismiss();
        presenter.inviteAllUsers();
    }

    @OnClick(R.id.button_toolbar_back)
    void onToolbarButtonClicked() {
        // True, set by a caller that opened this over another screen, goes back through the
        // activity; false or unset opens the main menu.
        if (booleanFromArgs(ARG_SHOW_BACK_BUTTON)) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @Override
    public void showError(String message) {
        hideUpdateContentProgress();
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            // Example: with an empty list the error takes the list's place and a tap retries; the
            // listener acts only while the message is visible and removes itself first, so a
            // second tap cannot start a second retry. A filled list keeps its rows and gets a
            // snackbar.
            if (adapter == null || adapter.getItemCount() == 0) {
                recyclerViewWrapper.showError(message);
                recyclerViewWrapper.setOnMessageClickListener(view -> {
                    if (view.getVisibility() == View.VISIBLE) {
                        recyclerViewWrapper.setOnMessageClickListener(null);
                        presenter.retryLastOperation();
                    }
                });
            } else {
                snackBar(getView(), message);
            }
        }
    }

    @Override
    public void hideError() {
        removeError();
    }

    protected ContainerInviteFriends container() {
        // Same lazy lookup as elsewhere: null until the activity implements the interface, then
        // cached.
        if (rootContainer == null && getActivity() instanceof ContainerInviteFriends) {
            rootContainer = (ContainerInviteFriends) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        // Passed as the origin in showProfile calls.
        return 90;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
