/*
 * A FrameLayout that lets the user drag its child with id draggableContent, either up until its
 * top reaches -maxVerticalDragDistance or, from the left edge, right until its left reaches
 * maxHorizontalDragDistance. Touches go to a ViewDragHelper whose inner callback picks the axis on
 * an edge touch and clamps the position. On release the callback settles the view open, closed or
 * in place and reports each step to a DragCallback. While no drag is running, touches in some
 * areas pass through to normal handling. close() and each release start a settle that
 * computeScroll advances frame by frame.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvotix.intouch.R;

public class LayoutWithDraggableContent extends FrameLayout {

    /**
     * Field initializers run before the constructor bodies, so this callback already exists when
     * initDragHelper hands it to the helper.
     */
    private final VdhCallback vdhCallback = new VdhCallback();
    private ViewDragHelper vdh;

    private View draggingContent;
    private DragCallback dragCallback;

    /**
     * Open thresholds are in pixels, derived from the drag distances in initWithAttrs.
     */
    private int horizontalOpenThreshold;
    private int verticalOpenThreshold;
    private int maxHorizontalDragDistance;
    private int maxVerticalDragDistance;

    /**
     * Touches inside this rect, in this layout's coordinates, pass through while not opened
     * vertically.
     */
    private RectF areaToIgnoreTouches;
    /**
     * Last state reported by the helper; touch filtering only applies while it is STATE_IDLE.
     */
    private int currentDraggingState;

    /**
     * Passes null attrs, so the else branch of initWithAttrs sets 300 px distances and 150 px
     * thresholds.
     */
    public LayoutWithDraggableContent(Context context) {
        this(context, null);
    }

    public LayoutWithDraggableContent(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDragHelper();
        initWithAttrs(context, attrs, 0, 0);
    }

    public LayoutWithDraggableContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDragHelper();
        initWithAttrs(context, attrs, defStyleAttr, 0);
    }

    private void initWithAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // In edit mode all four limits stay 0, so tryCaptureView refuses every drag.
        if (isInEditMode()) {
            return;
        }

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.LayoutWithDraggableContent, defStyleAttr, defStyleRes);

            // Attribute indices: 0 - vertical distance, 1 - horizontal distance, 2 - open threshold
            maxVerticalDragDistance = a.getDimensionPixelSize(0, 300);
            maxHorizontalDragDistance = a.getDimensionPixelSize(1, 300);

            final float threshold = a.getFloat(2, 0.5f);

            // Example: a 300 px distance with threshold 0.5 gives 150 px, so a release at least
            // 150 px out can open.
            verticalOpenThreshold = Math.round(maxVerticalDragDistance * threshold);
            horizontalOpenThreshold = Math.round(maxHorizontalDragDistance * threshold);

            a.recycle();
        } else {
            // Same values as the attribute defaults with a threshold of 0.5.
            maxVerticalDragDistance = maxHorizontalDragDistance = 300;
            verticalOpenThreshold = horizontalOpenThreshold = 150;
        }
    }

    private void initDragHelper() {
        vdh = ViewDragHelper.create(this, 1.0f, vdhCallback);
        // Left edge tracking is what triggers onEdgeTouched, and a horizontal drag can only start
        // from there.
        vdh.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // If no child has this id, draggingContent stays null and both isOpened checks return
        // false.
        draggingContent = findViewById(R.id.draggableContent);
    }

    public void close() {
        if (vdh != null) {
            // smoothSlideViewTo returns true only when a move is needed. closeExplicit then makes
            // onViewPositionChanged report both finish callbacks once the view reaches 0,0. If the
            // view is already at 0,0, nothing is reported.
            if (vdh.smoothSlideViewTo(draggingContent, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
                vdhCallback.closeExplicit = true;
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (vdh != null) {
            // Each frame advances the settle and posts another frame until the helper reports it
            // done.
            if (vdh.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final boolean shouldIntercept;

        if (shouldIgnoreTouchEvent(ev.getX(), ev.getY())) {
            // Cancelling here keeps a gesture that moved into an ignored area from being resumed
            // by the helper later.
            vdh.cancel();
            shouldIntercept = false;
        } else {
            final int action = ev.getAction();
            // Up or cancel ends the gesture, so any helper tracking is reset and nothing is
            // intercepted.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                vdh.cancel();
                shouldIntercept = false;
            } else {
                shouldIntercept = vdh.shouldInterceptTouchEvent(ev);
            }
        }

        return shouldIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final boolean consumed;
        if (shouldIgnoreTouchEvent(ev.getX(), ev.getY())) {
            consumed = super.onTouchEvent(ev);
        } else {
            vdh.processTouchEvent(ev);
            // Returning true keeps the rest of the gesture coming here so the helper sees every
            // move.
            consumed = true;
        }

        return consumed;
    }

    public void setDragCallback(DragCallback listener) {
        dragCallback = listener;
    }

    private boolean shouldIgnoreTouchEvent(float x, float y) {
        // Never true during a drag or settle, so a gesture that is already running is not cut off
        // by entering these areas.
        return currentDraggingState == ViewDragHelper.STATE_IDLE
                && (isTouchInAreaToIgnore(x, y)
                || isTouchGalleryItems(y)
                || isTouchSettingsItems(x));
    }

    private boolean isTouchInAreaToIgnore(float x, float y) {
        return !isOpenedVertically() && areaToIgnoreTouches != null && areaToIgnoreTouches.contains(x, y);
    }

    private boolean isTouchGalleryItems(float y) {
        // Example: with height 1920 and distance 300, touches below y 1620 pass through while
        // opened vertically.
        return isOpenedVertically()
                && y > getMeasuredHeight() - maxVerticalDragDistance;
    }

    private boolean isTouchSettingsItems(float x) {
        // Example: with width 1080 and distance 300, touches left of x 780 pass through while
        // opened horizontally.
        return isOpenedHorizontally()
                && x < getMeasuredWidth() - maxHorizontalDragDistance;
    }

    public boolean isDraggingHorizontally() {
        return vdhCallback.isDraggingHorizontal;
    }

    public boolean isOpened() {
        return vdhCallback.isOpened();
    }

    public void setAreaToIgnoreTouches(Rect rect) {
        // Stored as a RectF so contains can take the float coordinates of the event.
        this.areaToIgnoreTouches = new RectF(rect);
    }

    /**
     * Counts as open only at exactly -maxVerticalDragDistance; a partly dragged view is neither
     * open nor closed, and a zero distance never opens.
     */
    public boolean isOpenedVertically() {
        return maxVerticalDragDistance != 0
                && draggingContent != null
                && draggingContent.getTop() == -maxVerticalDragDistance;
    }

    public boolean isOpenedHorizontally() {
        return maxHorizontalDragDistance != 0 && draggingContent != null
                && draggingContent.getLeft() == maxHorizontalDragDistance;
    }

    private final class VdhCallback extends ViewDragHelper.Callback {

        /**
         * Last reported position, so onViewPositionUpdated fires only when the position really
         * changes.
         */
        private int previousLeft;
        private int previousTop;

        /**
         * Set by onEdgeTouched before capture and cleared by a close; it decides the clamps, the
         * release branch and the percent axis.
         */
        private boolean isDraggingHorizontal;

        /**
         * Set by close() and cleared once the view is back at 0,0.
         */
        private boolean closeExplicit;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Refuses every capture when both distances are 0, when the layout is disabled, or for
            // any child other than draggableContent.
            return (maxHorizontalDragDistance != 0 || maxVerticalDragDistance != 0)
                    && isEnabled()
                    && child.getId() == R.id.draggableContent;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (dragCallback != null) {
                if (isDraggingHorizontal) {
                    // fromClosedState is true when the view starts at 0 on the axis being dragged.
                    dragCallback.onHorizontalDragStarted(capturedChild.getLeft() == 0);
                } else {
                    dragCallback.onVerticalDragStarted(capturedChild.getTop() == 0);
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (dragCallback != null) {
                if (top != previousTop || left != previousLeft) {
                    dragCallback.onViewPositionUpdated(calculateDragPercent(left, top), left, top);
                    previousLeft = left;
                    previousTop = top;
                }

                // Both finish callbacks fire here, with false, because close() does not track
                // which axis was open.
                if (closeExplicit && left == 0 && top == 0) {
                    dragCallback.onVerticalDragFinished(false);
                    dragCallback.onHorizontalDragFinished(false);
                    closeExplicit = false;
                    isDraggingHorizontal = false;
                }
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            currentDraggingState = state;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range lets the helper detect a drag along that axis; 0 disables it.
            return maxVerticalDragDistance;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return maxHorizontalDragDistance;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example: with padding 0 and a distance of 300, left 420 clamps to 300 and -20 to 0.
            // A vertical drag pins left to the start padding.
            return isDraggingHorizontal
                    ? Math.max(Math.min(left, maxHorizontalDragDistance), getPaddingStart())
                    : getPaddingStart();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Example: top -450 clamps to -300, and anything above the top padding clamps to that
            // padding. A horizontal drag pins top to the padding.
            return isDraggingHorizontal
                    ? getPaddingTop()
                    : Math.min(Math.max(top, -maxVerticalDragDistance), getPaddingTop());
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            if (draggingContent != null) {
                // A horizontal drag starts only from the fully closed position on the left edge.
                // Any other edge touch resets the flag, so the next drag is vertical.
                isDraggingHorizontal = (maxHorizontalDragDistance != 0)
                        && draggingContent.getLeft() == 0
                        && draggingContent.getTop() == 0
                        && edgeFlags == ViewDragHelper.EDGE_LEFT;
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Open and close settle the view via computeScroll. A cancel leaves the view where it
            // is and reports it as opened.
            if (isDraggingHorizontal) {
                // Finish horizontal drag

                final int actionState = shouldOpenHorizontal(releasedChild.getLeft(), xvel);
                if (actionState == ACTION_OPEN) {
                    if (vdh.settleCapturedViewAt(maxHorizontalDragDistance, 0)) {
                        ViewCompat.postInvalidateOnAnimation(LayoutWithDraggableContent.this);
                    }

                    if (dragCallback != null) dragCallback.onHorizontalDragFinished(true);
                } else if (actionState == ACTION_CLOSE) {
                    if (vdh.settleCapturedViewAt(0, 0)) {
                        ViewCompat.postInvalidateOnAnimation(LayoutWithDraggableContent.this);
                    }

                    if (dragCallback != null) dragCallback.onHorizontalDragFinished(false);

                    isDraggingHorizontal = false;
                } else if (dragCallback != null) {
                    dragCallback.onHorizontalDragFinished(true);
                }
            } else {
                // Finish vertical drag

                final int actionState = shouldOpenVertical(releasedChild.getTop(), yvel);
                if (actionState == ACTION_OPEN) {
                    if (vdh.settleCapturedViewAt(0, -maxVerticalDragDistance)) {
                        ViewCompat.postInvalidateOnAnimation(LayoutWithDraggableContent.this);
                    }

                    if (dragCallback != null) dragCallback.onVerticalDragFinished(true);
                } else if (actionState == ACTION_CLOSE) {
                    if (vdh.settleCapturedViewAt(0, 0)) {
                        ViewCompat.postInvalidateOnAnimation(LayoutWithDraggableContent.this);
                    }

                    if (dragCallback != null) dragCallback.onVerticalDragFinished(false);

                    isDraggingHorizontal = false;
                } else if (dragCallback != null) {
                    dragCallback.onVerticalDragFinished(true);
                }
            }
        }

        private int shouldOpenVertical(int viewTop, float yvel) {
            // Example with threshold 150: a release at top -180 with yvel 0 while closed gives
            // OPEN, while top -100 gives CLOSE. When already open, an upward fling gives CANCEL
            // and any other release gives CLOSE.
            return isOpenedVertically() && yvel < 0
                    ? ACTION_CANCEL
                    : !isOpenedVertically() && viewTop <= -verticalOpenThreshold && yvel <= 0
                    ? ACTION_OPEN
                    : ACTION_CLOSE;
        }

        private int shouldOpenHorizontal(int viewLeft, float xvel) {
            // Mirrors shouldOpenVertical on the x axis: with threshold 150, a release at left 160
            // with xvel 0 opens, and a rightward fling on an open view cancels.
            return isOpenedHorizontally() && xvel > 0
                    ? ACTION_CANCEL
                    : !isOpenedHorizontally() && viewLeft >= horizontalOpenThreshold && xvel >= 0
                    ? ACTION_OPEN
                    : ACTION_CLOSE;
        }

        private float calculateDragPercent(int viewLeft, int viewTop) {
            // Example: top -150 with a distance of 300 gives 0.5.
            return isDraggingHorizontal
                    ? Math.abs((float) viewLeft / maxHorizontalDragDistance)
                    : Math.abs((float) viewTop / maxVerticalDragDistance);
        }

        private boolean isOpened() {
            return isOpenedVertically() || isOpenedHorizontally();
        }
    }

    /**
     * Results of shouldOpenVertical and shouldOpenHorizontal, which decide the branch taken in
     * onViewReleased.
     */
    private static final int ACTION_OPEN = 1;
    private static final int ACTION_CLOSE = 2;
    private static final int ACTION_CANCEL = 3;

    /**
     * Order of calls: a started call on capture, position updates while the view moves, then a
     * finished call on release or when close() reaches 0,0.
     */
    public interface DragCallback {
        void onVerticalDragStarted(boolean fromClosedState);

        void onHorizontalDragStarted(boolean fromClosedState);

        void onViewPositionUpdated(float dragPercent, int viewLeft, int viewTop);

        void onVerticalDragFinished(boolean isOpened);

        void onHorizontalDragFinished(boolean isOpened);
    }
}
