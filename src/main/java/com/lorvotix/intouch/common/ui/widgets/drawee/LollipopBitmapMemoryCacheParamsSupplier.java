/*
 * Supplies Fresco's bitmap memory cache limits, scaled to the per-app memory class reported by
 * ActivityManager. On API 21 and up it caps entries at 128, the eviction queue at the cache size
 * and a single entry at an eighth of it; older versions allow 256 entries with no queue or
 * entry-size cap.
 */
package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class LollipopBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams>
{
    private final ActivityManager activityManager;

    public LollipopBitmapMemoryCacheParamsSupplier(ActivityManager activityManager)
	{
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get()
	{
        MemoryCacheParams params;
        if (isLollipop())
		{
            int maxCacheSize = getMaxCacheSize();
            params = new MemoryCacheParams(maxCacheSize, 128, maxCacheSize, Integer.MAX_VALUE, maxCacheSize / 8);
        }
		else
            params = new MemoryCacheParams(getMaxCacheSize(), 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        return params;
    }

    private int getMaxCacheSize()
	{
        final int MB = 1 << 20;
        int maxMemory = Math.min(activityManager.getMemoryClass() * MB, Integer.MAX_VALUE);
        // A memory class of 48 gives 6 MB, below 32 gives 4 MB, and 256 gives 256 / 4 = 64 MB.
        return maxMemory < 32 * MB ? 4 * MB : maxMemory < 64 * MB ? 6 * MB : maxMemory / 4;
    }

    private static boolean isLollipop()
	{
        final int API_LOLLIPOP = 21;
        return Build.VERSION.SDK_INT >= API_LOLLIPOP;
    }
}
