/*
 * Shows a picked or captured photo for editing and then hands the finished image to a presenter.
 * initMediaContent loads the bitmap from the path in the intent's parcelable params into the base
 * class's drawing view. On Done, the drawing and the motion view's entities are composed into one
 * bitmap off the main thread, and the presenter either schedules an upload for the event or saves
 * the image to a file. The presenter's callbacks close the activity, and the save path returns the
 * file path as the result. A file that was not picked from the gallery is deleted when editing is
 * dismissed.
 */
package com.lorvotix.intouch.features.cameramodule.editor.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.features.cameramodule.editor.drawing.PathDrawnListener;
import com.lorvotix.intouch.features.cameramodule.editor.emoji.AdapterStickerList;
import com.lorvotix.intouch.features.cameramodule.editor.presenter.PresenterPickedPhotoEditor;
import com.lorvotix.intouch.features.cameramodule.editor.text.TextEditorDialogFragment;
import com.lorvotix.intouch.features.cameramodule.editor.widget.PreviewRootLayout;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.work_with_media.CaptureMediaUtils;

import rx.schedulers.Schedulers;

public class ActivityPickedPhotoPreview extends BasePickedContentPreviewActivity implements
    PathDrawnListener,
    AdapterStickerList.OnStickerClickListener,
    PresenterPickedPhotoEditor.View,
    TextEditorDialogFragment.OnTextLayerCallback,
    PreviewRootLayout.EmojiListListener {

  /**
   * Created with the activity and given to the base class through getPresenter, but attached to
   * this view only when Done is pressed.
   */
  private final PresenterPickedPhotoEditor presenter = new PresenterPickedPhotoEditor();

  @Override
  protected int getContentViewResId() {
    return R.layout.activity_picked_photo_preview;
  }

  /**
   * The params travel under "EXTRA_PARAMS", the key that every method here reads back.
   */
  public static Intent createIntent(Context callingContext,
                                    BasePickedContentPreviewActivity.Params params) {
    return new Intent(callingContext, ActivityPickedPhotoPreview.class)
        .putExtra("EXTRA_PARAMS", params);
  }

  @Override
  protected boolean initMediaContent() {
    Params contentParams = getIntent().getParcelableExtra("EXTRA_PARAMS");

    // Returning false reports that there is nothing to show: the extra is missing, the path is
    // null, or the bitmap could not be loaded.
    if (contentParams == null) return false;

    Bitmap bitmap = null;

    String filePath = contentParams.resourcePath;
    if (filePath != null) {
      bitmap = CaptureMediaUtils.Bitmaps.loadBitmapWithSizeAndRotation(
          getApplicationContext(),
          filePath,
          -1,
          -1,
          0);
    }

    if (bitmap != null) {
      drawView.setImageBitmap(bitmap);
      return true;
    }

    return false;
  }

  @OnClick(R.id.buttonDone)
  void onButtonDoneClicked() {
    // Clicks rejected by the base class's gate are dropped before any work starts.
    if (!shouldHandleButtonClick()) return;

    final Params contentParams = getIntent().getParcelableExtra("EXTRA_PARAMS");
    // Without params or bound drawView and motionView, the click does nothing.
    if (contentParams == null || !CommonUtils.allNotNull(drawView, motionView)) return;

    presenter.attachView(this);

    // subscribeOn(Schedulers.io()) runs the composition in the background, and with no observeOn
    // the result lambda runs on the thread that emits, not the UI thread.
    drawView
        .composeDrawingContent(motionView.getEntities())
        .subscribeOn(Schedulers.io())
        .subscribe(bitmap -> {
          if (bitmap != null) {
            // Upload is chosen only when the activity was not started for a result and the params
            // carry an eventUuid. Example: started for a result with an eventUuid, the photo is
            // saved instead.
            if (!isCalledForResult() && contentParams.eventUuid != null) {
              presenter.onPhotoReadyToUpload(
                  getApplicationContext(),
                  contentParams.eventUuid,
                  bitmap);
            } else {
              presenter.savePhoto(getApplicationContext(), bitmap, true);
            }
          }
        }, (Throwable error) -> {
        });
  }

  @Override
  public void onPhotoScheduledToUpload() {
    // Upload scheduling is the end of this flow, so the screen closes without setting a result.
    finish();
  }

  @Override
  protected void onMediaEditingDismissed() {
    final Params contentParams = getIntent().getParcelableExtra("EXTRA_PARAMS");
    // Only a file this flow created (a non-null path not picked from the gallery) is removed;
    // gallery files are left in place.
    if (contentParams != null &&
        contentParams.resourcePath != null &&
        !contentParams.isPickedFromGallery) {

      //here we need to remove created file
      presenter.removeFile(contentParams.resourcePath);
    }
  }

  @Override
  public void onPhotoSaved(String filePath) {
    // The caller reads the saved file's path from "RESULT_PHOTO_FILE_PATH" in the RESULT_OK
    // intent.
    setResult(RESULT_OK, new Intent().putExtra("RESULT_PHOTO_FILE_PATH", filePath));
    finish();
  }

  /**
   * These presenter view callbacks are deliberately empty on this screen.
   */
  @Override
  public void onBlocked() {
    // nothing
  }

  @Override
  public void onTokenExpired() {
    // nothing
  }

  @Override
  public void unsupportedAppVersion() {
    // nothing
  }

  @Override
  protected int getScreenTypeForWindowAnimation() {
    return -1;
  }

  @Override
  protected Presenter getPresenter() {
    return presenter;
  }
}
