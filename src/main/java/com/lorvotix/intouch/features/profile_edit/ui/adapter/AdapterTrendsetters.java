/*
 * Shows trendsetter rows in the same way the friends adapter shows friend rows. It uses live,
 * auto-updating Realm results and passes one shared non-null click callback into each
 * HolderTrendsetter at creation. Null items are skipped when binding.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;
import com.lorvotix.intouch.features.profile_edit.ui.adapter.holder.HolderTrendsetter;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class AdapterTrendsetters extends RealmRecyclerViewAdapter<ModelUserSimple, HolderTrendsetter> {

    @NonNull
    private final OnSocialUserClickListener callback;

    public AdapterTrendsetters(RealmResults<ModelUserSimple> data, @NonNull OnSocialUserClickListener callback) {
        super(data, true);
        this.callback = callback;
    }

    @Override
    public HolderTrendsetter onCreateViewHolder(ViewGroup parent, int viewType) {
        return HolderTrendsetter.createHolder(parent, callback);
    }

    @Override
    public void onBindViewHolder(HolderTrendsetter holder, int position) {
        ModelUserSimple item = getItem(position);
        if (item != null) {
            holder.bindData(item);
        }
    }
}
