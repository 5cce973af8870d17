/*
 * Receives camera permission outcomes: one callback when all are granted, one for each of three
 * denied permissions, and supplies its Activity.
 */
package com.lorvotix.intouch.features.cameramodule.camera;

import android.app.Activity;

public interface CameraConsumer {
    void allCameraPermissionsGranted();

    void cantAddPhotoBecauseOfCameraNotAllowed();

    void cantAddPhotoBecauseOfReadExternalStorageNotAllowed();

    void cantAddPhotoBecauseOfWriteExternalStorageNotAllowed();

    Activity asActivity();
}
