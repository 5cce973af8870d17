/*
 * Shows a paged list of favourite events split into two labelled sections, for a fragment hosted
 * in a profile pager. After the view is created, a section decorator, a scroll guard and the
 * presenter are set up. The presenter then supplies the events through onEventsLoaded, which
 * builds the adapter, and the adapter reports where the two section headers go through
 * needAddSectionsTo. Further pages are requested through onLoadNextPage and confirmed by
 * onContentWasUpdated, while failures come back through showError with a tap-to-retry message.
 * Event clicks are forwarded to the hosting activity only when it is a ContainerUserProfile.
 */
package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.adapters.decorators.sections.SectionDecorator;
import com.lorvotix.intouch.common.ui.fragments.base.BasePagerRecyclerViewWrapperFragment;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.features.profile_show.listeners.ScrollArbiter;
import com.lorvotix.intouch.features.profile_show.presenter.PresenterProfileFavouritesEvents;
import com.lorvotix.intouch.features.profile_show.ui.adapter.AdapterProfileEvents;
import com.lorvotix.intouch.features.profile_show.ui.views.ContainerUserProfile;

import io.realm.RealmList;

public class FragmentProfileFavouritesEvents extends BasePagerRecyclerViewWrapperFragment implements OnEventClickListener, PresenterProfileFavouritesEvents.View, AdapterProfileEvents.OnSectionsUpdateListener {

    /**
     * Header text for one of the two sections. It is read from resources in onViewCreated and
     * passed to the decorator in needAddSectionsTo.
     */
    private String sectionFinished;

    private String sectionNotFinished;
    /**
     * Presenter and adapter
     */
    private final PresenterProfileFavouritesEvents presenter = new PresenterProfileFavouritesEvents();

    /**
     * Null until the first onEventsLoaded. Both paging and the empty-list error check do nothing
     * while it is null.
     */
    private AdapterProfileEvents adapter;


    /**
     * Created once and reused when the view is recreated. Each onViewCreated adds it to the new
     * list.
     */
    private SectionDecorator sectionDecorator;

    /**
     * Set from outside and may stay null. In that case scrolling is never restricted.
     */
    private ScrollArbiter scrollArbiter;

    /**
     * Parent activity
     */
    private ContainerUserProfile rootContainer;


    /**
     * Gives the fragment an empty arguments Bundle, so callers can add entries before it is
     * attached.
     */
    public static FragmentProfileFavouritesEvents makeFragment() {
        FragmentProfileFavouritesEvents fragmentProfileFavourites = new FragmentProfileFavouritesEvents();
        fragmentProfileFavourites.setArguments(new Bundle());

        return fragmentProfileFavourites;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout with this resource id without attaching it, because the fragment
        // manager adds the returned view itself.
        return inflater.inflate(2130968704, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (sectionDecorator == null) {
            sectionDecorator = SectionDecorator.createDefault(appContext());
        }
        recyclerViewWrapper.addItemDecoration(sectionDecorator);

        // Read here rather than in a field initializer because getString needs the fragment to be
        // attached.
        sectionNotFinished = getString(R.string.profile_events_presented);
        sectionFinished = getString(R.string.profile_events_not_presented);

        removeAllItemAnimations();

        // When the arbiter refuses the vertical delta, the list jumps back to its first item, so
        // it stays at the top until scrolling is allowed.
        recyclerViewWrapper.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.isInEditMode()) {
                    if (scrollArbiter != null) {
                        if (!scrollArbiter.allowVerticalScrolling(dy)) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }
            }
        });

        // Attached last, so by the time the presenter can call back, the decorator and scroll
        // listener are already in place.
        presenter.attachView(this);
    }

    @Override
    protected void onLoadNextPage(int currentItemsCount) {
        if (adapter != null && recyclerViewWrapper != null) {
            // The presenter reports whether a page load actually started, for example when passed
            // 20 loaded items, and the footer spinner is shown only in that case.
            boolean result = presenter.onLoadNextPage(currentItemsCount);
            if (result) {
                recyclerViewWrapper.showPaginationProgressBar();
            }
        }
    }

    @Override
    public void needAddSectionsTo(int finishedDividerPosition, int unFinishedDividerPosition) {
        if (sectionDecorator != null && getActivity() != null) {
            // Clearing first drops the headers from an earlier update. Positions 0 and 7, for
            // example, then give exactly two headers, at items 0 and 7.
            sectionDecorator.clear();
            sectionDecorator.addSectionTo(finishedDividerPosition, sectionNotFinished);
            sectionDecorator.addSectionTo(unFinishedDividerPosition, sectionFinished);

            // The decorations are recomputed so the new header positions are drawn without a data
            // change.
            recyclerViewWrapper.getRecyclerView().invalidateItemDecorations();
        }
    }


    @Override
    public void onEventClicked(View v, ModelEvent event) {
        if (container() != null) {
            container().showEventDetails(v, null, event.getUuid(), event.getTitle(), getFragmentNavigationId());
        }
    }

    @Override
    public void onEventsLoaded(RealmList<ModelEvent> events) {
        if (recyclerViewWrapper != null) {
            // Each load replaces the adapter with a new one over the given list. Stable ids are
            // set before setAdapter, since RecyclerView rejects that change once the adapter has
            // observers.
            adapter = new AdapterProfileEvents(events, this, this);
            adapter.setHasStableIds(true);

            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
            recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
        }
    }

    @Override
    public void onContentWasUpdated() {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();

            recyclerViewWrapper.adapterContentChanged();
        }
    }

    /**
     * Looks up the activity lazily and caches it. Returns null while detached or when the activity
     * is another type, which is why every caller checks the result.
     */
    protected ContainerUserProfile container() {
        if (rootContainer == null && getActivity() instanceof ContainerUserProfile) {
            rootContainer = (ContainerUserProfile) getActivity();
        }
        return rootContainer;
    }

    @Override
    public void showError(String message) {
        // A failed next page leaves the footer spinner, so it is removed before the check below.
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
        }
        // The message replaces the list only when no items are shown. With items already visible,
        // only the spinner is removed and the message is dropped.
        if (recyclerViewWrapper != null && adapter != null && adapter.getItemCount() == 0) {
            recyclerViewWrapper.showError(message);
            recyclerViewWrapper.adapterContentChanged();

            // Only a visible message triggers a retry. The listener is removed before retrying, so
            // extra taps cannot start a second attempt.
            recyclerViewWrapper.setOnMessageClickListener(view -> {
                if (view.getVisibility() == View.VISIBLE) {
                    recyclerViewWrapper.setOnMessageClickListener(null);
                    presenter.retryLastOperation();

                }
            });
        }
    }

    @Override
    public void hideError() {
        removeError();
    }

    @Override
    public int getFragmentNavigationId() {
        // This id is passed along with event-details requests from this list.
        return 57;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Can be called before or after the view exists, because the scroll listener reads the field
     * on every scroll.
     */
    public void setScrollArbiter(ScrollArbiter arbiter) {
        scrollArbiter = arbiter;
    }
}
