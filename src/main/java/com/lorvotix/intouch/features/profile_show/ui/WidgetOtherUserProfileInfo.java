/*
 * Shows another user's profile header and turns taps into host callbacks or follow requests. The
 * header holds the nickname, name and city, about text, link, interests, three counters and a
 * follow button. setProfile fills it from one ModelUser and must run before any tap, because the
 * click handlers read the stored profile. The widget attaches its own presenter when added to a
 * window and destroys it when removed, and it forwards the presenter's follow errors to the
 * Callback.
 */
package com.lorvotix.intouch.features.profile_show.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.features.profile_show.presenter.PresenterWidgetOtherUserProfile;
import com.lorvotix.intouch.features.subscriptions_subscribers.ui.widgets.ButtonFollowUser;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

public class WidgetOtherUserProfileInfo extends LinearLayout implements PresenterWidgetOtherUserProfile.View {
    /**
     * Null in edit mode; the lifecycle methods check isInEditMode before touching it.
     */
    private final PresenterWidgetOtherUserProfile presenter = isInEditMode() ? null : new PresenterWidgetOtherUserProfile();
    private ModelUser profile;
    private Callback callback;
    @BindView(R.id.label_nickname)
    TextView textNickName;
    @BindView(R.id.label_user_and_address)
    TextView textNameAndAddress;
    @BindView(R.id.button_follow_user)
    ButtonFollowUser buttonFollowUser;
    @BindView(R.id.counter_created_event)
    TextView counterCreatedEvents;
    @BindView(R.id.counter_followers)
    TextView counterFollowers;
    @BindView(R.id.counter_followings)
    TextView counterFollowings;
    @BindView(R.id.label_created_events)
    View labelCreatedEvents;
    @BindView(R.id.label_followers)
    View labelFollowers;
    @BindView(R.id.label_followings)
    View labelFollowings;
    @BindView(R.id.text_about)
    TextView textAbout;
    @BindView(R.id.text_interests)
    WidgetUserInterests textInterests;
    @BindView(R.id.text_link)
    TextView textLink;

    public WidgetOtherUserProfileInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_other_user_profile_info, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Until this runs, and always in edit mode, the @BindView fields stay null; that is
            // why the counter setters and setInterestsClickListener test them.
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // The presenter is destroyed before the base detach runs; a later onAttachedToWindow
            // attaches this same final instance again.
            presenter.destroy();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The progress and error callbacks of the base view are left empty, so this widget shows no
     * loading or error state of its own.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void showErrorProgress() {
    }

    @Override
    public void hideError() {
    }

    /**
     * profile must not be null, since each getter is called on it directly. Calling this again
     * resyncs the button from isSubscribe.
     */
    public void setProfile(ModelUser profile) {
        this.profile = profile;
        setProfileTextualData(profile);
        initCounters(profile.getHostedEventsCount(), profile.getSubscribersCount(), profile.getSubscriptionsCount());
        initFollowButton(profile.isSubscribe());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void setProfileTextualData(ModelUser profile) {
        WidgetUtils.setText(textNickName, profile.getNickName());
        String nameAndAddress = FormatUtils.Profile.formatUserNameAndAddress(appContext(), profile.getUserName(), profile.getCity());
        // An empty formatted name and city hides the line instead of showing blank text; about and
        // link follow the same rule.
        if (!TextUtils.isEmpty(nameAndAddress)) {
            WidgetUtils.setText(textNameAndAddress, nameAndAddress);
        } else {
            WidgetUtils.gone(textNameAndAddress);
        }
        if (!TextUtils.isEmpty(profile.getAbout())) {
            WidgetUtils.setText(textAbout, profile.getAbout());
        } else {
            WidgetUtils.gone(textAbout);
        }
        if (!TextUtils.isEmpty(profile.getLink())) {
            WidgetUtils.setText(textLink, profile.getLink());
        } else {
            WidgetUtils.gone(textLink);
        }
        if (!CommonUtils.isNullOrEmpty(profile.getInterests())) {
            textInterests.setInterests(profile.getInterests());
            WidgetUtils.visible(textInterests);
        } else {
            WidgetUtils.gone(textInterests);
        }
    }

    private void initCounters(int hosts, int followers, int followings) {
        setHostsCount(hosts);
        setFollowersCount(followers);
        setFollowingsCount(followings);
    }

    private void setHostsCount(int count) {
        if (counterCreatedEvents != null) {
            // Zero or a negative count shows the no-records indicator instead of a number: 0 shows
            // the indicator, while 1200 shows what formatCounterValue returns.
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

    @OnClick(R.id.counter_created_event)
    void onHostCounterClicked() {
        // Taps are ignored without a callback; the stored profile is passed as is, so it is null
        // if setProfile was never called.
        if (callback != null) {
            callback.onHostedEventsClicked(profile);
        }
    }

    @OnClick(R.id.counter_followers)
    void onFollowersCounterClicked() {
        if (callback != null) {
            callback.onFollowersCounterClicked(profile);
        }
    }

    @OnClick(R.id.counter_followings)
    void onFollowingsCounterClicked() {
        if (callback != null) {
            callback.onFollowingsCounterClicked(profile);
        }
    }

    // State 2 shows the user as followed, state 1 as not followed
    private void initFollowButton(boolean isSubscribed) {
        if (isSubscribed) {
            buttonFollowUser.setState(2);
        } else {
            buttonFollowUser.setState(1);
        }
    }

    @OnClick(R.id.button_follow_user)
    void onFollowButtonClicked() {
        // The button flips at once, before the request: a tap on a followed user shows state 1 and
        // sends an unfollow. The name used in error messages is picked by firstNotEmpty from the
        // nickname and the user name.
        if (profile.isSubscribe()) {
            buttonFollowUser.setState(1);
            presenter.unsubscribeFromUser(profile.getUuid(), TextHelper.firstNotEmpty(profile.getNickName(), profile.getUserName()));
        } else {
            buttonFollowUser.setState(2);
            presenter.subscribeToUser(profile.getUuid(), TextHelper.firstNotEmpty(profile.getNickName(), profile.getUserName()));
        }
    }

    @Override
    public void onUserSubscriptionError(String message) {
        // Forwards only when both a callback and a profile are set; otherwise the message is
        // dropped.
        if (CommonUtils.allNotNull(callback, profile)) {
            callback.onUserSubscriptionError(profile, message);
        }
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void unsupportedAppVersion() {
    }

    @Override
    public void onBlocked() {
    }

    public void setInterestsClickListener(WidgetUserInterests.OnInterestClickListener listener) {
        if (textInterests != null) {
            textInterests.setInterestClickListener(listener);
            // LinkMovementMethod lets clickable spans in the interests text respond to taps.
            textInterests.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private Context appContext() {
        // Counter and name formatting use the application context, not the view's own context.
        return getContext().getApplicationContext();
    }

    /**
     * Implemented by the host; each method receives the profile stored when the tap or error
     * happened.
     */
    public interface Callback {
        void onHostedEventsClicked(ModelUser user);

        void onFollowersCounterClicked(ModelUser user);

        void onFollowingsCounterClicked(ModelUser user);

        void onUserSubscriptionError(ModelUser user, String message);
    }
}
