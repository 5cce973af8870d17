/*
 * Animates a profile avatar between its full-size header position and a small placeholder slot as
 * the user data block it depends on scrolls. It also toggles a toolbar title once the nickname
 * text passes under the status and action bars. On each dependency change it first checks the
 * nickname against that threshold, then collapses the avatar when its top reaches the status bar
 * height and expands it once it drops below again. collapse records the geometry both animations
 * share in CurrentState, so expand relies on a prior collapse or a restored state for real sizes.
 * That same CurrentState object is what gets saved, and restoring copies into it in place.
 */
package com.lorvotix.intouch.common.ui.widgets.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.transitions.CustomRectEvaluator;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class BehaviorOtherUserProfileAvatar extends CoordinatorLayout.Behavior<View> {

    /**
     * Single live state object, which is also handed out as the saved state. Its viewBounds rect
     * is the one given to rectEvaluator, so its Rect instances must not be replaced.
     */
    private final CurrentState currentState;
    private final int statusBarHeight;
    /**
     * Scratch buffer for getLocationInWindow results, reused by the one-time measurements and by
     * every animation frame.
     */
    private final int[] windowPosition = new int[2];
    private final int[] userNickNameWindowPosition = new int[2];
    private final CustomRectEvaluator rectEvaluator;
    /**
     * Window y that the nickname's bottom edge is compared against, for example a 24 px status bar
     * plus a 56 px action bar gives 80.
     */
    private final int titleNickNameVisibilityThreshold;

    /**
     * Each animator is built on first use and then reused, so the geometry captured by the first
     * collapse stays fixed for later runs.
     */
    private ValueAnimator animatorCollapse;
    private ValueAnimator animatorExpand;
    private View placeholder;
    private View toolbar;
    private View userNickName;
    private TextView userNicknameTitle;
    private boolean titleShown;
    private boolean fromSavedState;


    public BehaviorOtherUserProfileAvatar(Context context, AttributeSet attrs) {
        statusBarHeight = CommonUtils.getStatusBarHeight(context);
        titleNickNameVisibilityThreshold = statusBarHeight + CommonUtils.getActionBarHeight(context);
        currentState = new CurrentState();
        rectEvaluator = new CustomRectEvaluator(currentState.viewBounds);
    }

    /**
     * Looks up the sibling views lazily, and retries on later layout passes until each is found.
     * If state restored before the first lookup had the title visible, the nickname is made fully
     * opaque.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (userNicknameTitle == null) {
            userNicknameTitle = (TextView) parent.findViewById(R.id.tvUsernameTitle);
        }
        if (userNickName == null) {
            userNickName = parent.findViewById(R.id.tvNickname);
            if (currentState != null && currentState.titleVisible && userNickName != null){
                userNickName.setAlpha(1f);
            }
        }
        if (toolbar == null) {
            toolbar = parent.findViewById(R.id.custom_toolbar);
        }
        if (placeholder == null) {
            placeholder = parent.findViewById(R.id.placeholder);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.llUserData;
    }

    /**
     * Strict less-than and greater-than leave the title unchanged when the nickname bottom lands
     * exactly on the threshold. For example, with a threshold of 80, a nickname at y 30 and height
     * 40 gives 70, which shows the title. The method returns true only on the call that switches
     * between expanded and collapsed.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (userNickName != null && userNicknameTitle != null) {
            userNickName.getLocationInWindow(userNickNameWindowPosition);
            if (!titleShown && (userNickNameWindowPosition[1] + userNickName.getMeasuredHeight()) < titleNickNameVisibilityThreshold) {
                titleShown = true;
                showUsernameTitle();
            } else if (titleShown && (userNickNameWindowPosition[1] + userNickName.getMeasuredHeight()) > titleNickNameVisibilityThreshold) {
                titleShown = false;
                hideUsernameTitle();
            }
        }

        // isExpanded flips as soon as an animation starts, so later changes on the same side of
        // the status bar line don't restart it. The first switch is always a collapse, because
        // state starts expanded.
        if (child.getTop() <= statusBarHeight) {
            if (currentState.isExpanded) {
                collapse(parent, child);
                currentState.isExpanded = false;
                return true;
            }
        } else {
            if (!currentState.isExpanded) {
                expand(parent, child);
                currentState.isExpanded = true;
                return true;
            }
        }
        return false;

    }

    /**
     * Cancels any running expand, measures once, then runs a 0 to 1 animation that shrinks the
     * avatar toward the placeholder width and shifts it horizontally.
     */
    private void collapse(View parent, final View avatar) {
        AnimatorHelper.cancelAnimator(animatorExpand);
        if (animatorCollapse == null) {
            // Avatar current position:
            int startX;
            int startY;
            avatar.getLocationInWindow(windowPosition);
            startX = windowPosition[0];
            startY = windowPosition[1];
            // Calc position of the parent container and convert to the coordinates system of the parent container:
            parent.getLocationInWindow(windowPosition);
            int parentX = windowPosition[0];
            int parentY = windowPosition[1];
            // The start rect is kept in parent coordinates, while the end rect below takes the
            // placeholder's window position as read.
            startX -= parentX;
            startY -= parentY;
            // Placeholder position:
            int endX;
            int endY;
            placeholder.getLocationInWindow(windowPosition);
            endX = windowPosition[0];
            endY = windowPosition[1];

            // Calc avatar scale factor
            int startWidth = avatar.getMeasuredWidth();
            int startHeight = avatar.getMeasuredHeight();
            int size = placeholder.getMeasuredWidth();
            // Scale comes from widths only; for example, a 200 px avatar and a 50 px placeholder
            // give 0.25. The avatar's height is not used.
            float scale = (float) size / (float) startWidth;

            currentState.rectStart.set(startX, startY, startX + startWidth, startY + startHeight);
            // Kept apart from rectStart so expand can rebuild the same scale as rectEnd width over
            // this width.
            currentState.rectOriginalViewPosition.set(currentState.rectStart);
            currentState.rectEnd.set(endX, endY, endX + size, endY + size);
            // Pivot is set at the left edge and at statusBarHeight plus size times scale, for
            // example 24 + 50 * 0.25 = 36.5. It is stored so a restore can reapply it.
            currentState.avatarPivotY = statusBarHeight + size * scale;
            avatar.setPivotX(0);
            avatar.setPivotY(currentState.avatarPivotY);

            // The listener reads getAnimatedFraction, so percent runs 0 to 1 through the
            // interpolator.
            animatorCollapse = ValueAnimator.ofFloat(0f, 1f);
            animatorCollapse.addUpdateListener(animation -> {
                float percent = animation.getAnimatedFraction();
                avatar.getLocationInWindow(windowPosition);
                int offsetY = windowPosition[1] - parentY;
                // Linear from 1 at the start to scale at the end, for example 0.625 halfway when
                // scale is 0.25.
                float extrapolateScale = 1f + (percent * (scale - 1f));
                currentState.currentScaleX = extrapolateScale;
                currentState.currentScaleY = extrapolateScale;
                avatar.setScaleX(extrapolateScale);
                avatar.setScaleY(extrapolateScale);
                // Move and resize (by moving right border instead of the scaling) avatar:
                rectEvaluator.evaluate(percent, currentState.rectStart, currentState.rectEnd);
                int left = (int) avatar.getTranslationY();
                // The interpolated rect is read back from viewBounds, the rect rectEvaluator was
                // built with, and only its left edge is applied, as an x translation relative to
                // the start rect. Scale and translation are stored so a restore can reapply them
                // without animating.
                int translationX = (int) (currentState.viewBounds.left - currentState.rectStart.left - 1);
                currentState.currentTranslationX = translationX;
                avatar.setTranslationX(translationX);
            });

            animatorCollapse.setInterpolator(new FastOutSlowInInterpolator());
        }
        // A collapse that is already running is left to finish rather than restarted.
        if (!animatorCollapse.isRunning()) {
            animatorCollapse.start();
        }
    }

    private void showUsernameTitle(){
        WidgetUtils.visible(userNicknameTitle);
    }

    private void hideUsernameTitle(){
        WidgetUtils.invisible(userNicknameTitle);
    }

    /**
     * Mirror of collapse. It cancels the collapse animation and plays the path back from rectEnd
     * to rectStart. It runs only after isExpanded was set false, which takes a prior collapse or a
     * restored state, so rectEnd and rectOriginalViewPosition hold measured sizes.
     */
    private void expand(ViewGroup parent, final View avatar) {
        AnimatorHelper.cancelAnimator(animatorCollapse);
        if (animatorExpand == null) {
            parent.getLocationInWindow(windowPosition);
            int parentY = windowPosition[1];

            // Same ratio collapse used, since rectEnd width is the placeholder size and
            // rectOriginalViewPosition width is the starting avatar width.
            float scale = (float) currentState.rectEnd.width() / (float) currentState.rectOriginalViewPosition.width();

            // The 1 and 0 values are never read; getAnimatedFraction still advances 0 to 1, and
            // that is what the evaluator and the scale formula use.
            animatorExpand = ValueAnimator.ofFloat(1f, 0f);
            animatorExpand.addUpdateListener(animation -> {
                float percent = animation.getAnimatedFraction();
                avatar.getLocationInWindow(windowPosition);
                int offsetY = windowPosition[1] - parentY;
                // Get back avatar to the start position:
                rectEvaluator.evaluate(percent, currentState.rectEnd, currentState.rectStart);
                // Unlike collapse, no one-pixel offset is subtracted here.
                int translationX = (int) (currentState.viewBounds.left - currentState.rectStart.left);
                currentState.currentTranslationX = translationX;
                avatar.setTranslationX(translationX);
                // Scale goes from the collapsed scale back to 1:
                float extrapolateScale = 1f + ((1f - percent) * (scale - 1f));
                currentState.currentScaleX = extrapolateScale;
                currentState.currentScaleY = extrapolateScale;
                avatar.setScaleX(extrapolateScale);
                avatar.setScaleY(extrapolateScale);
            });
            animatorExpand.setInterpolator(new FastOutSlowInInterpolator());
        }
        if (!animatorExpand.isRunning()) {
            animatorExpand.start();
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        boolean handled = false;
        try {
            handled = super.onTouchEvent(parent, child, ev);
        } catch (NullPointerException e) {
            // NPEs from the default touch handling are ignored
        }
        return handled;
    }

    /**
     * Records the title flag and returns the live state object itself, not a copy.
     */
    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        currentState.titleVisible = titleShown;
        return currentState;
    }

    /**
     * Copies the saved values into the existing state, so rectEvaluator keeps its viewBounds
     * reference. A zero original width means no collapse had been measured, so the avatar is left
     * as laid out. Otherwise pivot, translation and scale are applied directly, without animation.
     */
    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
        if (state instanceof CurrentState) {
            CurrentState s = (CurrentState) state;
            currentState.restore(s);
            if (currentState.rectOriginalViewPosition.width() != 0) {
                fromSavedState = true;
                child.setPivotX(0);
                child.setPivotY(s.avatarPivotY);
                child.setTranslationX(currentState.currentTranslationX);
                child.setScaleX(currentState.currentScaleX);
                child.setScaleY(currentState.currentScaleY);
            }
        } else {
            super.onRestoreInstanceState(parent, child, state);
        }
    }



    /**
     * Holds the animation geometry and the last applied transform, written to and read from a
     * Parcel in one fixed field order.
     */
    private static final class CurrentState implements Parcelable {

        Rect viewBounds;
        Rect rectStart;
        Rect rectEnd;
        Rect rectOriginalViewPosition;
        float avatarPivotY;
        float confirmedIconPivotX;
        float confirmedIconPivotY;
        int currentTranslationX;
        float currentScaleX;
        float currentScaleY;
        boolean isExpanded;
        boolean titleVisible;

        CurrentState() {
            viewBounds = new Rect();
            rectStart = new Rect();
            rectEnd = new Rect();
            rectOriginalViewPosition = new Rect();
            confirmedIconPivotX = -1f;
            confirmedIconPivotY = -1f;
            // Starts expanded, so the first time the avatar reaches the status bar line it
            // collapses, and an expand can only follow that.
            isExpanded = true;
        }

        CurrentState(Parcel in) {
            viewBounds = new Rect();
            rectStart = new Rect();
            rectEnd = new Rect();
            rectOriginalViewPosition = new Rect();
            confirmedIconPivotX = -1f;
            confirmedIconPivotY = -1f;
            isExpanded = true;

            // Reads must follow writeToParcel's order exactly; the Rects allocated above are
            // replaced by the parceled ones.
            viewBounds = in.readParcelable(Rect.class.getClassLoader());
            rectStart = in.readParcelable(Rect.class.getClassLoader());
            rectEnd = in.readParcelable(Rect.class.getClassLoader());
            rectOriginalViewPosition = in.readParcelable(Rect.class.getClassLoader());
            avatarPivotY = in.readFloat();
            confirmedIconPivotX = in.readFloat();
            confirmedIconPivotY = in.readFloat();
            currentTranslationX = in.readInt();
            currentScaleX = in.readFloat();
            currentScaleY = in.readFloat();
            isExpanded = in.readByte() != 0;
            titleVisible = in.readByte() != 0;
        }

        /**
         * Uses Rect.set so the existing Rect objects stay the same instances, including
         * viewBounds, which rectEvaluator reads from.
         */
        private void restore(CurrentState s) {
            viewBounds.set(s.viewBounds);
            rectStart.set(s.rectStart);
            rectEnd.set(s.rectEnd);
            rectOriginalViewPosition.set(s.rectOriginalViewPosition);
            avatarPivotY = s.avatarPivotY;
            confirmedIconPivotX = s.confirmedIconPivotX;
            confirmedIconPivotY = s.confirmedIconPivotY;
            currentTranslationX = s.currentTranslationX;
            currentScaleX = s.currentScaleX;
            currentScaleY = s.currentScaleY;
            isExpanded = s.isExpanded;
            titleVisible = s.titleVisible;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor, and each boolean is written as
            // one byte.
            dest.writeParcelable(viewBounds, flags);
            dest.writeParcelable(rectStart, flags);
            dest.writeParcelable(rectEnd, flags);
            dest.writeParcelable(rectOriginalViewPosition, flags);
            dest.writeFloat(avatarPivotY);
            dest.writeFloat(confirmedIconPivotX);
            dest.writeFloat(confirmedIconPivotY);
            dest.writeInt(currentTranslationX);
            dest.writeFloat(currentScaleX);
            dest.writeFloat(currentScaleY);
            dest.writeByte((byte) (isExpanded ? 1 : 0));
            dest.writeByte((byte) (titleVisible ? 1 : 0));
        }

        public static final Parcelable.Creator<CurrentState> CREATOR = new Parcelable.Creator<CurrentState>() {
            @Override
            public CurrentState createFromParcel(Parcel source) {
                return new CurrentState(source);
            }

            @Override
            public CurrentState[] newArray(int size) {
                return new CurrentState[size];
            }
        };
    }
}
