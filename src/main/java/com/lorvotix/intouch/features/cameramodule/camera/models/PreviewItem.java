/*
 * Holds one captured or gallery media entry as immutable fields that can be passed between Android
 * components in a Parcel: an id, a preview file path, a content file path, a creation timestamp, a
 * video duration and a video flag. File URIs for the two paths are built on demand through
 * ContentUriResolver and cached on the instance. Equality and hashing use only the id and the two
 * paths, so items that differ only in timestamp, duration or video flag compare equal.
 */
package com.lorvotix.intouch.features.cameramodule.camera.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorvotix.intouch.utils.work_with_media.ContentUriResolver;

public class PreviewItem implements Parcelable {

    public final long id;

    public final String previewFilePath;
    public final String contentFilePath;
    public final long createTimestamp;
    public final long videoDurationMillis;
    public final boolean isVideo;

    /**
     * Caches filled lazily by uriToPreview() and uriToContent(). They are not written to the
     * parcel, so an instance rebuilt from a Parcel starts with both null and recomputes them on
     * first access.
     */
    private transient Uri uriToPreview;
    private transient Uri uriToContent;

    public PreviewItem(long id, String previewFilePath, String contentFilePath, long createTimestamp, long videoDurationMillis, boolean isVideo) {
        this.id = id;
        this.previewFilePath = previewFilePath;
        this.contentFilePath = contentFilePath;
        this.createTimestamp = createTimestamp;
        this.videoDurationMillis = videoDurationMillis;
        this.isVideo = isVideo;
    }

    /**
     * Converts previewFilePath on the first call and returns the cached Uri afterwards. If the
     * conversion yields null, the null check makes the next call convert again.
     */
    public Uri uriToPreview() {
        if (uriToPreview == null) {
            uriToPreview = ContentUriResolver.filePathToFileUri(previewFilePath);
        }
        return uriToPreview;
    }

    public Uri uriToContent() {
        if (uriToContent == null) {
            uriToContent = ContentUriResolver.filePathToFileUri(contentFilePath);
        }
        return uriToContent;
    }

    @Override
    public String toString() {
        // Leaves out videoDurationMillis, so two items that differ only in duration print the
        // same.
        return "PreviewItem{" + "id=" + id + ", previewFilePath='" + previewFilePath + '\'' + ", contentFilePath='" + contentFilePath + '\'' + ", createTimestamp=" + createTimestamp + ", isVideo=" + isVideo + '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PreviewItem that = (PreviewItem) o;

        // Compares the same three values that hashCode mixes. Each path counts as equal to the
        // other's only if both are null or both have equal contents.
        if (id != that.id) return false;
        if (previewFilePath != null ? !previewFilePath.equals(that.previewFilePath) : that.previewFilePath != null) return false;
        return contentFilePath != null ? contentFilePath.equals(that.contentFilePath) : that.contentFilePath == null;

    }

    @Override public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves. It then mixes in
        // each path's hash with the factor 31, using 0 for a null path.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (previewFilePath != null ? previewFilePath.hashCode() : 0);
        result = 31 * result + (contentFilePath != null ? contentFilePath.hashCode() : 0);
        return result;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. The Parcel constructor must read the same six
        // values in the same order, or every later field is misread.
        dest.writeLong(this.id);
        dest.writeString(this.previewFilePath);
        dest.writeString(this.contentFilePath);
        dest.writeLong(this.createTimestamp);
        dest.writeLong(this.videoDurationMillis);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
    }

    protected PreviewItem(Parcel in) {
        this.id = in.readLong();
        this.previewFilePath = in.readString();
        this.contentFilePath = in.readString();
        this.createTimestamp = in.readLong();
        this.videoDurationMillis = in.readLong();
        this.isVideo = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild single items and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<PreviewItem> CREATOR = new Parcelable.Creator<PreviewItem>() {
        @Override public PreviewItem createFromParcel(Parcel source) {return new PreviewItem(source);}

        @Override public PreviewItem[] newArray(int size) {return new PreviewItem[size];}
    };
}
