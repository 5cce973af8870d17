/*
 * Callbacks for taps on a profile header's followers, followings and hosted-events items, each
 * given that profile's user.
 */
package com.lorvotix.intouch.features.profile_show.listeners;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;

public interface OnHeaderClickListener {
    void onFollowersCounterClicked (ModelUser user);
    void onFollowingsCounterClicked (ModelUser user);
    void onHostedEventsClicked(ModelUser user);
}
