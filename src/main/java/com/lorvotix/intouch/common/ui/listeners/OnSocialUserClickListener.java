/*
 * Callbacks for a user item's button, tap and long press, each identifying the user by objectId.
 */
package com.lorvotix.intouch.common.ui.listeners;

import android.view.View;

public interface OnSocialUserClickListener {

    void onButtonClicked(String objectId, String type, boolean isYou);

    void onUserItemClicked(View v, String objectId);

    void onUserItemLongClick(View view, View anchor, String objectId);
}
