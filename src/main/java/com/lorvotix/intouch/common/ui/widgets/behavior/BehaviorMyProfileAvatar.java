/*
 * A CoordinatorLayout behavior tracks an AppBarLayout and morphs a round avatar into a full-width
 * banner one action bar high once the bar scrolls far enough up, then morphs it back when the bar
 * returns. onDependentViewChanged follows the bar's top and flips isExpanded, which starts either
 * the expand or the collapse animation. Each of the two runs cancels the other's animator first.
 * The lazily built ValueAnimators are reused, get a fresh update listener per run, and interpolate
 * corner radius, size, padding, tint and the nickname title's alpha. The expanded flag and tint
 * colors survive through a saved Bundle.
 */
package com.lorvotix.intouch.common.ui.widgets.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.CircleDraweeWithShadow;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;

public class BehaviorMyProfileAvatar extends CoordinatorLayout.Behavior<CircleDraweeWithShadow> {

  private static final TimeInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();

  private final int statusBarHeight;
  /**
   * Scroll distance, combined with statusBarHeight, at which the avatar switches between its round
   * and banner forms; also the final upward translation when expanded.
   */
  private final int translationThreshold;
  /**
   * Width and height the avatar shrinks back to when collapsing.
   */
  private final int imageSize;
  /**
   * Includes the status bar, so the expanded banner covers both the status bar and the action bar.
   */
  private final int actionBarHeight;
  private final int requiredCornersRadius;
  private final int requiredPadding;

  /**
   * Changed only by onDependentViewChanged and onRestoreInstanceState; it decides which animation
   * runs on the next threshold crossing.
   */
  private boolean isExpanded;
  private boolean minHeightWasSet;

  /**
   * Last size and padding applied by either animator, shared so that frames whose int truncation
   * yields the same value skip requestLayout and setPadding.
   */
  private int tmpWidth;
  private int tmpHeight;
  private float tmpPadding;

  private TextView userNicknameTitle;

  private ValueAnimator animatorExpand;
  private ValueAnimator animatorCollapse;

  public BehaviorMyProfileAvatar(Context context, AttributeSet attrs) {
    statusBarHeight = CommonUtils.getStatusBarHeight(context);
    translationThreshold = context.getResources().getDimensionPixelSize(R.dimen.translation_threshold_profile_avatar);
    imageSize = context.getResources().getDimensionPixelSize(R.dimen.toolbar_profile_avatar_size);
    actionBarHeight = CommonUtils.getActionBarHeight(context) + statusBarHeight;
    requiredCornersRadius = context.getResources().getDimensionPixelSize(R.dimen.required_corners_radius);
    requiredPadding = context.getResources().getDimensionPixelSize(R.dimen.required_padding);
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, CircleDraweeWithShadow child, int layoutDirection) {
    // The title is looked up lazily; if state was restored as expanded before it was found, it is
    // made visible here instead.
    if (userNicknameTitle == null) {
      userNicknameTitle = (TextView) parent.findViewById(R.id.tvUserNickname);
      if (isExpanded && userNicknameTitle != null) {
        userNicknameTitle.setAlpha(1f);
      }
    }
    // One-shot: the tabs get a minimum height that reserves the status bar and action bar above
    // their own measured height.
    if (!minHeightWasSet) {
      View tabs = parent.findViewById(R.id.tlProfileTabs);
      if (tabs != null) {
        tabs.setMinimumHeight(actionBarHeight + tabs.getMeasuredHeight());
      }
      minHeightWasSet = true;
    }
    return super.onLayoutChild(parent, child, layoutDirection);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, CircleDraweeWithShadow child, View dependency) {
    // Any AppBarLayout sibling triggers onDependentViewChanged on every move.
    return dependency instanceof AppBarLayout;
  }

