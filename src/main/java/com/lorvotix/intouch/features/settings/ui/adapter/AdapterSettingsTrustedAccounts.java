/*
 * Shows users in two sections: those that have access to my account come first under one header,
 * and the others follow under a second header. A header appears only when its section has at least
 * one user. Rows are read from the allowed and notAllowed lists, and the positions of the headers
 * are stored in two SectionInfo objects. Every change to those lists must be followed by
 * updateSections before RecyclerView is told what moved. For example, with 3 allowed and 2 other
 * users the headers sit at rows 0 and 4, there are 7 rows, and rows 1–3 and 5–6 hold the users.
 */
package com.lorvotix.intouch.features.settings.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.ui.adapters.base.BaseSimpleRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.adapters.holders.HolderListSection;
import com.lorvotix.intouch.common.ui.adapters.holders.HolderPaginationProgressBar;
import com.lorvotix.intouch.features.settings.ui.adapter.holder.HolderSettingsTrustedAccount;
import com.lorvotix.intouch.features.settings.ui.listeners.OnAccountClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdapterSettingsTrustedAccounts extends BaseSimpleRecyclerViewAdapter<ModelUser> {
    private final OnAccountClickListener listener;

    /**
     * Rows are bound from these two lists, not from the list passed to super, and each one keeps
     * the order in which users arrived.
     */
    private final List<ModelUser> allowed = new ArrayList<>(16);
    private final List<ModelUser> notAllowed = new ArrayList<>(16);

    private final SectionInfo sectionAllowed;
    private final SectionInfo sectionNotAllowed;

    public AdapterSettingsTrustedAccounts(List<ModelUser> data, OnAccountClickListener listener) {
        super(data);
        this.listener = listener;

        sectionAllowed = new SectionInfo();
        sectionNotAllowed = new SectionInfo();

        // Splits the list without calling setSubscribe, unlike resolveNewData.
        for (int i = 0, size = data.size(); i < size; ++i) {
            ModelUser user = data.get(i);
            if (user.hasAccessToMyAccount())
                allowed.add(user);
            else
                notAllowed.add(user);
        }

        updateSections();
    }

    /**
     * Marks every incoming user as subscribed, then appends it to its section.
     */
    private void resolveNewData(Iterable<ModelUser> users) {
        for (ModelUser user : users) {
            user.setSubscribe(true);
            if (user.hasAccessToMyAccount())
                allowed.add(user);
            else
                notAllowed.add(user);
        }
    }

    /**
     * The second header comes after the first header and all allowed rows, so it sits at
     * allowed.size() + 1 when both sections exist and at 0 when only that section exists.
     */
    private void updateSections() {
        if (!allowed.isEmpty() && !notAllowed.isEmpty()) {
            sectionAllowed.sectionPosition = 0;
            sectionNotAllowed.sectionPosition = allowed.size() + 1;
        } else if (!allowed.isEmpty() && notAllowed.isEmpty()) {
            sectionAllowed.sectionPosition = 0;
            sectionNotAllowed.sectionPosition = -1;
        } else if (!notAllowed.isEmpty() && allowed.isEmpty()) {
            sectionAllowed.sectionPosition = -1;
            sectionNotAllowed.sectionPosition = 0;
        } else {
            sectionAllowed.sectionPosition = -1;
            sectionNotAllowed.sectionPosition = -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 4 and 5 are user rows and types 2 and 3 are headers; any other type gets a
        // pagination progress holder.
        switch (viewType) {
            case 4:    //VALUE_ALLOWED:
            case 5: //VALUE_NOT_ALLOWED:
                return HolderSettingsTrustedAccount.createHolder(parent, listener);

            case 2: //SECTION_ALLOWED:
            case 3: //SECTION_NOT_ALLOWED:
                return HolderListSection.createHolder(parent);
        }

        return HolderPaginationProgressBar.createHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 2: //SECTION_ALLOWED:
                ((HolderListSection) holder).bindData(holder.itemView.getResources().getString(R.string.settings_trusted_section_allowed));
                break;

            case 3: //SECTION_NOT_ALLOWED:
                ((HolderListSection) holder).bindData(holder.itemView.getResources().getString(R.string.settings_trusted_section_not_allowed));
                break;

            case 4: //VALUE_ALLOWED:
                // The allowed header is always at row 0 whenever allowed rows exist, so row 1 is
                // allowed.get(0).
                int positionAllowed = position - 1;
                ModelUser friend = allowed.get(positionAllowed);
                final HolderSettingsTrustedAccount friendHolder = (HolderSettingsTrustedAccount) holder;
                friendHolder.bindData(friend);
                break;

            case 5: //VALUE_NOT_ALLOWED:
                int positionNotAllowed;

                // Subtracts each header and every allowed row before this one: with 3 allowed
                // users and both headers, row 5 gives 5 − 2 − 3 = 0; with no allowed users, row 1
                // gives 1 − 1 − 0 = 0.
                if (sectionAllowed.sectionPosition != -1)
                    positionNotAllowed = position - 2 - allowed.size();
                else
                    positionNotAllowed = position - 1 - allowed.size();

                ModelUser other = notAllowed.get(positionNotAllowed);
                final HolderSettingsTrustedAccount otherHolder = (HolderSettingsTrustedAccount) holder;
                otherHolder.bindData(other);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == sectionAllowed.sectionPosition)
            return 2; //SECTION_ALLOWED;

        if (position == sectionNotAllowed.sectionPosition)
            return 3; //SECTION_NOT_ALLOWED;

        // Reached only after both header rows are ruled out, so rows 1 to allowed.size() are
        // allowed users; with no allowed users this test only passes for row 0, which is already
        // taken by the header.
        if (position < allowed.size() + 1)
            return 4; //VALUE_ALLOWED;

        // The not-allowed rows run from just after their header up to header + notAllowed.size(),
        // e.g. rows 5–6 for a header at 4 with 2 users.
        if (sectionNotAllowed.sectionPosition != -1 && position <= sectionNotAllowed.sectionPosition + notAllowed.size())
            return 5;//VALUE_NOT_ALLOWED;

        // Row positions past both sections get type 1, which is bound to nothing in
        // onBindViewHolder.
        return 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for each header that is present.
        if (sectionAllowed.sectionPosition != -1 && sectionNotAllowed.sectionPosition != -1)
            return getAccountsCount() + 2;

        if (sectionAllowed.sectionPosition == -1 && sectionNotAllowed.sectionPosition == -1)
            return getAccountsCount();

        return getAccountsCount() + 1;
    }

    public int getAccountsCount() {
        return allowed.size() + notAllowed.size();
    }

    @Override
    public boolean isEmpty() {
        return getAccountsCount() == 0;
    }

    public void addNextPage(Collection<ModelUser> users) {
        if(!users.isEmpty()) {
            resolveNewData(users);
            updateSections();
            notifyDataSetChanged();
        }
    }

    @Override
    public void addNewItemsInstead(Collection<ModelUser> items) {
        if (items != null && !items.isEmpty()) {
            allowed.clear();
            notAllowed.clear();

            resolveNewData(items);
            updateSections();
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearAll() {
        // Taken before clearing, because the row count is worked out from the lists.
        int count = getItemCount();
        allowed.clear();
        notAllowed.clear();
        updateSections();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Example with 2 allowed and 3 other users (headers at 0 and 3), moving the second other user:
     * it sat at row 5, indexOld is 1, so 2 + 1 + 2 header rows gives movedFromPosition 5, and it
     * lands at row 3 as the new last allowed user.
     */
    public void moveToAllowedUsers(ModelUser user) {
        if (user != null) {
            int indexOld = notAllowed.indexOf(user);
            if (indexOld != -1)
                notAllowed.remove(indexOld);

            boolean secondHeaderRemoved = notAllowed.isEmpty();
            int secondHeaderOldPosition = (secondHeaderRemoved) ? sectionNotAllowed.sectionPosition : -1;

            int movedFromPosition = allowed.size() + indexOld;
            boolean firstHeaderInserted = allowed.isEmpty();

            allowed.add(user);

            if (sectionAllowed.sectionPosition != -1)
                movedFromPosition++;
            if (sectionNotAllowed.sectionPosition != -1)
                movedFromPosition++;

            int movedToPosition = allowed.size();

            updateSections();

            if (firstHeaderInserted) {
                notifyItemInserted(0);
                movedFromPosition++;
            }

            if (secondHeaderRemoved) {
                // Notifications apply in order, so if a first header was just inserted at row 0
                // the old second header has already shifted down by one row.
                notifyItemRemoved(firstHeaderInserted ? secondHeaderOldPosition + 1 : secondHeaderOldPosition);
                movedFromPosition--;
            }

            if (!secondHeaderRemoved)
                notifyItemMoved(movedFromPosition, movedToPosition);
        }
    }

    /**
     * Example with 3 allowed and 2 other users (headers at 0 and 4), moving the first allowed
     * user: it sat at row 1 (indexOld 0 plus the header), and movedToPosition becomes 2 + 3 + 1 =
     * 6, the last row after the second header moves to 3.
     */
    public void moveToNotAllowedUsers(ModelUser user) {
        if (user != null) {
            int indexOld = allowed.indexOf(user);
            if (indexOld != -1)
                allowed.remove(indexOld);

            boolean firstHeaderRemoved = allowed.isEmpty();
            int movedFromPosition = indexOld;
            boolean secondHeaderInserted = notAllowed.isEmpty();

            notAllowed.add(user);

            int movedToPosition = allowed.size() + notAllowed.size();

            if (!firstHeaderRemoved)
                movedFromPosition++;

            updateSections();

            if (firstHeaderRemoved) {
                // Once row 0 is gone, the user's own row is the first allowed row removed with it,
                // so the move is reported from row 0 and the target shifts up by one.
                notifyItemRemoved(0);
                movedFromPosition = 0;
                movedToPosition--;
            }

            if (secondHeaderInserted)
                notifyItemInserted(sectionNotAllowed.sectionPosition + 1);

            movedToPosition++;

            notifyItemMoved(movedFromPosition, movedToPosition);
        }
    }

    private static class SectionInfo {
        private int sectionPosition = -1;
    }
}
