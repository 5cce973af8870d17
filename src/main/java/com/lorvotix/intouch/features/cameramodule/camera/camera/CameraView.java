/*
 * Hosts a TextureView preview and drives one android.hardware.Camera through Camera1. start pushes
 * the display rotation, facing and flash, then opens the camera, and stop releases it. Camera
 * events reach the outside through a forwarder that reads the listener at call time, so
 * setCameraListener can be called at any point. The surface and the camera may become ready in
 * either order: the preview is started by whichever is ready second, through start's isReady check
 * or the surface callback. A photo is refused while recording or while another capture is pending,
 * and a recording is refused while one is running.
 */
package com.lorvotix.intouch.features.cameramodule.camera.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lorvotix.intouch.features.cameramodule.CameraNotAvailableException;
import com.lorvotix.intouch.features.cameramodule.blur.ScreenshotProvider;
import com.lorvotix.intouch.features.cameramodule.camera.utils.Size;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Shows the device camera's preview and takes photos and videos through android.hardware.Camera.
 * The screenshot it provides (for the blur overlay) is the latest preview frame.
 */
public class CameraView extends FrameLayout implements ScreenshotProvider {
    /**
     * Facing values as this view names them. findCameraId maps them to Camera.CameraInfo constants
     * and treats anything but FACING_FRONT as back.
     */
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /**
     * Flash values. toggleFlash cycles through them in order, and applyFlash maps any unknown
     * value to off.
     */
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 2;

    private final CameraImpl cameraImpl;
    private CameraListener cameraListener;

