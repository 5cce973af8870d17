/*
 * Text view that applies TypefaceUtils, reads vector compound drawables and tints from its styled
 * attributes, and can hand its touches, clicks and background to a RippleManager. initWithAttrs
 * runs once for an inflated view outside the layout editor. It sets the drawables first so the
 * tints that follow reach them, then creates the ripple manager when asked. After that,
 * setOnClickListener, onTouchEvent and setBackgroundDrawable route through the manager and its
 * RippleDrawable whenever one exists. PROPERTY_COUNTER lets an animator step an integer that is
 * shown as the text.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.ripple.RippleDrawable;
import com.lorvotix.intouch.common.ui.widgets.ripple.RippleManager;
import com.lorvotix.intouch.utils.WidgetUtils;

public class CustomFontTextView extends AppCompatTextView {
    /**
     * Animator property: set stores the value and shows it as decimal text, so animating from 3 to
     * 5 shows 3, 4 and 5. get returns the stored value, not the parsed text, so a later setText
     * from elsewhere leaves it unchanged.
     */
    public static Property<CustomFontTextView, Integer> PROPERTY_COUNTER = new Property<CustomFontTextView, Integer>(Integer.class, "PROPERTY_COUNTER") {
        @Override
        public Integer get(CustomFontTextView object) {
            return object.currentCounterValue;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void set(CustomFontTextView object, Integer value) {
            object.currentCounterValue = value;
            object.setText(value + "");
        }
    };
    /**
     * Last value written through PROPERTY_COUNTER; it starts at 0.
     */
    private int currentCounterValue;
    /**
     * Null unless index 6 of the styleable was true. Every ripple path checks it before use.
     */
    private RippleManager rippleManager;

    /**
     * With no attributes there is no typeface, drawables, tints or ripple.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            TypefaceUtils.setTypefaceToView(attrs, 0, 0, this);
            initWithAttrs(context, attrs, 0, 0);
        }
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            TypefaceUtils.setTypefaceToView(attrs, defStyle, 0, this);
            initWithAttrs(context, attrs, defStyle, 0);
        }
    }

    private void initWithAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike the edit text, this passes the default style attribute and resource through.
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomFontTextView, defStyleAttr, defStyleRes
        );

        applyRelativeVectorDrawables(array);

        // Integer.MAX_VALUE marks a missing color, since getColor returns the given default when
        // the index is absent.
        int totalTint = array.getColor(4, Integer.MAX_VALUE);
        if (totalTint != Integer.MAX_VALUE) {

            // Index 4 tints positions 0 to 3 alike. When it is present, the per-position indexes
            // are never read.
            Drawable drawable = WidgetUtils.getCompoundDrawableForPosition(this, 0);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, totalTint, true);
            }

            drawable = WidgetUtils.getCompoundDrawableForPosition(this, 1);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, totalTint, true);
            }

            drawable = WidgetUtils.getCompoundDrawableForPosition(this, 2);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, totalTint, true);
            }

            drawable = WidgetUtils.getCompoundDrawableForPosition(this, 3);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, totalTint, true);
            }
        } else {

            // Otherwise each position takes its own index: 3 for position 0, 5 for 1, 2 for 2 and
            // 1 for 3. Each tint is applied only when its index is given and only if that drawable
            // exists.
            int tint = array.getColor(3, Integer.MAX_VALUE);
            if (tint != Integer.MAX_VALUE) {
                Drawable drawable = WidgetUtils.getCompoundDrawableForPosition(this, 0);
                if (drawable != null) {
                    WidgetUtils.updateDrawableTint(drawable, tint, true);
                }
            }

            tint = array.getColor(5, Integer.MAX_VALUE);
            if (tint != Integer.MAX_VALUE) {
                Drawable drawable = WidgetUtils.getCompoundDrawableForPosition(this, 1);
                if (drawable != null) {
                    WidgetUtils.updateDrawableTint(drawable, tint, true);
                }
            }

            tint = array.getColor(2, Integer.MAX_VALUE);
            if (tint != Integer.MAX_VALUE) {
                Drawable drawable = WidgetUtils.getCompoundDrawableForPosition(this, 2);
                if (drawable != null) {
                    WidgetUtils.updateDrawableTint(drawable, tint, true);
                }
            }

            tint = array.getColor(1, Integer.MAX_VALUE);
            if (tint != Integer.MAX_VALUE) {
                Drawable drawable = WidgetUtils.getCompoundDrawableForPosition(this, 3);
                if (drawable != null) {
                    WidgetUtils.updateDrawableTint(drawable, tint, true);
                }
            }
        }

        boolean withRipple = array.getBoolean(6, false);
        if (withRipple) {
            // The manager receives the same attribute set and styles as this view.
            rippleManager = new RippleManager();
            rippleManager.onCreate(this, context, attrs, defStyleAttr, defStyleRes);
        }

        // Recycled last; the manager setup above takes attrs, not this array.
        array.recycle();
    }

    /**
     * Position 4 tints all four compound drawables.
     */
    public void updateDrawableTint(int position, @ColorInt int color) {
        // Any other position is handed to WidgetUtils as is, and a missing drawable is skipped.
        // The third argument here is false, unlike the true passed during construction.
        if (position != 4) {
            Drawable drawable = WidgetUtils.getCompoundDrawableForPosition(this, position);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, color, false);
            }
        } else {
            Drawable drawable = WidgetUtils.getCompoundDrawableForPosition(this, 0);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, color, false);
            }

            drawable = WidgetUtils.getCompoundDrawableForPosition(this, 1);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, color, false);
            }

            drawable = WidgetUtils.getCompoundDrawableForPosition(this, 2);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, color, false);
            }

            drawable = WidgetUtils.getCompoundDrawableForPosition(this, 3);
            if (drawable != null) {
                WidgetUtils.updateDrawableTint(drawable, color, false);
            }
        }

        // An explicit redraw after tinting is requested only below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            invalidate();
        }
    }

    private void applyRelativeVectorDrawables(TypedArray array) {
        int vectorDrawableStart = array.getResourceId(9, 0);
        int vectorDrawableTop = array.getResourceId(10, 0);
        int vectorDrawableEnd = array.getResourceId(8, 0);
        int vectorDrawableBottom = array.getResourceId(7, 0);

        // When all ids are 0, the layout's drawables stay in place.
        if (vectorDrawableStart != 0 || vectorDrawableTop != 0 || vectorDrawableEnd != 0 || vectorDrawableBottom != 0) {
            setVectorDrawableRelative(vectorDrawableStart, vectorDrawableTop,
                    vectorDrawableEnd, vectorDrawableBottom);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setVectorDrawableRelative(@DrawableRes int start, @DrawableRes int top,
                                          @DrawableRes int end, @DrawableRes int bottom) {
        // From Lollipop on, the ids go to the framework directly, where 0 clears that side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            Drawable drawableStart = null;
            Drawable drawableTop = null;
            Drawable drawableEnd = null;
            Drawable drawableBottom = null;

            if (start != 0) {
                drawableStart = AppCompatDrawableManager.get().getDrawable(getContext(), start);
            }
            if (top != 0) {
                drawableTop = AppCompatDrawableManager.get().getDrawable(getContext(), top);
            }
            if (end != 0) {
                drawableEnd = AppCompatDrawableManager.get().getDrawable(getContext(), end);
            }
            if (bottom != 0) {
                drawableBottom = AppCompatDrawableManager.get().getDrawable(getContext(), bottom);
            }
            // Called even when every drawable is null, so below Lollipop this clears all four
            // sides, unlike the edit text version.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawableStart, drawableTop, drawableEnd, drawableBottom
            );
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // If the current background is a RippleDrawable and the new one is not, the new drawable
        // becomes the ripple's inner background and the ripple stays. A new RippleDrawable, or any
        // drawable over a non-ripple background, replaces the background outright.
        Drawable currentBackground = getBackground();
        if (!(currentBackground instanceof RippleDrawable) || (drawable instanceof RippleDrawable)) {
            super.setBackgroundDrawable(drawable);
        } else {
            ((RippleDrawable) currentBackground).setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // With a ripple manager, the given listener (null included) is stored in the manager, and
        // the manager itself becomes the click listener. Passing the manager itself skips this
        // wrapping, so the manager never wraps itself.
        if (rippleManager != null && l != rippleManager) {
            rippleManager.setOnClickListener(l);
            super.setOnClickListener(rippleManager);
        } else {
            super.setOnClickListener(l);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The manager sees each event first. Super runs only when the manager returns false, so an
        // event the manager consumes never reaches the default handling.
        return rippleManager == null ? super.onTouchEvent(event) : (rippleManager.onTouchEvent(event) || super.onTouchEvent(event));
    }
}
