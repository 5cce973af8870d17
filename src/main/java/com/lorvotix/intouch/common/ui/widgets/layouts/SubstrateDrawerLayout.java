/*
 * A two-child frame layout: child 0 is the drawer and child 1 is the content, which slides
 * sideways through a ViewDragHelper to uncover the drawer. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into the helper. The helper's callback clamps the content
 * between the drag bounds, records its offset in contentXOffset and isOpen, notifies the listener,
 * and settles it when released. openDrawer and closeDrawer start settle animations, which
 * computeScroll advances frame by frame. onLayout reapplies the stored offset so a relayout does
 * not snap the content back.
 */
package com.lorvotix.intouch.common.ui.widgets.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SubstrateDrawerLayout extends FrameLayout {
  private static final int HZ_DRAWER_RANGE;
  private final ViewDragHelper dragHelper;

  private float mInitialMotionX;
  private float mInitialMotionY;
  private boolean isOpen = false;
  /**
   * Read once from the resource configuration; it picks the leading edge, drag bounds and velocity
   * directions.
   */
  private final boolean isLtr = getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_LTR;
  /**
   * Last left position the helper reported for the content view; onLayout adds it back after each
   * layout.
   */
  private int contentXOffset;
  private ContentPositionListener positionListener;

  static {
    // Drawer range is 80% of half the screen width
    int halfWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    // Computed once at class load from the system display width, so later width changes are not
    // picked up. For example, a width of 1080 gives a halfWidth of 540, and 540 - round(540 * 0.2)
    // = 540 - 108 = 432.
    HZ_DRAWER_RANGE = halfWidth - Math.round(halfWidth * (1f - 0.8f));
  }

  public SubstrateDrawerLayout(Context context) {
    this(context, null);
  }

  public SubstrateDrawerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SubstrateDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    dragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
    // Only the leading edge starts a drag, because the content moves away from it to show the
    // drawer.
    dragHelper.setEdgeTrackingEnabled(isLtr ? ViewDragHelper.EDGE_LEFT : ViewDragHelper.EDGE_RIGHT);
  }

  public static int getContentDragRange() {
    return HZ_DRAWER_RANGE;
  }

  private static int getClosedLeft() {
    return 0;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // offsetLeftAndRight is relative, and super.onLayout has just placed the content again, so the
    // saved offset is applied once on top of that.
    if (contentXOffset != 0) {
      findContentView().offsetLeftAndRight(contentXOffset);
    }
  }

  @Override
  public void computeScroll() {
    // Returns true while a settle is still running; posting an invalidate brings another
    // computeScroll on the next frame.
    if (dragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean interceptForDrag = dragHelper.shouldInterceptTouchEvent(event);
    boolean interceptForTap = false;

    final int action = MotionEventCompat.getActionMasked(event);

    if (action == MotionEvent.ACTION_DOWN) {
      // While open, a down on the content view is taken here, so its children don't get the tap.
      // The hit test uses x scaled by 0.8, so a touch at x=500 is tested at x=400.
      interceptForTap = isOpen && isContentView(dragHelper.findTopChildUnder((int) (event.getX() * 0.8f), (int) event.getY()));
      // Stored here as well, because when a drag is intercepted mid-gesture onTouchEvent never
      // sees the down.
      mInitialMotionX = event.getX();
      mInitialMotionY = event.getY();
    }

    return interceptForDrag || interceptForTap || super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    dragHelper.processTouchEvent(event);

    final int action = MotionEventCompat.getActionMasked(event);
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        final float x = event.getX();
        final float y = event.getY();
        mInitialMotionX = x;
        mInitialMotionY = y;
        break;
      case MotionEvent.ACTION_UP:
        if (isOpen()) {
          final float x2 = event.getX();
          final float y2 = event.getY();

          // If the drawer is open and the content view was tapped, close the drawer.
          final View touchedView = dragHelper.findTopChildUnder((int) x2, (int) y2);
          if (touchedView != null && isContentView(touchedView)) {
            final float dx = x2 - mInitialMotionX;
            final float dy = y2 - mInitialMotionY;
            final int slop = dragHelper.getTouchSlop();
            // Squared distance is compared with squared slop. With a slop of 8, a move of dx=3,
            // dy=4 gives 25 < 64, which counts as a tap and closes the drawer.
            if (dx * dx + dy * dy < slop * slop) {
              closeDrawer();
            }
          }
        }
        break;
    }

    // Claims every event so the rest of the gesture keeps arriving here.
    return true;
  }

  public boolean isContentView(View child) {
    return getChildAt(1) == child;
  }

  public void setContentPositionListener(ContentPositionListener positionListener) {
    this.positionListener = positionListener;
  }

  public boolean isOpen() {
    return isOpen;
  }

  public void toggleDrawer() {
    if (isOpen) {
      closeDrawer();
    } else {
      openDrawer();
    }
  }

  public void openDrawer() {
    final View contentView = findContentView();
    dragHelper.smoothSlideViewTo(contentView, getOpenLeft(), contentView.getTop());
    invalidate();
  }

  public void closeDrawer() {
    final View contentView = findContentView();
    dragHelper.smoothSlideViewTo(contentView, getClosedLeft(), contentView.getTop());
    invalidate();
  }

  View findContentView() {
    // Throws for any child count other than two, so the content is always index 1.
    if (getChildCount() != 2) {
      throw new IllegalArgumentException("Layout should only contain two children: drawer and content");
    }
    return getChildAt(1);
  }

  private int getOpenLeft() {
    return isLtr ? HZ_DRAWER_RANGE : -HZ_DRAWER_RANGE;
  }

  public int getLeftDragBound() {
    return isLtr ? 0 : -HZ_DRAWER_RANGE;
  }

  public int getRightDragBound() {
    return isLtr ? HZ_DRAWER_RANGE : 0;
  }

  public interface ContentPositionListener {
    void onViewPositionChanged(View changedView, int left, int top, int dx, int dy);
  }

  private class DragHelperCallback extends ViewDragHelper.Callback {
    private boolean edgeDragStarted = false;

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
      edgeDragStarted = isLtr ? (edgeFlags & ViewDragHelper.EDGE_LEFT) == ViewDragHelper.EDGE_LEFT :
          (edgeFlags & ViewDragHelper.EDGE_RIGHT) == ViewDragHelper.EDGE_RIGHT;
      super.onEdgeDragStarted(edgeFlags, pointerId);
    }

    /**
     * Any capture requires the content view. When open, it is always captured. When closed,
     * capture needs edgeDragStarted; the assignment inside resets it to false, and !(false) is
     * true, so this one capture goes through and the next needs a new edge drag.
     */
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
      // A started edge drag allows a single capture of the closed content view
      return isContentView(child) && (isOpen || edgeDragStarted && !(edgeDragStarted = false));
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
      // A nonzero range lets the helper treat the content as horizontally draggable.
      return HZ_DRAWER_RANGE;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
      // With a range of 432 in LTR, a left of 500 clamps to 432 and a left of -20 clamps to 0.
      return Math.min(Math.max(left, getLeftDragBound()), getRightDragBound());
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
      super.onViewPositionChanged(changedView, left, top, dx, dy);
      // Any nonzero offset, even a partial one, counts as open.
      isOpen = left != 0;
      contentXOffset = left;
      if (positionListener != null) {
        positionListener.onViewPositionChanged(changedView, left, top, dx, dy);
      }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
      final int left = releasedChild.getLeft();
      isOpen = left != 0;
      // No settle when released at 0 or exactly at HZ_DRAWER_RANGE.
      if (isOpen && left != HZ_DRAWER_RANGE) {
        // Velocity is checked before position, and closing is the default. With a range of 432 in
        // LTR and a slow release at exactly 216, neither position rule matches, so the drawer
        // closes.
        boolean settleToOpen = false;
        if (shouldOpenOnVelocity(xvel)) {
          settleToOpen = true;
        } else if (shouldCloseOnVelocity(xvel)) {
          settleToOpen = false;
        } else if (shouldOpenOnPosition(left)) {
          settleToOpen = true;
        } else if (shouldCloseOnPosition(left)) {
          settleToOpen = false;
        }
        final int settleLeft = settleToOpen ? getOpenLeft() : getClosedLeft();
        // invalidate makes computeScroll drive the settle.
        dragHelper.settleCapturedViewAt(settleLeft, 0);
        invalidate();
      }
    }

    private boolean shouldOpenOnVelocity(float velocity) {
      // xvel comes from ViewDragHelper in pixels per second; 800 is the fling threshold in the
      // opening direction.
      return isLtr ? velocity > 800 : velocity < -800;
    }

    private boolean shouldCloseOnVelocity(float velocity) {
      return isLtr ? velocity < -800 : velocity > 800;
    }

    private boolean shouldOpenOnPosition(int left) {
      return isLtr ? left > HZ_DRAWER_RANGE / 2 : left < -HZ_DRAWER_RANGE / 2;
    }

    private boolean shouldCloseOnPosition(int left) {
      return isLtr ? left < HZ_DRAWER_RANGE / 2 : left > -HZ_DRAWER_RANGE / 2;
    }
  }
}
