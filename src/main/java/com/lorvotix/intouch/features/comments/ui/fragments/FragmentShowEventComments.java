/*
 * Shows the comment thread of one event, or of one item of its translation, and lets the user
 * write, delete and mention. The presenter, given the four arguments, hands a live comment list to
 * onCommentsLoaded, which builds the adapter and jumps to the newest row. Scrolling up past the
 * first row asks the presenter for older comments, and previousCommentsRequested blocks repeats
 * until onContentWasUpdated or showError clears it. A comment is built locally from the profile
 * given to onMyProfileLoaded, so sending does nothing before that arrives. Taps on authors,
 * nicknames and hashtags go to the hosting activity only when it is a ContainerCommentsList.
 */
package com.lorvotix.intouch.features.comments.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.widgets.WidgetWriteCommentAutocomplete;
import com.lorvotix.intouch.features.comments.presenter.PresenterComments;
import com.lorvotix.intouch.features.comments.ui.adapter.AdapterEventComments;
import com.lorvotix.intouch.features.comments.ui.listeners.OnCommentClickListener;
import com.lorvotix.intouch.features.comments.ui.views.ContainerCommentsList;
import com.lorvotix.intouch.features.comments.widget.BottomSheetMessageActions;
import com.lorvotix.intouch.features.comments.widget.WidgetEventDetailsComment;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmResults;

import java.util.UUID;

/**
 * Comments of an event, or of one photo or video of its translation (resourceUuid set). The list
 * is the Realm cache, oldest first; scrolling to its top loads older comments. A new comment is
 * stored at once as "sending" and posted by JobPostComment; deleting marks it and schedules
 * JobDeleteComment.
 */
public class FragmentShowEventComments extends BaseRecyclerViewWrapperFragment implements PresenterComments.View, OnCommentClickListener {

    /**
     * Argument keys; makeFragment writes all four, and onViewCreated and getFragmentNavigationId
     * read them back.
     */
    private static final String ARG_EVENT_UUID = "ARG_EVENT_UUID";
    private static final String ARG_RESOURCE_UUID = "ARG_RESOURCE_UUID";
    private static final String ARG_EVENT_TITLE = "ARG_EVENT_TITLE";
    private static final String ARG_COMMENT_TO_SCROLL_UUID = "ARG_COMMENT_TO_SCROLL_UUID";

    /**
     * Status of a comment written here and not yet accepted by the server (1 is sent).
     */
    private static final int STATUS_SENDING = 2;

    @BindView(R.id.widget_write_comment)
    WidgetWriteCommentAutocomplete widgetWriteComment;

    @BindView(R.id.text_progress_message)
    TextView textProgressMessage;

    @BindView(R.id.progress_bar_update_content)
    WidgetUpdatingProgress progressBarUpdateContent;

    /**
     * Created with the fragment; it gets its ids and view in onViewCreated.
     */
    private final PresenterComments presenter = new PresenterComments();

    private AdapterEventComments adapter;
    private ModelUser myProfile;
    private ContainerCommentsList rootContainer;
    /**
     * True while a request for older comments is pending; it keeps repeated scroll events from
     * sending the same request again.
     */
    private boolean previousCommentsRequested;

