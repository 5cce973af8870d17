/*
 * Binds live Realm query results of simple user records to social-friend rows. Passing true as the
 * second super argument makes the list refresh itself when the results change. The same non-null
 * click callback is handed to every holder at creation, and binding only passes the item on to the
 * holder.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.profile_edit.ui.adapter.holder.HolderProfileSocialFriend;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class AdapterFriendsFromSocialNetwork extends RealmRecyclerViewAdapter<ModelUserSimple, HolderProfileSocialFriend> {

    @NonNull
    private final OnSocialUserClickListener callback;

    public AdapterFriendsFromSocialNetwork(RealmResults<ModelUserSimple> data, @NonNull OnSocialUserClickListener callback) {
        super(data, true);
        this.callback = callback;
    }

    @Override
    public HolderProfileSocialFriend onCreateViewHolder(ViewGroup parent, int viewType) {
        return HolderProfileSocialFriend.createHolder(parent, callback);
    }

    @Override
    public void onBindViewHolder(HolderProfileSocialFriend holder, int position) {
        ModelUserSimple item = getItem(position);
        // Realm's getItem may return null. A null item is not bound, so the row keeps whatever it
        // showed before.
        if (item != null) {
            holder.bindData(item);
        }
    }
}
