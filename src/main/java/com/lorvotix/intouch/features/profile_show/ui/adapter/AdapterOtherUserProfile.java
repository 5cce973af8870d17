/*
 * Lists another user's events from a Realm collection under a profile row at adapter position 0,
 * so event i sits at position i + 1. updateSections finds the positions of the first event that is
 * not finished and the first that is finished, and reports them through OnSectionsUpdateListener.
 * While the adapter is attached to a RecyclerView, a Realm change listener calls
 * notifyDataSetChanged on every change. A data observer turns adapter notifications into new
 * section scans.
 */
package com.lorvotix.intouch.features.profile_show.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.features.profile_show.ui.WidgetOtherUserProfileInfo;
import com.lorvotix.intouch.features.profile_show.ui.WidgetUserInterests;
import com.lorvotix.intouch.features.profile_show.ui.adapter.holder.HolderOtherUserProfileData;
import com.lorvotix.intouch.features.profile_show.ui.adapter.holder.HolderProfileEvent;
import com.lorvotix.intouch.utils.RealmHelper;

import io.realm.OrderedRealmCollection;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

public class AdapterOtherUserProfile extends BaseRecyclerViewAdapter<ModelEvent, BaseHolder> {
	private final OnEventClickListener onEventClickListener;
	private final OnSectionsUpdateListener onSectionsUpdateListener;
	private final WidgetOtherUserProfileInfo.Callback userProfileCallback;
	private final WidgetUserInterests.OnInterestClickListener onInterestsClickListener;

	/**
	 * These hold adapter positions, already shifted by one for the profile row, or
	 * Integer.MIN_VALUE when no such event was found or no scan has run yet.
	 */
	private int indexHeaderNotFinished = Integer.MIN_VALUE;
	private int indexHeaderFinished = Integer.MIN_VALUE;
	/**
	 * Stays null until updateUserProfile is called; getItemId(0) reads its uuid, so it must be set
	 * before ids are requested for position 0.
	 */
	private ModelUser userProfile;

