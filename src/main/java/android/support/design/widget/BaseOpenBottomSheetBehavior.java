package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.R;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

/**
 * A bottom sheet behavior with a third resting place between expanded and collapsed: the middle
 * offset (state 6). It works like the support library's BottomSheetBehavior (same states and
 * layout attributes), but its offsets are open to the subclasses in this package, which move the
 * stops: the top limit (mMinOffset), the middle stop (mMiddleOffset, half the parent by default)
 * and how far below the middle a released sheet must be to collapse (mCollapsedStateThreshold).
 * The states are BottomSheetBehavior's: 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden.
 */
public class BaseOpenBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Reports the sheet's state changes and its movement.
     */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /**
         * @param slideOffset 1 at the expanded top, 0 at the collapsed top, below 0 while hiding
         */
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    /** The sheet rests at the middle offset. */
    static final int STATE_MIDDLE = 6;

    private static final int PEEK_HEIGHT_AUTO = -1;
    private static final float HIDE_THRESHOLD = 0.5f;
    private static final float HIDE_FRICTION = 0.1f;

    int mPeekHeight;
    private boolean mPeekHeightAuto;
    private int mPeekHeightMin;
    private float mMaximumVelocity;

    /** The expanded top; a subclass may raise it, the sheet's own height may only push it lower. */
    int mMinOffset;
    /** The collapsed top. */
    int mMaxOffset;
    /** The middle top; Integer.MAX_VALUE until the first layout sets it to half the parent. */
    int mMiddleOffset = Integer.MAX_VALUE;
    /** Distance below the middle past which a released sheet collapses; 0 means half the way. */
    int mCollapsedStateThreshold;
    int mParentHeight;

    boolean mHideable;
    int mState = STATE_MIDDLE;

    ViewDragHelper mViewDragHelper;
    WeakReference<V> mViewRef;
    WeakReference<View> mNestedScrollingChildRef;

    private int mMinOffsetLimit = -1;
    private BottomSheetCallback mCallback;
    private VelocityTracker mVelocityTracker;
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    private int mInitialY;
    private boolean mIgnoreEvents;
    private boolean mTouchingScrollingChild;
    private int mLastNestedScrollDy;
    private boolean mNestedScrolled;

    public BaseOpenBottomSheetBehavior() {
    }

    public BaseOpenBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout);
        final TypedValue value = a.peekValue(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight);
        if (value != null && value.data == PEEK_HEIGHT_AUTO) {
            setPeekHeight(value.data);
        } else {
            setPeekHeight(a.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, PEEK_HEIGHT_AUTO));
        }
        setHideable(a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false));
        a.recycle();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return new SavedState(super.onSaveInstanceState(parent, child), mState);
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(parent, child, state);
            return;
        }
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(parent, child, ss.getSuperState());
        // A sheet saved while moving comes back at its middle stop.
        mState = (ss.state == BottomSheetBehavior.STATE_DRAGGING || ss.state == BottomSheetBehavior.STATE_SETTLING)
                ? STATE_MIDDLE : ss.state;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            ViewCompat.setFitsSystemWindows(child, true);
        }
        final int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        mParentHeight = parent.getHeight();

        final int peekHeight;
        if (mPeekHeightAuto) {
            if (mPeekHeightMin == 0) {
                mPeekHeightMin = (int) (64 * parent.getResources().getDisplayMetrics().density);
            }
            peekHeight = Math.max(mPeekHeightMin, mParentHeight - parent.getWidth() * 9 / 16);
        } else {
            peekHeight = mPeekHeight;
        }
        // The top limit a subclass put in mMinOffset before the first layout stays a lower bound.
        if (mMinOffsetLimit < 0) {
            mMinOffsetLimit = mMinOffset;
        }
        mMinOffset = Math.max(mMinOffsetLimit, mParentHeight - child.getHeight());
        mMaxOffset = Math.max(mParentHeight - peekHeight, mMinOffset);
        if (mMiddleOffset == Integer.MAX_VALUE) {
            mMiddleOffset = mParentHeight / 2;
        }

        if (mState == BottomSheetBehavior.STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, mMinOffset);
        } else if (mState == STATE_MIDDLE) {
            ViewCompat.offsetTopAndBottom(child, getMiddleOffset());
        } else if (mHideable && mState == BottomSheetBehavior.STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, mParentHeight);
        } else if (mState == BottomSheetBehavior.STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, mMaxOffset);
        } else if (mState == BottomSheetBehavior.STATE_DRAGGING || mState == BottomSheetBehavior.STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        if (mViewDragHelper == null) {
            mViewDragHelper = ViewDragHelper.create(parent, mDragCallback);
        }
        mViewRef = new WeakReference<>(child);
        mNestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            mIgnoreEvents = true;
            return false;
        }
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchingScrollingChild = false;
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                if (mIgnoreEvents) {
                    mIgnoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                final int initialX = (int) event.getX();
                mInitialY = (int) event.getY();
                final View scroll = nestedScrollingChild();
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, mInitialY)) {
                    mActivePointerId = event.getPointerId(event.getActionIndex());
                    mTouchingScrollingChild = true;
                }
                // A touch that starts outside the sheet is none of its business.
                mIgnoreEvents = mActivePointerId == MotionEvent.INVALID_POINTER_ID
                        && !parent.isPointInChildBounds(child, initialX, mInitialY);
                break;
            default:
                break;
        }
        if (!mIgnoreEvents && mViewDragHelper != null && mViewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        // A vertical move that starts on the sheet but outside its scrolling child drags the sheet.
        final View scroll = nestedScrollingChild();
        return action == MotionEvent.ACTION_MOVE && scroll != null && !mIgnoreEvents
                && mState != BottomSheetBehavior.STATE_DRAGGING
                && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && mViewDragHelper != null
                && Math.abs(mInitialY - event.getY()) > mViewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        final int action = event.getActionMasked();
        if (mState == BottomSheetBehavior.STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (mViewDragHelper != null) {
            mViewDragHelper.processTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        // The drag helper captures only on its own slop; a move past it on the sheet captures it.
        if (action == MotionEvent.ACTION_MOVE && !mIgnoreEvents && mViewDragHelper != null
                && Math.abs(mInitialY - event.getY()) > mViewDragHelper.getTouchSlop()) {
            mViewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        return !mIgnoreEvents;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        mLastNestedScrollDy = 0;
        mNestedScrolled = false;
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
                                  int[] consumed) {
        if (target != nestedScrollingChild()) {
            return;
        }
        final int currentTop = child.getTop();
        final int newTop = currentTop - dy;
        if (dy > 0) {
            // Upward: the sheet rises to its top before its content scrolls.
            if (newTop < mMinOffset) {
                consumed[1] = currentTop - mMinOffset;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(BottomSheetBehavior.STATE_DRAGGING);
            }
        } else if (dy < 0) {
            // Downward: the content scrolls back to its start before the sheet moves.
            if (!target.canScrollVertically(-1)) {
                if (newTop <= mMaxOffset || mHideable) {
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(BottomSheetBehavior.STATE_DRAGGING);
                } else {
                    consumed[1] = currentTop - mMaxOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
        dispatchOnSlide(child.getTop());
        mLastNestedScrollDy = dy;
        mNestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        if (child.getTop() == mMinOffset) {
            setStateInternal(BottomSheetBehavior.STATE_EXPANDED);
            return;
        }
        if (target != nestedScrollingChild() || !mNestedScrolled) {
            return;
        }
        // The last scroll step gives the direction the sheet was moving in.
        final float yvel = mLastNestedScrollDy > 0 ? -1 : mLastNestedScrollDy < 0 ? getYVelocity() : 0;
        settle(child, targetStateOnRelease(child, yvel));
        mNestedScrolled = false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
                                    float velocityY) {
        return target == nestedScrollingChild()
                && (mState != BottomSheetBehavior.STATE_EXPANDED
                || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
    }

    public final void setPeekHeight(int peekHeight) {
        boolean layout = false;
        if (peekHeight == PEEK_HEIGHT_AUTO) {
            if (!mPeekHeightAuto) {
                mPeekHeightAuto = true;
                layout = true;
            }
        } else if (mPeekHeightAuto || mPeekHeight != peekHeight) {
            mPeekHeightAuto = false;
            mPeekHeight = Math.max(0, peekHeight);
            mMaxOffset = mParentHeight - peekHeight;
            layout = true;
        }
        // A collapsed sheet moves to its new peek at once.
        if (layout && mState == BottomSheetBehavior.STATE_COLLAPSED && mViewRef != null) {
            final V view = mViewRef.get();
            if (view != null) {
                view.requestLayout();
            }
        }
    }

    public void setHideable(boolean hideable) {
        mHideable = hideable;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallback = callback;
    }

    /**
     * Moves the sheet to a resting state (expanded, collapsed, hidden when hideable, or 6 for the
     * middle stop), animated once the sheet is laid out.
     */
    public void setState(final int state) {
        if (state == mState) {
            return;
        }
        if (mViewRef == null) {
            // Before the first layout the state is only remembered; onLayoutChild places the sheet.
            if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_EXPANDED
                    || state == STATE_MIDDLE || (mHideable && state == BottomSheetBehavior.STATE_HIDDEN)) {
                mState = state;
            }
            return;
        }
        final V child = mViewRef.get();
        if (child == null) {
            return;
        }
        final ViewParent parent = child.getParent();
        // During a layout pass the offsets are about to change: the move waits for it.
        if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
            child.post(() -> settle(child, state));
        } else {
            settle(child, state);
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * The top of the middle stop, kept between the expanded and the collapsed tops.
     */
    public int getMiddleOffset() {
        return Math.max(mMinOffset, Math.min(mMiddleOffset, mMaxOffset));
    }

    /**
     * Where the middle stop lies between the expanded top (0) and the collapsed top (1); the slide
     * offset at the middle stop is 1 minus this.
     */
    public float getMiddleOffsetMultiplier() {
        final int range = mMaxOffset - mMinOffset;
        return range <= 0 ? 0f : (float) (getMiddleOffset() - mMinOffset) / range;
    }

    /**
     * The behavior of the view. It may be declared for any supertype of the view's class (a sheet
     * behavior for View drives a list wrapper too), hence the wildcard.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BaseOpenBottomSheetBehavior<? super V> from(V view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BaseOpenBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BaseOpenBottomSheetBehavior");
        }
        return (BaseOpenBottomSheetBehavior<? super V>) behavior;
    }

    /**
     * The resting state a sheet released at its current top with the given vertical velocity
     * (negative is upwards) goes to.
     */
    private int targetStateOnRelease(View child, float yvel) {
        final int top = child.getTop();
        final int middle = getMiddleOffset();
        if (yvel < 0) {
            return top > middle ? STATE_MIDDLE : BottomSheetBehavior.STATE_EXPANDED;
        }
        if (mHideable && shouldHide(child, yvel)) {
            return BottomSheetBehavior.STATE_HIDDEN;
        }
        if (top <= middle) {
            // Above the middle: a downward fling goes to the middle, a still release to the
            // nearer stop.
            if (yvel > 0 || top - mMinOffset > middle - top) {
                return STATE_MIDDLE;
            }
            return BottomSheetBehavior.STATE_EXPANDED;
        }
        if (yvel > 0) {
            return BottomSheetBehavior.STATE_COLLAPSED;
        }
        final int threshold = mCollapsedStateThreshold > 0 ? mCollapsedStateThreshold : (mMaxOffset - middle) / 2;
        return top - middle > threshold ? BottomSheetBehavior.STATE_COLLAPSED : STATE_MIDDLE;
    }

    private int topForState(int state) {
        switch (state) {
            case BottomSheetBehavior.STATE_EXPANDED:
                return mMinOffset;
            case STATE_MIDDLE:
                return getMiddleOffset();
            case BottomSheetBehavior.STATE_COLLAPSED:
                return mMaxOffset;
            case BottomSheetBehavior.STATE_HIDDEN:
                if (mHideable) {
                    return mParentHeight;
                }
                // fall through: a sheet that can't hide has no hidden top
            default:
                throw new IllegalArgumentException("Illegal state argument: " + state);
        }
    }

    private void settle(View child, int state) {
        final int top = topForState(state);
        if (mViewDragHelper != null && mViewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(BottomSheetBehavior.STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            setStateInternal(state);
        }
    }

    void setStateInternal(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        final View bottomSheet = mViewRef != null ? mViewRef.get() : null;
        if (bottomSheet != null && mCallback != null) {
            mCallback.onStateChanged(bottomSheet, state);
        }
    }

    void dispatchOnSlide(int top) {
        final View bottomSheet = mViewRef != null ? mViewRef.get() : null;
        if (bottomSheet != null && mCallback != null) {
            if (top > mMaxOffset) {
                mCallback.onSlide(bottomSheet, (float) (mMaxOffset - top) / Math.max(1, mParentHeight - mMaxOffset));
            } else {
                mCallback.onSlide(bottomSheet, (float) (mMaxOffset - top) / Math.max(1, mMaxOffset - mMinOffset));
            }
        }
    }

    private boolean shouldHide(View child, float yvel) {
        if (child.getTop() < mMaxOffset) {
            // It should not hide, but collapse.
            return false;
        }
        final float newTop = child.getTop() + yvel * HIDE_FRICTION;
        final int peekHeight = mPeekHeightAuto ? mParentHeight - mMaxOffset : mPeekHeight;
        return Math.abs(newTop - mMaxOffset) / (float) Math.max(1, peekHeight) > HIDE_THRESHOLD;
    }

    private View nestedScrollingChild() {
        return mNestedScrollingChildRef != null ? mNestedScrollingChildRef.get() : null;
    }

    private View findScrollingChild(View view) {
        if (view instanceof NestedScrollingChild) {
            return view;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                final View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    private void reset() {
        mActivePointerId = MotionEvent.INVALID_POINTER_ID;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private float getYVelocity() {
        if (mVelocityTracker == null) {
            return 0;
        }
        mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity > 0 ? mMaximumVelocity : Float.MAX_VALUE);
        return mVelocityTracker.getYVelocity(mActivePointerId);
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (mState == BottomSheetBehavior.STATE_DRAGGING || mTouchingScrollingChild) {
                return false;
            }
            if (mState == BottomSheetBehavior.STATE_EXPANDED && mActivePointerId == pointerId) {
                // An expanded sheet whose content can still scroll up lets the content scroll.
                final View scroll = nestedScrollingChild();
                if (scroll != null && scroll.canScrollVertically(-1)) {
                    return false;
                }
            }
            return mViewRef != null && mViewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(BottomSheetBehavior.STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            settle(releasedChild, targetStateOnRelease(releasedChild, yvel));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(mMinOffset, Math.min(top, mHideable ? mParentHeight : mMaxOffset));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return mHideable ? mParentHeight - mMinOffset : mMaxOffset - mMinOffset;
        }
    };

    private class SettleRunnable implements Runnable {
        private final View mView;
        private final int mTargetState;

        SettleRunnable(View view, int targetState) {
            mView = view;
            mTargetState = targetState;
        }

        @Override
        public void run() {
            if (mViewDragHelper != null && mViewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(mView, this);
            } else {
                setStateInternal(mTargetState);
            }
        }
    }

    /**
     * Keeps the resting state across a state save.
     */
    protected static class SavedState extends AbsSavedState {
        final int state;

        SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            state = source.readInt();
        }

        SavedState(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }

        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
