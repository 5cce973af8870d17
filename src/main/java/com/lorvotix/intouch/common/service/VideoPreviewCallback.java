/*
 * Single callback that receives a Bitmap once a preview image exists.
 */
package com.lorvotix.intouch.common.service;

import android.graphics.Bitmap;

public interface VideoPreviewCallback {
    void onPreviewImageCreated(Bitmap bitmap);
}
