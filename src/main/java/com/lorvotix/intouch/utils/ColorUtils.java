/*
 * Color helpers: alpha scaling and ARGB blending by bit arithmetic, resource color lookup across
 * API levels, color-filter tinting of views, lazily cached theme colors, and window bar coloring
 * gated by CommonUtils.isLollipop that reports whether it acted. The cached colors live in static
 * fields shared by every caller, with Integer.MIN_VALUE meaning not yet loaded.
 */
package com.lorvotix.intouch.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class ColorUtils {

    /**
     * The first Context to ask fills a slot and later calls reuse it for any Context, so a later
     * theme change is not picked up; a resolved color equal to 0x80000000 would be read again on
     * every call.
     */
    private static int colorPrimary = Integer.MIN_VALUE;
    private static int colorAccent = Integer.MIN_VALUE;
    private static int colorDivider = Integer.MIN_VALUE;
    private static int colorTextPrimary = Integer.MIN_VALUE;
    private static int colorTextGrey = Integer.MIN_VALUE;
    private static int colorNavigationBar = Integer.MIN_VALUE;

    /**
     * Scales the existing alpha rather than replacing it: 0xFF112233 with 0.5 gives round(127.5) =
     * 128, so 0x80112233, with the RGB bits kept.
     */
    public static int getColor(int baseColor, float alpha) {
        int newAlpha = Math.round(Color.alpha(baseColor) * alpha);
        return (newAlpha << 24) | (baseColor & 0x00FFFFFF);
    }

    // Color is in ARGB format
    public static int interpolateColors(int fromColor, int toColor, float ratio, int transperancy) {
        // The ratio is clamped to 0..1, so out-of-range values give an end color instead of
        // overflowing a channel.
        if (ratio > 1f) {
            ratio = 1f;
        } else if (ratio < 0f) {
            ratio = 0f;
        }

        float iRatio = 1.0f - ratio;

        // Alpha is masked with transperancy after an arithmetic shift, so 0xFF keeps each color's
        // alpha and 0 drops it. For example, 0xFF000000 to 0xFFFFFFFF at 0.5 with 0xFF gives
        // 0xFF7F7F7F, since each channel truncates 127.5 to 127.
        int c1a = (fromColor >> 24) & transperancy;
        int c1r = (fromColor & 0x00ff0000) >> 16;
        int c1g = (fromColor & 0x0000ff00) >> 8;
        int c1b = fromColor & 0x000000ff;

        int c2a = (toColor >> 24) & transperancy;
        int c2r = (toColor & 0x00ff0000) >> 16;
        int c2g = (toColor & 0x0000ff00) >> 8;
        int c2b = toColor & 0x000000ff;

        int a = (int) (c1a * iRatio + c2a * ratio);
        int r = (int) (c1r * iRatio + c2r * ratio);
        int g = (int) (c1g * iRatio + c2g * ratio);
        int b = (int) (c1b * iRatio + c2b * ratio);

        return a << 24 | r << 16 | g << 8 | b;
    }

    public static int getColorFromResources(Context context, int color) {
        // A null context gives 0, which is fully transparent black.
        int resColor = 0;
        if (context != null) {
            // API 23 and later use the theme-aware overload; older levels use the single-argument
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resColor = context.getResources().getColor(color, context.getTheme());
            } else {
                resColor = context.getResources().getColor(color);
            }
        }
        return resColor;
    }

    public static void applyColorFilterWithColor(View view, int color) {
        if (view != null) {
            // LightingColorFilter(0, color) multiplies RGB by zero and adds the color, so every
            // pixel takes that color while keeping its own alpha; ImageViews get the filter
            // directly, and other views get it on their background.
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(new LightingColorFilter(0, color));
            } else {
                view.getBackground().setColorFilter(new LightingColorFilter(0, color));
            }
        }
    }

    public static void applyColorFilterWithColorResId(View view, int colorRes) {
        if (view != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(new LightingColorFilter(0,
                        getColorFromResources(view.getContext(), colorRes)));
            } else {
                view.getBackground().setColorFilter(new LightingColorFilter(0,
                        getColorFromResources(view.getContext(), colorRes)));
            }
        }
    }

    public static int primary(Context context) {
        // A null context returns black without touching the cache, so a later call with a context
        // still loads the color.
        if (context == null) {
            return Color.BLACK;
        }
        if (colorPrimary == Integer.MIN_VALUE) {
            colorPrimary = getColorFromResources(context, 2131689538);
        }
        return colorPrimary;
    }

    public static int accent(Context context) {
        if (context == null) {
            return Color.BLACK;
        }
        if (colorAccent == Integer.MIN_VALUE) {
            colorAccent = getColorFromResources(context, 2131689507);
        }
        return colorAccent;
    }

    public static int divider(Context context) {
        if (colorDivider == Integer.MIN_VALUE) {
            colorDivider = getColorFromResources(context, 2131689525);
        }
        return colorDivider;
    }

    public static int textPrimary(Context context) {
        if (colorTextPrimary == Integer.MIN_VALUE) {
            colorTextPrimary = getColorFromResources(context, 2131689557);
        }
        return colorTextPrimary;
    }

    public static int textGrey(Context context) {
        if (colorTextGrey == Integer.MIN_VALUE) {
            colorTextGrey = getColorFromResources(context, 2131689553);
        }
        return colorTextGrey;
    }

    public static int navBar(Context context) {
        if (colorNavigationBar == Integer.MIN_VALUE) {
            colorNavigationBar = getColorFromResources(context, 2131689537);
        }
        return colorNavigationBar;
    }

    /**
     * Returns Integer.MIN_VALUE when the color cannot be read, the same marker the caches use for
     * not loaded.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getCurrentNavigationBarColor(Activity activity) {
        int navBarColor = Integer.MIN_VALUE;
        if (CommonUtils.isLollipop() && activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                navBarColor = window.getNavigationBarColor();
            }
        }
        return navBarColor;
    }

    public static void setDarkStatusBarIconsEnabled(View view, boolean state) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark status bar icons; true ORs it in, false
        // masks it out, and other flags are kept. Below API 23 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(state ? view.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : view.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Returns false when the version check fails or there is no activity or window; returns true
     * only when the color was set.
     */
    public static boolean setStatusBarColor(Activity activity, int newColor) {
        if (CommonUtils.isLollipop() && activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setStatusBarColor(newColor);
                return true;
            }
        }
        return false;
    }

    public static boolean setNavigationBarColor(Activity activity, int newColor) {
        if (CommonUtils.isLollipop() && activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setNavigationBarColor(newColor);
                return true;
            }
        }
        return false;
    }

}
