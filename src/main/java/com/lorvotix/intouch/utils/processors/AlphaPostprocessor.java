package com.lorvotix.intouch.utils.processors;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Fresco postprocessor that scales every pixel's alpha by a fixed factor, e.g. 0.5 draws a cover
 * half transparent.
 */
public class AlphaPostprocessor extends BasePostprocessor {

    private final float alpha;

    /**
     * @param alpha factor from 0 (invisible) to 1 (unchanged); values outside are clamped
     */
    public AlphaPostprocessor(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
    }

    /**
     * Fresco hands over a mutable copy with an alpha channel, so the pixels are changed in place.
     */
    @Override
    public void process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int a = Math.round((pixel >>> 24) * alpha);
            pixels[i] = (a << 24) | (pixel & 0x00FFFFFF);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Override
    public String getName() {
        return "AlphaPostprocessor";
    }

    /**
     * Results with the same factor are interchangeable, so they share a cache entry.
     */
    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("alpha=" + alpha);
    }
}
