/*
 * Shows the going, not-going and invite buttons of an event and turns touches on them into
 * attendance-status changes. Each touch handler shrinks its button on press and springs it back on
 * release or cancel. A release on an unchecked status button flips the pair, notifies the
 * OnStatusChangeListener, and then asks PresenterEventDetailsButtonBar to save the change for the
 * uuid given to setEventUuid. The presenter is attached when the widget joins a window, is
 * destroyed when it leaves, and reports back through the View callbacks here. A failed save
 * re-selects the old status and notifies the listener with the two statuses reversed.
 */
package com.lorvotix.intouch.features.event_show.ui.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.ui.widgets.text.EventDetailsButtonBarButton;
import com.lorvotix.intouch.features.event_show.presenter.PresenterEventDetailsButtonBar;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.analytics.Analytics;

public class WidgetEventDetailsButtonBar extends ConstraintLayout implements PresenterEventDetailsButtonBar.View {

    /**
     * DECELERATE drives the shrink on press and OVERSHOOT drives the return to full size on
     * release, which briefly passes 1.0 before settling.
     */
    private static final TimeInterpolator DECELERATE = new DecelerateInterpolator(1.5f);
    private static final TimeInterpolator OVERSHOOT = new OvershootInterpolator(2.5f);

    @BindView(R.id.button_going) EventDetailsButtonBarButton buttonGoing;
    @BindView(R.id.button_not_going) EventDetailsButtonBarButton buttonNotGoing;
    @BindView(R.id.button_invite) View buttonInvite;
    @BindView(R.id.text_event_finished) TextView textEventFinished;

    @Inject protected Analytics analytics;

    /**
     * Optional listener; every use checks it for null.
     */
    private OnStatusChangeListener listener;
    private final PresenterEventDetailsButtonBar presenter;
    /**
     * Passed unchanged to presenter.updateStatus; it stays null if a status button is tapped
     * before setEventUuid is called.
     */
    private String eventUuid;

    public WidgetEventDetailsButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor there is no presenter. The lifecycle calls guard with isInEditMode,
        // and the touch handlers are only wired by ButterKnife.bind, which also runs only outside
        // edit mode.
        presenter = isInEditMode() ? null : new PresenterEventDetailsButtonBar();

        // Inflation must come before ButterKnife.bind, because the binding looks up the children
        // that this call adds.
        inflate(context, R.layout.widget_event_details_button_bar, this);

        if (!isInEditMode()) {
            // Fills analytics, which the going handler uses.
            InTouchApp.getInstance().getGraph().inject(this);

            ButterKnife.bind(this);

            TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.WidgetEventDetailsButtonBar, 0, 0);
            // Reads the first attribute of the styleable, defaulting to true. A false value hides
            // all three buttons at once, without animation.
            if (!styled.getBoolean(0, true)) {
                hideButtons(false);
            }
            // TypedArray instances are pooled and must be recycled after reading.
            styled.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Attaches on every attach, pairing with destroy in onDetachedFromWindow, so a
            // re-attached widget gets its presenter back.
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // The presenter is destroyed before the view itself detaches.
            presenter.destroy();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Every event is first forwarded to the button's own onTouchEvent. A press on an
     * already-checked button returns false without scaling, and its UP branch skips the toggle, so
     * tapping the current status again changes nothing.
     */
    @OnTouch(R.id.button_going) boolean onButtonGoingClicked(final View v, @NonNull MotionEvent event) {
        if (!isEnabled()) return false;
        v.onTouchEvent(event);
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!buttonGoing.isChecked()) {
                    scaleDownView(v);
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                // Release springs back over 350 ms; cancel uses a shorter 250 ms.
                scaleUpView(v, 350);
                if (!buttonGoing.isChecked()) {
                    analytics.reportGoingToEvent();
                    // The old status must be read before toggling, because
                    // getCurrentSelectedStatus derives it from the checked buttons. For example,
                    // with not-going checked, a tap on going reports (NOT_GOING, GOING).
                    final GoingToEventStatus oldStatus = getCurrentSelectedStatus();
                    buttonGoing.toggle();
                    // Unchecking the other button keeps the two mutually exclusive.
                    buttonNotGoing.setChecked(false);
                    if (listener != null) {
                        listener.onStatusChanged(oldStatus, GoingToEventStatus.GOING);
                    }
                    // The listener is told before the presenter saves, so the UI updates
                    // optimistically. The presenter undoes this through
                    // onGoingToEventStatusChangingError.
                    presenter.updateStatus(eventUuid, oldStatus, GoingToEventStatus.GOING);
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                scaleUpView(v, 250);
                return true;
        }
        // ACTION_MOVE and any other action fall through here unconsumed.
        return false;
    }

