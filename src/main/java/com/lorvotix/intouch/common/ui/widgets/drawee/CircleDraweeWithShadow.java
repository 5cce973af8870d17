/*
 * Round image view with a shadow and an optional tint overlay. From Lollipop on, the shadow is
 * native: onSizeChanged installs an oval outline inside the padding, and elevation casts the
 * shadow. On older versions the same callback builds a radial gradient, which draw paints under
 * the image at an offset. The tint is a rounded rectangle painted over the canvas after the image.
 * Its colour comes from ColorUtils.getColor using the preferred colour and a percent, and it is
 * skipped while the current colour is 0.
 */
package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.ColorUtils;

public class CircleDraweeWithShadow extends RippleSupportDraweeView {
    private static final boolean DYNAMIC_SHADOWS_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * Two density-independent pixels, converted once at class load using the system display
     * metrics rather than the view's resources.
     */
    private static final int ELEVATION_ENABLED = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
            Resources.getSystem().getDisplayMetrics());
    private static final int ELEVATION_DISABLED = 0;
    //Shadow section
    private final Paint shadowPaint = new Paint();
    private boolean animationInProgress;
    private Paint tintPaint;
    private int preferredTintColor;
    /**
     * Zero doubles as the off state, since draw paints no tint while it is 0. Every method that
     * can make it non-zero first allocates tintPaint and roundRect.
     */
    private int currentTintColor = 0; //transparent black
    private int shadowDisplacementX, shadowDisplacementY, shadowSize;
    private float centerX, centerY, radius;
    private boolean shadowEnabled;
    //Rounded corners
    private RectF roundRect;
    private float currentCornersRadius;

    public CircleDraweeWithShadow(Context context) {
        super(context);
        initWithDefaultValues();
    }

    public CircleDraweeWithShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttrs(context, attrs, 0);
    }

    public CircleDraweeWithShadow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithAttrs(context, attrs, defStyle);
    }

    public CircleDraweeWithShadow(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initWithDefaultValues();
    }

    private void initWithAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleDraweeWithShadow,
                defStyle, 0);

        // Index 2 is the shadow switch. The displacement and size (indices 0, 1 and 3) are read
        // only where the painted shadow is used, and stay 0 otherwise.
        shadowEnabled = array.getBoolean(2, true);
        if (!DYNAMIC_SHADOWS_SUPPORTED) {
            shadowDisplacementX = array.getDimensionPixelSize(0, 2);
            shadowDisplacementY = array.getDimensionPixelSize(1, 4);
            shadowSize = array.getDimensionPixelSize(3, 6);
        }

        // A 4dp padding on every side keeps the circle inset, and both shadow setups measure the
        // circle inside it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        array.recycle();

        // On this path the tint colour is the accent. The other constructors leave it at 0 and add
        // no padding.
        preferredTintColor = ColorUtils.accent(context);
    }

    private void initWithDefaultValues() {
        shadowEnabled = true;
        shadowDisplacementX = 2;
        shadowDisplacementY = 4;
        shadowSize = 6;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        w = Math.abs(w);
        h = Math.abs(h);
        if (DYNAMIC_SHADOWS_SUPPORTED) {
            setupShadowsNative(w, h);
        } else {
            setupShadowsSupport(w, h);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupShadowsNative(final int w, final int h) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // w and h are captured from this size change, and each later resize installs a new
                // provider.
                outline.setOval(getPaddingStart(), getPaddingTop(), w - getPaddingEnd(), h - getPaddingBottom());
            }
        });

        // Elevation is set only while it is still 0, so any elevation already given is kept.
        if (shadowEnabled && ViewCompat.getElevation(this) == 0.0f) {
            setElevation(ELEVATION_ENABLED);
        }
    }

    private void setupShadowsSupport(int w, int h) {
        centerX = w / 2;
        centerY = h / 2;
        // Each half uses integer division before becoming a float. A 100-pixel square with 8-pixel
        // padding gives 42 + 6 = 48.
        radius = Math.min((w - getPaddingStart() - getPaddingEnd()) / 2, (h - getPaddingTop() - getPaddingBottom()) / 2);
        radius += shadowSize;

        // The gradient is solid dark grey out to 40% of the radius, then fades to transparent at
        // the edge.
        RadialGradient gradient = new RadialGradient(centerX, centerY, radius, new int[]{Color.DKGRAY, Color.DKGRAY, Color.TRANSPARENT}, new float[]{0, 0.4f, 1.0f}, Shader.TileMode.CLAMP);
        shadowPaint.setShader(gradient);
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw puts the shadow under everything super.draw paints, and save and restore
        // undo the displacement.
        if (!DYNAMIC_SHADOWS_SUPPORTED && shadowEnabled) {
            canvas.save();
            canvas.translate(shadowDisplacementX, shadowDisplacementY);
            canvas.drawCircle(centerX, centerY, radius, shadowPaint);
            canvas.restore();
        }

        super.draw(canvas);

        if (currentTintColor != 0) {
            // The overlay covers the whole canvas, not just the circle, and is rounded by
            // currentCornersRadius.
            roundRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(roundRect, currentCornersRadius, currentCornersRadius, tintPaint);
        }
    }

    @SuppressLint("NewApi")
    public void setShadowEnabled(boolean value) {
        if (shadowEnabled != value) {
            shadowEnabled = value;

            if (DYNAMIC_SHADOWS_SUPPORTED) {
                setElevation(value ? ELEVATION_ENABLED : ELEVATION_DISABLED);
            } else {
                invalidate();
            }
        }
    }

    public void setTintColorPercent(float tintColorPercent) {
        // This overload keeps the previous corner radius, which stays 0 until the two-argument
        // form sets one.
        currentTintColor = ColorUtils.getColor(preferredTintColor, tintColorPercent);

        if (tintPaint == null) {
            tintPaint = new Paint();
        }

        if (roundRect == null) {
            roundRect = new RectF();
        }

        tintPaint.setColor(currentTintColor);
        invalidate();
    }

    public void setTintColorPercent(float tintColorPercent, float cornersRadius) {
        currentTintColor = ColorUtils.getColor(preferredTintColor, tintColorPercent);

        if (tintPaint == null) {
            tintPaint = new Paint();
        }

        if (roundRect == null) {
            roundRect = new RectF();
        }

        tintPaint.setColor(currentTintColor);
        currentCornersRadius = cornersRadius;

        invalidate();
    }

    public void setRequiredTintColor(int tintColor) {
        // Only stores the colour; the overlay changes at the next setTintColorPercent call.
        preferredTintColor = tintColor;
    }

    public void forceSetTintColors(int preferredColor, int currentColor) {
        // Sets both colours directly, without the percent mapping; passing 0 as currentColor
        // removes the overlay.
        this.preferredTintColor = preferredColor;
        this.currentTintColor = currentColor;
        if (tintPaint == null) {
            tintPaint = new Paint();
        }

        if (roundRect == null) {
            roundRect = new RectF();
        }

        tintPaint.setColor(currentColor);

        invalidate();
    }

    public void setAnimationInProgress(boolean animationInProgress) {
        this.animationInProgress = animationInProgress;
    }

    public int getCurrentTintColor() {
        return currentTintColor;
    }

    public int getPreferredTintColor() {
        return preferredTintColor;
    }
}
