/*
 * Parcelable holder for a reveal animation's center point plus its start color and start radius,
 * so they can be written to and read from a Parcel.
 */
package com.lorvotix.intouch.utils;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class RevealAnimationParams implements Parcelable {
    public final int centerX;
    public final int centerY;

    /**
     * These default to transparent and 0 when only the public constructor is used; callers assign
     * them after construction.
     */
    public int startColor = Color.TRANSPARENT;
    public int startRadius;

    public RevealAnimationParams(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.centerX);
        dest.writeInt(this.centerY);
        dest.writeInt(this.startColor);
        dest.writeInt(this.startRadius);
    }

    protected RevealAnimationParams(Parcel in) {
        this.centerX = in.readInt();
        this.centerY = in.readInt();
        this.startColor = in.readInt();
        this.startRadius = in.readInt();
    }

    public static final Parcelable.Creator<RevealAnimationParams> CREATOR = new Parcelable
            .Creator<RevealAnimationParams>() {
        @Override
        public RevealAnimationParams createFromParcel(Parcel source) {
            return new RevealAnimationParams(source);
        }

        @Override
        public RevealAnimationParams[] newArray(int size) {
            return new RevealAnimationParams[size];
        }
    };
}
