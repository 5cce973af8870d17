/*
 * Drives the photo editor activity under Robolectric with scripted clicks and touch events. The
 * first test draws two strokes, undoes one, adds a text layer and a sticker, then saves and checks
 * the returned file; the second checks that a stroke maps to the same picture pixels after the
 * view's width and height swap. Every UI action is followed by settle(), which runs the main
 * looper's posted work and animations before the next lookup or assertion. strokeOnPicture reads
 * the drawn path back from a shadow canvas and maps it from view coordinates into the picture's
 * own pixels.
 */
package com.lorvotix.intouch.features.cameramodule.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.DeviceMediaStore;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.cameramodule.editor.drawing.FreeDrawView;
import com.lorvotix.intouch.features.cameramodule.editor.widget.MotionView;
import com.lorvotix.intouch.features.cameramodule.editor.widget.entity.ImageEntity;
import com.lorvotix.intouch.features.cameramodule.editor.widget.entity.TextEntity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ActivityPickedPhotoPreviewTest extends AppTest {

    @Before
    public void deviceHasAMediaStore() {
        // Runs before each test, so the media store that the saved photo is written to is already
        // registered when Done is pressed.
        DeviceMediaStore.register();
    }

    @Test
    public void drawingTextAndStickerAreSavedIntoTheEditedPhoto() throws Exception {
        ActivityPickedPhotoPreview editor = openEditor(photoFile(), null);
        FreeDrawView drawView = (FreeDrawView) editor.findViewById(R.id.preview_draw_view);
        MotionView motionView = (MotionView) editor.findViewById(R.id.preview_motion_view);

        // Drawing: two strokes, the second in another colour, then the last one undone.
        editor.findViewById(R.id.preview_btn_add_drawing).performClick();
        settle();
        stroke(drawView, 20, 20, 120, 160);
        RecyclerView colours = (RecyclerView) editor.findViewById(R.id.preview_color_selector);
        // Picks the colour at child index 2 of the laid-out colour list, so at least three
        // swatches must be attached for this lookup to work.
        colours.getChildAt(2).findViewById(R.id.color).performClick();
        stroke(drawView, 40, 200, 160, 60);
        // Each finished down-move-up stroke counts as one undo step, so two strokes give 2.
        assertEquals(2, drawView.getUndoCount());
        // A second click on the drawing button while drawing is on takes the count from 2 to 1,
        // which drops the last stroke.
        editor.findViewById(R.id.preview_btn_add_drawing).performClick();
        settle();
        assertEquals(1, drawView.getUndoCount());
        editor.findViewById(R.id.preview_btn_add_emoji).performClick();
        settle();

        // A text layer through the text dialog.
        editor.findViewById(R.id.preview_btn_add_text).performClick();
        settle();
        // The text dialog is the latest one shown; its decor view holds both the text field and
        // the accept button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello party");
        dialog.findViewById(R.id.buttonAccept).performClick();
        settle();

        // A sticker from the sticker list.
        editor.findViewById(R.id.preview_btn_add_emoji).performClick();
        settle();
        RecyclerView stickers = (RecyclerView) editor.findViewById(R.id.emojies_list);
        stickers.getChildAt(0).performClick();
        settle();

        // Entities are checked in the order they were added, text first at index 0 and the sticker
        // at index 1; the strokes are not entities because they live in the draw view.
        assertEquals(2, motionView.getEntities().size());
        assertTrue(motionView.getEntities().get(0) instanceof TextEntity);
        assertEquals("Hello party", ((TextEntity) motionView.getEntities().get(0)).getLayer().getText());
        assertTrue(motionView.getEntities().get(1) instanceof ImageEntity);

        // Saved: the flattened photo is written to the device's media store and handed back.
        editor.findViewById(R.id.buttonDone).performClick();
        // Saving runs off the click, so the test polls until the activity finishes before it reads
        // the result.
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File saved = new File(shadowOf(editor).getResultIntent().getStringExtra("RESULT_PHOTO_FILE_PATH"));
        // File.length() gives 0 for a missing file, so a positive length means the file exists and
        // holds data.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aStrokeKeepsItsPlaceOnThePictureWhenTheViewTurns() throws Exception {
        ActivityPickedPhotoPreview editor = openEditor(photoFile(), null);
        FreeDrawView drawView = (FreeDrawView) editor.findViewById(R.id.preview_draw_view);
        editor.findViewById(R.id.preview_btn_add_drawing).performClick();
        settle();
        stroke(drawView, 100, 150, 200, 250);
        // The Observable emits the composed bitmap once, and toBlocking().single() waits for it;
        // only its size is used, to set up the fit mapping.
        Bitmap picture = drawView.composeDrawingContent(null).toBlocking().single();
        RectF before = strokeOnPicture(drawView, picture);

        // Turned, as on rotation: the view's width and height swap.
        drawView.layout(0, 0, drawView.getHeight(), drawView.getWidth());
        RectF after = strokeOnPicture(drawView, picture);
        // A tolerance of one pixel absorbs rounding from the two scale and offset computations.
        assertEquals(before.left, after.left, 1f);
        assertEquals(before.top, after.top, 1f);
        assertEquals(before.right, after.right, 1f);
        assertEquals(before.bottom, after.bottom, 1f);
    }

    /** The bounds of the drawn stroke in the pixels of the picture, which the view shows fitted and centred. */
    static RectF strokeOnPicture(FreeDrawView view, Bitmap picture) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        RectF stroke = new RectF();
        // Robolectric's shadow canvas records the paths drawn into it, and index 0 is the first
        // path drawn, which is the stroke.
        shadowOf(canvas).getDrawnPath(0).computeBounds(stroke, true);
        Matrix pictureToView = new Matrix();
        // CENTER scales by the smaller of the two side ratios and centres the result. For a
        // 1000x500 picture in a 500x500 view the scale is 0.5 and the top offset is 125, so view
        // point (250,250) maps back to picture point (500,250).
        pictureToView.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()),
                new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
        Matrix viewToPicture = new Matrix();
        pictureToView.invert(viewToPicture);
        viewToPicture.mapRect(stroke);
        return stroke;
    }

    static ActivityPickedPhotoPreview openEditor(File photo, String eventUuid) {
        BasePickedContentPreviewActivity.Params params =
                new BasePickedContentPreviewActivity.Params(-1L, eventUuid, null, photo.getAbsolutePath(), true);
        ActivityPickedPhotoPreview editor = launch(ActivityPickedPhotoPreview.class,
                ActivityPickedPhotoPreview.createIntent(RuntimeEnvironment.getApplication(), params));
        // Settling here lets start-up work finish before the caller looks up views.
        settle();
        return editor;
    }

    /** Lets the editor's animations and posted work run. */
    static void settle() {
        // Advances the paused main looper's clock by one second and runs every task due in that
        // time, so shorter animations complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void stroke(View view, float x1, float y1, float x2, float y2) {
        // All three events share down time t and follow at 0, 10 and 20 ms. The move passes
        // through the midpoint, so stroke(20,20,120,160) moves through (70,90).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
        settle();
    }
}