    /**
     * Same flow as the going handler, with NOT_GOING as the new status and no analytics report.
     */
    @OnTouch(R.id.button_not_going) boolean onButtonNotGoingClicked(final View v, @NonNull MotionEvent event) {
        if (!isEnabled()) return false;
        v.onTouchEvent(event);
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!buttonNotGoing.isChecked()) {
                    scaleDownView(v);
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                scaleUpView(v, 350);
                if (!buttonNotGoing.isChecked()) {
                    final GoingToEventStatus oldStatus = getCurrentSelectedStatus();
                    buttonNotGoing.toggle();
                    buttonGoing.setChecked(false);
                    if (listener != null) {
                        listener.onStatusChanged(oldStatus, GoingToEventStatus.NOT_GOING);
                    }
                    presenter.updateStatus(eventUuid, oldStatus, GoingToEventStatus.NOT_GOING);
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                scaleUpView(v, 250);
                return true;
        }
        return false;
    }

    /**
     * The invite button has no checked state, so every press scales it. Any UP that reaches this
     * handler counts as a tap, wherever the finger was lifted.
     */
    @OnTouch(R.id.button_invite) boolean onButtonInviteClicked(final View v, @NonNull MotionEvent event) {
        if (!isEnabled()) return false;
        v.onTouchEvent(event);
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scaleDownView(v);
                return true;

            case MotionEvent.ACTION_UP:
                scaleUpView(v, 350);
                if (listener != null) {
                    listener.onButtonInviteClicked();
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                scaleUpView(v, 250);
                return true;
        }
        return false;
    }

    /**
     * Shrinks to 80% over 100 ms. ViewPropertyAnimator starts by itself on the next frame, so no
     * start call is needed.
     */
    private static void scaleDownView(final View v) {
        v.animate()
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setInterpolator(DECELERATE)
                .setDuration(100);
    }

    private static void scaleUpView(final View v, final long duration) {
        v.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(OVERSHOOT)
                .setDuration(duration);
    }

    public void setButtonClickListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    /**
     * Derived entirely from the checked state. GOING is tested first, so it would win if both
     * buttons were checked; UNKNOWN covers the case where neither is checked.
     */
    public GoingToEventStatus getCurrentSelectedStatus() {
        if (buttonGoing.isChecked()) return GoingToEventStatus.GOING;
        if (buttonNotGoing.isChecked()) return GoingToEventStatus.NOT_GOING;
        return GoingToEventStatus.UNKNOWN;
    }

    /**
     * Sets the buttons without calling the listener or the presenter, so it can display a status
     * loaded from elsewhere. A null value, MAYBE_GOING and any other value clear both buttons.
     */
    public void selectStatusButton(GoingToEventStatus status) {
        if (status != null) {
            switch (status) {
                case GOING:
                    buttonGoing.setChecked(true);
                    buttonNotGoing.setChecked(false);
                    break;
                case NOT_GOING:
                    buttonGoing.setChecked(false);
                    buttonNotGoing.setChecked(true);
                    break;
                case MAYBE_GOING:
                    buttonGoing.setChecked(false);
                    buttonNotGoing.setChecked(false);
                    break;
                default:
                    buttonGoing.setChecked(false);
                    buttonNotGoing.setChecked(false);
                    break;
            }
        } else {
            buttonGoing.setChecked(false);
            buttonNotGoing.setChecked(false);
        }
    }

