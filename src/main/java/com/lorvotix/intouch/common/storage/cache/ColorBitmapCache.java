/*
 * Keeps one process-wide instance that holds extracted ColorInfo values in a 100-entry LRU cache
 * keyed by generator id, and three sets of placeholder drawables (rounded, small rounded, squared)
 * keyed by the hash code of a user id. Drawables and the temporary profile bitmap are held only
 * through weak references, so they can vanish once nothing else holds them strongly, and the
 * getters then return null. clear() empties all of it at once.
 */
package com.lorvotix.intouch.common.storage.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

/**
 * Global cache of bitmaps and extracted colors
 */
public class ColorBitmapCache {
    /**
     * Once 100 entries are held, adding another evicts the least recently used one.
     */
    private final LruCache<Integer, ColorInfo> extractedColors = new LruCache<>(100);
    /**
     * 26 is only the starting capacity; each array grows as needed.
     */
    private final SparseArray<WeakReference<Drawable>> placeholderRounded = new SparseArray<>(26);
    private final SparseArray<WeakReference<Drawable>> placeholderRoundedSmall = new SparseArray<>(26);
    private final SparseArray<WeakReference<Drawable>> placeholderSquared = new SparseArray<>(26);

    private WeakReference<Bitmap> tmpBitmapForProfile;

    private static final ColorBitmapCache INSTANCE = new ColorBitmapCache();

    public static ColorBitmapCache getInstance() {
        return INSTANCE;
    }

    private ColorBitmapCache() {
    }

    public void putColorInfo(int generatorId, ColorInfo info) {
        extractedColors.put(generatorId, info);
    }

    public ColorInfo getColorInfo(int generatorId) {
        return extractedColors.get(generatorId);
    }

    public void putRoundedDrawable(String userId, Drawable drawable) {
        putToReference(placeholderRounded, userId, drawable);
    }

    public void putRoundedDrawableSmall(String userId, Drawable drawable) {
        putToReference(placeholderRoundedSmall, userId, drawable);
    }

    public void putSquaredDrawable(String userId, Drawable drawable) {
        putToReference(placeholderSquared, userId, drawable);
    }

    public Drawable getRoundedDrawable(String userId) {
        return getFromReference(placeholderRounded, userId);
    }

    public Drawable getRoundedDrawableSmall(String userId) {
        return getFromReference(placeholderRoundedSmall, userId);
    }

    public Drawable getSquaredDrawable(String userId) {
        return getFromReference(placeholderSquared, userId);
    }

    /**
     * A null user id is ignored, and a null drawable removes the entry, so passing null
     * invalidates a placeholder.
     */
    private void putToReference(SparseArray<WeakReference<Drawable>> reference, String userId, Drawable drawable) {
        if (userId != null) {
            if (drawable == null) {
                reference.remove(userId.hashCode());
            } else {
                reference.put(userId.hashCode(), new WeakReference<>(drawable));
            }
        }
    }

    private Drawable getFromReference(SparseArray<WeakReference<Drawable>> reference, String userId) {
        if (userId != null) {
            // Null comes back both when no entry exists and when the referenced drawable has
            // already been collected.
            WeakReference<Drawable> drawableRef = reference.get(userId.hashCode());
            return drawableRef != null ? drawableRef.get() : null;
        }
        return null;
    }

    /**
     * Null drops the reference entirely rather than storing an empty weak reference.
     */
    public void putTmpBitmap(Bitmap b) {
        if (b != null) {
            this.tmpBitmapForProfile = new WeakReference<>(b);
        } else {
            this.tmpBitmapForProfile = null;
        }
    }

    public void clear() {
        this.extractedColors.evictAll();
        this.placeholderRounded.clear();
        this.placeholderRoundedSmall.clear();
        this.placeholderSquared.clear();
        putTmpBitmap(null);
    }
}
