/*
 * Upload metadata body for a video with fixed types, video/mp4 for the content and image/jpeg for
 * its thumbnail. The caption is optional and stays null until setCaption is called.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestGetUploadVideoInfo extends BaseRequest {

    @SerializedName("caption")
    private String caption;

    @SerializedName("contentType")
    private final String contentType;

    @SerializedName("thumbnailContentType")
    private final String thumbnailContentType;

    public RequestGetUploadVideoInfo() {
        contentType = "video/mp4";
        thumbnailContentType = "image/jpeg";
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
