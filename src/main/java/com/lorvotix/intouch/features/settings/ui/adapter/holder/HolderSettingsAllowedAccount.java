/*
 * Shows one user row in the add-account list, reusing BaseUserHolder's helpers for nickname, name,
 * text colors and avatar, and adding a buttonLogin view that the matching _ViewBinding class
 * fills. The two overrides differ only in the name line and color set, so a blocked user shows a
 * blocked status in blocked colors.
 */
package com.lorvotix.intouch.features.settings.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseUserHolder;

public class HolderSettingsAllowedAccount extends BaseUserHolder {

    @BindView(R.id.button_login)
    public TextView buttonLogin;

    private HolderSettingsAllowedAccount(View itemView) {
        super(itemView);
    }

    @Override
    protected void userIsBlocked(ModelUserMinimumInfo user) {
        setUserNickName(user);
        setUserNameBlocked();
        setBlockedUserTextColors();
        setUserAvatar(user);
    }

    @Override
    protected void userNotBlocked(ModelUserMinimumInfo user) {
        setUserNickName(user);
        setUserNameNotBlocked(user);
        setDefaultTextColors();
        setUserAvatar(user);
    }

    /**
     * Inflates the row without attaching it to parent, since the RecyclerView attaches the
     * returned row itself.
     */
    public static HolderSettingsAllowedAccount createHolder(ViewGroup parent) {
        return new HolderSettingsAllowedAccount(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_add_account_item, parent, false));
    }
}
