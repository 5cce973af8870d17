/*
 * Fresco postprocessor that, after the base processing, builds a Palette from the decoded bitmap
 * and stores the derived ColorInfo in the shared ColorBitmapCache under key. The default text and
 * background colors are passed to ColorInfo.extract. A palette is only generated when the cache
 * has no entry for that key, so each key is computed once until its entry is gone.
 */
package com.lorvotix.intouch.features.event_feed.ui;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.lorvotix.intouch.common.storage.cache.ColorBitmapCache;
import com.lorvotix.intouch.common.storage.cache.ColorInfo;

public class FeedBitmapPostprocessor extends BasePostprocessor {

    private final int key;
    private final int defaultTextColor;
    private final int defaultBackgroundColor;

    public FeedBitmapPostprocessor(int key, int defaultTextColor, int defaultBackgroundColor) {
        this.key = key;
        this.defaultTextColor = defaultTextColor;
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    @Override
    public void process(Bitmap bitmap) {
        super.process(bitmap);
        ColorInfo colorInfo = ColorBitmapCache.getInstance().getColorInfo(key);
        if (colorInfo == null) {
            Palette palette = Palette.from(bitmap).generate();
            ColorBitmapCache.getInstance().putColorInfo(key, ColorInfo.extract(palette, defaultTextColor, defaultBackgroundColor));
        }
    }
}
