/*
 * Parcelable pair of rectangles for a view, a screen position and a bounds rect, passed through a
 * Parcel as nested Rect parcelables.
 */
package com.lorvotix.intouch.utils;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class SharedViewData implements Parcelable {
    public final Rect globalPositionOnScreen;
    public final Rect realBoundsRect;

    /**
     * Stores the given Rect references as they are, so later changes to those Rects show through
     * this object.
     */
    public SharedViewData(Rect posOnScreen, Rect realBounds) {
        this.globalPositionOnScreen = posOnScreen;
        this.realBoundsRect = realBounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.globalPositionOnScreen, flags);
        dest.writeParcelable(this.realBoundsRect, flags);
    }

    protected SharedViewData(Parcel in) {
        this.globalPositionOnScreen = in.readParcelable(Rect.class.getClassLoader());
        this.realBoundsRect = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<SharedViewData> CREATOR = new Creator<SharedViewData>() {
        @Override
        public SharedViewData createFromParcel(Parcel source) {
            return new SharedViewData(source);
        }

        @Override
        public SharedViewData[] newArray(int size) {
            return new SharedViewData[size];
        }
    };
}
