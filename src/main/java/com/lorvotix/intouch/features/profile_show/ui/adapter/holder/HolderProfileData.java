/*
 * Holds the profile header's text fields and its three counters (hosted events, followers,
 * followings), all bound by ButterKnife annotations. The matching binding class installs touch
 * listeners that call the three handlers below. Each handler runs a press animation through
 * WidgetUtils. On release, it reports the current user to the optional listener. The handlers read
 * the listener and user fields only when the release animation finishes, so they use whatever
 * values those fields hold at that moment.
 */
package com.lorvotix.intouch.features.profile_show.ui.adapter.holder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.features.profile_show.listeners.OnHeaderClickListener;
import com.lorvotix.intouch.utils.WidgetUtils;

public class HolderProfileData extends BaseHolder<ModelUser> {

    @BindView(R.id.textUserNickname)
    TextView textUserNickname;

    @BindView(R.id.textUserNameAndAddress)
    TextView textUserNameAndAddress;

    @BindView(R.id.counterHosts)
    CustomFontTextView counterHosts;

    @BindView(R.id.counterFollowers)
    CustomFontTextView counterFollowers;

    @BindView(R.id.counterFollowings)
    CustomFontTextView counterFollowings;

    @BindView(R.id.textUserInfo)
    TextView textUserInfo;

    @BindView(R.id.textLink)
    TextView textLink;

    /**
     * Checked for null inside each release callback, so counters still animate with no listener
     * set.
     */
    OnHeaderClickListener listener;
    /**
     * Passed unchanged to the listener, which may therefore receive null if no user has been
     * stored.
     */
    ModelUser user;

    // Each counter shrinks on press and notifies the listener once it has scaled back up on release.
    @OnTouch(R.id.counterHosts)
    boolean onHostedEventsClicked(View v, MotionEvent me) {
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view, so the
        // matching UP or CANCEL arrives. Other actions such as MOVE fall to default and leave the
        // scale unchanged.
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WidgetUtils.scaleDown(v);
                break;

            case MotionEvent.ACTION_UP:
                WidgetUtils.scaleUp(v, () -> {
                    if (listener != null) listener.onHostedEventsClicked(user);
                });
                break;

            // A cancelled gesture, for example when a scrolling parent takes over, restores the
            // size without notifying the listener.
            case MotionEvent.ACTION_CANCEL:
                WidgetUtils.scaleUp(v, null);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Same press, release and cancel handling as the hosted-events counter, but it reports to
     * onFollowersCounterClicked.
     */
    @OnTouch(R.id.counterFollowers)
    boolean onFollowersCounterClicked(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WidgetUtils.scaleDown(v);
                break;

            case MotionEvent.ACTION_UP:
                WidgetUtils.scaleUp(v, () -> {
                    if (listener != null) listener.onFollowersCounterClicked(user);
                });
                break;

            case MotionEvent.ACTION_CANCEL:
                WidgetUtils.scaleUp(v, null);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Same pattern again, reporting to onFollowingsCounterClicked.
     */
    @OnTouch(R.id.counterFollowings)
    boolean onFollowingsCounterClicked(View v, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WidgetUtils.scaleDown(v);
                break;

            case MotionEvent.ACTION_UP:
                WidgetUtils.scaleUp(v, () -> {
                    if (listener != null) listener.onFollowingsCounterClicked(user);
                });
                break;

            case MotionEvent.ACTION_CANCEL:
                WidgetUtils.scaleUp(v, null);
                break;

            default:
                break;
        }
        return true;
    }

    protected HolderProfileData() {
        super(null);
    }
}
