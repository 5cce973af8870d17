/*
 * Carries the settings for opening the camera screen as immutable fields that can travel in a
 * Parcel: an event UUID, two integer media values, a microphone flag and a bottom-gallery flag.
 * Callers build it with the nested Builder, since the field constructor is private. Android
 * rebuilds it through CREATOR and the Parcel constructor.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraViewParams implements Parcelable {

    public final String eventUuid;
    public final int mediaRestriction;
    public final int mediaAge;
    public final boolean canUseMicrophone;
    public final boolean bottomGalleryAvailable;

    /**
     * Private, so apart from the Parcel path, instances come only from Builder.build.
     */
    private CameraViewParams(String eventUuid, int mediaRestriction, int mediaAge, boolean canUseMicrophone, boolean bottomGalleryAvailable) {
        this.eventUuid = eventUuid;
        this.mediaRestriction = mediaRestriction;
        this.mediaAge = mediaAge;
        this.canUseMicrophone = canUseMicrophone;
        this.bottomGalleryAvailable = bottomGalleryAvailable;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these five values back in exactly this order. Changing one
        // side without the other shifts every later field.
        dest.writeString(this.eventUuid);
        dest.writeInt(this.mediaRestriction);
        dest.writeInt(this.mediaAge);
        // Booleans are written as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.canUseMicrophone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bottomGalleryAvailable ? (byte) 1 : (byte) 0);
    }

    protected CameraViewParams(Parcel in) {
        this.eventUuid = in.readString();
        this.mediaRestriction = in.readInt();
        this.mediaAge = in.readInt();
        this.canUseMicrophone = in.readByte() != 0;
        this.bottomGalleryAvailable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CameraViewParams> CREATOR = new Parcelable.Creator<CameraViewParams>() {
        @Override public CameraViewParams createFromParcel(Parcel source) {return new CameraViewParams(source);}

        @Override public CameraViewParams[] newArray(int size) {return new CameraViewParams[size];}
    };

    /**
     * If a setter is never called, eventUuid stays null, both ints stay 0, canUseMicrophone stays
     * false and bottomGalleryAvailable stays true.
     */
    public static class Builder {

        private String eventUuid;
        private int mediaRestriction = 0;
        private int mediaAge = 0;
        private boolean canUseMicrophone;
        private boolean bottomGalleryAvailable = true;

        /**
         * Each setter returns the same builder, so calls can be chained.
         */
        public Builder setEventUuid(String eventUuid) {
            this.eventUuid = eventUuid;
            return this;
        }

        public Builder setMediaRestriction(int mediaRestriction) {
            this.mediaRestriction = mediaRestriction;
            return this;
        }

        public Builder setMediaAge(int mediaAge) {
            this.mediaAge = mediaAge;
            return this;
        }

        public Builder setCanUseMicrophone(boolean canUseMicrophone) {
            this.canUseMicrophone = canUseMicrophone;
            return this;
        }

        public Builder setBottomGalleryAvailable(boolean bottomGalleryAvailable) {
            this.bottomGalleryAvailable = bottomGalleryAvailable;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new instance from the builder's current
         * values, so later setter calls do not change objects already built.
         */
        public CameraViewParams build() {
            return new CameraViewParams(eventUuid, mediaRestriction, mediaAge, canUseMicrophone, bottomGalleryAvailable);
        }
    }
}
