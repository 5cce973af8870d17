/*
 * Callback invoked with the preview item a user tapped in a local media preview.
 */
package com.lorvotix.intouch.common.ui.listeners;

import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;

public interface OnLocalMediaPreviewClickListener {
    void onPreviewClicked(PreviewItem item);
}
