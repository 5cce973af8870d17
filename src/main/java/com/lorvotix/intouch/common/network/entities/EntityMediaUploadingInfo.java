/*
 * Holds the upload URLs and id given for a media upload, and derives an identifier from the last
 * path segment of the upload URL.
 */
package com.lorvotix.intouch.common.network.entities;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.utils.CommonUtils;

import java.util.List;

public class EntityMediaUploadingInfo {
    @SerializedName("uploadUrl")
    private String uploadUrl;
    @SerializedName("thumbnailUploadUrl")
    private String thumbnailUploadUrl;
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public String getThumbnailUploadUrl() {
        return thumbnailUploadUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * For example, a path of /media/abc yields abc. The method returns null when
     * CommonUtils.parseUri returns null, and a URI with no path segments makes get(size - 1) throw
     * IndexOutOfBoundsException.
     */
    public String extractUuid() {
        String uuid = null;
        Uri uri = CommonUtils.parseUri(uploadUrl);
        if (uri != null) {
            List<String> segments = uri.getPathSegments();
            uuid = segments.get(segments.size() - 1);
        }

        return uuid;
    }
}
