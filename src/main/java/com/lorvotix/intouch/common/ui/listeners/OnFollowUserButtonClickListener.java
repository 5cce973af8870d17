/*
 * Callback for a follow-button tap, identified only by the item's list position.
 */
package com.lorvotix.intouch.common.ui.listeners;

public interface OnFollowUserButtonClickListener {
    void onFollowUserButtonClicked(int position);
}
