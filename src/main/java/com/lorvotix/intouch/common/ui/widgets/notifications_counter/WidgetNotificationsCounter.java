/*
 * A text badge that shows the invitation count. Attaching to the window attaches it to its own
 * presenter, which fetches the count and calls onNotificationsCountChanged, which in turn feeds
 * setCount. A zero count hides the badge and clears its text; any other value, negatives included,
 * is formatted and shown. Show and hide animate only on a real visibility change: a fade
 * transition when the parent is a ViewGroup, a view property animation otherwise. In the layout
 * editor there is no presenter, and injection and all presenter calls are skipped.
 */
package com.lorvotix.intouch.common.ui.widgets.notifications_counter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

public class WidgetNotificationsCounter extends CustomFontTextView implements PresenterNotificationsCounter.View {

    ShowappPreferences prefs;
    /**
     * Null in edit mode. Every presenter call below is guarded by the same isInEditMode check.
     */
    private final PresenterNotificationsCounter presenter = isInEditMode() ? null : new PresenterNotificationsCounter();
    /**
     * Cleared on detach, so a hide animation that finishes after detaching leaves visibility,
     * scale and alpha untouched.
     */
    private boolean isAttachedToWindow;
    /**
     * The last value passed to setCount, kept even while the badge is hidden; for example, 0 after
     * a hide.
     */
    private int currentCount;

    public WidgetNotificationsCounter(Context context) {
        this(context, null);
    }

    public WidgetNotificationsCounter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetNotificationsCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection, which fills prefs through the app's object graph, runs only outside edit
        // mode.
        if (!isInEditMode()) {
            InTouchApp.getInstance().getGraph().inject(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            presenter.attachView(this);
            isAttachedToWindow = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // The flag is cleared before the presenter detaches, so a pending hide end action
            // already sees the view as gone.
            isAttachedToWindow = false;
            presenter.detachView();
            super.onDetachedFromWindow();
        } else {
            super.onDetachedFromWindow();
        }
    }

    public void setCount(int count) {
        currentCount = count;
        if (count == 0) {
            invisible();
            setText("");
        } else {
            setText(FormatUtils.Notifications.formatNotificationsCounter(count));
            visible();
        }
    }

    public int getCurrentCount() {
        return currentCount;
    }

    private void visible() {
        // Only a view that is not VISIBLE animates in, so successive non-zero counts such as 3
        // then 5 only swap the text.
        if (getVisibility() != VISIBLE) {
            if (getParent() instanceof ViewGroup) {
                showWithTransition();
            } else {
                showWithoutTransition();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showWithTransition() {
        TransitionManager.beginDelayedTransition((ViewGroup) getParent(),
                new Fade(Fade.IN).addTarget(this).setInterpolator(new OvershootInterpolator(1.5f)));
        setVisibility(VISIBLE);
    }

    private void showWithoutTransition() {
        // Resets the view through WidgetUtils before making it visible, then animates scale and
        // alpha to 1 with an overshoot tension of 1.5.
        WidgetUtils.setScaleAndAlpha(0, 0, 0, this);
        setVisibility(VISIBLE);
        animate().scaleX(1).scaleY(1).alpha(1).setInterpolator(new OvershootInterpolator(1.5f)).withLayer();
    }

    private void invisible() {
        // Only a VISIBLE view animates out. A zero that arrives while the badge is already hidden
        // does nothing beyond clearing the text.
        if (getVisibility() == VISIBLE) {
            if (getParent() instanceof ViewGroup) {
                hideWithTransition();
            } else {
                hideWithoutTransition();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideWithTransition() {
        TransitionManager.beginDelayedTransition((ViewGroup) getParent(),
                new Fade(Fade.OUT).addTarget(this).setInterpolator(new FastOutSlowInInterpolator()));
        setVisibility(INVISIBLE);
    }

    private void hideWithoutTransition() {
        // Scales and fades to 0 while the view is still VISIBLE. The end action then sets
        // INVISIBLE and restores scale and alpha to 1 through WidgetUtils, so the next show starts
        // from full size, but only while the view is still attached.
        animate()
                .scaleX(0)
                .scaleY(0)
                .alpha(0)
                .withLayer()
                .setInterpolator(new FastOutSlowInInterpolator())
                .withEndAction(() -> {
                    if (isAttachedToWindow) {
                        setVisibility(INVISIBLE);
                        WidgetUtils.setScaleAndAlpha(1, 1, 1, this);
                    }
                });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showErrorProgress() {

    }

    @Override
    public void unsupportedAppVersion() {

    }

    @Override
    public void onBlocked() {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onNotificationsCountChanged(int value) {
        setCount(value);
    }
}
