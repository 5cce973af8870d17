/*
 * Lists the events tagged with one hashtag, which comes from the arguments. The presenter gets the
 * tag, then the view, and delivers a RealmList that becomes the adapter. Later changes arrive
 * through onContentWasUpdated, which hides the banner and the pagination spinner. Paging asks the
 * presenter and shows a spinner only when a page was started. Errors replace an empty list with a
 * tap-to-retry message, or appear as a snackbar over events.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperFragment;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverSearchEventsByHashTags;
import com.lorvotix.intouch.features.discover.ui.adapter.AdapterDiscoverSearchEventsByHashTags;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverEventsByHashTags;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import io.realm.RealmList;

/**
 * Events that carry one hashtag. The presenter shows the cached list at once (a live Realm list,
 * so the adapter follows it) and refreshes it from the network when it is stale.
 */
public class FragmentDiscoverSearchEventsByHashTags extends BaseRecyclerViewWrapperFragment implements PresenterDiscoverSearchEventsByHashTags.View, OnDiscoverItemClickListener<ModelEvent> {

    @BindView(R.id.text_progress_message)
    TextView textProgressMessage;

    @BindView(R.id.progress_bar_update_content)
    WidgetUpdatingProgress progressBarUpdateContent;

    /**
     * Created with the fragment and attached in onViewCreated.
     */
    private final PresenterDiscoverSearchEventsByHashTags presenter = new PresenterDiscoverSearchEventsByHashTags();

    private AdapterDiscoverSearchEventsByHashTags adapter;
    private ContainerDiscoverEventsByHashTags rootContainer;

    public static FragmentDiscoverSearchEventsByHashTags makeFragment(String hashTag) {
        Bundle args = new Bundle(1);
        // The key is a literal here and in onViewCreated, so the two must stay identical.
        args.putString("ARG_HASH_TAG", hashTag);
        FragmentDiscoverSearchEventsByHashTags fragment = new FragmentDiscoverSearchEventsByHashTags();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_events_by_hashtag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String hashTag = stringFromArgs("ARG_HASH_TAG");
        if (toolbarTitle != null) {
            // The raw tag is formatted for display, while the presenter receives it unformatted.
            toolbarTitle.setText(FormatUtils.Tag.formatTag(appContext(), hashTag));
        }
        // The tag is set before attachView, so it is known when the view attaches.
        presenter.setHashTag(hashTag);
        presenter.attachView(this);
    }

    @Override
    public void onEventsLoaded(RealmList<ModelEvent> events) {
        if (recyclerViewWrapper != null) {
            // A new adapter is built over each delivered list.
            adapter = new AdapterDiscoverSearchEventsByHashTags(events, this);
            adapter.setHasStableIds(true);
            // Paging is enabled on this list, unlike on the comments screen.
            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
        }
    }

    @Override
    public void onContentWasUpdated() {
        // Both the banner and any pagination spinner are removed once new content has arrived.
        hideUpdateContentProgress();
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    @Override
    public void showUpdateContentProgress() {
        WidgetUtils.setText(textProgressMessage, getString(R.string.msg_discover_updating_content));
        WidgetUtils.visible(progressBarUpdateContent);
    }

    private void hideUpdateContentProgress() {
        // Hides the banner only while it is shown, so repeated calls do nothing.
        if (progressBarUpdateContent != null && progressBarUpdateContent.getVisibility() == View.VISIBLE) {
            progressBarUpdateContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        hideUpdateContentProgress();
        super.hideProgress();
    }

    @Override
    protected void onLoadNextPage(int currentCount) {
        // The presenter returns whether it started a page request; the spinner appears only then,
        // so no spinner is left without a load behind it.
        if (adapter != null && recyclerViewWrapper != null && presenter.onLoadNextPage(currentCount)) {
            recyclerViewWrapper.showPaginationProgressBar();
        }
    }

    @Override
    public void showError(String message) {
        hideUpdateContentProgress();
        if (recyclerViewWrapper != null) {
            // The spinner is removed first so it does not stay next to an error.
            recyclerViewWrapper.removePaginationProgressBar();
            // Over a list that has events the error would hide them, so it is shown only when
            // the list is empty.
            if (adapter == null || adapter.getItemCount() == 0) {
                recyclerViewWrapper.showError(message);
                recyclerViewWrapper.setOnMessageClickListener(view -> {
                    if (view.getVisibility() == View.VISIBLE) {
                        // Removed before the retry so that a second tap cannot start another
                        // attempt.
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
    public void onImageClicked(View v, ModelEvent item) {
        showEvent(v, item);
    }

    @Override
    public void onContentClicked(View v, ModelEvent item) {
        showEvent(v, item);
    }

    private void showEvent(View v, ModelEvent event) {
        if (container() != null) {
            // Unlike the search tab, opening an event here does not save it to history.
            container().showEventDetails(v, null, event.getUuid(), event.getTitle(), getFragmentNavigationId());
        }
    }

    @OnClick(R.id.button_main_menu)
    void onMainMenuButtonClicked() {
        // Forwards to the activity when it implements the hashtag container.
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    /**
     * Cached after the first successful cast; stays null, and is checked again, for any other
     * activity.
     */
    protected ContainerDiscoverEventsByHashTags container() {
        if (rootContainer == null && getActivity() instanceof ContainerDiscoverEventsByHashTags) {
            rootContainer = (ContainerDiscoverEventsByHashTags) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Returns true without running the callback.
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        // Navigation id of this screen, passed on when opening an event.
        return 12;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