	private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			updateSections();
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			updateSections();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			// Insertions trigger a rescan only while at least one section start is still unknown.
			if (indexHeaderFinished == Integer.MIN_VALUE || indexHeaderNotFinished == Integer.MIN_VALUE)
				updateSections();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			// Removals trigger a rescan when the not-finished start is unknown or the removal
			// begins before it.
			if (indexHeaderNotFinished == Integer.MIN_VALUE || positionStart < indexHeaderNotFinished)
				updateSections();
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			updateSections();
		}
	};
	/**
	 * This is assigned in the constructor because the lambda captures the constructor's data
	 * argument.
	 */
	private final OrderedRealmCollectionChangeListener listener;

	public AdapterOtherUserProfile(
			OrderedRealmCollection<ModelEvent> data,
			OnEventClickListener onEventClickListener,
			OnSectionsUpdateListener onSectionsUpdateListener,
			WidgetOtherUserProfileInfo.Callback userProfileCallback,
			WidgetUserInterests.OnInterestClickListener onInterestsClickListener) {
		super(data);
		this.onEventClickListener = onEventClickListener;
		this.onSectionsUpdateListener = onSectionsUpdateListener;
		this.userProfileCallback = userProfileCallback;
		this.onInterestsClickListener = onInterestsClickListener;

		// This runs after onSectionsUpdateListener is assigned, which notifySectionsChanged needs.
		// An empty collection is not scanned, so both indices stay at Integer.MIN_VALUE and
		// nothing is reported.
		if (!data.isEmpty())
			updateSections();

		// notifyDataSetChanged reaches dataObserver.onChanged, so every Realm change leads to a
		// full rescan of the sections.
		listener = (collection, changeSet) -> {
			// React on any changes
			if (RealmHelper.isValid(data))
				notifyDataSetChanged();
		};
	}

	/**
	 * Realm registers change listeners separately on RealmResults and RealmList, so this
	 * dispatches on the concrete type; any other collection type throws.
	 */
	private void addListener(OrderedRealmCollection<ModelEvent> data) {
		if (data instanceof RealmResults) {
			RealmResults<ModelEvent> result = (RealmResults<ModelEvent>) data;
			result.addChangeListener(listener);
		} else if (data instanceof RealmList) {
			RealmList<ModelEvent> results = (RealmList<ModelEvent>) data;
			results.addChangeListener(listener);
		} else {
			throw new IllegalArgumentException("RealmCollection not supported: " + data.getClass());
		}
	}

	/**
	 * The same listener instance must be passed here as in addListener for Realm to find and
	 * remove it.
	 */
	private void removeListener(OrderedRealmCollection<ModelEvent> data) {
		if (data instanceof RealmResults) {
			RealmResults<ModelEvent> result = (RealmResults<ModelEvent>) data;
			result.removeChangeListener(listener);
		} else if (data instanceof RealmList) {
			RealmList<ModelEvent> results = (RealmList<ModelEvent>) data;
			results.removeChangeListener(listener);
		} else {
			throw new IllegalArgumentException("RealmCollection not supported: " + data.getClass());
		}
	}


	/**
	 * Stores i + 1 to allow for the profile row. Null events are skipped, and the loop stops once
	 * both starts are found. For example, with [finished, not finished, not finished] the scan
	 * sets finished to 1 at i = 0 and not-finished to 2 at i = 1, then reports (2, 1). When a kind
	 * is absent, Integer.MIN_VALUE is reported for it.
	 */
	private void updateSections() {
		int tmpNotFinishedIndex = Integer.MIN_VALUE;
		int tmpFinishedIndex = Integer.MIN_VALUE;
		for (int i = 0; i < getData().size(); i++) {
			ModelEvent event = data.get(i);
			if (event == null)
				continue;
			if (tmpNotFinishedIndex == Integer.MIN_VALUE && !event.isFinished())
				tmpNotFinishedIndex = i + 1;
			else if (tmpFinishedIndex == Integer.MIN_VALUE && event.isFinished())
				tmpFinishedIndex = i + 1;

			if (tmpNotFinishedIndex != Integer.MIN_VALUE && tmpFinishedIndex != Integer.MIN_VALUE) {
				notifySectionsChanged(tmpNotFinishedIndex, tmpFinishedIndex);
				indexHeaderNotFinished = tmpNotFinishedIndex;
				indexHeaderFinished = tmpFinishedIndex;
				return;
			}
		}

		notifySectionsChanged(tmpNotFinishedIndex, tmpFinishedIndex);
		indexHeaderNotFinished = tmpNotFinishedIndex;
		indexHeaderFinished = tmpFinishedIndex;
	}

	public void updateUserProfile(ModelUser newProfile) {
		userProfile = newProfile;
		// notifyItemChanged also reaches the observer's onItemRangeChanged, so changing the
		// profile triggers a section rescan as well.
		notifyItemChanged(0);
	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View types are layout resource ids. Any unknown type falls through to the event holder.
		switch (viewType) {
			default:
			case R.layout.item_event:
				return HolderProfileEvent.createHolder(parent, onEventClickListener);
			case R.layout.holder_other_user_profile_data:
				return HolderOtherUserProfileData.createHolder(parent, userProfileCallback, onInterestsClickListener);
		}
	}

	@Override
	public void onBindViewHolder(BaseHolder holder, int position) {
		switch (position) {
			case 0:
				((HolderOtherUserProfileData)holder).bindData(userProfile);
				break;
			default:
				((HolderProfileEvent)holder).bindData(data.get(position - 1));
				break;
		}
	}

	private void notifySectionsChanged(int newGoingIndex, int newFinishedIndex) {
		onSectionsUpdateListener.needAddSectionsTo(newGoingIndex, newFinishedIndex);
	}

	@Override
	public int getItemCount() {
		// The extra 1 is the profile row.
		return super.getItemCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		switch (position) {
			case 0:
				return R.layout.holder_other_user_profile_data;
			default:
				return R.layout.item_event;
		}
	}

	@Override
	public long getItemId(int position) {
		if (position == 0)
			return userProfile.getUuid().hashCode();
		ModelEvent event = data.get(position - 1);
		// A null event gets -1 as its id.
		return event != null ? event.getUuid().hashCode() : -1;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// The observer and the Realm listener are added here and removed in
		// onDetachedFromRecyclerView, so they stay active only while the adapter is attached.
		registerAdapterDataObserver(dataObserver);
		if (RealmHelper.isValid((OrderedRealmCollection) data))
			addListener((OrderedRealmCollection) data);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		unregisterAdapterDataObserver(dataObserver);
		if (RealmHelper.isValid((OrderedRealmCollection) data))
			removeListener((OrderedRealmCollection) data);
	}

	/**
	 * The listener receives adapter positions, with Integer.MIN_VALUE meaning no event of that
	 * kind.
	 */
	public interface OnSectionsUpdateListener {
		void needAddSectionsTo(int goingIndex, int finishedIndex);
	}
}
