package com.lorvotix.intouch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collection;

/**
 * Small helpers shared across the app: API level checks, null and emptiness checks, unit
 * conversion, system bar sizes and the intents that leave the app.
 */
public final class CommonUtils {

    /**
     * The mailbox the blocked-user screen writes to.
     */
    private static final String ADMINISTRATOR_EMAIL = "support@backend.example";

    private CommonUtils() {
    }

    // ---- API levels ----

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Runtime permissions exist from Marshmallow on; earlier systems grant them at install.
     */
    public static boolean shouldRequestPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Circular reveal (ViewAnimationUtils) appeared in Lollipop.
     */
    public static boolean isRevealSupported() {
        return isLollipop();
    }

    /**
     * Activity transitions need Lollipop and a shared element to start from.
     */
    public static boolean isTransitionApiSupported(@Nullable View sharedElement) {
        return isLollipop() && sharedElement != null;
    }

    // ---- null and emptiness ----

    public static boolean isNullOrEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(@Nullable PagerAdapter adapter) {
        return adapter == null || adapter.getCount() == 0;
    }

    public static boolean isNullOrEmpty(@Nullable RecyclerView.Adapter<?> adapter) {
        return adapter == null || adapter.getItemCount() == 0;
    }

    /**
     * A pager without an adapter counts as empty, like one whose adapter has no pages.
     */
    public static boolean isNullOrEmpty(@Nullable ViewPager viewPager) {
        return viewPager == null || isNullOrEmpty(viewPager.getAdapter());
    }

    /**
     * True only when every argument is non-null; no arguments gives true.
     */
    public static boolean allNotNull(Object... objects) {
        if (objects == null) {
            return false;
        }
        for (Object o : objects) {
            if (o == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one argument is null; the opposite of allNotNull.
     */
    public static boolean containsNull(Object... objects) {
        return !allNotNull(objects);
    }

    /**
     * True when at least one argument is non-null.
     */
    public static boolean hasNonNull(Object... objects) {
        if (objects == null) {
            return false;
        }
        for (Object o : objects) {
            if (o != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first non-null argument, or null when all are null.
     */
    @SafeVarargs
    @Nullable
    public static <T> T firstNonNull(T... objects) {
        if (objects == null) {
            return null;
        }
        for (T o : objects) {
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    /**
     * Null-safe inequality: two nulls are equal, null and a value are not.
     */
    public static boolean notEquals(@Nullable Object a, @Nullable Object b) {
        return a == null ? b != null : !a.equals(b);
    }

    // ---- uris and paths ----

    /**
     * Null or empty text gives null instead of an empty Uri.
     */
    @Nullable
    public static Uri parseUri(@Nullable String uri) {
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    /**
     * The file system path a file Uri (or a Uri without scheme) points to; null for null and for
     * other schemes, which have no path on disk.
     */
    @Nullable
    public static String getPathFromUri(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Accepts either a plain path or a "file://" uri string; a plain path is returned unchanged.
     */
    @Nullable
    public static String getPathFromUri(@Nullable String pathOrUri) {
        if (TextUtils.isEmpty(pathOrUri)) {
            return null;
        }
        if (pathOrUri.startsWith("file:")) {
            return getPathFromUri(Uri.parse(pathOrUri));
        }
        return pathOrUri;
    }

    // ---- units ----

    /**
     * Uses the system display metrics, so it works in static initializers without a Context.
     */
    public static float dpPx_f(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public static int dpPx_i(float dp) {
        return Math.round(dpPx_f(dp));
    }

    public static int spPx_i(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }

    // ---- system bars ----

    /**
     * The framework's status_bar_height dimension; 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The theme's actionBarSize; falls back to the 56dp material default when the theme has none.
     */
    public static int getActionBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return a.getDimensionPixelSize(0, dpPx_i(56));
        } finally {
            a.recycle();
        }
    }

    /**
     * Turns the translucent status and navigation bars on or off together (KitKat and later).
     */
    public static void enableTranslucentDecor(@Nullable Activity activity, boolean enable) {
        enableNavigationBarTranslucency(activity, enable, enable);
    }

    /**
     * Sets the translucent navigation bar flag, and the status bar flag as given. Does nothing
     * before KitKat or without an activity.
     */
    public static void enableNavigationBarTranslucency(@Nullable Activity activity, boolean navigationBar,
                                                       boolean statusBar) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        setWindowFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, navigationBar);
        setWindowFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, statusBar);
    }

    private static void setWindowFlag(Window window, int flag, boolean on) {
        if (on) {
            window.addFlags(flag);
        } else {
            window.clearFlags(flag);
        }
    }

    // ---- intents leaving the app ----

    /**
     * A plain-text share of the given text; null when the text is empty.
     */
    @Nullable
    public static Intent createShareEventIntent(Context context, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
    }

    /**
     * A mail to the administrator; null when no installed app handles mailto, so the caller can
     * say so.
     */
    @Nullable
    public static Intent createEmailAdministratorIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ADMINISTRATOR_EMAIL))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return isResolvable(context, intent) ? intent : null;
    }

    /**
     * Opens the app's store page: the Play Store app when installed, otherwise the web page.
     */
    public static Intent createOpenGooglePlayIntent(Context context) {
        String packageName = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isResolvable(context, market)) {
            return market;
        }
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * A browser view of the link. The new-task flag lets callers start it from the application
     * context.
     */
    public static Intent createBrowseIntent(Context context, String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent createBrowseIntent(Context context, @StringRes int linkRes) {
        return createBrowseIntent(context, context.getString(linkRes));
    }

    private static boolean isResolvable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager != null && intent.resolveActivity(packageManager) != null;
    }
}
