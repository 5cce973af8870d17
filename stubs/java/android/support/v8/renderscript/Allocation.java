// Replacement for the support RenderScript (android.support.v8.renderscript, not served; its
// native compute runtime can't run on the JVM):
// a copy of a bitmap's pixels (ARGB ints) that scripts read and write.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    final int width;
    final int height;
    final int[] pixels;

    private Allocation(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        Allocation allocation = new Allocation(bitmap.getWidth(), bitmap.getHeight());
        allocation.copyFrom(bitmap);
        return allocation;
    }

    public void copyFrom(Bitmap bitmap) {
        checkSize(bitmap);
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void copyTo(Bitmap bitmap) {
        checkSize(bitmap);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private void checkSize(Bitmap bitmap) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("Cannot update allocation from bitmap, sizes mismatch");
        }
    }

    public void destroy() {
    }
}
