/*
 * Shows an event's members in a tabbed pager, one page per attendance status, with each tab
 * showing an icon and a member count. The event uuid is handed to the presenter before attachView.
 * The presenter answers through onEventMembersCountReceived with the counts and the current user's
 * uuid, and that callback builds the nested pager adapter, wires tab restyling and installs the
 * custom tab views. The nested adapter tracks the visible page so that onStop and
 * onProfilePreviewPopupWasHidden can forward the popup-hidden notice to it. Pages and tab views
 * share one position order, which depends on whether the event is the user's own.
 */
package com.lorvotix.intouch.features.event_members.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCount;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.event_members.presenter.PresenterEventMembersContainer;
import com.lorvotix.intouch.features.event_members.ui.views.ContainerEventMembers;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

public class FragmentEventMembers extends BaseFragment implements PresenterEventMembersContainer.View {

    private static final String TAG = FragmentEventMembers.class.getSimpleName();

    private static final String ARG_EVENT_UUID = "ARG_EVENT_UUID";
    private static final String ARG_IS_MY_EVENT = "ARG_IS_MY_EVENT";

    private final PresenterEventMembersContainer presenter = new PresenterEventMembersContainer();
    @BindView(R.id.fragment_event_members_tabs)
    TabLayout tabs;
    @BindView(R.id.fragment_event_members_viewpager)
    ViewPager pager;

