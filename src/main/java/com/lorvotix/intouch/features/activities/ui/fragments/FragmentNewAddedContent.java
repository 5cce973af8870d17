package com.lorvotix.intouch.features.activities.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.activities.ui.views.ContainerNewAddedContent;
import com.lorvotix.intouch.features.event_translation.ui.views.TranslationCallback;
import com.lorvotix.intouch.features.event_translation.ui.widgets.WidgetTranslation;

/**
 * The items just added to an event's translation (from an activity or a like notification),
 * played full screen in the translation widget. Closing the widget leaves the screen.
 */
public class FragmentNewAddedContent extends BaseFragment implements TranslationCallback {

    private static final String ARG_EVENT_UUID = "ARG_EVENT_UUID";
    private static final String ARG_CONTENT_IDS = "ARG_CONTENT_IDS";

    @BindView(R.id.widget_translation)
    WidgetTranslation widgetTranslation;

    private ContainerNewAddedContent rootContainer;

    /**
     * Set once the widget was closed and the screen is on its way out, so the back press that
     * closing makes is let through.
     */
    private boolean closing;

    /**
     * ids is the translation items' uuids as the activity carries them, comma separated.
     */
    public static FragmentNewAddedContent makeFragment(String eventUuid, String ids) {
        Bundle args = new Bundle(2);
        args.putString(ARG_EVENT_UUID, eventUuid);
        args.putString(ARG_CONTENT_IDS, ids);
        FragmentNewAddedContent fragment = new FragmentNewAddedContent();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_added_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closing = false;
        widgetTranslation.setFragmentManagerProvider(this::getChildFragmentManager);
        widgetTranslation.setTranslationCallback(this);
        final String eventUuid = stringFromArgs(ARG_EVENT_UUID);
        final String ids = stringFromArgs(ARG_CONTENT_IDS);
        if (!TextUtils.isEmpty(eventUuid) && !TextUtils.isEmpty(ids)) {
            // The widget attaches its presenter when it is attached to the window; a posted
            // action runs after that.
            widgetTranslation.post(() -> {
                if (widgetTranslation != null) {
                    widgetTranslation.translationWasOpened();
                    widgetTranslation.initShowContentOnly(eventUuid, ids);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (widgetTranslation != null) {
            widgetTranslation.translationWasClosed();
        }
        super.onDestroyView();
    }

    // TranslationCallback
    // ----------------------------------------------------------------------------------------------------------------- //

    @Override
    public void showError(String errorMessage) {
        snackBar(getView(), errorMessage);
    }

    @Override
    public void hideError() {
    }

    @Override
    public void onTranslationItemsLoaded(int translationItemsCount) {
    }

    @Override
    public void onCommentsClicked(String eventUuid, String itemUuid) {
        if (container() != null) {
            container().showCommentsForMedia(eventUuid, itemUuid, null, getFragmentNavigationId());
        }
    }

    @Override
    public void onLikesClicked(String eventUuid, String itemUuid) {
        if (container() != null) {
            container().showUsersWhoLikedMedia(eventUuid, itemUuid, null, getFragmentNavigationId());
        }
    }

    @Override
    public void onItemAuthorClicked(View clickedView, String authorUuid, String nickName, String userName) {
        if (container() != null && !TextUtils.isEmpty(authorUuid)) {
            container().showProfile(clickedView, authorUuid, getFragmentNavigationId());
        }
    }

    @Override
    public void onTranslationWasBlocked() {
        snackBar(getView(), R.string.message_error_translation_no_permission);
        onCancelGesture();
    }

    /**
     * The widget was swiped away or closed: the screen goes back to where it was opened from.
     */
    @Override
    public void onCancelGesture() {
        if (!closing && getActivity() != null) {
            closing = true;
            widgetTranslation.translationWasClosed();
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Back closes the widget the way its own gestures do, so the viewed items are counted;
        // that comes back here through onCancelGesture with closing set.
        if (!closing && widgetTranslation != null) {
            widgetTranslation.cancelWidgetExplicit();
            return false;
        }
        return true;
    }

    private ContainerNewAddedContent container() {
        if (rootContainer == null && getActivity() instanceof ContainerNewAddedContent) {
            rootContainer = (ContainerNewAddedContent) getActivity();
        }
        return rootContainer;
    }

    @Override
    public int getFragmentNavigationId() {
        return 32;
    }

    @Override
    public Presenter getPresenter() {
        // The widget runs its own presenter.
        return null;
    }
}
