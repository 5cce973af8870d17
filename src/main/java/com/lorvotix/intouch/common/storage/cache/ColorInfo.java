/*
 * Holds title, body and background colors picked from a Palette so that the background contrasts
 * with a given text color. extract() checks six swatches, keeps the one whose color lies farthest
 * from the text color by a weighted RGB distance, and takes that swatch's title and body text
 * colors plus its RGB as the background. The result is Parcelable, writing and reading the three
 * ints in one fixed order.
 */
package com.lorvotix.intouch.common.storage.cache;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.graphics.Palette;

public class ColorInfo implements Parcelable {
    public int colorTitle;
    public int colorBody;
    public int colorBackground;

    private ColorInfo(int colorTitle, int colorBody, int colorBackground) {
        this.colorTitle = colorTitle;
        this.colorBody = colorBody;
        this.colorBackground = colorBackground;
    }

    public static ColorInfo extract(Palette palette, int colorText, int colorBackground) {
        return extractMostContrast(palette, colorText, colorBackground);
    }

    /**
     * Falls back to the text color for title and body and the given background when the palette is
     * null or has none of the six swatches. Swatches are compared in a fixed order (vibrant, dark
     * vibrant, light vibrant, muted, dark muted, light muted), and a later one wins only if
     * strictly farther, so a tie keeps the earlier swatch.
     */
    private static ColorInfo extractMostContrast(Palette palette, int colorText, int colorBackground) {
        ColorInfo info = null;
        if (palette == null) {
            info = new ColorInfo(colorText, colorText, colorBackground);
        } else {
            // Double.MIN_VALUE is the smallest positive double, not a negative bound; vibrant is
            // taken without comparison, but any later swatch must score above this value, so one
            // at distance zero is passed over.
            double greatestDistance = Double.MIN_VALUE;

            final Palette.Swatch vibrant = palette.getVibrantSwatch();
            final Palette.Swatch vibrantDark = palette.getDarkVibrantSwatch();
            final Palette.Swatch vibrantLight = palette.getLightVibrantSwatch();

            final Palette.Swatch muted = palette.getMutedSwatch();
            final Palette.Swatch mutedDark = palette.getDarkMutedSwatch();
            final Palette.Swatch mutedLight = palette.getLightMutedSwatch();

            if (vibrant != null) {
                final double distance = colorDistance(colorText, vibrant.getRgb());
                greatestDistance = distance;
                info = from(vibrant);
            }

            if (vibrantDark != null) {
                final double distance = colorDistance(colorText, vibrantDark.getRgb());
                if (Double.compare(distance, greatestDistance) > 0) {
                    greatestDistance = distance;
                    if (info == null) {
                        info = from(vibrantDark);
                    } else {
                        info.colorTitle = vibrantDark.getTitleTextColor();
                        info.colorBody = vibrantDark.getBodyTextColor();
                        info.colorBackground = vibrantDark.getRgb();
                    }
                }
            }

            if (vibrantLight != null) {
                final double distance = colorDistance(colorText, vibrantLight.getRgb());
                if (Double.compare(distance, greatestDistance) > 0) {
                    greatestDistance = distance;
                    if (info == null) {
                        info = from(vibrantLight);
                    } else {
                        info.colorTitle = vibrantLight.getTitleTextColor();
                        info.colorBody = vibrantLight.getBodyTextColor();
                        info.colorBackground = vibrantLight.getRgb();
                    }
                }
            }

            if (muted != null) {
                final double distance = colorDistance(colorText, muted.getRgb());
                if (Double.compare(distance, greatestDistance) > 0) {
                    greatestDistance = distance;
                    if (info == null) {
                        info = from(muted);
                    } else {
                        info.colorTitle = muted.getTitleTextColor();
                        info.colorBody = muted.getBodyTextColor();
                        info.colorBackground = muted.getRgb();
                    }
                }
            }

            if (mutedDark != null) {
                final double distance = colorDistance(colorText, mutedDark.getRgb());
                if (Double.compare(distance, greatestDistance) > 0) {
                    greatestDistance = distance;
                    if (info == null) {
                        info = from(mutedDark);
                    } else {
                        info.colorTitle = mutedDark.getTitleTextColor();
                        info.colorBody = mutedDark.getBodyTextColor();
                        info.colorBackground = mutedDark.getRgb();
                    }
                }
            }

            if (mutedLight != null) {
                final double distance = colorDistance(colorText, mutedLight.getRgb());
                if (Double.compare(distance, greatestDistance) > 0) {
                    // The distance isn't recorded here because no swatch is compared after this
                    // one.
                    if (info == null) {
                        info = from(mutedLight);
                    } else {
                        info.colorTitle = mutedLight.getTitleTextColor();
                        info.colorBody = mutedLight.getBodyTextColor();
                        info.colorBackground = mutedLight.getRgb();
                    }
                }
            }

            if (info == null) {
                info = new ColorInfo(colorText, colorText, colorBackground);
            }
        }
        return info;
    }

    private static ColorInfo from(Palette.Swatch swatch) {
        return new ColorInfo(swatch.getTitleTextColor(), swatch.getBodyTextColor(), swatch.getRgb());
    }

    // Weighted ("redmean") RGB distance approximating perceived color difference
    private static double colorDistance(int c1, int c2) {
        // Example, white against black: rMean is 255/2 = 127 with integer division, each channel
        // difference is 255, giving (639*65025)>>8 = 162308, 4*65025 = 260100 and (640*65025)>>8 =
        // 162562, sum 584970, square root about 764.8. Alpha is ignored.
        final long rMean = (Color.red(c1) + Color.red(c2)) / 2;
        final long r = Color.red(c1) - Color.red(c2);
        final long g = Color.green(c1) - Color.green(c2);
        final long b = Color.blue(c1) - Color.blue(c2);
        return Math.sqrt(
                (((512L + rMean) * r * r) >> 8) + 4L * g * g + (((767L - rMean) * b * b) >> 8)
        );
    }

    @Override
    public String toString() {
        // Prints each color as hex, e.g. opaque white as ffffffff.
        return "ColorInfo{" +
                "colorTitle=" + Integer.toHexString(colorTitle) +
                ", colorBody=" + Integer.toHexString(colorBody) +
                ", colorBackground=" + Integer.toHexString(colorBackground) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, which reads the ints back in the same
        // sequence; swapping one side would mix up the colors without any error.
        dest.writeInt(this.colorTitle);
        dest.writeInt(this.colorBody);
        dest.writeInt(this.colorBackground);
    }

    protected ColorInfo(Parcel in) {
        this.colorTitle = in.readInt();
        this.colorBody = in.readInt();
        this.colorBackground = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ColorInfo> CREATOR = new Parcelable.Creator<ColorInfo>() {
        @Override
        public ColorInfo createFromParcel(Parcel source) {
            return new ColorInfo(source);
        }

        @Override
        public ColorInfo[] newArray(int size) {
            return new ColorInfo[size];
        }
    };
}
