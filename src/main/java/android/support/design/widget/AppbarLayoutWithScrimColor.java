package android.support.design.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;

/**
 * App bar that paints two scrims behind its children, as CollapsingToolbarLayout does: a content
 * scrim over the whole bar and a status bar scrim over its top inset. The scrims fade in when
 * shown, either on request or once the visible part of the bar gets below the trigger offset, and
 * the view to apply elevation to (the toolbar) is raised while they are shown.
 */
public class AppbarLayoutWithScrimColor extends AppBarLayout {
    private static final int SCRIM_ANIMATION_DURATION = 600;

    private final Paint contentScrimPaint = new Paint();
    private final Paint statusBarScrimPaint = new Paint();
    private final float shownElevation;

    private int contentScrimColor;
    private int statusBarScrimColor;
    private int scrimAlpha;
    private boolean scrimsAreShown;
    private int scrimTriggerOffset;
    private View viewToApplyElevation;
    private ValueAnimator scrimAnimator;

    public AppbarLayoutWithScrimColor(Context context) {
        this(context, null);
    }

    public AppbarLayoutWithScrimColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scrims are drawn by this view itself, so it must draw even without a background.
        setWillNotDraw(false);
        shownElevation = 4 * context.getResources().getDisplayMetrics().density;
        addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // 0 means no trigger was set; then only setScrimsShown changes the scrims.
            if (scrimTriggerOffset > 0) {
                setScrimsShown(getHeight() + verticalOffset < scrimTriggerOffset);
            }
        });
    }

    public void setContentScrimColor(@ColorInt int color) {
        contentScrimColor = color;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setStatusBarScrimColor(@ColorInt int color) {
        statusBarScrimColor = color;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * The scrims show once the visible height of the bar is less than this offset.
     */
    public void setScrimTriggerOffset(int offset) {
        scrimTriggerOffset = offset;
    }

    public void setViewToApplyElevation(View view) {
        viewToApplyElevation = view;
    }

    public boolean scrimsAreShown() {
        return scrimsAreShown;
    }

    public void setScrimsShown(boolean shown) {
        setScrimsShown(shown, ViewCompat.isLaidOut(this) && !isInEditMode());
    }

    public void setScrimsShown(boolean shown, boolean animate) {
        if (scrimsAreShown == shown) {
            return;
        }
        scrimsAreShown = shown;
        final int targetAlpha = shown ? 255 : 0;
        if (animate) {
            animateScrim(targetAlpha);
        } else {
            if (scrimAnimator != null) {
                scrimAnimator.cancel();
            }
            setScrimAlpha(targetAlpha);
        }
        if (viewToApplyElevation != null) {
            ViewCompat.setElevation(viewToApplyElevation, shown ? shownElevation : 0f);
        }
    }

    private void animateScrim(int targetAlpha) {
        if (scrimAnimator == null) {
            scrimAnimator = new ValueAnimator();
            scrimAnimator.setDuration(SCRIM_ANIMATION_DURATION);
            scrimAnimator.setInterpolator(new FastOutSlowInInterpolator());
            scrimAnimator.addUpdateListener(animation -> setScrimAlpha((Integer) animation.getAnimatedValue()));
        } else if (scrimAnimator.isRunning()) {
            scrimAnimator.cancel();
        }
        scrimAnimator.setIntValues(scrimAlpha, targetAlpha);
        scrimAnimator.start();
    }

    private void setScrimAlpha(int alpha) {
        if (alpha != scrimAlpha) {
            scrimAlpha = alpha;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the background and before the children, so the toolbar stays on top.
        if (scrimAlpha > 0) {
            if (contentScrimColor != 0) {
                contentScrimPaint.setColor(contentScrimColor);
                contentScrimPaint.setAlpha(scrimAlpha * android.graphics.Color.alpha(contentScrimColor) / 255);
                canvas.drawRect(0, 0, getWidth(), getHeight(), contentScrimPaint);
            }
            final int topInset = getTopInset();
            if (statusBarScrimColor != 0 && topInset > 0) {
                statusBarScrimPaint.setColor(statusBarScrimColor);
                statusBarScrimPaint.setAlpha(scrimAlpha * android.graphics.Color.alpha(statusBarScrimColor) / 255);
                canvas.drawRect(0, 0, getWidth(), topInset, statusBarScrimPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrimAnimator != null) {
            scrimAnimator.cancel();
        }
        setScrimAlpha(scrimsAreShown ? 255 : 0);
        super.onDetachedFromWindow();
    }
}
