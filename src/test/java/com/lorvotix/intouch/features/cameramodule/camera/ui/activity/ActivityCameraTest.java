/*
 * Robolectric UI tests of ActivityCamera opened for one event with the bottom gallery enabled.
 * Setup registers a back-facing camera with ShadowCamera and a fresh DeviceMediaStore. One test
 * taps the capture button and checks that the editor intent points at a file that exists. The
 * other adds a file to the media store, pulls up the gallery with a synthetic swipe, taps its
 * single item, and checks that the editor gets that file's path. The helpers build touch events by
 * hand and idle the main looper so posted work runs.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.DeviceMediaStore;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl.RecyclerViewWrapper;
import com.lorvotix.intouch.features.cameramodule.editor.ui.ActivityPickedPhotoPreview;
import com.lorvotix.intouch.features.cameramodule.editor.ui.BasePickedContentPreviewActivity;
import com.lorvotix.intouch.utils.RevealAnimationParams;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

public class ActivityCameraTest extends AppTest {

    private static final String EVENT = "event-1";

    private DeviceMediaStore store;

    @Before
    public void deviceHasACameraAndAMediaStore() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered as camera 0, the only camera the device reports.
        ShadowCamera.addCameraInfo(0, back);
        store = DeviceMediaStore.register();
    }

    @Test
    public void aTakenPhotoOpensInTheEditor() {
        ActivityCamera camera = openCamera();

        tap(camera.findViewById(R.id.camera_control_button));

        Intent editor = nextStartedActivity();
        assertEquals(ActivityPickedPhotoPreview.class.getName(), editor.getComponent().getClassName());
        BasePickedContentPreviewActivity.Params params = editor.getParcelableExtra("EXTRA_PARAMS");
        // The captured photo is already on disk when the editor is started.
        assertTrue(new File(paramsPath(params)).exists());
    }

    @Test
    public void aGalleryPhotoOpensInTheEditor() throws Exception {
        File photo = File.createTempFile("gallery", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few bytes, so the gallery item is a non-empty file.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The timestamp is passed in seconds: milliseconds divided by 1000.
        store.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo, "image/jpeg", System.currentTimeMillis() / 1000);
        ActivityCamera camera = openCamera();

        // The gallery strip is pulled up from the bottom of the camera screen.
        View drawer = camera.findViewById(R.id.dragging_parent);
        // Drags from 90% of the height up to 10%, a quarter of the way across, to pull the drawer
        // open.
        swipe(drawer, drawer.getWidth() / 4f, drawer.getHeight() * 0.9f, drawer.getHeight() * 0.1f);
        RecyclerView gallery = ((RecyclerViewWrapper) camera.findViewById(R.id.media_list)).getRecyclerView();
        // Waits for the adapter and exactly one item, the single photo added above.
        waitFor(() -> gallery.getAdapter() != null && gallery.getChildCount() == 1);
        // A gallery with a photo hides the "no photos or videos" message.
        assertEquals(View.GONE, camera.findViewById(R.id.text_gallery_message).getVisibility());
        gallery.getChildAt(0).performClick();

        Intent editor = nextStartedActivity();
        assertEquals(ActivityPickedPhotoPreview.class.getName(), editor.getComponent().getClassName());
        BasePickedContentPreviewActivity.Params params = editor.getParcelableExtra("EXTRA_PARAMS");
        // The editor gets the same absolute path that was stored in the media store.
        assertEquals(photo.getAbsolutePath(), paramsPath(params));
    }

    private ActivityCamera openCamera() {
        // Without setBottomGalleryAvailable(true) the gallery test would have no strip to pull up.
        CameraViewParams params = new CameraViewParams.Builder()
                .setEventUuid(EVENT)
                .setBottomGalleryAvailable(true)
                .build();
        ActivityCamera camera = launch(ActivityCamera.class, ActivityCamera.createIntent(app, params, new RevealAnimationParams(0, 0)));
        // Idles the main looper for 1 second so camera set-up and layout finish before views are
        // touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return camera;
    }

    private static String paramsPath(BasePickedContentPreviewActivity.Params params) {
        // Reads the Params back as they were parcelled. The path is the fourth value, after a long
        // and two strings, so this must change if writeToParcel changes its order.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        parcel.readLong();
        parcel.readString();
        parcel.readString();
        return parcel.readString();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the view's centre, 50 ms apart, make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    private static void swipe(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten move events 16 ms apart, spaced evenly; for example, from 900 to 100, step 5 lands
        // at 900 + (100 - 900) * 5 / 10 = 500.
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up comes 200 ms after the down, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, toY, 0));
        // Idles so the drawer's settle animation and the gallery load can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
