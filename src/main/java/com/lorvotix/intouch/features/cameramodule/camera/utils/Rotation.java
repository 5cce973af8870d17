/*
 * Rotates an NV21 frame clockwise by 0, 90, 180 or 270 degrees into a new array of the same
 * length. It copies the result once, in the constructor, and getYuv returns it. For each source
 * pixel it maps the luma byte and the chroma pair of its 2x2 block to the rotated place. For 90
 * and 270 degrees the output width and height are swapped. Any other angle throws
 * IllegalArgumentException.
 */
package com.lorvotix.intouch.features.cameramodule.camera.utils;

public class Rotation {
    private byte[] rotatedYuv;

    /**
     * Rotates given YUV image (in NV21 format); the result is available through {@link #getYuv()}.
     */
    public Rotation(byte[] data, int imageWidth, int imageHeight, int rotation) {

        if (rotation == 0) rotatedYuv = data;
        if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
            throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");
        }

        final byte[]  yuv = new byte[data.length];
        final int size      = imageWidth*imageHeight;
        // The flags give 90: swap and x flip; 180: x and y flip; 270: swap and y flip; 0: none,
        // which gives a plain copy.
        final boolean swap  = (rotation % 180 != 0);
        final boolean xflip = (rotation % 270 != 0);
        final boolean yflip = (rotation >= 180);

        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {
                final int yIn = j * imageWidth + i;
                // The chroma plane starts after the luma plane. It has one row of imageWidth bytes
                // per two pixel rows, and its pairs start at even offsets, so i is rounded down to
                // even.
                final int uIn = (j >> 1) * imageWidth + size + (i & ~1);
                final int vIn = uIn + 1;
                final int wOut          = swap  ? imageHeight : imageWidth;
                final int hOut          = swap  ? imageWidth  : imageHeight;
                final int iSwapped      = swap  ? j : i;
                final int jSwapped      = swap  ? i : j;
                // Example: 90 degrees with w = 4 and h = 2 gives wOut 2. Pixel (0, 0) lands at
                // iOut = 2 - 0 - 1 = 1, jOut = 0, the top-right of the output.
                final int iOut          = xflip ? wOut - iSwapped - 1 : iSwapped;
                final int jOut          = yflip ? hOut - jSwapped - 1 : jSwapped;
                final int yOut = jOut * wOut + iOut;
                final int uOut = (jOut >> 1) * wOut + size + (iOut & ~1);
                final int vOut = uOut + 1;

                yuv[yOut] = (byte)(0xff & data[yIn]);
                // Each chroma pair is written once for each of the four pixels sharing it, always
                // with the same values.
                yuv[uOut] = (byte)(0xff & data[uIn]);
                yuv[vOut] = (byte)(0xff & data[vIn]);
            }
        }
        rotatedYuv = yuv;
    }

    public byte[] getYuv() {
        return rotatedYuv;
    }
}
