/*
 * Lists profile events from a Realm collection without a header row, so adapter positions and item
 * indices are the same. It builds on Realm's RecyclerView adapter with automatic updates, which
 * turns collection changes into fine-grained notifications. While the adapter is attached, those
 * notifications reach dataObserver, which may rerun updateSections. updateSections reports the
 * first not-finished and first finished positions through OnSectionsUpdateListener.
 */
package com.lorvotix.intouch.features.profile_show.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.common.ui.listeners.OnEventClickListener;
import com.lorvotix.intouch.features.profile_show.ui.adapter.holder.HolderProfileEvent;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class AdapterProfileEvents extends RealmRecyclerViewAdapter<ModelEvent, BaseHolder> {

	private final OnEventClickListener onEventClickListener;
	private final OnSectionsUpdateListener onSectionsUpdateListener;

	/**
	 * These are item positions of the first not-finished and first finished event, or
	 * Integer.MIN_VALUE when there is none or no scan has run yet.
	 */
	private int indexHeaderNotFinished = Integer.MIN_VALUE;
	private int indexHeaderFinished = Integer.MIN_VALUE;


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
			// Rescans while at least one section start is still unknown, or when the insertion
			// starts at or before a known section start.
			if (indexHeaderFinished == Integer.MIN_VALUE || indexHeaderNotFinished == Integer.MIN_VALUE
					|| positionStart <= Math.max(indexHeaderNotFinished, indexHeaderFinished))
				updateSections();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			// Rescans when the removal starts at or before a known section start, or the
			// not-finished section start is unknown.
			if (indexHeaderNotFinished == Integer.MIN_VALUE
					|| positionStart <= Math.max(indexHeaderNotFinished, indexHeaderFinished))
				updateSections();
		}

		// A move can change which event of each kind comes first, so moves always trigger a
		// rescan.
		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			updateSections();
		}
	};

	@SuppressWarnings("unchecked")
	public AdapterProfileEvents(OrderedRealmCollection<ModelEvent> data,
	                            OnEventClickListener onEventClickListener,
	                            OnSectionsUpdateListener onSectionsUpdateListener) {
		// Passing true turns on automatic updates, so the base adapter sends change notifications
		// that dataObserver reacts to.
		super(data, true);
		this.onEventClickListener = onEventClickListener;
		this.onSectionsUpdateListener = onSectionsUpdateListener;

		// onSectionsUpdateListener must already be assigned here, because the scan reports through
		// it.
		if (!data.isEmpty())
			updateSections();
	}

	/**
	 * Records plain indices because there is no header. For example, with [not finished, not
	 * finished, finished] the scan sets not-finished to 0 and finished to 2, then reports (0, 2).
	 * It stops early once both are found and skips null items.
	 */
	private void updateSections() {
		int tmpNotFinishedIndex = Integer.MIN_VALUE;
		int tmpFinishedIndex = Integer.MIN_VALUE;
		for (int i = 0; i < getItemCount(); i++) {
			ModelEvent event = getItem(i);
			if (event == null)
				continue;
			if (tmpNotFinishedIndex == Integer.MIN_VALUE && !event.isFinished())
				tmpNotFinishedIndex = i;
			else if (tmpFinishedIndex == Integer.MIN_VALUE && event.isFinished())
				tmpFinishedIndex = i;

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
	@Override
	public BaseHolder<? super ModelEvent> onCreateViewHolder(ViewGroup parent, int viewType) {
		// There is only one view type, so viewType is ignored.
		return HolderProfileEvent.createHolder(parent, onEventClickListener);
	}

	@Override
	public void onBindViewHolder(BaseHolder holder, int position) {
		((HolderProfileEvent)holder).bindData(getItem(position));
	}

	private void notifySectionsChanged(int newGoingIndex, int newFinishedIndex) {
		onSectionsUpdateListener.needAddSectionsTo(newGoingIndex, newFinishedIndex);
	}

	@Override
	public long getItemId(int position) {
		ModelEvent event = getItem(position);
		// A null item gets -1 as its id.
		return event != null ? event.getUuid().hashCode() : -1;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// The observer is active only while the adapter is attached; onDetachedFromRecyclerView
		// removes it again.
		registerAdapterDataObserver(dataObserver);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		unregisterAdapterDataObserver(dataObserver);
	}

	public interface OnSectionsUpdateListener {
		void needAddSectionsTo(int goingIndex, int finishedIndex);
	}
}
