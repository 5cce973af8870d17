/*
 * Extends the base social-friend row with an extra about line. It overrides the base blocked and
 * not-blocked hooks, running the base behaviour first and then hiding or filling the about text.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseSocialFriendHolder;
import com.lorvotix.intouch.common.ui.listeners.OnSocialUserClickListener;

public class HolderTrendsetter extends BaseSocialFriendHolder {

    /**
     * Set by HolderTrendsetter_ViewBinding, which looks it up by R.id.text_about.
     */
    @BindView(R.id.text_about) TextView textAbout;

    private HolderTrendsetter(View itemView, @NonNull OnSocialUserClickListener callback) {
        super(itemView, callback);
    }

    @Override
    protected void userIsBlocked(ModelUserMinimumInfo user) {
        super.userIsBlocked(user);
        // A blocked user's about text is always hidden, even when it is set.
        textAbout.setVisibility(View.GONE);
    }

    @Override
    protected void userNotBlocked(ModelUserMinimumInfo user) {
        super.userNotBlocked(user);
        initAboutText(user);
    }

    private void initAboutText(ModelUserMinimumInfo profile) {
        // Visibility is set on both branches because holders are recycled. An empty or null about
        // must hide a line that was shown for a previous user.
        if (!TextUtils.isEmpty(profile.getAbout())) {
            textAbout.setVisibility(View.VISIBLE);
            textAbout.setText(profile.getAbout());
        } else {
            textAbout.setVisibility(View.GONE);
        }
    }

    public static HolderTrendsetter createHolder(ViewGroup parent, @NonNull OnSocialUserClickListener callback) {
        return new HolderTrendsetter(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complete_profile_via_social_trendsetter, parent, false),
                callback
        );
    }
}
