/*
 * A progress bar that tints both its progress and indeterminate drawables with one color. Every
 * constructor forwards to init, which, outside edit mode, picks the color and calls applyTint.
 * applyTint stays public, so the color can be changed later. The four-argument constructor targets
 * Lollipop and later.
 */
package com.lorvotix.intouch.common.ui.widgets.progress;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.ColorUtils;

public class TintableProgressBar extends ProgressBar {

    public TintableProgressBar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public TintableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public TintableProgressBar(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TintableProgressBar(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (!isInEditMode()) {
            int tintColor;
            // With XML attributes, index 0 of the TintableProgressBar styleable is read, falling
            // back to the accent color. Without attributes, as with the one-argument constructor,
            // the primary color is used instead.
            if (attrs != null) {
                TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                        R.styleable.TintableProgressBar, defStyleAttr, defStyleRes);
                tintColor = array.getColor(0, ColorUtils.accent(context));
                // The TypedArray is recycled right after the single read, as the platform requires
                // once its values are taken.
                array.recycle();
            } else {
                tintColor = ColorUtils.primary(context);
            }
            applyTint(tintColor);
        }
    }

    public void applyTint(int newTint) {
        // Before Lollipop, each drawable is wrapped with DrawableCompat, tinted, unwrapped and set
        // back on the bar, so the bar holds the tinted result. Null drawables are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (getProgressDrawable() != null) {
                Drawable progressDrawable = DrawableCompat.wrap(getProgressDrawable());
                DrawableCompat.setTint(progressDrawable, newTint);
                setProgressDrawable(DrawableCompat.unwrap(progressDrawable));
            }

            if (getIndeterminateDrawable() != null) {
                Drawable indeterminateDrawable = DrawableCompat.wrap(getIndeterminateDrawable());
                DrawableCompat.setTint(indeterminateDrawable, newTint);
                setIndeterminateDrawable(DrawableCompat.unwrap(indeterminateDrawable));
            }
        } else {
            // From Lollipop on, an SRC_IN color filter replaces each drawable's colors with the
            // tint but keeps its alpha shape, in place and without setting the drawable again.
            if (getIndeterminateDrawable() != null) {
                getIndeterminateDrawable().setColorFilter(newTint, PorterDuff.Mode.SRC_IN);
            }

            if (getProgressDrawable() != null) {
                getProgressDrawable().setColorFilter(newTint, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
