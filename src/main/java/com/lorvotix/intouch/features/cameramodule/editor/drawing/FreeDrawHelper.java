package com.lorvotix.intouch.features.cameramodule.editor.drawing;

import android.content.res.Resources;

import java.util.List;

public class FreeDrawHelper {

    /**
     * An empty list returns false.
     */
    static boolean isAPoint(List<Point> points) {
        return points.size() == 1;
    }

    /**
     * Converts dp to pixels
     *
     * @param dp dp value to be converted to pixels
     * @return the value in pixels
     */
    public static float convertDpToPixels(final float dp) {
        // Uses the system display density, so no Context is needed.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Converts pixels into dp
     *
     * @param px pixel value to be converted to dp
     * @return the value in dp
     */
    public static float convertPixelsToDp(final float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
