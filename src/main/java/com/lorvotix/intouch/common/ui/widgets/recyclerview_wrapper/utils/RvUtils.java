/*
 * Reads the RecyclerViewWrapper styleable attributes into an RvConfig and adds small helpers for
 * checking whether a list has items and for converting dp to pixels. obtainConfiguration opens one
 * TypedArray and passes it to each private reader in turn. Each reader pulls one or more indexes,
 * each with its own fallback value. The array is recycled only after the last reader, so any new
 * reader must be called before that recycle. Drawables are loaded through AppCompatDrawableManager
 * and tinted before they are stored in the config.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.RvConfig;
import com.lorvotix.intouch.utils.ColorUtils;

public class RvUtils {

    private static TypedArray obtainAttrs(Context ctx, AttributeSet attrs, int defStyle, int defStyleRes) {
        // The theme resolves values in this order: XML attributes first, then the defStyle
        // attribute, then the defStyleRes style.
        return ctx.getTheme().obtainStyledAttributes(attrs, R.styleable.RecyclerViewWrapper,
                                                     defStyle, defStyleRes);
    }

    public static @NonNull RvConfig obtainConfiguration(Context ctx, AttributeSet attrs,
                                                                   int defStyle, int defStyleRes,
                                                                   boolean inEditMode) {
        RvConfig config = new RvConfig();
        // The caller owns this array, and the recycle below releases it once every field has been
        // read.
        TypedArray array = obtainAttrs(ctx, attrs, defStyle, defStyleRes);
        config.layoutManagerClassName = useLayoutManager(array);
        config.defaultDrawables = defaultMessageDrawables(ctx, array);
        config.errorMessageIcon = errorMessageDrawable(ctx, array);
        config.defaultMessage = defaultMessage(array);
        // In edit mode the pull-to-refresh colours are never read, so that config field keeps
        // whatever default RvConfig gives it.
        if (!inEditMode) {
            config.pullToRefreshEnabled = ptrEnabled(array);
            config.pullToRefreshColors = ptrColors(ctx, array);
        } else {
            config.pullToRefreshEnabled = false;
        }
        config.contentGravity = contentGravity(array);
        config.contentResId = getContentResId(array);
        config.messageTextColor = getMessageTextColor(ctx, array);
        array.recycle();

        return config;
    }

    /**
     * Returns null when index 13 is absent, so callers must handle a missing layout manager name.
     */
    public static @Nullable String useLayoutManager(TypedArray array) {
        return array.getString(13);
    }

    private static boolean ptrEnabled(TypedArray array) {
        return array.getBoolean(11,
                                true);
    }

    private static int[] ptrColors(Context ctx, TypedArray array) {
        // The value -1 marks an absent attribute, and any other value is treated as an
        // integer-array resource.
        int colorArrayId = array.getResourceId(10, -1);
        if (colorArrayId != -1) {
            return ctx.getResources().getIntArray(colorArrayId);
        } else {
            // When no array is given, the colours fall back to a fixed integer-array resource id.
            return ctx.getResources().getIntArray(2131296258);
        }
    }

    private static @Nullable String defaultMessage(TypedArray array) {
        return array.getString(2);
    }

    /**
     * The slots follow TextView compound order: 0 left, 1 top, 2 right, 3 bottom. Note that the
     * styleable indexes run 5, 6, 4, 3 for those slots, not in sequence.
     */
    private static @NonNull Drawable[] defaultMessageDrawables(Context ctx, TypedArray array) {
        int leftDrawable = array.getResourceId(5, 0);
        int topDrawable = array.getResourceId(6, 0);
        int rightDrawable = array.getResourceId(4, 0);
        int bottomDrawable = array.getResourceId(3, 0);
        // A missing resource leaves a null in its slot, so callers always get a four-element array
        // that may hold nulls.
        Drawable[] drawables = new Drawable[4];

        if (leftDrawable != 0 || rightDrawable != 0 || topDrawable != 0 || bottomDrawable != 0) {
            if (leftDrawable != 0) {
                drawables[0] = AppCompatDrawableManager.get().getDrawable(ctx, leftDrawable);
            }
            if (topDrawable != 0) {
                drawables[1] = AppCompatDrawableManager.get().getDrawable(ctx, topDrawable);
            }
            if (rightDrawable != 0) {
                drawables[2] = AppCompatDrawableManager.get().getDrawable(ctx, rightDrawable);
            }
            if (bottomDrawable != 0) {
                drawables[3] = AppCompatDrawableManager.get().getDrawable(ctx, bottomDrawable);
            }

            int color = defaultMessageDrawableTintColor(array);
            // A tint of 0 is read as "no tint", so a fully transparent tint cannot be requested
            // and the drawables keep their own colours.
            if (color != 0) {
                if (drawables[0] != null) {
                    DrawableCompat.setTint(drawables[0], color);
                }
                if (drawables[1] != null) {
                    DrawableCompat.setTint(drawables[1], color);
                }
                if (drawables[2] != null) {
                    DrawableCompat.setTint(drawables[2], color);
                }
                if (drawables[3] != null) {
                    DrawableCompat.setTint(drawables[3], color);
                }
            }
        }

        return drawables;
    }

    private static @ColorInt int defaultMessageDrawableTintColor(TypedArray array) {
        return array.getColor(12, 0);
    }

    private static int contentGravity(TypedArray array) {
        // When index 0 is unset, content is centred.
        return array.getInt(0, Gravity.CENTER);
    }

    private static @Nullable Drawable errorMessageDrawable(Context ctx, TypedArray array) {
        Drawable errorIcon = null;
        int errorMessageIconId = array.getResourceId(7, 0);
        if (errorMessageIconId != 0) {
            // The icon is tinted only when it resolves, and it always uses one fixed colour
            // resource id rather than an attribute.
            errorIcon = AppCompatDrawableManager.get().getDrawable(ctx, errorMessageIconId);
            if (errorIcon != null) {
                DrawableCompat.setTint(errorIcon, ColorUtils.getColorFromResources(ctx, 2131689531));
            }
        }

        return errorIcon;
    }

    private static @IdRes int getContentResId(TypedArray array) {
        // Returns -1 when no content id is given.
        return array.getResourceId(1, -1);
    }

    private static @ColorInt int getMessageTextColor(Context ctx, TypedArray array) {
        // When index 8 is unset, the text colour falls back to the app's grey.
        return array.getColor(8, ColorUtils.textGrey(ctx));
    }

    public static boolean isEmpty(RecyclerView recyclerView) {
        // A missing adapter counts as empty. The null check comes first, so the adapter overload
        // is never handed null.
        return recyclerView.getAdapter() == null || isEmpty(recyclerView.getAdapter());
    }

    public static boolean isEmpty(RecyclerView.Adapter adapter) {
        return adapter.getItemCount() == 0;
    }

    public static int dp2px(int dp) {
        // This uses the system display metrics rather than a context, and the cast truncates. For
        // example, 1 dp at a density of 2.75 gives 2.75, which becomes 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                                               Resources.getSystem().getDisplayMetrics());
    }
}
