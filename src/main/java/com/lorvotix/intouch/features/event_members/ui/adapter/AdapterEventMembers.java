/*
 * Binds a live Realm list of event members into a RecyclerView and tells a listener where the
 * friend and non-friend sections start whenever that list changes. The shared step is
 * updateSections. It first decides whether row 0 is the current user's own row (hasEventAuthor),
 * which getItemViewType then uses, and then scans the remaining rows. The scan runs once from the
 * constructor when data is non-empty. After that it runs from a Realm change listener that attach
 * or resumed() registers and detach or paused() removes, and the resumed flag stops that listener
 * from being added twice.
 */
package com.lorvotix.intouch.features.event_members.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.event_members.ui.adapter.holder.HolderEventMembers;
import com.lorvotix.intouch.utils.RealmHelper;

import io.realm.RealmChangeListener;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.util.List;

public class AdapterEventMembers extends RealmRecyclerViewAdapter<ModelUserSimple, HolderEventMembers> {

    /**
     * Receives the start positions of the two sections; either argument is -1 when no matching row
     * was found.
     */
    public interface OnSectionsUpdateListener {
        void needAddSectionsTo(int friendsIndex, int othersIndex);
    }

    private static final int INVALID_POSITION = -1;
    private static final int VIEW_TYPE_IAM = 1;
    private static final int VIEW_TYPE_NORMAL_ITEM = 2;

    private final OnSocialUserClickListener onUserClickListener;
    private final OnSectionsUpdateListener onSectionsUpdateListener;

    /**
     * Set only by findEventAuthor, so view types follow the data as of the last section update,
     * not the current data.
     */
    private boolean hasEventAuthor;
    /**
     * True while sectionUpdateCallback is registered on the results.
     */
    private boolean resumed;

    public AdapterEventMembers(RealmResults<ModelUserSimple> data,
                               OnSocialUserClickListener onUserClickListener, OnSectionsUpdateListener onSectionsUpdateListener) {
        super(data, true);

        this.onUserClickListener = onUserClickListener;
        this.onSectionsUpdateListener = onSectionsUpdateListener;

        // Empty data skips the first report, so the first call to the section listener then comes
        // from sectionUpdateCallback once rows change.
        if (!data.isEmpty()) {
            updateSections();
        }
    }

    /**
     * Row 0 counts as the author row only when it holds the current user's own profile; an empty
     * list or a null first item clears the flag.
     */
    private void findEventAuthor() {
        if (getItemCount() > 0) {
            ModelUserSimple user = getItem(0);
            this.hasEventAuthor = user != null && user.isMyProfile();
        } else {
            this.hasEventAuthor = false;
        }
    }

    // Reports the first subscribed and the first non-subscribed user (after the author row) as section starts.
    private void updateSections() {
        findEventAuthor();

        int tmpFriendsIndex = INVALID_POSITION;
        int tmpOthersIndex = INVALID_POSITION;

        // Example: rows [own profile, A subscribed, B not subscribed, C subscribed] start the scan
        // at 1, set friends to 1 and others to 2, break, and report (1, 2); with no unsubscribed
        // users, others stays -1 and every row is visited.
        for (int i = hasEventAuthor ? 1 : 0; i < getItemCount(); i++) {
            ModelUserSimple user = getItem(i);

            // Rows failing RealmHelper.isValid take no section and do not stop the scan.
            if (!RealmHelper.isValid(user)) {
                continue;
            }

            // The else keeps a single row from filling both indexes; each index is set once, by
            // the first matching row.
            if (tmpFriendsIndex == INVALID_POSITION && user.isSubscribe()) {
                tmpFriendsIndex = i;
            } else if (tmpOthersIndex == INVALID_POSITION && !user.isSubscribe()) {
                tmpOthersIndex = i;
            }

            if (tmpFriendsIndex != INVALID_POSITION && tmpOthersIndex != INVALID_POSITION) {
                break;
            }
        }

        notifySectionsChanged(tmpFriendsIndex, tmpOthersIndex);
    }

    private void notifySectionsChanged(int newFriendsIndex, int newOthersIndex) {
        onSectionsUpdateListener.needAddSectionsTo(newFriendsIndex, newOthersIndex);
    }

    /**
     * Recomputes the author flag and section starts on every change of the results; results
     * failing RealmHelper.isValid are ignored.
     */
    private final RealmChangeListener<RealmResults<ModelUserSimple>> sectionUpdateCallback = new RealmChangeListener<RealmResults<ModelUserSimple>>() {
        @Override
        public void onChange(RealmResults<ModelUserSimple> element) {
            if (RealmHelper.isValid(element)) {
                updateSections();
            }
        }
    };

    @Override
    public HolderEventMembers onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same holder and layout; the difference is applied only when
        // binding.
        return HolderEventMembers.createHolder(parent, onUserClickListener);
    }

    @Override
    public void onBindViewHolder(HolderEventMembers holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(HolderEventMembers holder, int position) {
        // The author type always binds item 0 and hides the connect button regardless of position.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_IAM:
                ModelUserSimple iAm = getItem(0);
                if (iAm != null) {
                    holder.bindData(iAm);
                    holder.buttonConnect.setVisibility(View.GONE);
                }
                break;
            case VIEW_TYPE_NORMAL_ITEM:
                ModelUserSimple friend = getItem(position);
                if (friend != null) {
                    holder.bindData(friend);
                    // A normal row still hides the connect button when it is the current user's
                    // own profile, e.g. when that profile is not at row 0.
                    holder.buttonConnect.setVisibility(friend.isMyProfile() ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets the author type only after updateSections has found the current user there.
        return position == 0 && hasEventAuthor ? VIEW_TYPE_IAM : VIEW_TYPE_NORMAL_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Attach and resumed() share the flag, so whichever runs first registers the listener and
        // the other does nothing.
        if (!resumed) {
            if (getData() instanceof RealmResults) {
                //noinspection unchecked
                ((RealmResults) getData()).addChangeListener(sectionUpdateCallback);
            }
            resumed = true;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (getData() instanceof RealmResults) {
            //noinspection unchecked
            ((RealmResults) getData()).removeChangeListener(sectionUpdateCallback);
        }
        // Cleared so that a later attach or resumed() registers the listener again.
        resumed = false;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void resumed() {
        if (!resumed) {
            if (getData() instanceof RealmResults) {
                //noinspection unchecked
                ((RealmResults) getData()).addChangeListener(sectionUpdateCallback);
            }
            resumed = true;
        }
    }

    /**
     * Unregisters the section listener without a detach; resumed() registers it again.
     */
    public void paused() {
        if (getData() instanceof RealmResults) {
            //noinspection unchecked
            ((RealmResults) getData()).removeChangeListener(sectionUpdateCallback);
        }
        resumed = false;
    }

}
