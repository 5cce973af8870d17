/*
 * Text view whose start compound drawable is a like toggle. A release on a strip at the start edge
 * flips the liked state and swaps in an animated checked or unchecked icon, while a release
 * elsewhere reports a text click. The view is its own touch listener; it consumes every event it
 * receives and calls performClick on release. setLiked ignores a change while the animation runs
 * or when the state would not change, and only an enabled view animates and notifies the
 * LikeCallback.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class CustomFontTextViewWithLikeAnimation extends CustomFontTextView implements View.OnTouchListener {
    /**
     * Taken once from the context at init; later direction changes are not picked up.
     */
    private boolean isRtl;

    /**
     * Width of the start-edge hit strip, 24dp in pixels.
     */
    private int drawableSize;

    private LikeCallback likeCallback;

    private boolean isLiked;

    public CustomFontTextViewWithLikeAnimation(Context context) {
        super(context);
        init();
    }

    public CustomFontTextViewWithLikeAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFontTextViewWithLikeAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setOnTouchListener(this);
        isRtl = WidgetUtils.isRtl(getContext());
        drawableSize = CommonUtils.dpPx_i(24);
    }

    public void setLiked(boolean liked) {
        // A change is ignored while AnimatorHelper reports the start drawable running, or when the
        // state already matches. isLiked is set only after the icon swap.
        if (!AnimatorHelper.isRunning(getCompoundDrawablesRelative()[0]) && isLiked != liked) {
            if (liked) {
                setLiked();
            } else {
                setNotLiked();
            }
            isLiked = liked;
        }
    }

    private void setLiked() {
        // A disabled view gets the static icon and no callback. An enabled one animates and
        // notifies, whether the change came from a tap or from code.
        if (isEnabled()) {
            setLikeDrawableWithAnimation();
            if (likeCallback != null) {
                likeCallback.onLikeStatusChanged(true);
            }
        } else {
            setLikeDrawableWithoutAnimation();
        }
    }

    private void setLikeDrawableWithAnimation() {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_message_like_checked_animated);
        // Replaces all four compound drawables, leaving only the start one.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    private void setLikeDrawableWithoutAnimation() {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_message_like_checked);
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    private void setNotLiked() {
        if (isEnabled()) {
            setNotLikeDrawableWithAnimation();
            if (likeCallback != null) {
                likeCallback.onLikeStatusChanged(false);
            }
        } else {
            setNotLikeDrawableWithoutAnimation();
        }
    }

    private void setNotLikeDrawableWithAnimation() {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_message_like_unchecked_animated);
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    private void setNotLikeDrawableWithoutAnimation() {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_message_like_unchecked);
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLikeCallback(LikeCallback likeCallback) {
        this.likeCallback = likeCallback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The toggle or text click is handled before performClick, so a click listener
                // sees the updated state.
                handleTouch(event.getX());
                performClick();
                break;
            default:
                break;
        }
        // Returning true for every action keeps the events from the view's own onTouchEvent,
        // including the parent class's ripple handling.
        return true;
    }

    private void handleTouch(float x) {
        // a touch on the start drawable toggles the like, any other touch counts as a text click
        if (isRtl) {
            // Example: 24dp at density 2 is 48 px. In right-to-left layout with width 300, a
            // release at x > 252 toggles; in left-to-right layout, one at x < 48 does.
            if (x > getMeasuredWidth() - drawableSize) {
                setLiked(!isLiked);
                return;
            }
        } else {
            if (x < drawableSize) {
                setLiked(!isLiked);
                return;
            }
        }
        if (likeCallback != null) {
            likeCallback.onTextClicked();
        }
    }

    /**
     * True while the start drawable's animation runs, as AnimatorHelper reports it.
     */
    public boolean isRunning() {
        Drawable[] compoundDrawablesRelative = getCompoundDrawablesRelative();
        return AnimatorHelper.isRunning(compoundDrawablesRelative[0]);

    }

    /**
     * onLikeStatusChanged fires only for changes made while enabled, and onTextClicked for
     * releases outside the start strip.
     */
    public interface LikeCallback {
        void onLikeStatusChanged(boolean like);

        void onTextClicked();
    }
}