    /**
     * Any argument may be null: putString stores null as the value, and a null resourceUuid
     * selects the event-level navigation id.
     */
    public static FragmentShowEventComments makeFragment(String eventUuid, String resourceUuid, String eventTitle, String commentToScrollUuid) {
        Bundle args = new Bundle(4);
        args.putString(ARG_EVENT_UUID, eventUuid);
        args.putString(ARG_RESOURCE_UUID, resourceUuid);
        args.putString(ARG_EVENT_TITLE, eventTitle);
        args.putString(ARG_COMMENT_TO_SCROLL_UUID, commentToScrollUuid);
        FragmentShowEventComments fragment = new FragmentShowEventComments();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_event_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar title view may be absent from the layout; an empty or null title falls back
        // to the generic comments title.
        if (toolbarTitle != null) {
            String title = stringFromArgs(ARG_EVENT_TITLE);
            toolbarTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.comments_title) : title);
        }
        recyclerViewWrapper.setMessage(R.string.comments_empty);
        recyclerViewWrapper.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Older comments sit above: reaching the top while scrolling up asks for the page
                // before the first one shown, once until the list changes.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadPreviousComments();
                }
            }
        });
        // init runs before attachView, so the ids are already set on the presenter when the view
        // attaches.
        presenter.init(stringFromArgs(ARG_EVENT_UUID), stringFromArgs(ARG_RESOURCE_UUID), stringFromArgs(ARG_EVENT_TITLE), stringFromArgs(ARG_COMMENT_TO_SCROLL_UUID));
        presenter.attachView(this);
    }

    /**
     * Uses the first row's comment uuid as the cursor for the older page. With no adapter yet, or
     * an empty list, nothing is requested and the flag stays false.
     */
    private void loadPreviousComments() {
        if (adapter != null && !previousCommentsRequested) {
            // getFirstCommentUuid returns the whole first comment, or null when there is none.
            ModelComment first = adapter.getFirstCommentUuid();
            if (first != null) {
                previousCommentsRequested = true;
                presenter.getPreviousComments(first.getCommentUuid());
            }
        }
    }

    @Override
    public void onCommentsLoaded(RealmResults<ModelComment> comments) {
        // Skipped if the list view is already gone; otherwise each load replaces the adapter with
        // one over the new results.
        if (recyclerViewWrapper != null) {
            adapter = new AdapterEventComments(comments, this);
            adapter.setHasStableIds(true);
            recyclerViewWrapper.setAdapter(adapter, false);
            // Passes whether any comment exists, then scrolls to the newest row.
            recyclerViewWrapper.adapterContentChanged(!comments.isEmpty());
            scrollToLast();
        }
    }

    @Override
    public void onContentWasUpdated() {
        // Clearing the flag here lets the next scroll to the top request the page before the new
        // first comment.
        previousCommentsRequested = false;
        hideUpdateContentProgress();
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    @Override
    public void scrollToLast() {
        // Guards against an empty list, where the last index would be -1; with 5 comments it
        // scrolls to position 4.
        if (adapter != null && adapter.getItemCount() > 0 && recyclerViewWrapper != null) {
            recyclerViewWrapper.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void scrollTo(int position) {
        // Out-of-range positions are ignored. With a LinearLayoutManager the target row is placed
        // at the top edge; otherwise it is scrolled only until it is visible.
        if (adapter != null && recyclerViewWrapper != null && position >= 0 && position < adapter.getItemCount()) {
            RecyclerView.LayoutManager lm = recyclerViewWrapper.getRecyclerView().getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerViewWrapper.getRecyclerView().scrollToPosition(position);
            }
        }
    }

    @Override
    public void showUpdateContentProgress() {
        WidgetUtils.setText(textProgressMessage, getString(R.string.msg_discover_updating_content));
        WidgetUtils.visible(progressBarUpdateContent);
    }

    @Override
    public void hideUpdateContentProgress() {
        // Hides the updating banner only while it is shown, so calling this again does nothing.
        if (progressBarUpdateContent != null && progressBarUpdateContent.getVisibility() == View.VISIBLE) {
            progressBarUpdateContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        // Hides the updating banner too, so finishing a load never leaves it up.
        hideUpdateContentProgress();
        super.hideProgress();
    }

    @Override
    public void onMyProfileLoaded(ModelUser model) {
        // Held for building outgoing comments; until it is set, sending is ignored.
        myProfile = model;
    }

    @OnClick(R.id.button_send_comment)
    void onSendCommentClicked() {
        // The trimmed text is used. If it is empty, or the profile has not arrived, the method
        // returns and the typed text stays in the field.
        String body = widgetWriteComment.getText().trim();
        if (TextUtils.isEmpty(body) || myProfile == null) {
            return;
        }
        Uri avatar = myProfile.getAvatarPreviewUri();
        // The random uuid identifies the comment before the server has it. The author fields come
        // from the user's profile, and the time is the device clock.
        ModelComment comment = new ModelComment()
                .setCommentUuid(UUID.randomUUID().toString())
                .setAuthorUuid(myProfile.getUuid())
                .setAuthorNickname(myProfile.getNickName())
                .setAuthorAvatar(avatar != null ? avatar.toString() : null)
                .setCreateDate(System.currentTimeMillis())
                .setBody(body)
                .setOutgoing(true)
                .setStatus(STATUS_SENDING);
        // The widget's nickname map, for mentions, is read before the text is cleared below.
        presenter.postComment(comment, widgetWriteComment.getUsersNickNameMap());
        widgetWriteComment.onCommentSent();
        widgetWriteComment.setText(null);
    }

    @OnClick(R.id.button_toolbar_back)
    void onToolbarBackClicked() {
        // The keyboard is hidden first so that it does not stay open over the previous screen.
        KeyboardHelper.hideSoftKeyboard(widgetWriteComment);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCommentLongClicked(WidgetEventDetailsComment widget, ModelComment comment) {
        // Only the user's own, already sent comments get here (see WidgetEventDetailsComment).
        BottomSheetMessageActions.makeDialog(() -> {
            // Runs after the sheet has dismissed itself, and only when the user picks delete.
            presenter.deleteComment(comment);
            widgetWriteComment.onCommentRemoved();
        }).show(getChildFragmentManager(), BottomSheetMessageActions.class.getName());
    }

    @Override
    public void onCommentClicked(WidgetEventDetailsComment widget, ModelComment comment) {
        // A tap on a comment only closes the keyboard.
        KeyboardHelper.hideSoftKeyboard(widgetWriteComment);
    }

    @Override
    public void onCommentAuthorClicked(View avatarView, ModelComment comment) {
        // Nothing happens when the activity is not a ContainerCommentsList.
        if (container() != null) {
            container().showProfile(avatarView, comment.getAuthorUuid(), getFragmentNavigationId());
        }
    }

    @Override
    public void onCommentAuthorLongClicked(View avatarView, ModelComment comment) {
        // A long press on someone's avatar mentions them in the comment being written.
        if (!TextUtils.isEmpty(comment.getAuthorNickname())) {
            widgetWriteComment.appendNickName(comment.getAuthorUuid(), comment.getAuthorNickname());
        }
    }

    @Override
    public void onNickNameInCommentClicked(String nickName) {
        // The presenter resolves the nickname to a uuid and answers through
        // onUuidForNicknameRetrieved.
        presenter.onNickNameClicked(nickName);
    }

    @Override
    public void onUuidForNicknameRetrieved(String nickName, String uuid) {
        if (container() != null) {
            // There is no avatar view to animate from here, so null is passed.
            container().showProfile(null, uuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onCommentHashTagClicked(String tag) {
        if (container() != null && !TextUtils.isEmpty(tag)) {
            container().showEventsWithHashtags(null, tag, getFragmentNavigationId());
        }
    }

    @Override
    public void onEventWasBlocked() {
        // The write widget is hidden so that no further comments can be posted to a blocked event.
        WidgetUtils.gone(widgetWriteComment);
        showError(getString(R.string.comments_event_blocked));
    }

    @Override
    public void onPrivacyError(String errorMessage) {
        // Hidden for the same reason as for a blocked event; the server's message is shown as
        // given.
        WidgetUtils.gone(widgetWriteComment);
        showError(errorMessage);
    }

    @Override
    public void showError(String message) {
        // Clearing the flag lets the next scroll to the top try the older page again.
        hideUpdateContentProgress();
        previousCommentsRequested = false;
        if (recyclerViewWrapper != null) {
            // Over an empty list the error takes the list's place and a tap retries. Over existing
            // comments a snackbar is used so that they stay visible.
            if (adapter == null || adapter.getItemCount() == 0) {
                recyclerViewWrapper.showError(message);
                recyclerViewWrapper.setOnMessageClickListener(view -> {
                    if (view.getVisibility() == View.VISIBLE) {
                        // The listener is removed before the retry, so a second tap cannot start
                        // the operation twice.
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

    @Override
    protected void onLoadNextPage(int currentCount) {
        // The list has no pagination row: older comments load from the top (see onViewCreated).
    }

    /**
     * Looked up lazily and cached; if the activity is not a ContainerCommentsList it stays null
     * and is checked again on the next call.
     */
    protected ContainerCommentsList container() {
        if (rootContainer == null && getActivity() instanceof ContainerCommentsList) {
            rootContainer = (ContainerCommentsList) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Closes the keyboard and returns true without running the callback.
        KeyboardHelper.hideSoftKeyboard(widgetWriteComment);
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        // 72 for an event's comments, 73 for those of a translation item, as the main screen
        // numbers them.
        return stringFromArgs(ARG_RESOURCE_UUID) == null ? 72 : 73;
    }

    @Override
    public Presenter getPresenter() {
        // Exposes the same presenter instance created with the fragment.
        return presenter;
    }
}
