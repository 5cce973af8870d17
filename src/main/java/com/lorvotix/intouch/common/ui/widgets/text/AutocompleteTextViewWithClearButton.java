/*
 * An autocomplete text field with a tappable clear icon at its end. The constructors read the icon
 * resource, tint colour and touch-area size from XML, then place the icon as the end compound
 * drawable. onSizeChanged tints that icon and fixes a square hit area at the view's top-right
 * corner. onTouchEvent then claims every touch inside that square: on release it tells the
 * optional listener and clears the text. Touches outside the square reach the normal text-view
 * handling.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class AutocompleteTextViewWithClearButton extends AppCompatAutoCompleteTextView {

    /**
     * Holds a drawable resource id. It falls back to a fixed id when the attribute is absent, and
     * a value of 0 means no icon is shown.
     */
    private final int clearFieldButtonRes;
    private final @ColorInt int buttonTintColor;
    /**
     * The side length in pixels of the square hit area for the clear icon.
     */
    private final int touchAreaSizePx;
    /**
     * This starts empty, so contains() returns false and no touch is intercepted until
     * onSizeChanged finds an end drawable.
     */
    private final RectF buttonRect = new RectF();
    private ClearButtonClickListener clearButtonClickListener;

    public AutocompleteTextViewWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.AutocompleteTextViewWithClearButton,
                        0, 0
                );

        // Same attribute reading as the three-argument constructor. The default touch area is 48
        // dp converted to pixels.
        clearFieldButtonRes = a.getResourceId(0, 2130838396);
        buttonTintColor = a.getColor(1, 0);
        final int defaultTouchAreaSizePx =
                CommonUtils.dpPx_i(48);
        touchAreaSizePx = a.getDimensionPixelSize(2, defaultTouchAreaSizePx);
        a.recycle();

        setCancelButtonIcon();
    }

    public AutocompleteTextViewWithClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr reaches the superclass only. The styleable read below still passes 0 for
        // both defaults.
        super(context, attrs, defStyleAttr);
        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.AutocompleteTextViewWithClearButton,
                        0, 0
                );

        clearFieldButtonRes = a.getResourceId(0, 2130838396);
        buttonTintColor = a.getColor(1, 0);
        final int defaultTouchAreaSizePx =
                CommonUtils.dpPx_i(48);
        touchAreaSizePx = a.getDimensionPixelSize(2, defaultTouchAreaSizePx);
        a.recycle();

        setCancelButtonIcon();
    }

    @SuppressWarnings("deprecation")
    private void setCancelButtonIcon(){
        if (clearFieldButtonRes != 0) {
            // From Lollipop the resource id is passed straight to the view. Older versions inflate
            // it through VectorDrawableCompat so vector resources still load, and a failed inflate
            // leaves the drawables unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, clearFieldButtonRes, 0);
            } else {
                Drawable left = VectorDrawableCompat.create(getResources(), clearFieldButtonRes, getContext().getTheme());
                if (left != null) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, left, null);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Slot 2 is the right slot in the absolute array and the end slot in the relative array.
        // The icon was set as a relative drawable, so the relative array is checked when the
        // absolute one is empty.
        if (compoundDrawables[2] == null) {
            compoundDrawables = getCompoundDrawablesRelative();
        }
        if (compoundDrawables[2] != null) {
            if (buttonTintColor != 0) {
                WidgetUtils.updateDrawableTint(compoundDrawables[2], buttonTintColor, true);
            }
            // For example, with w = 600 and a touch area of 144, the rectangle spans x 456–600 and
            // y 0–144, whatever the view's height.
            buttonRect.set(w - touchAreaSizePx, 0, w, touchAreaSizePx);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // Every event inside the rectangle is consumed and returns true, even when it is not an
        // ACTION_UP. This keeps the down and move events from reaching the text view's own
        // handling.
        if (buttonRect.contains(event.getX(), event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clearButtonClickListener != null) {
                    // The listener gets the text as it was before clearing.
                    clearButtonClickListener.onClearButtonClicked(getText());
                }

                clearField();
            }
        } else {
            result = super.onTouchEvent(event);
        }

        return result;
    }

    protected void clearField() {
        // Empty text is left alone, so a tap on an already empty field does not trigger a text
        // change.
        if (!TextUtils.isEmpty(getText())) {
            setText("");
        }
    }

    public void setClearButtonClickListener(ClearButtonClickListener clearButtonClickListener) {
        this.clearButtonClickListener = clearButtonClickListener;
    }

    public interface ClearButtonClickListener {
        void onClearButtonClicked(CharSequence currentText);
    }
}
