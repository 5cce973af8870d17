/*
 * Lets the user pull the wrapped list down at its top edge, or up at its bottom edge, to start a
 * refresh, and shows one of two progress views while the list is shifted. onInterceptTouchEvent
 * takes a vertical gesture only when the list cannot scroll further that way and the finger passes
 * touch slop. onTouchEvent then shifts the list with damped tension and records the active side in
 * currentProgressOn. On release, an offset past 70% of that side's progress height calls
 * setRefreshing, which animates the list to the full height and calls the listener; otherwise the
 * list animates back and mToStartListener clears the shared offset state that onLayout also reads.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.PtrProgressView;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.utils.RvUtils;

/**
 * Works on the first child whose id is recycler_view, which must be a ViewGroup; until one exists,
 * onMeasure and onLayout return early after measuring itself.
 */
public class DoublePtrView extends ViewGroup {

	//Top
	private int thresholdToStartRefreshOnTop;
	/**
	 * Sum of every setTargetOffsetTop delta, that is, how far the list has been moved down; it is
	 * reset to 0 when a return animation ends.
	 */
	private int currentOffsetTop;
	/**
	 * Starts at 165dp, then onMeasure replaces it with the top progress view's measured height; it
	 * is both the resting offset while refreshing and the divisor for the drag percent.
	 */
	private int totalDragDistanceTop;
	private final PtrProgressView progressOnTop;

	//Bottom
	private int thresholdToStartRefreshOnBottom;
	/**
	 * Holds a positive value while dragging, but setCurrentOffset stores the list's negative top
	 * here once refreshing starts, so readers take its absolute value.
	 */
	private int currentOffsetBottom;
	private int totalDragDistanceBottom;
	private final PtrProgressView progressOnBottom;

	/**
	 * Half the finger travel divided by the active side's drag distance, signed: positive when
	 * pulling down, negative when pulling up.
	 */
	private float currentDragPercent;
	/**
	 * Snapshot of currentDragPercent taken when an animation starts; animations ease from it.
	 */
	private float fromDragPercent;

	private int currentProgressOn = 0;//0-off 1-top 2-bottom

	private ViewGroup targetScrollingView;

	private final Interpolator interpolator;

	private OnRefreshListener refreshListener;
	private DragCallback dragCallback;
	private int activePointerId;
	private float startY;
	private final int touchSlop;
	private float initialMotionY;
	private boolean ptrOnTopEnabled;
	private boolean ptrOnBottomEnabled;

	/**
	 * Reset to 0 on DOWN so the can-scroll check below is skipped for that event.
	 */
	private int nestedScrollingDirection;

	private boolean shouldNotifyListeners;
	private boolean isDraggingNow;//Для контроля переходов DOWN->UP, MOVE->UP
	private boolean refreshingNow;//Started when delta Y > thresholdToStartRefreshOnTop or thresholdToStartRefreshOnBottom
	/**
	 * Only the two return animations set this, through mToStartListener; mAnimateToCorrectPosition
	 * has no listener, so it leaves this false.
	 */
	private boolean isAnimationgNow;

