package com.lorvotix.intouch.features.cameramodule.camera.utils;

/**
 * Width and height in pixels of a camera preview or capture resolution.
 */
public final class Size implements Comparable<Size> {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Orders by area, so the largest of a list of supported sizes is its maximum.
     */
    @Override
    public int compareTo(Size another) {
        return Long.compare((long) width * height, (long) another.width * another.height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Size)) return false;
        Size size = (Size) o;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
