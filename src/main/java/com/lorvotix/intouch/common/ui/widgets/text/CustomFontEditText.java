/*
 * Extends the AppCompat edit text with a TypefaceUtils typeface, optional vector compound
 * drawables read from its styled attributes, and an optional clear button shown in the end
 * drawable slot. Construction reads the attributes, sets those drawables and then installs the
 * clear icon. onSizeChanged then tints that icon and computes a square touch area at the end edge,
 * which onTouchEvent checks so it can consume taps there and empty the field. The clear icon, tint
 * and touch size are fixed at construction, so the context-only constructor never shows a clear
 * button.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class CustomFontEditText extends AppCompatEditText {

    /**
     * Touch area of the clear button in view coordinates. It stays empty until onSizeChanged finds
     * an end drawable, so no touch can match it before then.
     */
    private final RectF buttonRect = new RectF();
    /**
     * Resource id read from index 0 of the CustomFontEditText styleable. A value of 0 turns the
     * clear button off in every method that checks it.
     */
    private final int clearFieldButtonRes;
    private final int buttonTintColor;
    /**
     * Side of the square touch area, taken from index 2, or 48dp in pixels when that index is
     * absent.
     */
    private final int touchAreaSizePx;
    private ClearButtonClickListener clearButtonClickListener;

    public CustomFontEditText(Context context) {
        super(context);
        // With no attributes there is no typeface, clear button or tint; only the default touch
        // size is set.
        touchAreaSizePx = CommonUtils.dpPx_i(48);
        clearFieldButtonRes = 0;
        buttonTintColor = 0;
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview, where the view runs in edit mode.
        if (!isInEditMode()) {
            TypefaceUtils.setTypefaceToView(attrs, 0, 0, this);
        }

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomFontEditText, 0, 0);
        // Vector drawables are set before setCancelButtonIcon, which keeps the start, top and
        // bottom drawables and replaces only the end one.
        applyRelativeVectorDrawables(array);

        clearFieldButtonRes = array.getResourceId(0, 0);
        buttonTintColor = array.getColor(1, 0);
        touchAreaSizePx = array.getDimensionPixelSize(2, CommonUtils.dpPx_i(48));

        // Recycled only after every index has been read; the array must not be used after this.
        array.recycle();
        setCancelButtonIcon();
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            TypefaceUtils.setTypefaceToView(attrs, defStyleAttr, 0, this);
        }

        // Reads with a default style of 0, so defStyleAttr reaches the typeface call above but not
        // these attributes.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomFontEditText, 0, 0);

        applyRelativeVectorDrawables(array);

        clearFieldButtonRes = array.getResourceId(0, 0);
        buttonTintColor = array.getColor(1, 0);
        touchAreaSizePx = array.getDimensionPixelSize(2, CommonUtils.dpPx_i(48));

        array.recycle();
        setCancelButtonIcon();
    }

    private void setCancelButtonIcon() {
        if (clearFieldButtonRes != 0) {
            // Relative order is start, top, end, bottom, so slot 2 is the end and slots 0, 1 and 3
            // keep their current drawables.
            Drawable[] current = getCompoundDrawablesRelative();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1],
                        getContext().getDrawable(clearFieldButtonRes), current[3]);
            } else {
                // Below Lollipop the icon is loaded through AppCompatDrawableManager. If it
                // returns null, the drawables stay unchanged.
                Drawable d = AppCompatDrawableManager.get().getDrawable(getContext(), clearFieldButtonRes);
                if (d != null) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], d, current[3]);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        if (clearFieldButtonRes != 0) {
            // The end drawable is looked up first as the absolute right drawable and then as the
            // relative end one, since either kind of setter may have placed it there.
            Drawable[] drawables = getCompoundDrawables();
            if (drawables[2] == null) {
                drawables = getCompoundDrawablesRelative();
            }

            if (drawables[2] != null) {
                // A tint of 0 means no tint was given. Tinting runs again on every size change.
                if (buttonTintColor != 0) {
                    WidgetUtils.updateDrawableTint(drawables[2], buttonTintColor, true);
                }

                // Example: with w = 600 and a 144 px touch size in left-to-right layout, the area
                // is (456, 0, 600, 144), a top-aligned square at the right edge. Right-to-left
                // puts the same square at the left edge.
                if (!isRtl()) {
                    buttonRect.set(w - touchAreaSizePx, 0, w, touchAreaSizePx);
                } else {
                    buttonRect.set(0, 0, touchAreaSizePx, touchAreaSizePx);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        // Every event inside the area is consumed and kept from super, so it neither moves the
        // cursor nor focuses the field; only the release acts.
        if (clearFieldButtonRes != 0 && buttonRect.contains(event.getX(), event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clearButtonClickListener != null) {
                    // The listener runs before clearField, so it still sees the text that is about
                    // to be removed.
                    clearButtonClickListener.onClearButtonClicked(getText());
                }

                clearField();
            }
        } else {
            handled = super.onTouchEvent(event);
        }

        return handled;
    }

    private boolean isRtl() {
        // Reads the direction from the resource configuration rather than from the view's own
        // layout direction.
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    protected void clearField() {
        // Skips setText on an empty field, so no text-change callbacks fire for it.
        if (!TextUtils.isEmpty(getText())) {
            setText("");
        }
    }

    private void applyRelativeVectorDrawables(TypedArray array) {
        int vectorDrawableStart = array.getResourceId(5, 0);
        int vectorDrawableTop = array.getResourceId(6, 0);
        int vectorDrawableEnd = array.getResourceId(4, 0);
        int vectorDrawableBottom = array.getResourceId(3, 0);
        // Nothing changes when all four ids are 0, so drawables set by the layout's own attributes
        // stay.
        if (vectorDrawableStart != 0 || vectorDrawableTop != 0 || vectorDrawableEnd != 0 || vectorDrawableBottom != 0) {
            setVectorDrawableRelative(vectorDrawableStart, vectorDrawableTop,
                    vectorDrawableEnd, vectorDrawableBottom);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setVectorDrawableRelative(@DrawableRes int start, @DrawableRes int top,
                                          @DrawableRes int end, @DrawableRes int bottom) {
        // From Lollipop on, the ids go straight to the framework, where 0 means no drawable for
        // that side.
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
            // Applied only if at least one drawable loaded, so a call whose ids all yield null
            // leaves the current drawables in place.
            if (drawableStart != null || drawableTop != null || drawableEnd != null || drawableBottom != null) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawableStart, drawableTop, drawableEnd, drawableBottom
                );
            }
        }
    }

    public void setClearButtonClickListener(ClearButtonClickListener clearButtonClickListener) {
        this.clearButtonClickListener = clearButtonClickListener;
    }

    /**
     * Receives the field's text on a release inside the clear button area, just before the field
     * is emptied.
     */
    public interface ClearButtonClickListener {

        void onClearButtonClicked(CharSequence fieldContent);
    }
}
