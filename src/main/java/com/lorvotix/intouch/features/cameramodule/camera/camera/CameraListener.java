package com.lorvotix.intouch.features.cameramodule.camera.camera;

import java.io.File;

/**
 * Receives what the camera does. Calls may come from the camera's callback thread, so receivers
 * hop to the UI thread before touching views.
 */
public interface CameraListener {

    void onCameraOpened();

    /**
     * The JPEG bytes of a captured photo, as the camera delivered them.
     */
    void onPictureTaken(byte[] jpeg);

    void onVideoRecordingStarted();

    /**
     * The recorded file, or null when the recording failed or was too short to hold a frame.
     */
    void onVideoTaken(File videoFile);

    /**
     * The camera could not be opened: another app holds it, or the device has none.
     */
    void onCameraAlreadyTaken();
}
