// Stand-in for the Google Maps SDK (not on the class path): a marker image, either a bitmap or a
// drawable resource that the map view decodes with its own context when it draws.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /**
     * Used by the stand-in map view; null when the resource can't be decoded.
     */
    public Bitmap getBitmap(Context context) {
        if (bitmap != null || resourceId == 0 || context == null) {
            return bitmap;
        }
        try {
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
