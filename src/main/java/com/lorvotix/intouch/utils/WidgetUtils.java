/*
 * Static helpers that apply common changes to Android views: compound drawables and tints,
 * backgrounds, visibility, enabled state, scale, alpha, elevation, text, touch handling and layout
 * callbacks. Each method acts only on the arguments passed in, and the class keeps no state
 * between calls. Most bulk methods take varargs and skip null entries, so callers can pass views
 * that may not be inflated. blurBitmap is the one heavier routine: it shrinks a bitmap on a
 * canvas, then blurs it with RenderScript and releases every RenderScript object before returning.
 * The layout-wait helpers and the scroll listener register observers that run a callback once and
 * then stop or reset.
 */
package com.lorvotix.intouch.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.lorvotix.intouch.R;

@SuppressLint("NewApi")
public class WidgetUtils {

    /**
     * Position indexes the four compound slots in order: start or left, top, end or right, bottom.
     * The relative array is read first, and the absolute array is used only when that slot is
     * empty, so drawables set with either kind of setter are found. An index outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Drawable getCompoundDrawableForPosition(TextView view, int position) {
        Drawable result = view.getCompoundDrawablesRelative()[position];
        if (result == null) {
            result = view.getCompoundDrawables()[position];
        }
        return result;
    }

    /**
     * Clears the slot in whichever array holds it, then writes the array back with the matching
     * setter, so relative and absolute drawables are not mixed. The other three drawables keep the
     * bounds they already have, because neither setter recomputes intrinsic bounds.
     */
    public static void removeDrawableForPosition(TextView view, int position) {
        Drawable[] d = view.getCompoundDrawablesRelative();
        if (d[position] != null) {
            d[position] = null;
            view.setCompoundDrawablesRelative(d[0], d[1], d[2], d[3]);
        } else {
            d = view.getCompoundDrawables();
            d[position] = null;
            view.setCompoundDrawables(d[0], d[1], d[2], d[3]);
        }
    }

