/*
 * Holds one media item as the server describes it, filled by Gson from the uuid, accessPath,
 * thumbnailPath, uploaded, type and rotation keys, and handed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the same fields, in the
 * same order and with the same types, and CREATOR builds instances through that constructor.
 * equals and hashCode both cover all six fields, including the ones that have no getter.
 */
package com.lorvotix.intouch.common.network.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.enums.MediaType;

public class ImageInfo implements Parcelable{

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("accessPath")
    private String accessPath;

    @SerializedName("thumbnailPath")
    private String thumbnailPath;

    @SerializedName("uploaded")
    private boolean uploaded;

    @SerializedName("type")
    private MediaType type;

    @SerializedName("rotation")
    private double rotationAngle;

    public String getUuid() {
        return uuid;
    }

    public String getAccessPath() {
        return accessPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.accessPath);
        dest.writeString(this.thumbnailPath);
        // The boolean is written as one byte, 1 or 0, and the constructor reads any nonzero byte
        // as true.
        dest.writeByte(uploaded ? (byte) 1 : (byte) 0);
        // The enum is written as its ordinal, with -1 standing for null, so the writer and the
        // reader must share the same MediaType constant order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeDouble(this.rotationAngle);
    }

    public ImageInfo() {
    }

    protected ImageInfo(Parcel in) {
        this.uuid = in.readString();
        this.accessPath = in.readString();
        this.thumbnailPath = in.readString();
        this.uploaded = in.readByte() != 0;
        int tmpType = in.readInt();
        // A -1 restores null; any other value is used as an index into MediaType.values() and must
        // be a valid ordinal.
        this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
        this.rotationAngle = in.readDouble();
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageInfo imageInfo = (ImageInfo) o;

        if (uploaded != imageInfo.uploaded) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the doubleToLongBits hash below.
        if (Double.compare(imageInfo.rotationAngle, rotationAngle) != 0) return false;
        if (uuid != null ? !uuid.equals(imageInfo.uuid) : imageInfo.uuid != null) return false;
        if (accessPath != null ? !accessPath.equals(imageInfo.accessPath) : imageInfo.accessPath != null)
            return false;
        if (thumbnailPath != null ? !thumbnailPath.equals(imageInfo.thumbnailPath) : imageInfo.thumbnailPath != null)
            return false;
        return type == imageInfo.type;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = uuid != null ? uuid.hashCode() : 0;
        result = 31 * result + (accessPath != null ? accessPath.hashCode() : 0);
        result = 31 * result + (thumbnailPath != null ? thumbnailPath.hashCode() : 0);
        result = 31 * result + (uploaded ? 1 : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // The 64-bit pattern is folded into 32 bits by XORing its high half into its low half, the
        // same way Double.hashCode does.
        temp = Double.doubleToLongBits(rotationAngle);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
