/*
 * Hands out letter-avatar drawables from ColorBitmapCache and creates and caches one on a miss.
 * Each created drawable gets a random Material color, so the cache is what keeps the same text
 * showing the same color on later calls while its entry lives. Round shapes use two caches, small
 * and regular, and createRounded fills both. Squared shapes use a third cache.
 */
package com.lorvotix.intouch.utils.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.lorvotix.intouch.common.storage.cache.ColorBitmapCache;

@SuppressWarnings("WeakerAccess")
public class TextDrawableProvider {
    /**
     * Shared builder config with white, upper-cased text; each build call supplies its own shape
     * and color.
     */
    private static final TextDrawable.IShapeBuilder BUILDER = TextDrawable.builder()
            .beginConfig()
            .toUpperCase()
            .textColor(Color.WHITE)
            .endConfig();

    public static Drawable getRoundedSmall(final String text) {
        Drawable drawable = ColorBitmapCache.getInstance().getRoundedDrawableSmall(text);
        if (drawable == null) {
            drawable = createRounded(text);
            ColorBitmapCache.getInstance().putRoundedDrawableSmall(text, drawable);
        }
        return drawable;
    }

    public static Drawable getRounded(final String text) {
        Drawable drawable = ColorBitmapCache.getInstance().getRoundedDrawable(text);
        if (drawable == null) {
            drawable = createRounded(text);
            ColorBitmapCache.getInstance().putRoundedDrawable(text, drawable);
        }
        return drawable;
    }

    /**
     * Empty or null text yields a plain random-color ColorDrawable with no letter.
     */
    private static Drawable createRounded(final String text) {
        return TextUtils.isEmpty(text) ?
                new ColorDrawable(ColorGenerator.MATERIAL.getRandomColor()) :
                BUILDER.buildRound(text, ColorGenerator.MATERIAL.getRandomColor()
                );
    }

    /**
     * The cache key is the text alone, so a later call with the same text returns the first
     * drawable, whatever borderRadius it passes.
     */
    public static Drawable getSquared(@Nullable final String text, int borderRadius) {
        Drawable drawable = ColorBitmapCache.getInstance().getSquaredDrawable(text);
        if (drawable == null) {
            drawable = TextDrawableProvider.createRect(text, borderRadius);
            ColorBitmapCache.getInstance().putSquaredDrawable(text, drawable);
        }
        return drawable;
    }

    /**
     * Upper-cases the text here as well as through the builder config.
     */
    private static Drawable createRect(@Nullable final String text, int borderRadius) {
        return TextUtils.isEmpty(text) ?
                new ColorDrawable(ColorGenerator.MATERIAL.getRandomColor()) :
                BUILDER.buildRoundRect(text.toUpperCase(),
                        ColorGenerator.MATERIAL.getRandomColor(),
                        borderRadius);
    }
}
