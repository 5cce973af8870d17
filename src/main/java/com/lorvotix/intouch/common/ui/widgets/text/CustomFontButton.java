/*
 * A button that adds optional pre-Lollipop ripple handling, per-position or overall tinting of
 * compound drawables, and one or two compound drawables drawn next to the centred text instead of
 * at the button's edges. The attribute-reading constructors set the typeface, then initWithAttrs.
 * initWithAttrs loads vector compound drawables, applies tints, creates a RippleManager when
 * needed, and lifts the centred drawables out of their compound slots. onSizeChanged fixes those
 * drawables' bounds and measures half the text width. onDraw uses both values to place the
 * drawables beside the text. When a RippleManager exists, it sits in front of the click listener
 * and touch handling.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.ripple.RippleDrawable;
import com.lorvotix.intouch.common.ui.widgets.ripple.RippleManager;
import com.lorvotix.intouch.utils.WidgetUtils;

public class CustomFontButton extends AppCompatButton {

    /**
     * This is created only in initWithAttrs, and only when the platform lacks ripple support and
     * index 6 is true. Otherwise it stays null and touch and click handling go straight to the
     * superclass.
     */
    private RippleManager rippleManager;

    //Used to draw 2 drawables in the center of button.
    private Drawable centeredDrawableStart;
    /**
     * A drawable taken out of compound position 2 so onDraw can place it beside the text. It stays
     * null when the feature is off.
     */
    private Drawable centeredDrawableEnd;
    /**
     * This is reset to false when the requested slot holds no drawable.
     */
    private boolean centerDrawableStart;
    private boolean centerDrawableEnd;
    /**
     * Half the measured text width in pixels. It is refreshed only by recalculateTextWidth, so
     * text changes after sizing need an explicit call before drawing is correct.
     */
    private int textHalfLength;

    /**
     * This constructor reads no attributes, so it sets no typeface, no tint, no ripple and no
     * centred drawables.
     */
    public CustomFontButton(Context context) {super(context);}

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            TypefaceUtils.setTypefaceToView(attrs, 0, 0, this);
            initWithAttrs(context, attrs, 0, 0);
        }
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            TypefaceUtils.setTypefaceToView(attrs, defStyleAttr, 0, this);
            initWithAttrs(context, attrs, defStyleAttr, 0);
        }
    }

    @SuppressWarnings("deprecation")
    private void initWithAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int color;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontButton, defStyleAttr, defStyleRes);

        // The vector drawables are loaded before any tinting, so the tint steps below can find
        // them.
        applyRelativeVectorDrawables(a);

        // -1 is both the default and the int value of opaque white, so a white tint given here
        // reads as unset.
        color = a.getColor(4, -1);
        // Index 4 tints all four positions. Only when it is unset are the per-position indexes 3,
        // 5, 2 and 1 read, for positions 0 to 3 in that order.
        if (color != -1) {
            Drawable icon = WidgetUtils.getCompoundDrawableForPosition(this, 0);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, true);
            }
            icon = WidgetUtils.getCompoundDrawableForPosition(this, 1);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, true);
            }
            icon = WidgetUtils.getCompoundDrawableForPosition(this, 2);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, true);
            }
            icon = WidgetUtils.getCompoundDrawableForPosition(this, 3);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, true);
            }
        } else {
            color = a.getColor(3, -1);
            if (color != -1) {
                Drawable icon = WidgetUtils.getCompoundDrawableForPosition(this, 0);
                if (icon != null) {
                    WidgetUtils.updateDrawableTint(icon, color, true);
                }
            }

            color = a.getColor(5, -1);
            if (color != -1) {
                Drawable icon = WidgetUtils.getCompoundDrawableForPosition(this, 1);
                if (icon != null) {
                    WidgetUtils.updateDrawableTint(icon, color, true);
                }
            }

            color = a.getColor(2, -1);
            if (color != -1) {
                Drawable icon = WidgetUtils.getCompoundDrawableForPosition(this, 2);
                if (icon != null) {
                    WidgetUtils.updateDrawableTint(icon, color, true);
                }
            }

            color = a.getColor(1, -1);
            if (color != -1) {
                Drawable icon = WidgetUtils.getCompoundDrawableForPosition(this, 3);
                if (icon != null) {
                    WidgetUtils.updateDrawableTint(icon, color, true);
                }
            }
        }

        if (!WidgetUtils.isRippleSupported() && a.getBoolean(6, false)) {
            rippleManager = new RippleManager();
            rippleManager.onCreate(this, context, attrs, defStyleAttr, defStyleRes);
        }

        // The drawable is taken out of compound position 0 so the normal layout no longer reserves
        // space for it. onDraw paints it by hand.
        centerDrawableStart = a.getBoolean(11, false);
        if (centerDrawableStart) {
            centeredDrawableStart = WidgetUtils.getCompoundDrawableForPosition(this, 0);
            if (centeredDrawableStart != null) {
                WidgetUtils.removeDrawableForPosition(this, 0);
            } else {
                centerDrawableStart = false;
            }
        }
        // Same handling as above for compound position 2.
        centerDrawableEnd = a.getBoolean(12, false);
        if (centerDrawableEnd) {
            centeredDrawableEnd = WidgetUtils.getCompoundDrawableForPosition(this, 2);
            if (centeredDrawableEnd != null) {
                WidgetUtils.removeDrawableForPosition(this, 2);
            } else {
                centerDrawableEnd = false;
            }
        }

        // The recycle comes last because the ripple setup and both centring steps still read this
        // array.
        a.recycle();
    }

    // Position 4 tints all compound drawables.
    public void updateDrawableTint(int drawableType, @ColorInt int color) {
        // A single position is tinted passing true. The all-positions case passes false for each
        // drawable.
        if (drawableType != 4) {
            Drawable icon = WidgetUtils.getCompoundDrawableForPosition(this, drawableType);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, true);
            }
        } else {
            Drawable icon = WidgetUtils.getCompoundDrawableForPosition(this, 0);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, false);
            }

            icon = WidgetUtils.getCompoundDrawableForPosition(this, 1);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, false);
            }

            icon = WidgetUtils.getCompoundDrawableForPosition(this, 2);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, false);
            }

            icon = WidgetUtils.getCompoundDrawableForPosition(this, 3);
            if (icon != null) {
                WidgetUtils.updateDrawableTint(icon, color, false);
            }
        }

        // Before Lollipop the view is redrawn explicitly after tinting. From Lollipop no
        // invalidate is issued here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (!isInEditMode()) {
            if (centeredDrawableStart != null) {
                // Centres the drawable vertically. For example, h = 48 with an intrinsic height of
                // 24 gives top = 24 − 12 = 12, so the bounds span 12–36. Both drawables start at
                // the left padding, and onDraw then moves them sideways.
                int top = (h >> 1) - (centeredDrawableStart.getIntrinsicHeight() >> 1);
                centeredDrawableStart.setBounds(getPaddingLeft(), top, getPaddingLeft() + centeredDrawableStart.getIntrinsicWidth(), top + centeredDrawableStart.getIntrinsicHeight());
            }

            if (centeredDrawableEnd != null) {
                int top = (h >> 1) - (centeredDrawableEnd.getIntrinsicHeight() >> 1);
                centeredDrawableEnd.setBounds(getPaddingLeft(), top, getPaddingLeft() + centeredDrawableEnd.getIntrinsicWidth(), top + centeredDrawableEnd.getIntrinsicHeight());
            }

            // Text is measured only when a centred drawable exists, because nothing else reads
            // textHalfLength.
            if (centeredDrawableStart != null || centeredDrawableEnd != null) {
                recalculateTextWidth();
            }
        }
    }

    public void recalculateTextWidth() {
        String s = getText().toString();
        // A separate paint with the view's current text size and typeface measures the text. Other
        // paint settings are not copied. For example, a text width of 121 gives textHalfLength =
        // 60.
        TextPaint tp = new TextPaint();
        tp.setTextSize(getTextSize());
        tp.setTypeface(getTypeface());
        Rect rect = new Rect();
        tp.getTextBounds(s, 0, s.length(), rect);
        textHalfLength = rect.width() >> 1;
    }

    /**
     * Keeps a ripple background in place by passing a new non-ripple background into it.
     * @param background Drawable instance.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (!isInEditMode()) {
            // In edit mode the call is dropped entirely, so no background is set there.
            Drawable drawable = getBackground();
            if (drawable instanceof RippleDrawable && !(background instanceof RippleDrawable)) {
                ((RippleDrawable) drawable).setBackgroundDrawable(background);
            } else {
                super.setBackgroundDrawable(background);
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (!isInEditMode()) {
            // The caller's listener is stored inside rippleManager, and rippleManager itself is
            // installed. The recursive call then takes the else branch, because l is now
            // rippleManager.
            if (rippleManager != null && l != rippleManager) {
                rippleManager.setOnClickListener(l);
                setOnClickListener(rippleManager);
            } else {
                super.setOnClickListener(l);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because of the short-circuit, the superclass sees the event only when
        // rippleManager.onTouchEvent returns true.
        return rippleManager == null ? super.onTouchEvent(event) : rippleManager.onTouchEvent(event) && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
        } else if (centeredDrawableStart != null && centeredDrawableEnd != null) {
            canvas.save();
            canvas.translate((canvas.getWidth() >> 1) - textHalfLength - centeredDrawableStart.getIntrinsicWidth() - getCompoundDrawablePadding(), 0);
            centeredDrawableStart.draw(canvas);
            canvas.restore();
            canvas.save();
            canvas.translate((canvas.getWidth() >> 1) + textHalfLength + getCompoundDrawablePadding(), 0);
            centeredDrawableEnd.draw(canvas);
            canvas.restore();
            super.onDraw(canvas);
        } else if (centeredDrawableStart != null) {
            canvas.save();
            // With only a start drawable, the text is shifted right by half the drawable's width,
            // for example 12 px for a 24 px drawable. The second save keeps that shift, so the
            // drawable's offset is added on top of it.
            canvas.translate(centeredDrawableStart.getIntrinsicWidth() >> 1, 0);
            super.onDraw(canvas);
            canvas.save();
            canvas.translate((canvas.getWidth() >> 1) - textHalfLength - centeredDrawableStart.getIntrinsicWidth() - getCompoundDrawablePadding(), 0);
            centeredDrawableStart.draw(canvas);
            canvas.restore();
            canvas.restore();
        } else if (centeredDrawableEnd != null) {
            canvas.save();
            // This mirrors the start-only case: the text moves left by half the end drawable's
            // width, and the drawable's offset builds on that shift.
            canvas.translate(-(centeredDrawableEnd.getIntrinsicWidth() >> 1), 0);
            super.onDraw(canvas);
            canvas.save();
            canvas.translate((canvas.getWidth() >> 1) + textHalfLength + getCompoundDrawablePadding(), 0);
            centeredDrawableEnd.draw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    private void applyRelativeVectorDrawables(TypedArray a) {
        // Indexes 9, 10, 8 and 7 give start, top, end and bottom. When all of them are 0, the
        // compound drawables from the normal attributes stay as they are.
        int vectorDrawableStart = a.getResourceId(9, 0);
        int vectorDrawableTop = a.getResourceId(10, 0);
        int vectorDrawableEnd = a.getResourceId(8, 0);
        int vectorDrawableBottom = a.getResourceId(7, 0);

        if (vectorDrawableStart != 0 || vectorDrawableTop != 0 || vectorDrawableEnd != 0 || vectorDrawableBottom != 0) {
            setVectorDrawableRelative(vectorDrawableStart, vectorDrawableTop, vectorDrawableEnd, vectorDrawableBottom);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setVectorDrawableRelative(int vectorDrawableStart, int vectorDrawableTop, int vectorDrawableEnd, int vectorDrawableBottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Passing the ids directly means any position given as 0 is cleared.
            setCompoundDrawablesRelativeWithIntrinsicBounds(vectorDrawableStart, vectorDrawableTop, vectorDrawableEnd, vectorDrawableBottom);
        } else {
            Drawable drawableStart = null, drawableTop = null, drawableEnd = null, drawableBottom = null;

            if (vectorDrawableStart != 0) {
                drawableStart = AppCompatDrawableManager.get().getDrawable(getContext(), vectorDrawableStart);
            }
            if (vectorDrawableTop != 0) {
                drawableTop = AppCompatDrawableManager.get().getDrawable(getContext(), vectorDrawableTop);
            }
            if (vectorDrawableEnd != 0) {
                drawableEnd = AppCompatDrawableManager.get().getDrawable(getContext(), vectorDrawableEnd);
            }

            if (vectorDrawableBottom != 0) {
                drawableBottom = AppCompatDrawableManager.get().getDrawable(getContext(), vectorDrawableBottom);
            }

            // Before Lollipop the drawables are replaced only if at least one loaded. Otherwise
            // the existing compound drawables are kept.
            if (drawableStart != null || drawableTop != null || drawableEnd != null || drawableBottom != null) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
            }
        }
    }
}