    /**
     * Passing mutate=true tints a private copy of the drawable state, so other drawables loaded
     * from the same resource keep their colour.
     */
    public static void updateDrawableTint(Drawable d, @ColorInt int tintColor, boolean mutate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection NewApi
            applyTintLollipop(d, tintColor, mutate);
        } else {
            applyTintCompat(d, tintColor, mutate);
        }
    }

    @TargetApi(21)
    private static void applyTintLollipop(Drawable d, @ColorInt int tintColor, boolean mutate) {
        (mutate ? d.mutate() : d).setTint(tintColor);
    }

    /**
     * SRC_IN keeps the drawable's alpha and replaces its colour with tintColor, so a grey icon
     * with a transparent background becomes a solid tint-coloured icon.
     */
    private static void applyTintCompat(Drawable d, @ColorInt int tintColor, boolean mutate) {
        // Below API 21 the colour filter goes on the caller's own drawable; a tint set through
        // DrawableCompat would land on a wrapper that no view holds.
        (mutate ? d.mutate() : d).setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }

    public static void setBackground(View v, Drawable drawable) {
        if (v != null) {
            v.setBackground(drawable);
        }
    }

    /**
     * Before Lollipop the resource is loaded through AppCompat's drawable manager, which can
     * inflate resources such as vector drawables that the platform loader cannot on older
     * versions. A null view is ignored.
     */
    @SuppressLint("RestrictedApi")
    public static void setBackground(View v, @DrawableRes int drawableId) {
        if (v != null) {
            if (CommonUtils.isLollipop()) {
                v.setBackgroundResource(drawableId);
            } else {
                setBackground(v, AppCompatDrawableManager.get().getDrawable(v.getContext(), drawableId));
            }
        }
    }

    public static boolean isRippleSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    /**
     * The drawing rect is in the view's own coordinates, shifted by its scroll offset, not its
     * position in the parent. Passing a reusable rect avoids an allocation; the one-argument
     * overload creates a new Rect on each call.
     */
    public static Rect getViewDimensions(View v, Rect rect) {
        v.getDrawingRect(rect);
        return rect;
    }

    public static Rect getViewDimensions(View v) {
        return getViewDimensions(v, new Rect());
    }

    /**
     * Fills the rect with the part of the view that is visible on screen, in root coordinates, so
     * a view clipped by a scroll container yields a smaller rect than its size.
     */
    public static Rect getViewScreenPosition(View v, Rect rect) {
        v.getGlobalVisibleRect(rect);
        return rect;
    }

    public static Rect getViewScreenPosition(View v) {
        return getViewScreenPosition(v, new Rect());
    }

    /**
     * Returns {x, y} of the view's top-left corner relative to its window.
     */
    public static int[] getLocationInWindow(View v) {
        int[] pos = new int[2];
        v.getLocationInWindow(pos);
        return pos;
    }

    /**
     * Blurs bitmap
     *
     * @param appContext Application Context
     * @param origBitmap Bitmap to blur
     * @param scaleFactor We make bitmap scaleFactor times smaller to improve performance,
     *                    but it can lead to bad quality
     * @param blurFactor how much we want to blur image
     * @return Bitmap that was blurred
     */
    public static Bitmap blurBitmap(Context appContext, Bitmap origBitmap, int scaleFactor, int blurFactor) {
        // With scaleFactor 4 and a 400x300 source, the copy is 100x75 and the matrix scales by
        // 0.25 so the whole image fits; integer division truncates, so 401 wide also gives 100.
        // scaleFactor must be at least 1, since 0 divides by zero. The returned bitmap stays at
        // the reduced size, so the caller has to stretch it for display.
        Bitmap toBlur;
        if(scaleFactor != 1.0f) {
            toBlur = Bitmap.createBitmap(origBitmap.getWidth() / scaleFactor, origBitmap.getHeight()/ scaleFactor, Bitmap.Config.ARGB_8888);
            Matrix m = new Matrix();
            float scale = 1f / ((float) scaleFactor);
            m.preScale(scale, scale, 0, 0);

            Canvas canvas = new Canvas(toBlur);
            canvas.setMatrix(m);
            canvas.drawBitmap(origBitmap, 0, 0, null);
        } else {
            // With no scaling the source bitmap is used directly as input; it is only read, and
            // the blurred result still goes into a new bitmap.
            toBlur = origBitmap;
        }
        Bitmap blurredBitmap = Bitmap.createBitmap(toBlur.getWidth(), toBlur.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript script = RenderScript.create(appContext);

        Allocation inAllocation = Allocation.createFromBitmap(script, toBlur);
        Allocation outAllocations = Allocation.createFromBitmap(script,  blurredBitmap);

        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmaps created above.
        ScriptIntrinsicBlur scriptBlur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
        scriptBlur.setRadius(blurFactor); //Must be 0 < r <= 25
        scriptBlur.setInput(inAllocation);
        scriptBlur.forEach(outAllocations);

        // The result is copied back into the bitmap before the allocations are destroyed; after
        // destroy the RenderScript objects cannot be used again, which is why a new context is
        // built on each call.
        outAllocations.copyTo(blurredBitmap);
        inAllocation.destroy();
        outAllocations.destroy();
        scriptBlur.destroy();
        script.destroy();
        return blurredBitmap;
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Only the entries are null-checked; a null array itself throws here and in setScaleAndAlpha,
     * setAlpha and setLayerType, unlike the methods below that check views first.
     */
    public static void resetScale(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setScaleX(1);
                v.setScaleY(1);
            }
        }
    }

    public static void resetAlpha(View... views) {
        setAlpha(1, views);
    }

    public static void setScaleAndAlpha(float scaleX, float scaleY, float alpha, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setScaleX(scaleX);
                v.setScaleY(scaleY);
                v.setAlpha(alpha);
            }
        }
    }

    public static void setAlpha(float alpha, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setAlpha(alpha);
            }
        }
    }

    public static void setLayerType(int type, Paint paint, View...views) {
        for (View v : views) {
            if (v != null) {
                v.setLayerType(type, paint);
            }
        }
    }

    public static void setVisibleOrGone(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Views that are already visible are skipped, so no visibility change is requested for them.
     */
    public static void visible(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null && v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The enabled state changes only together with a switch to VISIBLE; a view that was already
     * visible but disabled stays disabled.
     */
    public static void visibleAndEnable(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null && v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                    v.setEnabled(true);
                }
            }
        }
    }

    public static void visibleAnyway(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only VISIBLE views change, so a GONE view stays GONE rather than taking up space as
     * INVISIBLE.
     */
    public static void invisible(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null && v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * As in invisible, only currently visible views are hidden and disabled; GONE or INVISIBLE
     * views keep their enabled state.
     */
    public static void invisibleAndDisable(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null && v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.INVISIBLE);
                    v.setEnabled(false);
                }
            }
        }
    }

    public static void gone(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void enable(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setEnabled(true);
                }
            }
        }
    }

    public static void disable(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setEnabled(false);
                }
            }
        }
    }

    public static void requestLayout(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.requestLayout();
                }
            }
        }
    }

    /**
     * ViewCompat makes the call safe on every API level; it has no visible effect before Lollipop.
     */
    public static void elevate(float elevation, View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    ViewCompat.setElevation(v, elevation);
                }
            }
        }
    }

    /**
     * The bounds come from getLeft/getTop/getRight/getBottom, so x and y must be in the
     * coordinates of the view's parent. The comparisons are strict: with left 10 and right 50,
     * x=10 and x=50 are outside and only 11..49 count.
     */
    public static boolean inView(View v, float x, float y) {
        return x > v.getLeft() && x < v.getRight() && y > v.getTop() && y < v.getBottom();
    }

    public static void setText(TextView textView, @StringRes int textResId) {
        if (textView != null) {
            textView.setText(textResId);
        }
    }

    /**
     * Resource id 0 clears each of the four relative compound drawables.
     */
    public static void setText(TextView textView, @StringRes int textResId, boolean removeDrawables) {
        if (textView != null) {
            textView.setText(textResId);
            if (removeDrawables) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Null or "" leaves the current text unchanged instead of clearing it.
     */
    public static void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            setText(textView, text);
        }
    }

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void setText(TextInputLayout tl, CharSequence text) {
        setText(tl, text, true);
    }

    /**
     * Sets text to the edit text of the layout and moves the cursor to the end of it
     * @param tl -- text input layout
     * @param text -- text to set
     * @param clearFocus -- should we clear focus after setting text
     */
    public static void setText(TextInputLayout tl, CharSequence text, boolean clearFocus) {
        // The selection is set from the text just stored, so the cursor lands after the last
        // character, e.g. at index 5 for "hello".
        if (tl != null && tl.getEditText() != null) {
            tl.getEditText().setText(text);
            tl.getEditText().setSelection(tl.getEditText().getText().length());
            if (clearFocus) {
                tl.getEditText().clearFocus();
            }
        }
    }

    /**
     * Wait view for measuring, and then run specified {@link Runnable} passed as {@code callback} param
     *
     * It does not run {@code callback} again when view is re-measured
     * @param view for measuring
     * @param callback callback to run when first time view measured
     */
    public static void waitForMeasuring(final View view, final Runnable callback) {
        // A view already laid out runs the callback at once on the calling thread. Otherwise the
        // listener removes itself on the first layout pass; the called flag keeps the callback to
        // one run even if another pass is dispatched before the removal takes effect.
        if (view != null) {
            if (view.isLaidOut()) {
                callback.run();
            } else {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private boolean called;

                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (!called) {
                            callback.run();
                            called = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * Unlike {@link #waitForMeasuring(View, Runnable)} does not check is view laid out
     * @param view -- view
     * @param callback -- callback
     */
    public static void waitForReMeasure(final View view, final Runnable callback) {
        // The listener is added even when the view is already laid out, so the callback waits for
        // the next layout pass; if no further pass occurs it does not run.
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean called;

                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (!called) {
                        callback.run();
                        called = true;
                    }
                }
            });
        }
    }

    public static void scaleDown(View v) {
        scaleDown(v, null);
    }

    /**
     * Shrinks to 80% size on a hardware layer during the animation. A null doAfter means no end
     * action.
     */
    public static void scaleDown(View v, Runnable doAfter) {
        if (v != null) {
            v.animate().scaleX(0.8f).scaleY(0.8f).setInterpolator(new DecelerateInterpolator(1.5f)).withLayer().withEndAction(doAfter);
        }
    }

    public static void scaleUp(View v, Runnable doAfter) {
        scaleUp(v, doAfter, true);
    }

    /**
     * With overshoot the view passes 1.0 briefly before settling; without it, the motion follows a
     * fast-out, slow-in curve. The two-argument overload always overshoots.
     */
    public static void scaleUp(View v, Runnable doAfter, boolean overshoot) {
        if (v != null) {
            v.animate().scaleX(1).scaleY(1).setInterpolator(overshoot ?
                    new OvershootInterpolator(1.35f) : new FastOutSlowInInterpolator()).withLayer().withEndAction(doAfter);
        }
    }

    public static void makeFitsSystemWindow(boolean fitsSystemWindow, View...views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setFitsSystemWindows(fitsSystemWindow);
                }
            }
        }
    }

    public static void updateTextColor(TextView textView, @ColorInt int newColor) {
        // The comparison uses the colour for the current state, so when it already matches, a
        // ColorStateList set earlier stays in place rather than being replaced by one fixed
        // colour.
        if (textView != null && textView.getCurrentTextColor() != newColor) {
            textView.setTextColor(newColor);
        }
    }

    /**
     * Sets that a view intercepts all touches and does nothing with them
     *
     * @param view view
     */
    public static void alwaysInterceptTouches(View view) {
        if (view != null) {
            // Returning true consumes every event, so the view's own onTouchEvent never runs and
            // click listeners on it do not fire.
            view.setOnTouchListener((v, e) -> true);
        }
    }

    /**
     * The layout params are cast to CoordinatorLayout's, so the app bar must be a direct child of
     * a CoordinatorLayout or the cast throws. If no behavior is attached, nothing changes;
     * otherwise the drag callback refuses every drag, so the bar no longer scrolls when touched
     * directly.
     */
    public static void disableDragging(AppBarLayout appBarLayout) {
        if (appBarLayout == null || appBarLayout.getLayoutParams() == null){
            return;
        }
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null){
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }
    }

    /**
     * Sets that a view does not intercept any touches and passes all the touches
     * to views below it in Z axis
     *
     * @param view view
     */
    public static void alwaysIgnoreTouches(View view) {
        if (view != null) {
            // Returning false hands each event on to the view's own onTouchEvent.
            view.setOnTouchListener((v, e) -> false);
        }
    }

    /**
     * A null ignored view falls back to consuming every touch. Otherwise a touch is consumed
     * unless its point, taken from the event in the view's own coordinates, lies strictly inside
     * ignored's parent-relative bounds as checked by inView.
     */
    public static void alwaysInterceptTouchesExcept(View view, View ignored) {
        if (null == ignored) {
            alwaysInterceptTouches(view);
        } else if (view != null) {
            view.setOnTouchListener((v, e) -> !inView(ignored, e.getX(), e.getY()));
        }
    }

    /**
     * Reads the direction from the resource configuration, not from a view, so it reflects the
     * locale-derived direction of the whole context.
     */
    @TargetApi(17)
    public static int getLayoutDirection(Context appContext) {
        return appContext.getResources().getConfiguration().getLayoutDirection();
    }

    @TargetApi(17)
    public static boolean isRtl(Context appContext) {
        return getLayoutDirection(appContext) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, so it can be used directly as
     * padding.
     */
    public static int getPreLollipopFabPaddingHorizontal(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.padding_fab_start_end_pre_lollipop);
    }

    public static int getPreLollipopFabPaddingVertical(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.padding_fab_top_bottom_pre_lollipop);
    }

    /**
     * The listener keeps a reference to the activity for as long as the RecyclerView holds it.
     */
    public static void hideKeyboardWhenRecyclerViewScrolled(final Activity activity, RecyclerView recyclerView) {
        if (recyclerView != null && activity != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private boolean checked;

                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    // The keyboard is hidden once per drag; checked is reset by any other state,
                    // such as settling or idle, so the next drag hides it again.
                    if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (!checked) {
                            KeyboardHelper.hideSoftKeyboard(activity);
                            checked = true;
                        }
                    } else {
                        checked = false;
                    }
                }
            });
        }
    }

}
