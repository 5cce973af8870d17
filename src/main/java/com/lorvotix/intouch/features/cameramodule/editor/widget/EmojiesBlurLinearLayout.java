package com.lorvotix.intouch.features.cameramodule.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvotix.intouch.features.cameramodule.blur.AbstractBlurDrawable;
import com.lorvotix.intouch.features.cameramodule.blur.BlurDrawableProvider;
import com.lorvotix.intouch.features.cameramodule.blur.ScreenshotProvider;

/**
 * The sticker list's holder. While shown, its background is a blurred copy of the screen behind
 * it, refreshed as the blur drawable ticks.
 */
public class EmojiesBlurLinearLayout extends LinearLayout implements ScreenshotProvider {
    private static final int DIM_COLOR = 0x66000000;

    private AbstractBlurDrawable blurDrawable;
    /**
     * Set while the screen is drawn into the screenshot, so this layout leaves itself out.
     */
    private boolean takingScreenshot;

    public EmojiesBlurLinearLayout(Context context) {
        this(context, null);
    }

    public EmojiesBlurLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiesBlurLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Draws what lies behind this layout on screen into the bitmap, scaled down to its size.
     */
    @Override
    public Bitmap makeScreenShot(Bitmap bitmap) {
        final View root = getRootView();
        if (root == null || getWidth() == 0 || getHeight() == 0) {
            return bitmap;
        }
        final int[] rootLocation = new int[2];
        final int[] ownLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        getLocationOnScreen(ownLocation);

        bitmap.eraseColor(Color.BLACK);
        final Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) bitmap.getWidth() / getWidth(), (float) bitmap.getHeight() / getHeight());
        canvas.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
        takingScreenshot = true;
        try {
            root.draw(canvas);
        } finally {
            takingScreenshot = false;
        }
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (takingScreenshot) {
            return;
        }
        super.draw(canvas);
    }

    /**
     * Darkens the blurred background a little, under the children, so the stickers stand out.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (blurDrawable != null) {
            canvas.drawColor(DIM_COLOR);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The blur's bitmaps are sized once, on the first bounds, so a new size needs a new blur.
        stopBlur();
        updateBlur();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateBlur();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBlur();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateBlur();
    }

    /**
     * The blur runs only while the layout is shown, has a size and is attached; it repaints about
     * every frame, so it is stopped whenever it can't be seen.
     */
    private void updateBlur() {
        final boolean shown = isAttachedToWindow() && isShown() && getWidth() > 0 && getHeight() > 0;
        if (shown && blurDrawable == null) {
            blurDrawable = BlurDrawableProvider.get(getContext(), this);
            blurDrawable.setBounds(0, 0, getWidth(), getHeight());
            setBackground(blurDrawable);
            blurDrawable.start();
        } else if (!shown) {
            stopBlur();
        }
    }

    private void stopBlur() {
        if (blurDrawable != null) {
            blurDrawable.stop();
            blurDrawable.destroy();
            blurDrawable = null;
            setBackground(null);
        }
    }
}
