/*
 * Holds the start and final rect, corner radii, navigation bar color and durations of a cover
 * image's enter and exit transition, and passes them between components as a Parcelable.
 * EventDetailsAnimatorHelper fills the start values from a shared view's on-screen rect.
 * createEnterAnimator then writes both durations, so the same object later drives the exit. The
 * parcel constructor must read the thirteen values in exactly the order writeToParcel writes them,
 * so a new field has to be added to both in the same position.
 */
package com.lorvotix.intouch.features.event_show.utils;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorvotix.intouch.utils.SharedViewData;

public final class AnimationInfo implements Parcelable {
    public int coverStartPositionX;
    public int coverStartPositionY;
    public int coverFinalPositionX;
    public int coverFinalPositionY;
    public int coverStartWidth;
    public int coverStartHeight;
    public int coverFinalWidth;
    public int coverFinalHeight;

    /**
     * Integer.MIN_VALUE marks that no navigation bar color was given. hasNavigationBarColor tests
     * for it, and it survives parceling as a plain int.
     */
    public int colorStartNavigationBar = Integer.MIN_VALUE;
    public int startCornerRadius;
    public int finalCornerRadius;

    public long enterAnimationDuration;
    public long exitAnimationDuration;

    /**
     * The final size defaults to the full display in pixels. The start size, positions and radii
     * stay 0 until a caller sets them.
     */
    public AnimationInfo() {
        coverFinalWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        coverFinalHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Each read must match the matching write in writeToParcel. One read out of order shifts every
     * later field.
     */
    protected AnimationInfo(Parcel in) {
        coverStartPositionX = in.readInt();
        coverStartPositionY = in.readInt();
        coverFinalPositionX = in.readInt();
        coverFinalPositionY = in.readInt();
        coverStartWidth = in.readInt();
        coverStartHeight = in.readInt();
        coverFinalWidth = in.readInt();
        coverFinalHeight = in.readInt();
        colorStartNavigationBar = in.readInt();
        startCornerRadius = in.readInt();
        finalCornerRadius = in.readInt();
        enterAnimationDuration = in.readLong();
        exitAnimationDuration = in.readLong();
    }

    public boolean hasNavigationBarColor() {
        return colorStartNavigationBar != Integer.MIN_VALUE;
    }

    /**
     * Sets the start Y to the view's visible top. If the view is clipped and its visible bottom is
     * not at the screen bottom, the hidden part is above, so Y moves up by it. Example: visible
     * top 100, visible height 200, real height 300, screen 1920 gives Y = 100 - 100 = 0. If any
     * input is null, Y is left unchanged.
     */
    public void setCoverStartPositionYAccordingToScreenPosition(final SharedViewData sharedViewData) {
        if (sharedViewData != null && sharedViewData.globalPositionOnScreen != null && sharedViewData.realBoundsRect != null) {
            coverStartPositionY = sharedViewData.globalPositionOnScreen.top;

            final int exactViewHeight = sharedViewData.realBoundsRect.height();
            final int sizeOnScreen = sharedViewData.globalPositionOnScreen.height();

            // A visible bottom equal to the display height means the cut is at the bottom, so the
            // visible top is already correct.
            if (sizeOnScreen < exactViewHeight &&
                    sharedViewData.globalPositionOnScreen.bottom != Resources.getSystem().getDisplayMetrics().heightPixels) {
                coverStartPositionY -= (exactViewHeight - sizeOnScreen);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coverStartPositionX);
        dest.writeInt(coverStartPositionY);
        dest.writeInt(coverFinalPositionX);
        dest.writeInt(coverFinalPositionY);
        dest.writeInt(coverStartWidth);
        dest.writeInt(coverStartHeight);
        dest.writeInt(coverFinalWidth);
        dest.writeInt(coverFinalHeight);
        dest.writeInt(colorStartNavigationBar);
        dest.writeInt(startCornerRadius);
        dest.writeInt(finalCornerRadius);
        dest.writeLong(enterAnimationDuration);
        dest.writeLong(exitAnimationDuration);
    }

    public static final Creator<AnimationInfo> CREATOR = new Creator<AnimationInfo>() {
        @Override
        public AnimationInfo createFromParcel(Parcel source) {
            return new AnimationInfo(source);
        }

        @Override
        public AnimationInfo[] newArray(int size) {
            return new AnimationInfo[size];
        }
    };
}
