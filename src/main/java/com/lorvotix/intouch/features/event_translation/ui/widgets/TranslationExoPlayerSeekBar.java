/*
 * Display-only progress bar for ExoPlayer controls. It implements TimeBar by mapping position,
 * buffered position and duration straight onto the seek bar's progress, secondary progress and
 * max. Touch input, visibility changes, scrub listeners, ad markers and key increments are all
 * ignored, and the thumb is removed, so the user cannot seek with it. The constructor tints the
 * bar white with applyTint.
 */
package com.lorvotix.intouch.features.event_translation.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.exoplayer2.ui.TimeBar;

public class TranslationExoPlayerSeekBar extends AppCompatSeekBar implements TimeBar {

    public TranslationExoPlayerSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        applyTint(Color.WHITE);
        // With no thumb drawn, the bar looks like a plain progress bar, which matches its ignored
        // touch input.
        setThumb(null);
    }

    public void applyTint(int newTint) {
        // Before Lollipop, each drawable is wrapped with DrawableCompat, tinted and set back
        // unwrapped; from Lollipop on, an SRC_IN colour filter replaces each drawable's colours
        // with the tint. Null drawables are skipped in both branches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            if (getProgressDrawable() != null) {
                Drawable wrapDrawable = DrawableCompat.wrap(getProgressDrawable());
                DrawableCompat.setTint(wrapDrawable, newTint);
                setProgressDrawable(DrawableCompat.unwrap(wrapDrawable));
            }

            if (getIndeterminateDrawable() != null) {
                Drawable wrapDrawable = DrawableCompat.wrap(getIndeterminateDrawable());
                DrawableCompat.setTint(wrapDrawable, newTint);
                setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
            }

        } else {
            if (getIndeterminateDrawable() != null) {
                getIndeterminateDrawable().setColorFilter(newTint, PorterDuff.Mode.SRC_IN);
            }

            if (getProgressDrawable() != null) {
                getProgressDrawable().setColorFilter(newTint, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        //do not change the visibility of the seek bar
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //disable touch event
        return false;
    }

    @Override
    public void setListener(OnScrubListener listener) {
    }

    @Override
    public void setPosition(long position) {
        // The long is cast to int; a value above Integer.MAX_VALUE, about 24.8 days in
        // milliseconds, wraps to a negative number.
        setProgress((int) position);
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        setSecondaryProgress((int) bufferedPosition);
    }

    @Override
    public void setDuration(long duration) {
        // The duration becomes the max, so progress and buffered position read as fractions of it;
        // for example, a max of 60000 with a position of 15000 fills a quarter of the bar.
        setMax((int) duration);
    }

    @Override
    public void setAdBreakTimesMs(@Nullable long[] adBreakTimesMs, int adGroupCount) {
    }

    public void setKeyTimeIncrement(long timeIncrement) {
    }

    public void setKeyCountIncrement(int count) {
    }
}