    /**
     * The chosen facing and flash are kept in the view and pushed to the camera on every start, so
     * they survive a stop followed by a start.
     */
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The preview is added before the camera is built, because Camera1's constructor registers
        // its surface callback on it.
        final TexturePreview preview = new TexturePreview(context);
        addView(preview.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The camera keeps the listener it is built with, so it is given a forwarder to the
        // listener set later through setCameraListener.
        cameraImpl = new Camera1(new ListenerForwarder(), preview);
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * Opens the camera. A camera that can't be opened is reported through onCameraAlreadyTaken.
     */
    public void start() {
        // Orientation, facing and flash are stored on the closed camera first, so that start opens
        // the right camera and applies all of them at once.
        cameraImpl.setDisplayOrientation(displayRotationDegrees());
        cameraImpl.setFacing(facing);
        cameraImpl.setFlash(flash);
        try {
            cameraImpl.start();
        } catch (CameraNotAvailableException e) {
            Log.w("M_CAMERA", "camera not available", e);
            if (cameraListener != null) {
                cameraListener.onCameraAlreadyTaken();
            }
        }
    }

    public void stop() {
        cameraImpl.stop();
    }

    public void captureImage() {
        cameraImpl.captureImage();
    }

    public void startRecordingVideo(String outputFilePath) {
        cameraImpl.startVideo(outputFilePath);
    }

    public void stopRecordingVideo() {
        cameraImpl.endVideo();
    }

    /**
     * Cycles off, on, auto and returns the new mode.
     */
    public int toggleFlash() {
        // Example: FLASH_ON becomes FLASH_AUTO. FLASH_AUTO and any value outside the three become
        // FLASH_OFF.
        switch (flash) {
            case FLASH_OFF:
                flash = FLASH_ON;
                break;
            case FLASH_ON:
                flash = FLASH_AUTO;
                break;
            default:
                flash = FLASH_OFF;
                break;
        }
        cameraImpl.setFlash(flash);
        return flash;
    }

    /**
     * Switches between the back and the front camera and returns the new facing.
     */
    public int toggleFacing() {
        // The facing flips even when reopening fails, so the next toggle switches back.
        facing = facing == FACING_BACK ? FACING_FRONT : FACING_BACK;
        try {
            // With the camera open this closes it and opens the one facing the other way. With it
            // closed, only the choice is stored for the next start.
            cameraImpl.setFacing(facing);
        } catch (CameraNotAvailableException e) {
            if (cameraListener != null) {
                cameraListener.onCameraAlreadyTaken();
            }
        }
        return facing;
    }

    @Override
    public Bitmap makeScreenShot(Bitmap bitmap) {
        return cameraImpl.makeScreenShot(bitmap);
    }

    /**
     * Maps the display's Surface rotation constant to degrees. ROTATION_0, any other value and a
     * missing window manager all give 0.
     */
    private int displayRotationDegrees() {
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Reads cameraListener at each call. Events that arrive while no listener is set are dropped,
     * and a listener set later receives the events that follow.
     */
    private final class ListenerForwarder implements CameraListener {
        @Override
        public void onCameraOpened() {
            if (cameraListener != null) cameraListener.onCameraOpened();
        }

        @Override
        public void onPictureTaken(byte[] jpeg) {
            if (cameraListener != null) cameraListener.onPictureTaken(jpeg);
        }

        @Override
        public void onVideoRecordingStarted() {
            if (cameraListener != null) cameraListener.onVideoRecordingStarted();
        }

        @Override
        public void onVideoTaken(File videoFile) {
            if (cameraListener != null) cameraListener.onVideoTaken(videoFile);
        }

        @Override
        public void onCameraAlreadyTaken() {
            if (cameraListener != null) cameraListener.onCameraAlreadyTaken();
        }
    }

    /**
     * Preview on a TextureView, whose current frame can be read back as a bitmap.
     */
    private static final class TexturePreview extends PreviewImpl {
        private final TextureView textureView;

        /**
         * The listener keeps the stored size in step with the surface. When the surface is created
         * or resized, it asks the camera to bind its preview to it again.
         */
        TexturePreview(Context context) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    setSize(width, height);
                    dispatchSurfaceChanged();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    setSize(width, height);
                    dispatchSurfaceChanged();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself. Only
                    // the size is cleared here, and the camera is not told.
                    setSize(0, 0);
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }

        @Override
        View getView() {
            return textureView;
        }

        @Override
        SurfaceTexture getSurfaceTexture() {
            return textureView.getSurfaceTexture();
        }

        @Override
        boolean isReady() {
            return textureView.isAvailable();
        }

        @Override
        public Bitmap makeScreenShot(Bitmap bitmap) {
            // Without a surface there is no frame, and the bitmap is left as it is.
            if (textureView.isAvailable()) {
                return textureView.getBitmap(bitmap);
            }
            return bitmap;
        }
    }

    /**
     * The camera through the android.hardware.Camera API: one opened camera at a time, its preview
     * on the given surface, photos as JPEG, videos through MediaRecorder.
     */
    private static final class Camera1 extends CameraImpl {
        /**
         * Null while closed. start, stop and the setters test it to tell an open camera from a
         * closed one.
         */
        private Camera camera;
        /**
         * -1 until start first finds a camera. getCameraImageRotation and previewRotation return 0
         * while it is negative.
         */
        private int cameraId = -1;
        private int facing = FACING_BACK;
        private int flash = FLASH_OFF;
        private int displayOrientation;
        private boolean recordAudio = true;
        /**
         * capturing blocks a second takePicture until the first one's callback arrives. previewing
         * tells whether stopPreview is needed before rebinding or releasing.
         */
        private boolean capturing;
        private boolean previewing;
        /**
         * Non-null only while a recording runs. startVideo and captureImage refuse to start while
         * it is set.
         */
        private MediaRecorder mediaRecorder;
        private File videoFile;

        Camera1(CameraListener callback, PreviewImpl preview) {
            super(callback, preview);
            // With the camera open, the preview is rebound to the new surface. With it closed,
            // start does that later.
            preview.setCallback(new PreviewImpl.Callback() {
                @Override
                public void onSurfaceChanged() {
                    if (camera != null) {
                        startPreviewOnSurface();
                    }
                }
            });
        }

        @Override
        void start() throws CameraNotAvailableException {
            // A second start on an open camera does nothing.
            if (camera != null) {
                return;
            }
            cameraId = findCameraId(facing);
            if (cameraId < 0) {
                throw new CameraNotAvailableException("No camera facing " + facing, null);
            }
            try {
                // Camera.open throws a RuntimeException when the camera is in use or cannot
                // connect. It is turned into a CameraNotAvailableException for the caller.
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                camera = null;
                throw new CameraNotAvailableException("Camera " + cameraId + " is busy", e);
            }
            // Parameters and orientation are applied before the preview starts, so the first frame
            // already has the chosen size and rotation.
            applyParameters();
            camera.setDisplayOrientation(previewRotation());
            // If the surface is not ready yet, the surface callback starts the preview later.
            // onCameraOpened is sent in both cases.
            if (mPreview.isReady()) {
                startPreviewOnSurface();
            }
            mCameraListener.onCameraOpened();
        }

        @Override
        void stop() {
            // A running recording is ended first. That hands the camera back from the recorder and
            // reports the file before the camera is released.
            if (mediaRecorder != null) {
                endVideo();
            }
            if (camera != null) {
                if (previewing) {
                    camera.stopPreview();
                    previewing = false;
                }
                camera.release();
                camera = null;
            }
            // Reset so that a picture callback that never arrived does not block captures after
            // the next start.
            capturing = false;
        }

        /**
         * 0 keeps the focus fixed, any other value focuses continuously where the camera can.
         */
        @Override
        void setFocus(int focus) {
            if (camera == null) return;
            final Camera.Parameters parameters = camera.getParameters();
            final List<String> modes = parameters.getSupportedFocusModes();
            final String mode = focus == 0 ? Camera.Parameters.FOCUS_MODE_FIXED : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            if (modes != null && modes.contains(mode)) {
                parameters.setFocusMode(mode);
                camera.setParameters(parameters);
            }
        }

        @Override
        void setShouldRecordAudio(boolean shouldRecordAudio) {
            recordAudio = shouldRecordAudio;
        }

        /**
         * Degrees the captured image has to be turned to stand upright, as the camera writes it
         * into the JPEG.
         */
        @Override
        int getCameraImageRotation() {
            // Example: a back camera mounted at 90 with the display at 0 gives (90 - 0 + 360) %
            // 360 = 90. A front camera at 270 with the display at 90 gives (270 + 90) % 360 = 0.
            if (cameraId < 0) return 0;
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return (info.orientation + displayOrientation) % 360;
            }
            return (info.orientation - displayOrientation + 360) % 360;
        }

        @Override
        boolean isCameraOpened() {
            return camera != null;
        }

        @Override
        void setFacing(int facing) {
            // An unchanged facing returns at once, so CameraView.start's setFacing call never
            // reopens the camera.
            if (this.facing == facing) return;
            this.facing = facing;
            if (camera != null) {
                // Reopening runs start, which looks up the camera id for the new facing and
                // reapplies every parameter.
                stop();
                start();
            }
        }

        @Override
        void setFlash(int flash) {
            // Stored first, so a closed camera gets this mode from applyParameters on its next
            // start.
            this.flash = flash;
            if (camera != null) {
                final Camera.Parameters parameters = camera.getParameters();
                applyFlash(parameters);
                camera.setParameters(parameters);
            }
        }

        @Override
        void setDisplayOrientation(int displayOrientation) {
            this.displayOrientation = displayOrientation;
            if (camera != null) {
                camera.setDisplayOrientation(previewRotation());
            }
        }

        @Override
        void setVideoQuality(int videoCaptureQuality) {
            // One quality is recorded: the preview's size.
        }

        @Override
        void startVideo(String outputFilePath) {
            // Ignored when no camera is open or a recording is already running. Neither callback
            // fires then.
            if (camera == null || mediaRecorder != null) return;
            videoFile = new File(outputFilePath);
            final Camera.Parameters parameters = camera.getParameters();
            // The video takes the preview size chosen in applyParameters.
            final Camera.Size previewSize = parameters.getPreviewSize();
            mediaRecorder = new MediaRecorder();
            try {
                // The camera is unlocked so MediaRecorder can take it over. The calls below keep
                // MediaRecorder's required order: sources, then output format, then encoders, then
                // size, rate and file, then prepare and start.
                camera.unlock();
                mediaRecorder.setCamera(camera);
                if (recordAudio) {
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                }
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                if (recordAudio) {
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                }
                if (previewSize != null) {
                    mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
                }
                // 30 frames per second at 5,000,000 bits per second, that is 5 Mbit/s.
                mediaRecorder.setVideoFrameRate(30);
                mediaRecorder.setVideoEncodingBitRate(5_000_000);
                // Uses the same angle as photos, stored as a hint in the MP4 so that players turn
                // the video upright.
                mediaRecorder.setOrientationHint(getCameraImageRotation());
                mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException | RuntimeException e) {
                Log.w("M_CAMERA", "video recording failed to start", e);
                releaseRecorder();
                mCameraListener.onVideoTaken(null);
                return;
            }
            mCameraListener.onVideoRecordingStarted();
        }

        @Override
        void endVideo() {
            if (mediaRecorder == null) return;
            // Taken before releaseRecorder runs, because releaseRecorder clears videoFile.
            File result = videoFile;
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when no frame was recorded yet; the file holds no video then.
                if (result != null) {
                    result.delete();
                }
                result = null;
            }
            releaseRecorder();
            // Reports the file, or null when stop failed. By this point the camera is locked back
            // for preview and photos.
            mCameraListener.onVideoTaken(result);
        }

