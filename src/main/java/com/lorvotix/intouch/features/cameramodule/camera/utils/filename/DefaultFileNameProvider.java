/*
 * Names capture output files. A video file is placed under the public Movies directory, in a
 * subfolder when a video directory name is set. The directory is created on demand, and the name
 * comes from a timestamp to the second. An overlay video's path is built from the source video's
 * path. createDefault uses the camera name string for both directory names. createVideoFile only
 * builds the File and does not create the file itself.
 */
package com.lorvotix.intouch.features.cameramodule.camera.utils.filename;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorvotix.intouch.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DefaultFileNameProvider implements FileNameProvider {
    private final String photosDirectoryName;
    private final String videosDirectoryName;

    public DefaultFileNameProvider(final String photosDirectoryName, final String videosDirectoryName) {
        this.photosDirectoryName = photosDirectoryName;
        this.videosDirectoryName = videosDirectoryName;
    }

    public static FileNameProvider createDefault(final @NonNull Context context) {
        return new DefaultFileNameProvider(context.getString(R.string.camera_name),
                context.getString(R.string.camera_name));
    }

    @Override
    public File createVideoFile() {
        File externalStoragePublicDirectory;
        // An empty or null name puts videos directly in the Movies directory.
        if (!TextUtils.isEmpty(videosDirectoryName)) {
            externalStoragePublicDirectory = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    .getAbsolutePath() + "/" + videosDirectoryName + "/");
        } else {
            externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    .getAbsoluteFile();
        }

        File videoFile = null;
        if (!externalStoragePublicDirectory.exists()) {
            // Returns null when the directory is missing and cannot be made, so callers must
            // handle a null file.
            if (!externalStoragePublicDirectory.mkdirs()) {
                return null;
            }
        }
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.getDefault());
        // The name only has a resolution of one second, so two calls in the same second give the
        // same name.
        String timestamp = s.format(System.currentTimeMillis());
        videoFile = new File(externalStoragePublicDirectory,
                "showapp_video_" + timestamp + ".mp4");
        return videoFile;
    }

    @Override
    public String getOverlayVideoFilePath(@NonNull final Context context, @NonNull final String videoPath) {
        // String.replace removes every ".mp4", not only the last. For example, "/x/a.mp4" with
        // camera name "Cam" gives "/x/a_Cam_OVERLAY.mp4".
        String overlayFile = videoPath.replace(".mp4", "");
        overlayFile = overlayFile + "_" + context.getString(R.string.camera_name) + "_OVERLAY.mp4";
        return overlayFile;
    }
}