    /**
     * When animated, the buttons disappear in turn after 100, 300 and 700 ms and end INVISIBLE,
     * keeping their space. The immediate path uses GONE, which removes them from layout.
     */
    public void hideButtons(boolean animated) {
        if (animated) {
            hideView(buttonGoing, 100);
            hideView(buttonNotGoing, 300);
            hideView(buttonInvite, 700);
        } else {
            buttonGoing.setVisibility(GONE);
            buttonNotGoing.setVisibility(GONE);
            buttonInvite.setVisibility(GONE);
        }
    }

    /**
     * Hides the message text first. The animated path runs from each button's current alpha and
     * scale back to full size, staggered by 100, 250 and 400 ms.
     */
    public void showButtons(boolean animated) {
        WidgetUtils.gone(textEventFinished);
        if (animated) {
            showView(buttonGoing, 100);
            showView(buttonNotGoing, 250);
            showView(buttonInvite, 400);
        } else {
            WidgetUtils.visible(buttonGoing, buttonNotGoing, buttonInvite);
        }
    }

    /**
     * Shrinks the view to half size and fades it out on a hardware layer after the delay, then
     * marks it INVISIBLE once the animation ends.
     */
    private static void hideView(final View v, final long delay) {
        if (v == null) return;
        v.animate()
                .scaleX(0.5f).scaleY(0.5f)
                .alpha(0f)
                .withLayer()
                .setStartDelay(delay)
                .withEndAction(() -> {
                    if (v != null) {
                        v.setVisibility(INVISIBLE);
                    }
                });
    }

    private static void showView(final View v, final long delay) {
        if (v == null) return;
        // The view is made visible before animating so that the fade-in can be seen.
        v.setVisibility(VISIBLE);
        v.animate()
                .alpha(1f).scaleX(1f).scaleY(1f)
                .withLayer()
                .setStartDelay(delay)
                .withEndAction(() -> {
                    if (v != null) {
                        v.setVisibility(VISIBLE);
                    }
                });
    }

    /**
     * Shows the text without touching the buttons.
     */
    public void showEmptyMessage(int res) {
        textEventFinished.setText(res);
        textEventFinished.setVisibility(VISIBLE);
    }

    /**
     * After check-in, only the message and the invite button remain; the status buttons are
     * removed from layout.
     */
    public void showCheckedInMessage(int res) {
        textEventFinished.setText(res);
        WidgetUtils.visible(textEventFinished, buttonInvite);
        WidgetUtils.gone(buttonGoing, buttonNotGoing);
    }

    /**
     * Progress and the generic error callbacks from the presenter's View contract have no visible
     * effect in this widget.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorProgress() {

    }

    @Override
    public void onAlreadyCheckedIn() {
        showCheckedInMessage(R.string.mgr_msg_already_checked_in);
    }

    @Override
    public void onGoingToEventStatusChangingError(GoingToEventStatus old, GoingToEventStatus newStatus) {
        selectStatusButton(old);
        if (listener != null) {
            listener.onStatusChanged(newStatus, old);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onBlocked() {

    }

    @Override
    public void unsupportedAppVersion() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled != isEnabled()) {
            buttonGoing.setAlpha(enabled ? 1.0f : 0.3f);
            buttonNotGoing.setAlpha(enabled ? 1.0f : 0.3f);
            buttonInvite.setAlpha(enabled ? 1.0f : 0.3f);
            super.setEnabled(enabled);
        }
    }

    /**
     * Receives optimistic status changes, their rollbacks, and invite taps.
     */
    public interface OnStatusChangeListener {
        void onStatusChanged(GoingToEventStatus oldStatus, GoingToEventStatus newStatus);

        void onButtonInviteClicked();
    }
}