    /**
     * Built on the first count callback and reused afterwards, so later callbacks keep its counts.
     */
    private AdapterMembers adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_members, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
        super.onViewCreated(view, savedInstanceState);
        // The uuid is set first so the presenter already has it when the view attaches.
        presenter.setEventUuid(stringFromArgs(ARG_EVENT_UUID));
        presenter.attachView(this);
    }

    @Override
    public void onEventMembersCountReceived(ModelEventMembersCount data, String myUuid) {
        // A callback that arrives after the fragment has left its activity is dropped, since
        // building the adapter needs the activity and the child fragment manager.
        if (getActivity() == null) {
            return;
        }

        // Counts are read only here, so once the adapter exists the tab counters keep the values
        // from the first callback.
        if (adapter == null) {
            adapter = new AdapterMembers(getActivity(), getChildFragmentManager(), stringFromArgs(ARG_EVENT_UUID), myUuid, data, booleanFromArgs(ARG_IS_MY_EVENT));
        }
        pager.setAdapter(adapter);
        // Keeps every page alive: there are at most three pages, so each one stays within three of
        // the current page.
        pager.setOffscreenPageLimit(3);

        // Restyles only tabs that have a custom view: a selected tab gets white text and a fully
        // opaque icon, and an unselected tab gets the white_60 color and alpha 0.5.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView counter = (TextView) view.findViewById(R.id.fragment_event_members_currentTabCounter_text);
                    if (counter != null) {
                        counter.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        Log.w(TAG, "onTabSelected: expected textView counter, for changing color");
                    }
                    ImageView image = (ImageView) view.findViewById(R.id.fragment_event_members_currentTabCounter_icon);
                    if (image != null) {
                        image.setAlpha(1.0f);
                    } else {
                        Log.w(TAG, "onTabSelected: expected imageView icon, for changing color");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView counter = (TextView) view.findViewById(R.id.fragment_event_members_currentTabCounter_text);
                    if (counter != null) {
                        counter.setTextColor(ContextCompat.getColor(getContext(), R.color.white_60));
                    } else {
                        Log.w(TAG, "onTabUnselected: expected textView counter, for changing color");
                    }
                    ImageView image = (ImageView) view.findViewById(R.id.fragment_event_members_currentTabCounter_icon);
                    if (image != null) {
                        image.setAlpha(0.5f);
                    } else {
                        Log.w(TAG, "onTabUnselected: expected imageView icon, for changing color");
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager rebuilds the tab list from the adapter, so custom views have to be
        // set after this call, as the loop below does.
        tabs.setupWithViewPager(pager);

        // Tab views come from the adapter in the same position order as its pages.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getCustomTabViewForPosition(i));
            }
        }
    }

    @OnClick(R.id.fragment_event_members_backButton)
    void onMainMenuButtonClicked() {
        // Forwards the back button only when the host activity implements ContainerEventMembers;
        // otherwise the click does nothing.
        if (getActivity() instanceof ContainerEventMembers) {
            ((ContainerEventMembers) getActivity()).onMenuButtonClicked();
        }
    }

    /**
     * Stores the event uuid and ownership flag in the arguments, which onViewCreated and the count
     * callback read back; the Bundle is sized for exactly those two entries.
     */
    public static FragmentEventMembers makeFragment(String eventUuid, boolean isMyEvent) {
        Bundle args = new Bundle(2);
        args.putString(ARG_EVENT_UUID, eventUuid);
        args.putBoolean(ARG_IS_MY_EVENT, isMyEvent);
        FragmentEventMembers fragment = new FragmentEventMembers();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable defaultAction) {
        // Claims every back press without running defaultAction.
        return true;
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.ga_event_members);
    }

    @Override
    public void onStop() {
        // Forwards the popup-hidden notice to the page on screen before stopping; currentFragment
        // is null until the pager has set a primary page, hence the check.
        if (adapter != null && adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().onProfilePreviewPopupWasHidden();
        }
        super.onStop();
    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        if (adapter != null && adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().onProfilePreviewPopupWasHidden();
        }
    }

    @Override
    public int getFragmentNavigationId() {
        return 80;
    }

    @Override
    public Presenter getPresenter() {
        return this.presenter;
    }

    /**
     * Pages the member lists. When isMyEvent is set, positions 0, 1 and 2 are going, not going and
     * invited; otherwise 0 is going and 1 is invited. Counts are copied from the model once at
     * construction and never refreshed.
     */
    private static class AdapterMembers extends FragmentStatePagerAdapter {

        private final String eventUuid;
        /**
         * Holds the uuid that the fragment receives as myUuid from the presenter; it is passed to
         * every page.
         */
        private final String eventAuthorUuid;
        /**
         * The fragment passes its activity here; it is used to inflate tab views and format
         * counters.
         */
        private final Context appContext;
        private final int countGoing;
        private final int countInvite;
        private final int countNotGoing;
        private final boolean isMyEvent;

        private FragmentEventMembersPagerItem currentFragment;

        AdapterMembers(Context appContext, FragmentManager fm, String eventUuid, String eventAuthorUuid, ModelEventMembersCount countInfo, boolean isMyEvent) {
            super(fm);
            this.eventUuid = eventUuid;
            this.eventAuthorUuid = eventAuthorUuid;
            this.appContext = appContext;
            this.countGoing = countInfo.getGoingCount();
            this.countInvite = countInfo.getUnacceptedInvitationsCount();
            this.countNotGoing = countInfo.getNotGoingCount();
            this.isMyEvent = isMyEvent;
        }

        @Override
        public Fragment getItem(int position) {
            FragmentEventMembersPagerItem item;
            // Positions past the listed cases fall to the default invited page, so getCount is
            // what bounds the valid positions.
            if (isMyEvent) {
                switch (position) {
                    case 0:
                        item = FragmentEventMembersPagerItem.makeFragment(eventUuid, eventAuthorUuid, GoingToEventStatus.GOING, R.string.event_members_adapter_members_empty_going);
                        break;
                    case 1:
                        item = FragmentEventMembersPagerItem.makeFragment(eventUuid, eventAuthorUuid, GoingToEventStatus.NOT_GOING, R.string.event_members_adapter_members_empty_not_going);
                        break;
                    default:
                        item = FragmentEventMembersPagerItem.makeFragment(eventUuid, eventAuthorUuid, GoingToEventStatus.INVITED, R.string.event_members_adapter_members_empty_invited);
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        item = FragmentEventMembersPagerItem.makeFragment(eventUuid, eventAuthorUuid, GoingToEventStatus.GOING, R.string.event_members_adapter_members_empty_going);
                        break;
                    default:
                        item = FragmentEventMembersPagerItem.makeFragment(eventUuid, eventAuthorUuid, GoingToEventStatus.INVITED, R.string.event_members_adapter_members_empty_invited);
                        break;
                }
            }

            return item;
        }

        @Override
        public int getCount() {
            // Has to agree with the position cases in getItem and getCustomTabViewForPosition.
            return isMyEvent ? 3 : 2;
        }

        View getCustomTabViewForPosition(int position) {
            // Inflated without a parent, so the layout root's layout params are not applied;
            // TabLayout attaches the view through setCustomView.
            View tabRoot = LayoutInflater.from(appContext).inflate(R.layout.item_tab_with_counter, null);
            TextView textView = (TextView) tabRoot.findViewById(R.id.fragment_event_members_currentTabCounter_text);
            ImageView textIcon = (ImageView) tabRoot.findViewById(R.id.fragment_event_members_currentTabCounter_icon);

            String text;
            int iconId;
            // Mirrors getItem's order: for example, a non-owned event at position 1 shows
            // countInvite with the events icon, matching its invited page.
            if (isMyEvent) {
                switch (position) {
                    case 0:
                        text = FormatUtils.Counter.formatCounterValue(appContext, countGoing);
                        iconId = R.drawable.going_inactive_white_24dp;
                        break;
                    case 1:
                        text = FormatUtils.Counter.formatCounterValue(appContext, countNotGoing);
                        iconId = R.drawable.not_going_inactive_white_24dp;
                        break;
                    default:
                        text = FormatUtils.Counter.formatCounterValue(appContext, countInvite);
                        iconId = R.drawable.events_inactive_white_24dp;
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        text = FormatUtils.Counter.formatCounterValue(appContext, countGoing);
                        iconId = R.drawable.going_inactive_white_24dp;
                        break;
                    default:
                        text = FormatUtils.Counter.formatCounterValue(appContext, countInvite);
                        iconId = R.drawable.events_inactive_white_24dp;
                        break;
                }
            }

            textView.setText(text);
            textIcon.setImageResource(iconId);

            return tabRoot;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page the pager currently shows; the cast holds because getItem only
            // creates FragmentEventMembersPagerItem pages.
            currentFragment = (FragmentEventMembersPagerItem) object;
            super.setPrimaryItem(container, position, object);
        }

        FragmentEventMembersPagerItem getCurrentFragment() {
            return this.currentFragment;
        }
    }

}
