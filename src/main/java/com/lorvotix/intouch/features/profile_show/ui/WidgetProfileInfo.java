/*
 * Shows a profile header whose parts the host updates one at a time: nickname, name and city,
 * about text, interests, link and three counters. It has no presenter or follow button, binds its
 * views in the constructor, and passes no profile in its callbacks. Each update method shows its
 * view when given content and hides it when the value is empty. Repeated updates can therefore
 * hide a part and show it again.
 */
package com.lorvotix.intouch.features.profile_show.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import java.util.List;

public class WidgetProfileInfo extends ConstraintLayout {
    private final boolean[] progressDismissed = new boolean[] { false };
    @BindView(R.id.label_nickname)
    TextView textNickName;
    @BindView(R.id.label_user_and_address)
    TextView textNameAndAddress;
    @BindView(R.id.counter_created_event)
    TextView counterCreatedEvents;
    @BindView(R.id.counter_followers)
    TextView counterFollowers;
    @BindView(R.id.counter_followings)
    TextView counterFollowings;
    @BindView(R.id.text_about)
    TextView textAbout;
    @BindView(R.id.text_interests)
    WidgetUserInterests textInterests;
    @BindView(R.id.text_link)
    TextView textLink;
    private Callback callback;

    public WidgetProfileInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_profile_info, this);
        // In edit mode the views stay unbound and the fields stay null; the counter setters and
        // setInterestsClickListener check for that.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each count above zero is formatted, and zero or below shows the no-records indicator: (0, 5,
     * 0) gives the indicator, a formatted 5, then the indicator.
     */
    public void initCounters(int hosts, int followers, int followings) {
        setHostsCount(hosts);
        setFollowersCount(followers);
        setFollowingsCount(followings);
    }

    private void setHostsCount(int count) {
        if (counterCreatedEvents != null) {
            if (count > 0) {
                counterCreatedEvents.setText(FormatUtils.Counter.formatCounterValue(appContext(), count));
            } else {
                counterCreatedEvents.setText(R.string.counter_no_records_indicator);
            }
        }
    }

    private void setFollowersCount(int count) {
        if (counterFollowers != null) {
            if (count > 0) {
                counterFollowers.setText(FormatUtils.Counter.formatCounterValue(appContext(), count));
            } else {
                counterFollowers.setText(R.string.counter_no_records_indicator);
            }
        }
    }

    private void setFollowingsCount(int count) {
        if (counterFollowings != null) {
            if (count > 0) {
                counterFollowings.setText(FormatUtils.Counter.formatCounterValue(appContext(), count));
            } else {
                counterFollowings.setText(R.string.counter_no_records_indicator);
            }
        }
    }

    public void updateNickName(String newNickName) {
        WidgetUtils.setText(textNickName, newNickName);
    }

    public void updateUserNameOrCity(String newUserName, String newCity) {
        String nameAndAddress = FormatUtils.Profile.formatUserNameAndAddress(appContext(), newUserName, newCity);
        // Name and city are formatted into one string; an empty result hides the line, and the
        // next non-empty value makes it visible again.
        if (!TextUtils.isEmpty(nameAndAddress)) {
            WidgetUtils.setText(textNameAndAddress, nameAndAddress);
            WidgetUtils.visible(textNameAndAddress);
        } else {
            WidgetUtils.gone(textNameAndAddress);
        }
    }

    public void updateAboutInfo(String aboutInfo) {
        if (!TextUtils.isEmpty(aboutInfo)) {
            WidgetUtils.setText(textAbout, aboutInfo);
            WidgetUtils.visible(textAbout);
        } else {
            WidgetUtils.gone(textAbout);
        }
    }

    public void updateInterests(List<ModelInterest> interests) {
        // A null or empty list hides the interests view rather than leaving an empty one on
        // screen.
        if (!CommonUtils.isNullOrEmpty(interests)) {
            textInterests.setInterests(interests);
            WidgetUtils.visible(textInterests);
        } else {
            WidgetUtils.gone(textInterests);
        }
    }

    public void updateLink(String newLink) {
        if (!TextUtils.isEmpty(newLink)) {
            WidgetUtils.setText(textLink, newLink);
            WidgetUtils.visible(textLink);
        } else {
            WidgetUtils.gone(textLink);
        }
    }

    @OnClick(R.id.counter_created_event)
    void onHostCounterClicked(View view) {
        // The visibility check means a hidden counter never reaches the callback, and no callback
        // means the tap is ignored.
        if (WidgetUtils.isVisible(view) && callback != null) {
            callback.onHostedEventsClicked();
        }
    }

    @OnClick(R.id.counter_followers)
    void onFollowersCounterClicked(View view) {
        if (WidgetUtils.isVisible(view) &&  callback != null) {
            callback.onFollowersCounterClicked();
        }
    }

    @OnClick(R.id.counter_followings)
    void onFollowingsCounterClicked(View view) {
        if (WidgetUtils.isVisible(view) && callback != null) {
            callback.onFollowingsCounterClicked();
        }
    }

    public void setInterestsClickListener(WidgetUserInterests.OnInterestClickListener listener) {
        if (textInterests != null) {
            textInterests.setInterestClickListener(listener);
            // LinkMovementMethod makes clickable spans in the interests text respond to taps.
            textInterests.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private Context appContext() {
        return getContext().getApplicationContext();
    }

    /**
     * The host is told only which counter was tapped; no profile or view is passed.
     */
    public interface Callback {
        void onHostedEventsClicked();
        void onFollowersCounterClicked();
        void onFollowingsCounterClicked();
    }
}
