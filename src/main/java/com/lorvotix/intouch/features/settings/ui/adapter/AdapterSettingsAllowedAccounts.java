/*
 * Shows a list of users, one of which can be marked through its login button as the guest account.
 * The mark is kept as a uuid plus the row index in GuestInfo, and -1 means no row is marked. The
 * constructor and addNewItemsInstead work out the index again from the uuid each time the list is
 * loaded. A tap on a button toggles the mark, reports it to the listener and redraws the old and
 * new rows, and binding colours each button by whether its row holds the mark.
 */
package com.lorvotix.intouch.features.settings.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.features.settings.ui.adapter.holder.HolderSettingsAllowedAccount;
import com.lorvotix.intouch.features.settings.ui.listeners.OnAccountClickListener;
import com.lorvotix.intouch.utils.ColorUtils;

import java.util.List;

public class AdapterSettingsAllowedAccounts
        extends BaseRecyclerViewAdapter<ModelUser, HolderSettingsAllowedAccount>
{
    private final OnAccountClickListener listener;

    /**
     * The position must index the current data list, so it is worked out again whenever data is
     * replaced; it stays -1 when guestUuid is null or matches no user.
     */
    private final GuestInfo guestInfo;

    private final int colorChecked;
    private final int colorUnchecked;

    public AdapterSettingsAllowedAccounts(Context appContext, List<ModelUser> data, String guestUuid,
                                          OnAccountClickListener listener) {
        super(data);
        this.listener = listener;

        guestInfo = new GuestInfo();
        guestInfo.guestUuid = guestUuid;
        guestInfo.position = -1;

        colorChecked = ColorUtils.primary(appContext);
        colorUnchecked = ColorUtils.textGrey(appContext);

        // Runs last so the initial guestUuid is matched against the list handed to super; with a
        // null guestUuid no row starts marked.
        resolveGuestInfo(data);
    }

    /**
     * Sets the position to the first user whose uuid equals guestUuid. A null uuid or no match
     * sets the position to -1.
     */
    private void resolveGuestInfo(List<ModelUser> users) {
        guestInfo.position = -1;
        if(guestInfo.guestUuid == null)
            return;

        for(int i = 0, size = users.size(); i < size; ++i) {
            ModelUser user = users.get(i);
            if(guestInfo.guestUuid.equals(user.getUuid())) {
                guestInfo.position = i;
                return;
            }
        }
    }

    @Override
    public HolderSettingsAllowedAccount onCreateViewHolder(ViewGroup parent, int viewType) {
        final HolderSettingsAllowedAccount holder = HolderSettingsAllowedAccount.createHolder(parent);

        // With a null listener no handlers are attached, so onLogInButtonClicked, which calls the
        // listener directly, can only run when a listener exists.
        if(listener != null) {
            holder.itemView.setOnClickListener(view -> {
                // getAdapterPosition returns NO_POSITION while the holder is detached or an update
                // is still pending, so such taps are dropped rather than indexing data with -1.
                final int position = holder.getAdapterPosition();
                if(position == RecyclerView.NO_POSITION) {
                    return;
                }

                listener.onAccountClick(holder.draweeAvatar, data.get(position).getUuid());
            });

            holder.itemView.setOnLongClickListener(view -> {
                final int position = holder.getAdapterPosition();
                if(position == RecyclerView.NO_POSITION) {
                    // The long press is reported as handled even when it is dropped, so it does
                    // not fall through to the click handler.
                    return true;
                }

                listener.onAccountLongClick(holder.itemView, holder.draweeAvatar, data.get(position).getUuid());
                return true;
            });

            holder.buttonLogin.setOnClickListener(view -> {
                final int position = holder.getAdapterPosition();
                if(position == RecyclerView.NO_POSITION) {
                    return;
                }

                onLogInButtonClicked(position);
            });
        }

        return holder;
    }

    /**
     * Toggles the mark: with the guest at row 2, tapping row 2 sets the position to -1, passes
     * null to the listener and redraws row 2; tapping row 5 instead marks row 5, stores its uuid,
     * passes that user and redraws rows 2 and 5.
     */
    private void onLogInButtonClicked(int adapterPosition) {
        int oldGuestPosition = guestInfo.position;

        if(adapterPosition == oldGuestPosition) {
            // guestUuid is left as it was, so a later addNewItemsInstead marks that user again.
            guestInfo.position = -1;

            listener.onButtonClicked(null, false);
            notifyItemChanged(adapterPosition);
        }
        else {
            ModelUser user = data.get(adapterPosition);
            guestInfo.position = adapterPosition;
            guestInfo.guestUuid = user.getUuid();

            listener.onButtonClicked(user, false);

            // -1 means no row was marked before, so there is no old row to redraw.
            if(oldGuestPosition != -1)
                notifyItemChanged(oldGuestPosition);

            notifyItemChanged(adapterPosition);
        }
    }

    @Override
    public void onBindViewHolder(HolderSettingsAllowedAccount holder, int position) {
        ModelUser user = data.get(position);
        holder.bindData(user.toSimpleUser());

        updateButtonVisualState(holder, position);
    }

    private void updateButtonVisualState(HolderSettingsAllowedAccount holder, int position) {
        // Rows are compared by index only, so the mark follows the row index until
        // resolveGuestInfo runs again.
        if(guestInfo.position == position) {
            holder.buttonLogin.setTextColor(colorChecked);
            holder.buttonLogin.setText(R.string.settings_accounts_allowed_dlg_login_from);
        }
        else {
            holder.buttonLogin.setTextColor(colorUnchecked);
            holder.buttonLogin.setText(R.string.settings_accounts_allowed_dlg_login_to);
        }
    }

    @Override
    public void addNewItemsInstead(List<ModelUser> items) {
        // A null or empty list is ignored, so this method cannot empty the adapter.
        if(data == null || items == null || items.isEmpty())
            return;

        // With equal sizes the rows are changed in place; otherwise every old row is reported as
        // removed and every new row as inserted.
        if(data.size() == items.size()) {
            data.clear();
            data.addAll(items);

            // Must run after data is replaced so the position indexes the new list.
            resolveGuestInfo(items);

            notifyItemRangeChanged(0, items.size());
        }
        else {
            int count = data.size();
            if(!data.isEmpty()) {
                data.clear();
                notifyItemRangeRemoved(0, count);
            }

            data.addAll(items);

            resolveGuestInfo(items);

            notifyItemRangeInserted(0, items.size());
        }
    }

    /**
     * No row is redrawn here, so a marked button keeps its look until that row is bound again.
     */
    public void removeGuestInfo() {
        guestInfo.position = -1;
        guestInfo.guestUuid = null;
    }

    private static class GuestInfo {
        private String guestUuid;
        private int position;
    }
}
