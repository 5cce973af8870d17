/*
 * Contract for making new video files and deriving the overlay video's path from a video path.
 */
package com.lorvotix.intouch.features.cameramodule.camera.utils.filename;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;

public interface FileNameProvider {
    File createVideoFile();
    String getOverlayVideoFilePath(@NonNull Context context, @NonNull String videoPath);
}