        @Override
        void setMethod(int method) {
            // Photos are always taken through Camera.takePicture.
        }

        @Override
        void captureImage() {
            // Refused while the camera is closed, while a capture is pending, or while recording.
            if (camera == null || capturing || mediaRecorder != null) return;
            capturing = true;
            final Camera.Parameters parameters = camera.getParameters();
            // setRotation has the camera deliver the JPEG turned by getCameraImageRotation's
            // angle.
            parameters.setRotation(getCameraImageRotation());
            camera.setParameters(parameters);
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken) {
                    // Cleared before the listener runs, so the listener can start another capture
                    // from onPictureTaken.
                    capturing = false;
                    // takePicture stops the preview; it is restarted for the next shot.
                    previewing = false;
                    // If the camera was stopped before the picture arrived, nothing is restarted.
                    if (camera != null && mPreview.isReady()) {
                        startPreviewOnSurface();
                    }
                    mCameraListener.onPictureTaken(data);
                }
            });
        }

        @Override
        void setZoom(int level) {
            if (camera == null) return;
            final Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                // Clamped to 0..getMaxZoom. With a maximum of 30, level 50 becomes 30 and -2
                // becomes 0. Without zoom support the call does nothing.
                parameters.setZoom(Math.max(0, Math.min(level, parameters.getMaxZoom())));
                camera.setParameters(parameters);
            }
        }

        @Override
        Size getPreviewResolution() {
            // Null while closed or when the camera reports no size.
            if (camera == null) return null;
            final Camera.Size size = camera.getParameters().getPreviewSize();
            return size == null ? null : new Size(size.width, size.height);
        }

        @Override
        Size getCaptureResolution() {
            if (camera == null) return null;
            final Camera.Size size = camera.getParameters().getPictureSize();
            return size == null ? null : new Size(size.width, size.height);
        }

        private void releaseRecorder() {
            if (mediaRecorder != null) {
                // The recorder is cleared so that the next startVideo can run.
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
            videoFile = null;
            // lock gives the camera back to this Camera object after the recorder has used it.
            if (camera != null) {
                try {
                    camera.lock();
                } catch (RuntimeException ignored) {
                    // The recorder may not have taken the camera; it is still ours then.
                }
            }
        }

        private void startPreviewOnSurface() {
            try {
                // A running preview is stopped before the texture is rebound.
                if (previewing) {
                    camera.stopPreview();
                }
                camera.setPreviewTexture(mPreview.getSurfaceTexture());
                camera.startPreview();
                previewing = true;
            } catch (IOException | RuntimeException e) {
                Log.w("M_CAMERA", "preview failed to start", e);
                previewing = false;
            }
        }

        /**
         * The largest supported preview and picture sizes, continuous focus where offered, and the
         * flash mode.
         */
        private void applyParameters() {
            final Camera.Parameters parameters = camera.getParameters();
            // Picks the largest size by area. A null or empty list leaves the camera's default in
            // place.
            final Camera.Size previewSize = largest(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            final Camera.Size pictureSize = largest(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            final List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            applyFlash(parameters);
            camera.setParameters(parameters);
        }

        /**
         * A mode the device does not list is skipped, so such a device keeps its current flash
         * mode.
         */
        private void applyFlash(Camera.Parameters parameters) {
            final String mode;
            switch (flash) {
                case FLASH_ON:
                    mode = Camera.Parameters.FLASH_MODE_ON;
                    break;
                case FLASH_AUTO:
                    mode = Camera.Parameters.FLASH_MODE_AUTO;
                    break;
                default:
                    mode = Camera.Parameters.FLASH_MODE_OFF;
                    break;
            }
            final List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
            }
        }

        /**
         * Degrees the preview is turned to match the screen; a front camera's preview is
         * mirrored, so its angle is turned back.
         */
        private int previewRotation() {
            // Example: a front camera at 270 with the display at 0 gives (360 - 270) % 360 = 90. A
            // back camera at 90 with the display at 90 gives (90 - 90 + 360) % 360 = 0.
            if (cameraId < 0) return 0;
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return (360 - (info.orientation + displayOrientation) % 360) % 360;
            }
            return (info.orientation - displayOrientation + 360) % 360;
        }

        private static int findCameraId(int facing) {
            final int wanted = facing == FACING_FRONT
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT
                    : Camera.CameraInfo.CAMERA_FACING_BACK;
            final Camera.CameraInfo info = new Camera.CameraInfo();
            final int count = Camera.getNumberOfCameras();
            // The first camera with the wanted facing wins.
            for (int id = 0; id < count; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == wanted) {
                    return id;
                }
            }
            // A device with one camera uses it whichever way it faces.
            return count > 0 ? 0 : -1;
        }

        private static Camera.Size largest(List<Camera.Size> sizes) {
            if (sizes == null || sizes.isEmpty()) return null;
            // Areas are compared as long so that width times height cannot overflow int. Example:
            // 1920x1080 (2,073,600) beats 1280x720 (921,600).
            return Collections.max(sizes, (a, b) -> Long.compare((long) a.width * a.height, (long) b.width * b.height));
        }
    }
}