	/**
	 * Анимация перехода к тому положению при котором начнётся обновление
	 */
	private final Animation mAnimateToCorrectPosition = new Animation() {
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			int targetOffsetTop;
			int offset;
			if (currentProgressOn == 1 && progressOnTop != null) {
				targetOffsetTop = totalDragDistanceTop;
				// Each frame closes interpolatedTime of the remaining gap to totalDragDistanceTop,
				// because currentOffsetTop is updated every frame; e.g. current 100, target 150, t
				// 0.5 gives 125.
				targetOffsetTop = (currentOffsetTop + (int) ((targetOffsetTop - currentOffsetTop) * interpolatedTime));
				offset = targetOffsetTop - targetScrollingView.getTop();
				currentDragPercent = fromDragPercent - (fromDragPercent - 1.0f) * interpolatedTime;
				progressOnTop.setDragPercent(currentDragPercent);
				setTargetOffsetTop(offset);
			} else if (currentProgressOn == 2 && progressOnBottom != null) {
				final int parentHeight = getMeasuredHeight();

				int targetOffsetBottom = parentHeight - totalDragDistanceBottom;
				// After setCurrentOffset, currentOffsetBottom is negative (e.g. -100), so with
				// height 1000 the list bottom starts at 900; with target 150 and t 0.5, to is 875,
				// the list moves up 25 and the offset becomes -125.
				int from = parentHeight - Math.abs(currentOffsetBottom);
				int to = from + (int) ((targetOffsetBottom - from) * interpolatedTime);
				offset = targetScrollingView.getBottom() - to;

				currentDragPercent = fromDragPercent - (fromDragPercent - 1.0f) * interpolatedTime;
				progressOnBottom.setDragPercent(currentDragPercent);

				targetScrollingView.offsetTopAndBottom(-offset);

				visible(progressOnBottom);

				currentOffsetBottom -= offset;
			}
		}
	};
	/**
	 * Анимация перехода к исходному положению -> возврат к исходной позиции
	 */
	private final Animation topToStart = new Animation() {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			int top = targetScrollingView.getTop();
			int targetTop = (int) (top - top * interpolatedTime);
			int offset = targetTop - top;
			setTargetOffsetTop(offset);
		}
	};
	private final Animation bottomToStart = new Animation() {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final int parentHeight = getMeasuredHeight();
			int bottom = targetScrollingView.getBottom();
			// Brings the list bottom back toward the parent's height, e.g. height 1000, bottom
			// 880, t 0.5 gives 940; the negated offset moves the list down by 60.
			int targetBottom = parentHeight - (int) ((parentHeight - bottom) * (1.0f - interpolatedTime));
			int offset = targetBottom - bottom;
			setTargetOffsetBottom(-offset);
		}
	};
	private final Animation.AnimationListener mToStartListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			isAnimationgNow = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (targetScrollingView != null) {
				targetScrollingView.offsetTopAndBottom(0);
			}

			stop(progressOnTop);
			stop(progressOnBottom);

			gone(progressOnTop);
			gone(progressOnBottom);

			// Clearing the offsets and the side lets the next gesture choose its side afresh and
			// makes onLayout place the list at rest.
			currentOffsetTop = 0;
			currentOffsetBottom = 0;
			currentDragPercent = 0f;
			currentProgressOn = 0;
			isAnimationgNow = false;
		}
	};

	public DoublePtrView(Context context) {
		this(context, null);
	}

	public DoublePtrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithAttrs(context, attrs);

		this.interpolator = new FastOutSlowInInterpolator();
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//Used to determine whether the touch event is a scroll event
		this.totalDragDistanceTop = RvUtils.dp2px(165); //TODO Calculate from height of refreshing icon?
		this.totalDragDistanceBottom = RvUtils.dp2px(165);

		//Init progress views and add them
		this.progressOnTop = new ProgressView(context);
		// Both progress views stay hidden until an offset call makes one visible.
		progressOnTop.setVisibility(View.GONE);

		this.progressOnBottom = new ProgressView(context);
		progressOnBottom.setVisibility(View.GONE);

		addView((View) progressOnTop);
		addView((View) progressOnBottom);

		setWillNotDraw(false);
		ViewCompat.setChildrenDrawingOrderEnabled(this, true);
	}

	private void initWithAttrs(Context context, final AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray typedArray = context.getTheme().
					obtainStyledAttributes(attrs, R.styleable.DoublePtrView, 0, 0);

			// Index 0 of the DoublePtrView styleable is read as a bitmask; when no attributes are
			// given (the one-argument constructor), both flags keep their default false and
			// neither edge reacts.
			final int flags = typedArray.getInteger(0, 3);//1 - top; 2 - bottom; 3 - both

			this.ptrOnTopEnabled = (flags & 0x1) == 1;
			this.ptrOnBottomEnabled = (flags & 0x2) == 2;
			typedArray.recycle();
		}
	}

	public int getTotalDragDistanceTop() {
		return totalDragDistanceTop;
	}

	public int getTotalDragDistanceBottom() {
		return totalDragDistanceBottom;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ensureTarget();

		if (targetScrollingView == null) return;

		int widthMeasureSpecT = MeasureSpec.makeMeasureSpec(
				getMeasuredWidth() - getPaddingRight() - getPaddingLeft(), MeasureSpec.EXACTLY);
		int heightMeasureSpecT = MeasureSpec.makeMeasureSpec(
				getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		targetScrollingView.measure(widthMeasureSpecT, heightMeasureSpecT);

		if (progressOnTop != null) {
			// Drag distances follow the progress views' measured heights, e.g. 200px gives a
			// refresh threshold of 140px.
			progressOnTop.measure(widthMeasureSpecT, MeasureSpec.makeMeasureSpec(progressOnTop.getLayoutParams().height, MeasureSpec.UNSPECIFIED));
			totalDragDistanceTop = progressOnTop.getMeasuredHeight();//TODO Only if wrap_content
			thresholdToStartRefreshOnTop = (int) (totalDragDistanceTop * 0.7f);
		}

		if (progressOnBottom != null) {
			progressOnBottom.measure(widthMeasureSpecT, MeasureSpec.makeMeasureSpec(progressOnBottom.getLayoutParams().height, MeasureSpec.UNSPECIFIED));
			totalDragDistanceBottom = progressOnBottom.getMeasuredHeight();
			thresholdToStartRefreshOnBottom = (int) (totalDragDistanceBottom * 0.7f);
		}
	}

	private void ensureTarget() {
		if (targetScrollingView == null && getChildCount() > 0) {
			final int count = getChildCount();
			for (int i = 0; i < count; i++) {
				final View child = getChildAt(i);
				if (child.getId() == R.id.recycler_view) {
					// Cached after the first match; later calls do no search.
					targetScrollingView = (ViewGroup) child;
					return;
				}
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return false;
		}
		// While a return animation runs or a refresh is active, every gesture is taken from the
		// list, so it cannot scroll.
		if (isAnimationgNow || refreshingNow) {//TODO Нужно проверять можно ли нажимать сверху/снизу
			return true;
		}

		int action = ev.getActionMasked();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				nestedScrollingDirection = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				// 1 when the finger has moved down from startY, -1 otherwise. The sign goes
				// straight to canScrollVertically, which DoublePtrRecyclerView answers in this
				// sense (1: not at its top), and while that returns true the gesture stays with
				// the list.
				nestedScrollingDirection = ev.getY() - startY > 0 ? 1 :
						-1;
				break;
			case MotionEvent.ACTION_UP:
				// A tap within touch slop is never intercepted, so it reaches the list.
				if (Math.abs(ev.getY() - startY) <= touchSlop) return false;
				break;
		}

		// While the list can still scroll in the finger's direction, the gesture stays with it.
		if (nestedScrollingDirection != 0 && canChildScrollUpOrDown(nestedScrollingDirection))
			return false;

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				setTargetOffsetTop(0);

				activePointerId = ev.getPointerId(0);
				isDraggingNow = false;

				final float initialMotionY = getMotionEventY(ev, activePointerId);
				// A pointer missing from the event yields -1, and interception is refused.
				if (initialMotionY == -1) {
					return false;
				}

				this.initialMotionY = initialMotionY;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				final float y = getMotionEventY(ev, activePointerId);
				final float yDiff = Math.abs(y - startY);
				// Slop is measured from startY; dragCallback.onDragStarted fires once per drag,
				// when it is first exceeded.
				if (yDiff > touchSlop && !isDraggingNow) {

					if (dragCallback != null) {
						dragCallback.onDragStarted();
					}

					isDraggingNow = true;
				} else if (yDiff <= touchSlop) {
					return false;
				}
				break;
			}

			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(ev);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				isDraggingNow = false;
				activePointerId = -1;
				break;
		}

		// Once true, the remaining events of the gesture go to onTouchEvent.
		return isDraggingNow;
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		int action = motionEvent.getActionMasked();

		if (!isDraggingNow || refreshingNow || isAnimationgNow) {
			return super.onTouchEvent(motionEvent);
		}

		float totalDragDistance = 0;
		// On the first move of a drag currentProgressOn can still be 0, so totalDragDistance is 0
		// and the percent is ±Infinity, or NaN at zero travel; only its sign matters then, and the
		// NaN tension math casts targetY to 0.
		if (currentProgressOn == 1) {
			totalDragDistance = totalDragDistanceTop;
		} else if (currentProgressOn == 2) {
			totalDragDistance = totalDragDistanceBottom;
		}

		switch (action) {
			case MotionEvent.ACTION_POINTER_DOWN: {
				final int pointerIndex = motionEvent.getActionIndex();
				activePointerId = motionEvent.getPointerId(pointerIndex);
				break;
			}

			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(motionEvent);
				break;
			case MotionEvent.ACTION_MOVE: {
				final int pointerIndex = motionEvent.findPointerIndex(activePointerId);

				if (pointerIndex < 0) return false;

				final float y = motionEvent.getY(pointerIndex);

				// Leaving the view vertically ends the drag and animates the list back.
				if (y < 0 || y > getMeasuredHeight()) {
					cancelDragBecauseFingerMovedOutFromArea();
					return false;
				}

				final float overScrollTop = (y - initialMotionY) * 0.5f;

				currentDragPercent = overScrollTop / totalDragDistance;

				final float boundedDragPercent = Math.min(1f, Math.abs(currentDragPercent));
				final float extraOS = Math.abs(overScrollTop) - totalDragDistance;
				final float slingshotDist = totalDragDistance;
				final float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
				// Example with distance 200: a finger travel of 500 gives overScroll 250,
				// tensionSlingshotPercent 0.25, tensionPercent about 0.117, extraMove about 11.7
				// and targetY 211; a travel of 200 gives targetY 100. The tension is capped, so
				// targetY never exceeds 1.25 times the distance.
				final float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
				final float extraMove = slingshotDist * tensionPercent / 2;
				final int targetY = (int) ((slingshotDist * boundedDragPercent) + extraMove);

				if (ptrOnTopEnabled && currentDragPercent > 0f) {
					currentProgressOn = 1;
					// While the list reports it can scroll in direction 1, the move is consumed
					// without shifting it.
					if (canChildScrollDown()) {
						return true;
					}
					if (progressOnTop != null) {
						progressOnTop.setDragPercent(Math.abs(currentDragPercent));
					}
					// The offset is the delta from the current offset, so after the call
					// currentOffsetTop equals targetY.
					int offset = targetY - currentOffsetTop;
					setTargetOffsetTop(offset);

					final int mOriginalOffsetCalculated = 0;
					int currentTargetOffsetTopOrBottom = currentOffsetTop + mOriginalOffsetCalculated;

					if (dragCallback != null) {
						// Each callback receives a new copy obtained from the event.
						dragCallback.onDragOffsetChanged(MotionEvent.obtain(motionEvent), motionEvent.getX(), motionEvent.getY(), currentTargetOffsetTopOrBottom);
					}
				} else if (ptrOnBottomEnabled && currentDragPercent < 0f) {
					currentProgressOn = 2;
					if (canChildScrollUp()) {
						return true;
					}
					if (progressOnBottom != null) {
						progressOnBottom.setDragPercent(Math.abs(currentDragPercent));
					}
					int offset = targetY - currentOffsetBottom;
					// A positive offset moves the list up, so currentOffsetBottom ends equal to
					// targetY.
					setTargetOffsetBottom(offset);

					final int mOriginalOffsetCalculated = 0;
					int currentTargetOffsetTopOrBottom = currentOffsetBottom + mOriginalOffsetCalculated;

					if (dragCallback != null) {
						dragCallback.onDragOffsetChanged(MotionEvent.obtain(motionEvent), motionEvent.getX(), motionEvent.getY(), currentTargetOffsetTopOrBottom);
					}
				}
				break;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// -1 means the gesture was already finished or never started here.
				if (activePointerId == -1) return false;

				isDraggingNow = false;

				// Either side past its 70% threshold starts a refresh that notifies the listener;
				// onDragFinished is only sent when the list returns instead.
				if (Math.abs(currentOffsetTop) > thresholdToStartRefreshOnTop ||
						Math.abs(currentOffsetBottom) > thresholdToStartRefreshOnBottom) {
					setRefreshing(true, true);
				} else {
					refreshingNow = false;
					animateOffsetToStartPosition();

					if (dragCallback != null) {
						dragCallback.onDragFinished();
					}
				}

				activePointerId = -1;
				return false;
		}

		return true;
	}

	private void cancelDragBecauseFingerMovedOutFromArea() {
		animateOffsetToStartPosition();
		isDraggingNow = false;
	}

	private void animateOffsetToStartPosition() {
		this.fromDragPercent = currentDragPercent;
		// An infinite or NaN percent, left by a drag with no side yet, falls back to a 250ms
		// animation.
		if (fromDragPercent == Float.NEGATIVE_INFINITY ||
				fromDragPercent == Float.POSITIVE_INFINITY ||
				Float.isNaN(fromDragPercent)) {
			fromDragPercent = 1;
		}
		// Duration scales with the drag, e.g. a percent of 0.6 gives 150ms.
		long animationDuration = Math.abs((long) (250.0f * fromDragPercent));

		// With no active side, nothing starts, so mToStartListener never clears the state.
		if (currentProgressOn == 1) {
			bottomToStart.reset();
			topToStart.reset();
			topToStart.setDuration(animationDuration >= 0 ? animationDuration : 1);
			topToStart.setInterpolator(interpolator);
			topToStart.setAnimationListener(mToStartListener);

			targetScrollingView.clearAnimation();
			targetScrollingView.startAnimation(topToStart);
		} else if (currentProgressOn == 2) {
			topToStart.reset();
			bottomToStart.reset();
			bottomToStart.setDuration(animationDuration >= 0 ? animationDuration : 1);
			bottomToStart.setInterpolator(interpolator);
			bottomToStart.setAnimationListener(mToStartListener);

			targetScrollingView.clearAnimation();
			targetScrollingView.startAnimation(bottomToStart);
		}
	}

	private void animateOffsetToCorrectPosition() {
		fromDragPercent = currentDragPercent;

		mAnimateToCorrectPosition.reset();
		mAnimateToCorrectPosition.setDuration(250);
		mAnimateToCorrectPosition.setInterpolator(interpolator);

		targetScrollingView.clearAnimation();
		targetScrollingView.startAnimation(mAnimateToCorrectPosition);

		// startAnimation only schedules the frames, so the notify and setCurrentOffset below run
		// before the first frame moves the list.
		if (refreshingNow) {
			notifyRefreshingStarted();
		} else {
			notifyRefreshingFinished();
			animateOffsetToStartPosition();
		}

		// Stores the list's current top as the active offset; for the bottom side this is
		// negative.
		setCurrentOffset(targetScrollingView.getTop());
	}

	private void notifyRefreshingStarted() {
		if (currentProgressOn == 1) {
			start(progressOnTop);
			// Listeners are only called for refreshes started by releasing a drag, not by the
			// public setRefreshing.
			if (shouldNotifyListeners && refreshListener != null) {
				refreshListener.onRefreshOnTop();
			}
		} else if (currentProgressOn == 2) {
			start(progressOnBottom);
			if (shouldNotifyListeners && refreshListener != null) {
				refreshListener.onRefreshOnBottom();
			}
		}
	}

	private void notifyRefreshingFinished() {
		if (currentProgressOn == 1) {
			stop(progressOnTop);
		} else if (currentProgressOn == 2) {
			stop(progressOnBottom);
		}
	}

	/**
	 * Programmatic toggle that never calls OnRefreshListener; it moves only the side named by
	 * currentProgressOn, and does nothing visible when no side is active.
	 */
	public void setRefreshing(boolean refreshing) {
		if (refreshingNow != refreshing) {
			setRefreshing(refreshing, false);
		}
	}

	private void setRefreshing(boolean refreshing, boolean notify) {
		if (refreshingNow != refreshing) {
			shouldNotifyListeners = notify;
			ensureTarget();
			refreshingNow = refreshing;

			if (refreshingNow) {
				// The spinner is shown at full drag before the animation to the resting offset
				// starts.
				if (currentProgressOn == 1) {
					if (progressOnTop != null) progressOnTop.setDragPercent(1.0f);
				} else if (currentProgressOn == 2) {
					if (progressOnBottom != null) progressOnBottom.setDragPercent(1.0f);
				}

				animateOffsetToCorrectPosition();
			} else {
				animateOffsetToStartPosition();
			}
		}
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		int pointerIndex = ev.getActionIndex();
		final int pointerId = ev.getPointerId(pointerIndex);

		if (pointerId == activePointerId) {
			// If the lifted pointer was the tracked one, tracking moves to the other of the first
			// two indexes, e.g. index 0 lifts so index 1 takes over.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			activePointerId = ev.getPointerId(newPointerIndex);
		}
	}

	private float getMotionEventY(MotionEvent ev, int activePointerId) {
		final int index = ev.findPointerIndex(activePointerId);
		if (index < 0) {
			return -1;
		}
		return ev.getY(index);
	}

	private void setTargetOffsetTop(int offset) {
		// Moves the list down by offset and reveals the top progress view.
		targetScrollingView.offsetTopAndBottom(offset);
		visible(progressOnTop);
		currentOffsetTop += offset;
	}

	private void setTargetOffsetBottom(int offset) {
		// The sign is flipped, so a positive offset moves the list up.
		targetScrollingView.offsetTopAndBottom(-offset);
		visible(progressOnBottom);
		currentOffsetBottom += offset;
	}

	private boolean canChildScrollUpOrDown(int dir) {
		// A negative direction asks whether the list can scroll up, a positive one whether it can
		// scroll down.
		return ViewCompat.canScrollVertically(targetScrollingView, dir);
	}

	private boolean canChildScrollUp() {
		return canChildScrollUpOrDown(-1);
	}

	private boolean canChildScrollDown() {
		return canChildScrollUpOrDown(1);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		ensureTarget();

		if (targetScrollingView == null) return;

		final int height = getMeasuredHeight();
		final int width = getMeasuredWidth();

		left = getPaddingLeft();
		top = getPaddingTop();

		right = getPaddingRight();
		bottom = getPaddingBottom();

		// The list is shifted down by the top offset, up by the bottom one whatever its stored sign,
		// or by 0 when no side is active.
		final int mCurrentOffsetTopOrBottom = getCurrentOffset();
		targetScrollingView.layout(left, top + mCurrentOffsetTopOrBottom,
				left + width - right, top + height - bottom + mCurrentOffsetTopOrBottom);

		// Both progress views are laid out at fixed places inside the padding, top and bottom;
		// only the list moves during a drag.
		if (progressOnTop != null) {
			progressOnTop.layout(left, top, left + width - right, top + progressOnTop.getMeasuredHeight());
		}

		if (progressOnBottom != null) {
			progressOnBottom.layout(left, height - bottom - progressOnBottom.getMeasuredHeight(),
					left + width - right, height - bottom);
		}
	}


	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setDragCallback(DragCallback dragCallback) {
		this.dragCallback = dragCallback;
	}

	public void setPtrOnTopEnabled(boolean enable) {
		this.ptrOnTopEnabled = enable;//TODO Нужно ли дополнительно проверять или как-то предусматривать ошибки?
	}

	public void setPtrOnBottomEnabled(boolean enabled) {
		this.ptrOnBottomEnabled = enabled;
	}

	private int getCurrentOffset() {
		switch (currentProgressOn) {
			case 1:
				return currentOffsetTop;
			case 2:
				// The absolute value is used because currentOffsetBottom is positive while
				// dragging but negative once set from the list's top.
				return -Math.abs(currentOffsetBottom);
		}

		return 0;
	}

	private void setCurrentOffset(int offset) {
		switch (currentProgressOn) {
			case 1:
				currentOffsetTop = offset;
				break;
			case 2:
				currentOffsetBottom = offset;
				break;
		}
	}

	/**
	 * These helpers accept null and change visibility only when it differs from the wanted state.
	 */
	private static void start(PtrProgressView progress) {
		if (progress != null) progress.start();
	}

	private static void stop(PtrProgressView progress) {
		if (progress != null) progress.stop();
	}

	private static void visible(PtrProgressView progress) {
		if (progress != null && !progress.isVisible()) progress.setVisibility(View.VISIBLE);
	}

	private static void gone(PtrProgressView progress) {
		if (progress != null && progress.isVisible()) progress.setVisibility(View.GONE);
	}

	/**
	 * Called once per refresh started by a user release, for the side that was pulled.
	 */
	public static interface OnRefreshListener {
		void onRefreshOnTop();
		void onRefreshOnBottom();
	}

	/**
	 * onDragOffsetChanged fires on every move with the active side's offset.
	 */
	public static interface DragCallback {
		void onDragStarted();
		void onDragOffsetChanged(MotionEvent motionEvent, float fromX, float fromY, float offset);
		void onDragFinished();
	}
}
