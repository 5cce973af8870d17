/*
 * Shows a paged list of the events a user is going to, divided into two labelled sections, inside
 * a profile pager. When the view is created, a reusable section decorator and its labels are set
 * up, the presenter is attached and a scroll guard is added. The presenter delivers events to
 * onEventsLoaded, which builds the adapter, and the adapter calls back with header positions. The
 * base class asks for more pages through onLoadNextPage, and the presenter answers with
 * onContentWasUpdated or showError. Clicking an event opens its details through the host activity
 * when that activity is a ContainerUserProfile.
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
import com.lorvotix.intouch.features.profile_show.presenter.PresenterProfileGoingToEventsView;
import com.lorvotix.intouch.features.profile_show.ui.adapter.AdapterProfileEvents;
import com.lorvotix.intouch.features.profile_show.ui.views.ContainerUserProfile;

import io.realm.RealmList;

public class FragmentProfileGoingTo extends BasePagerRecyclerViewWrapperFragment implements OnEventClickListener, PresenterProfileGoingToEventsView.View ,AdapterProfileEvents.OnSectionsUpdateListener {

    /**
     * Created with the fragment and kept for its whole life. getPresenter exposes it to the base
     * class.
     */
    private final PresenterProfileGoingToEventsView presenter = new PresenterProfileGoingToEventsView();

    /**
     * Null until the presenter first delivers events. Until then, paging and the empty-list error
     * check are skipped.
     */
    private AdapterProfileEvents adapter;

    private ContainerUserProfile rootContainer;

    /**
     * Created on the first onViewCreated and reused afterwards. It is added to each newly created
     * list.
     */
    private SectionDecorator sectionDecorator;

    /**
     * May be null, in which case scrolling is not restricted.
     */
    private ScrollArbiter scrollArbiter;

    private String sectionFinished;
    private String sectionNotFinished;


    /**
     * Starts the fragment with an empty arguments Bundle.
     */
    public static FragmentProfileGoingTo makeFragment() {
        FragmentProfileGoingTo fragmentProfileGoingTo = new FragmentProfileGoingTo();
        fragmentProfileGoingTo.setArguments(new Bundle());
        return fragmentProfileGoingTo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout with this resource id, leaving attachment to the fragment manager.
        return inflater.inflate(2130968703, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reusing the existing decorator keeps a single instance across view recreation instead of
        // building a new one each time.
        if (sectionDecorator == null) {
            sectionDecorator = SectionDecorator.createDefault(appContext());
        }
        recyclerViewWrapper.addItemDecoration(sectionDecorator);
        // Loaded once the fragment is attached, since getString needs a context.
        sectionNotFinished = getString(R.string.profile_events_presented);
        sectionFinished = getString(R.string.profile_events_not_presented);

        removeAllItemAnimations();

        // Here the presenter is attached before the scroll listener is added.
        presenter.attachView(this);

        recyclerViewWrapper.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Skips the check while the RecyclerView is computing a layout, so scroll
                // callbacks from layout passes never force a jump to the top.
                if (!recyclerView.isInLayout()) {
                    if (scrollArbiter != null) {
                        // A refused delta sends the list back to its first item.
                        if (!scrollArbiter.allowVerticalScrolling(dy)) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }
            }
        });


    }

    @Override
    public void onEventsLoaded(RealmList<ModelEvent> events) {
        if (recyclerViewWrapper != null) {
            // A fresh adapter is built on every load. Stable ids must be set before setAdapter
            // registers its observers, or RecyclerView throws.
            adapter = new AdapterProfileEvents(events, this, this);
            adapter.setHasStableIds(true);

            recyclerViewWrapper.setPaginationOffsetCount(10);
            recyclerViewWrapper.setAdapter(adapter, true);
            recyclerViewWrapper.getRecyclerView().setHasFixedSize(true);
        }
    }

    @Override
    public void onContentWasUpdated() {
        // Removes the footer spinner from the last page request before the wrapper is told the
        // content changed.
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.removePaginationProgressBar();
            recyclerViewWrapper.adapterContentChanged();
        }
    }

    @Override
    protected void onLoadNextPage(int currentItemsCount) {
        if (adapter != null && recyclerViewWrapper != null) {
            // The spinner is shown only when the presenter confirms that a page request started.
            boolean result = presenter.onLoadNextPage(currentItemsCount);
            if (result) {
                recyclerViewWrapper.showPaginationProgressBar();
            }
        }
    }

    @Override
    public void needAddSectionsTo(int finishedDividerPosition, int unFinishedDividerPosition) {
        // This check also requires the list wrapper, because the decorations are invalidated
        // through it below.
        if (sectionDecorator != null && getActivity() != null && recyclerViewWrapper != null) {
            // Old header positions are cleared so only the two positions given in this call
            // produce headers.
            sectionDecorator.clear();
            sectionDecorator.addSectionTo(finishedDividerPosition, sectionNotFinished);
            sectionDecorator.addSectionTo(unFinishedDividerPosition, sectionFinished);

            recyclerViewWrapper.getRecyclerView().invalidateItemDecorations();
        }
    }

    @Override
    public void onEventClicked(View v, ModelEvent event) {
        if (container() != null) {
            container().showEventDetails(v, null, event.getUuid(), event.getTitle(), getFragmentNavigationId());
        }
    }

    /**
     * Caches the host activity on first successful lookup. Returns null when detached or when the
     * host is a different type.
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
        // The error message is shown only when the list is empty. Otherwise the existing items
        // stay on screen.
        if (recyclerViewWrapper != null && adapter != null && adapter.getItemCount() == 0) {
            recyclerViewWrapper.showError(message);
            recyclerViewWrapper.adapterContentChanged();

            // Retries only when the message is visible, then detaches the listener so later taps
            // do nothing until the next error.
            recyclerViewWrapper.setOnMessageClickListener(view -> {
                if (view.getVisibility() == View.VISIBLE) {
                    presenter.retryLastOperation();
                    recyclerViewWrapper.setOnMessageClickListener(null);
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
        // This id identifies this list when event details are opened.
        return 56;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * The scroll listener reads this field on each scroll, so the arbiter can be set or replaced
     * at any time.
     */
    public void setScrollArbiter(ScrollArbiter arbiter) {
        scrollArbiter = arbiter;
    }
}
