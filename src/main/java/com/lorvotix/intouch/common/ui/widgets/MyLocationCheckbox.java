/*
 * Checkbox that takes its compound drawables from custom start, top, end and bottom attributes.
 * From Lollipop on it uses those resources directly; below Lollipop it instead puts a fixed
 * checked/unchecked location icon pair at the end and re-tints the shown one whenever the checked
 * state changes.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class MyLocationCheckbox extends AppCompatCheckBox {

    /**
     * Reads no attributes, so no drawables are applied.
     */
    public MyLocationCheckbox(Context context) {
        super(context);
    }

    public MyLocationCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyLocationCheckbox, 0, 0);
        applyRelativeVectorDrawables(a);
        a.recycle();
    }

    public MyLocationCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyLocationCheckbox, defStyleAttr, 0);
        applyRelativeVectorDrawables(a);
        a.recycle();
    }

    /**
     * Runs after super.setChecked so the end drawable's current state matches the new value;
     * checked gets the accent color, unchecked the grey text color.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            StateListDrawable dr = (StateListDrawable) getCompoundDrawablesRelative()[2];
            // Null when nothing is set at the end, for example with the one-argument constructor.
            if (dr != null) {
                Drawable d = dr.getCurrent();
                WidgetUtils.updateDrawableTint(d, checked ? ColorUtils.accent(getContext()) : ColorUtils.textGrey(getContext()), false);
            }
        }
    }

    private void applyRelativeVectorDrawables(TypedArray a) {
        int vectorDrawableStart = a.getResourceId(R.styleable.MyLocationCheckbox_drawableStartEx, 0);
        int vectorDrawableTop = a.getResourceId(R.styleable.MyLocationCheckbox_drawableTopEx, 0);
        int vectorDrawableEnd = a.getResourceId(R.styleable.MyLocationCheckbox_drawableEndEx, 0);
        int vectorDrawableBottom = a.getResourceId(R.styleable.MyLocationCheckbox_drawableBottomEx, 0);

        // Resource id 0 means the attribute is absent; nothing is replaced unless at least one
        // side was given.
        if (vectorDrawableStart != 0 || vectorDrawableTop != 0 || vectorDrawableEnd != 0 || vectorDrawableBottom != 0) {
            setVectorDrawableRelative(vectorDrawableStart, vectorDrawableTop, vectorDrawableEnd, vectorDrawableBottom);
        }
    }

    @TargetApi(17)
    public void setVectorDrawableRelative(int startResId, int topResId, int endResId, int bottomResId)
    {
        // Here an id of 0 leaves that side without a drawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(startResId, topResId, endResId, bottomResId);
        } else {
            // Below Lollipop the given ids are ignored; the checked entry is added first because a
            // StateListDrawable uses the first matching state and the empty set matches any state.
            Drawable dr1 = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_filled_my_location_24dp);
            Drawable dr2 = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_my_location_24dp);
            StateListDrawable dr = new StateListDrawable();
            dr.addState(new int[] {android.R.attr.state_checked}, dr1);
            dr.addState(new int[]{}, dr2);
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dr, null);
        }
    }
}