  //translationY should be set on childView
  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, CircleDraweeWithShadow child, View dependency) {
    // Example: threshold 200 and status bar 24 give a cutoff of -176. A bar top of -100 keeps the
    // avatar following the bar, while a top of -180 expands it.
    if (dependency.getTop() >= -translationThreshold + statusBarHeight) {
      // Translation only follows the bar below the cutoff; above it the expand animation owns the
      // translation.
      child.setTranslationY(dependency.getTop());
      if (isExpanded) {
        animateCollapse(child);
        isExpanded = false;
      }
    } else {
      if (!isExpanded) {
        animateExpand(child);
        isExpanded = true;
      }
    }
    // Returning true tells the coordinator the child's position changed.
    return true;
  }

  private void animateExpand(final CircleDraweeWithShadow v) {
    // Stops a running collapse so the two update listeners don't fight over the same layout
    // params.
    AnimatorHelper.cancelAnimator(animatorCollapse);

    v.setAnimationInProgress(true);

    final RoundingParams rp = v.getHierarchy().getRoundingParams();
    if (rp != null) {
      final int currentViewWidth = v.getLayoutParams().width;
      final int currentViewHeight = v.getLayoutParams().height;
      final int currentPadding = v.getPaddingLeft();
      final float currentCornerRadius = rp.getCornersRadii()[0];

      // Expand grows the view to the full screen width and to actionBarHeight, starting from
      // whatever size it has now.
      final int differenceInWidth = Resources.getSystem().getDisplayMetrics().widthPixels - currentViewWidth;
      final int differenceInHeight = actionBarHeight - currentViewHeight;
      // The end listener is attached only on the first call, so it refers to the view passed that
      // time.
      if (animatorExpand == null) {
        animatorExpand = new ValueAnimator();
        animatorExpand.setDuration(180);
        animatorExpand.setInterpolator(INTERPOLATOR);
        animatorExpand.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            v.setAnimationInProgress(false);
            if (userNicknameTitle != null) {
              userNicknameTitle.setAlpha(1f);
            }
          }
        });
      }
      userNicknameTitle.setAlpha(0f);
      userNicknameTitle.setVisibility(View.VISIBLE);
      // Runs from 1 to 0, so percent is the share of the round look still left and (1 - percent)
      // is progress.
      animatorExpand.setFloatValues(1f, 0f);
      // Replaces the previous run's listener, which captured older start sizes and radius.
      animatorExpand.removeAllUpdateListeners();
      animatorExpand.addUpdateListener((ValueAnimator animation) -> {
        if (v == null) {
          AnimatorHelper.cancelAnimator(animatorExpand);
        } else {
          float percent = (float) animation.getAnimatedValue();

          float newCornerRadius = currentCornerRadius * percent;
          rp.setCornersRadius(newCornerRadius);
          v.getHierarchy().setRoundingParams(rp);

          // Example: start width 120 on a 1080-pixel screen gives a difference of 960; at percent
          // 0.25, the width is 120 + 960 * 0.75 = 840.
          int newWidth = (int) (currentViewWidth + differenceInWidth * (1f - percent));
          int newHeight = (int) (currentViewHeight + differenceInHeight * (1f - percent));
          if (tmpWidth != newWidth || tmpHeight != newHeight) {
            v.getLayoutParams().width = newWidth;
            v.getLayoutParams().height = newHeight;
            v.requestLayout();
            tmpWidth = newWidth;
            tmpHeight = newHeight;
          }

          // Padding and corner radius both shrink to zero as percent reaches 0.
          int newPadding = (int) (currentPadding * percent);
          if (tmpPadding != newPadding) {
            v.setPadding(newPadding, newPadding, newPadding, newPadding);
            tmpPadding = newPadding;
          }

          v.setTintColorPercent(1f - percent, newCornerRadius);
          if (userNicknameTitle != null) {
            userNicknameTitle.setAlpha(1f - percent);
          }
        }
      });
      animatorExpand.start();
      // Moves the view up to -translationThreshold in parallel and with the same duration as the
      // morph.
      v.animate().setDuration(180).translationY(-translationThreshold);
    }
  }

  private void animateCollapse(final CircleDraweeWithShadow v) {
    v.setAnimationInProgress(true);

    // Cancels the expand's translation so the translations set by onDependentViewChanged are not
    // overridden; the pivot moves to the top edge.
    v.animate().cancel();
    v.setPivotY(0f);

    AnimatorHelper.cancelAnimator(animatorExpand);

    final int currentViewWidth = v.getLayoutParams().width;
    final int currentViewHeight = v.getLayoutParams().height;

    // Collapse always ends at imageSize square, whatever size the view has reached, so an
    // interrupted expand shrinks from its partial size.
    final int differenceInWidth = currentViewWidth - imageSize;
    final int differenceInHeight = currentViewHeight - imageSize;
    final RoundingParams rp = v.getHierarchy().getRoundingParams();
    if (rp != null) {
      if (animatorCollapse == null) {
        animatorCollapse = new ValueAnimator();
        animatorCollapse.setDuration(180);
        animatorCollapse.setInterpolator(INTERPOLATOR);
        animatorCollapse.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            v.setAnimationInProgress(false);
          }
        });
      }
      // Runs from 0 to 1, so percent here is progress itself.
      animatorCollapse.setFloatValues(0f, 1f);
      animatorCollapse.removeAllUpdateListeners();
      animatorCollapse.addUpdateListener((ValueAnimator animation) -> {
        if (v == null) {
          AnimatorHelper.cancelAnimator(animatorCollapse);
        } else {
          float percent = (float) animation.getAnimatedValue();

          // Radius grows from zero to requiredCornersRadius, not from the current radius.
          float newCornerRadius = requiredCornersRadius * percent;
          rp.setCornersRadius(newCornerRadius);
          v.getHierarchy().setRoundingParams(rp);

          // Example: width 1080 and imageSize 120 give a difference of 960; at percent 0.5, the
          // width is 1080 - 480 = 600.
          int newWidth = (int) (currentViewWidth - differenceInWidth * percent);
          int newHeight = (int) (currentViewHeight - differenceInHeight * percent);
          if (tmpWidth != newWidth || tmpHeight != newHeight) {
            v.getLayoutParams().width = newWidth;
            v.getLayoutParams().height = newHeight;
            v.requestLayout();
            tmpWidth = newWidth;
            tmpHeight = newHeight;
          }

          int newPadding = (int) (requiredPadding * percent);
          if (tmpPadding != newPadding) {
            v.setPadding(newPadding, newPadding, newPadding, newPadding);
            tmpPadding = newPadding;
          }

          // Tint and title alpha go from 1 to 0, reversing the expand.
          v.setTintColorPercent(1f - percent, newCornerRadius);
          if (userNicknameTitle != null) {
            userNicknameTitle.setAlpha(1f - percent);
          }
        }
      });
      animatorCollapse.start();
    }
  }

  // The default touch handling can throw a NullPointerException; it is swallowed here.
  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, CircleDraweeWithShadow child, MotionEvent ev) {
    try {
      return super.onTouchEvent(parent, child, ev);
    } catch (NullPointerException e) {
    }
    // Reached only after a swallowed exception; false reports the event as not consumed.
    return false;
  }

  @Override
  public Parcelable onSaveInstanceState(CoordinatorLayout parent, CircleDraweeWithShadow child) {
    Bundle bundle = new Bundle();
    // The isExpanded flag is written under this key and read back from the same key on restore.
    bundle.putBoolean("IS_COLLAPSED", isExpanded);
    bundle.putInt("TINT_COLOR_CURRENT", child.getCurrentTintColor());
    bundle.putInt("TINT_COLOR_PREFERRED", child.getPreferredTintColor());
    // The base behavior's state is nested so it can be handed back unchanged.
    bundle.putParcelable("PARENT_STATE", super.onSaveInstanceState(parent, child));
    return bundle;
  }

  @Override
  public void onRestoreInstanceState(CoordinatorLayout parent, CircleDraweeWithShadow child, Parcelable state) {
    if (state instanceof Bundle) {
      Bundle savedState = (Bundle) state;
      // An absent key restores the collapsed layout; an absent current color falls back to the
      // theme accent.
      isExpanded = savedState.getBoolean("IS_COLLAPSED", false);
      int currentColor = savedState.getInt("TINT_COLOR_CURRENT", ColorUtils.accent(parent.getContext()));
      int preferredColor = savedState.getInt("TINT_COLOR_PREFERRED", 0);
      child.forceSetTintColors(preferredColor, currentColor);
      // Restoring as expanded jumps straight to the final banner geometry without animation.
      if (isExpanded) {
        if (userNicknameTitle != null) {
          // Usually still null on restore; onLayoutChild then shows the title once it finds it.
          userNicknameTitle.setAlpha(1f);
        }
        child.setTranslationY(-translationThreshold);
        RoundingParams rp = child.getHierarchy().getRoundingParams();
        if (rp != null) {
          rp.setCornersRadius(0);
        }
        child.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels;
        child.getLayoutParams().height = actionBarHeight;
        child.requestLayout();
      }
      // Unwraps the nested state; a non-Bundle state is passed through untouched.
      super.onRestoreInstanceState(parent, child, savedState.getParcelable("PARENT_STATE"));
    } else {
      super.onRestoreInstanceState(parent, child, state);
    }
  }
}
