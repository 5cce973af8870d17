/*
 * Runs a full-screen camera that captures photos on a tap or a volume key and records video while
 * the record button is held, then hands the captured file to a photo or video preview screen. When
 * started for a result, the edited photo's path returned by that preview is passed back to the
 * caller before the screen closes. A draggable layer over the camera opens a horizontal gallery of
 * earlier media, blurs the preview and fades the controls as it moves. The presenter loads the
 * gallery and saves photo bytes, and reports back through the view callbacks.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AdvancedLinearLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.activities.BaseRevealContentActivity;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.transitions.TransitionHelper;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl.RecyclerViewWrapper;
import com.lorvotix.intouch.features.cameramodule.blur.AbstractBlurDrawable;
import com.lorvotix.intouch.features.cameramodule.blur.BlurDrawableProvider;
import com.lorvotix.intouch.features.cameramodule.camera.camera.CameraListener;
import com.lorvotix.intouch.features.cameramodule.camera.camera.CameraView;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;
import com.lorvotix.intouch.features.cameramodule.camera.presenter.PresenterCameraView;
import com.lorvotix.intouch.features.cameramodule.camera.ui.PhotosListItemDecoration;
import com.lorvotix.intouch.features.cameramodule.camera.ui.adapter.AdapterPhotosGallery;
import com.lorvotix.intouch.features.cameramodule.camera.ui.widget.LayoutWithDraggableContent;
import com.lorvotix.intouch.features.cameramodule.camera.ui.widget.button.CameraRecordControlButton;
import com.lorvotix.intouch.features.cameramodule.camera.utils.CameraContentHelper;
import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.FileNameProvider;
import com.lorvotix.intouch.features.cameramodule.editor.ui.ActivityPickedPhotoPreview;
import com.lorvotix.intouch.features.cameramodule.editor.ui.ActivityPickedVideoPreview;
import com.lorvotix.intouch.features.cameramodule.editor.ui.BasePickedContentPreviewActivity;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.WidgetUtils;

import dagger.Lazy;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import prinevio.RxResult;

public class ActivityCamera extends BaseRevealContentActivity implements View.OnLayoutChangeListener, PresenterCameraView.View {
    /**
     * One minute, 60000 ms; it caps recording length and is the divisor that turns timer ticks
     * into the button's progress fraction.
     */
    private static final long MAX_VIDEO_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Packs the camera options and reveal-animation settings under the keys that onCreate and the
     * base reveal activity read back.
     */
    public static Intent createIntent(Context callingContext, CameraViewParams params, RevealAnimationParams animParams) {
        return new Intent(callingContext, ActivityCamera.class)
                .putExtra("EXTRA_CAMERA_PARAMS", params)
                .putExtra("EXTRA_REVEAL_PARAMS", animParams);
    }

    @BindView(R.id.swipeRecyclerMessages)
    RecyclerViewWrapper mediaContentList;
    @BindView(R.id.log_cameraView)
    CameraView cameraView;
    @BindView(R.id.getCameraLayoutBottomSheet)
    LayoutWithDraggableContent draggingParent;
    /* ###### */
    @BindView(R.id.log_imageCameraControlBut)
    ImageView buttonFlash;
    @BindView(R.id.log_cameraControlButton)
    CameraRecordControlButton cameraControlButton;
    @BindView(R.id.buttonSwitchCameras)
    View buttonSwitchCameras;
    @BindView(R.id.buttonCancelCamera)
    View buttonCancelCamera;
    @BindView(R.id.imageTriangle)
    View imageTriangle;
    /* ###### */
    @BindView(R.id.viewGroupRecyclerHolder)
    View photosListContainer;
    @BindView(R.id.textGalleryMessage)
    TextView textGalleryMessage;
    /* ###### */
    private AbstractBlurDrawable overlayBlurDrawable;
    /**
     * Live only while the recording timer runs; null otherwise, which is how
     * stopVideoRecordingTimer knows there is nothing to cancel.
     */
    private Subscription cameraRecordingTimerSubscription;
    /**
     * Set only when a gallery video is opened, so onResume can tell whether the gallery must be
     * reloaded; cleared on every resume.
     */
    private PreviewItem selectedPreviewItem;
    /**
     * Lazy, so the file-name helper is built only on the first long press that starts a recording.
     */
    @Inject
    Lazy<FileNameProvider> fileNameProvider;
    CameraViewParams params;
    private final PresenterCameraView presenter = new PresenterCameraView();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InTouchApp.getInstance().getGraph().inject(this);

        params = getIntent().getParcelableExtra("EXTRA_CAMERA_PARAMS");
        // A missing extra falls back to the builder's default options, so later code can read
        // params without a null check.
        if (params == null) {
            params = new CameraViewParams.Builder().build();
        }
        // The triangle is hidden when the bottom gallery is disabled, since the drag layer is then
        // never set up in onCameraOpened.
        if (!params.bottomGalleryAvailable) {
            imageTriangle.setVisibility(View.GONE);
        }

        // *** Photos Gallery List Bottom - start ***
        mediaContentList.setLayoutManager(new AdvancedLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int listPadding = CommonUtils.dpPx_i(4);
        mediaContentList.addItemDecoration(new PhotosListItemDecoration(listPadding, listPadding, listPadding));
        // *** Photos Gallery List Bottom - end ***

        // Camera control button init
        cameraControlButton.setControlListener(new CameraRecordControlButton.ControllerActionListener() {
            @Override
            public void onFirstTouch() {
                // Dragging is blocked for the whole press so that a swipe starting on the button
                // cannot move the gallery layer.
                WidgetUtils.disable(draggingParent);
            }

            @Override
            public void onFinalRelease() {
                WidgetUtils.enable(draggingParent);
            }

            @Override
            public void onSinglePress(CameraRecordControlButton button) {
                if (cameraView != null) {
                    cameraView.captureImage();
                }
            }

            @Override
            public void onLongPress(CameraRecordControlButton button) {
                if (cameraView != null) {
                    // When no video file can be created the press does nothing and recording never
                    // starts.
                    File videoFilePath = fileNameProvider.get().createVideoFile();
                    if (videoFilePath != null) {
                        cameraView.startRecordingVideo(videoFilePath.getAbsolutePath());
                    }
                }
            }

            @Override
            public void onLongPressPreRelease(CameraRecordControlButton button) {
                // Resets the progress ring and cancels the timer before the recording itself is
                // stopped in onLongPressRelease.
                if (cameraControlButton != null) {
                    cameraControlButton.setCurrentProgressPercent(0f);
                }
                stopVideoRecordingTimer();
            }

            @Override
            public void onLongPressRelease(CameraRecordControlButton button) {
                if (cameraView != null) {
                    cameraView.stopRecordingVideo();
                }
            }

            @Override
            public void onCancel(CameraRecordControlButton button) {
                // A cancelled gesture replays the normal release order: stop the timer, stop
                // recording, then unlock dragging.
                onLongPressPreRelease(button);
                onLongPressRelease(button);
                onFinalRelease();
            }
        });

        cameraView.addOnLayoutChangeListener(this);
        cameraView.setCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened() {
                // Camera callbacks may arrive off the main thread, so view work is moved onto the
                // UI thread.
                ActivityCamera.this.runOnUiThread(() -> {
                    if (ActivityCamera.this.params.bottomGalleryAvailable) {
                        // Dragging stays disabled from onCreate until the camera opens, and is
                        // unlocked only when the gallery is allowed.
                        initDraggingContent();
                        WidgetUtils.enable(ActivityCamera.this.draggingParent);
                    }
                });
            }

            @Override
            public void onPictureTaken(byte[] data) {
                // A plain launch goes straight to the editor; a launch for result waits for the
                // editor's answer and returns it to the caller.
                if (!isCalledForResult()) {
                    editPhotoDefault(data);
                } else {
                    editPhotoForResult(data);
                }
            }

            @Override
            public void onVideoRecordingStarted() {
                runOnUiThread(() -> {
                    // Switching camera, flash and cancel are hidden while recording; onResume
                    // makes them visible again.
                    WidgetUtils.gone(buttonSwitchCameras, buttonFlash, buttonCancelCamera);
                    startCameraVideoRecordingTimer();
                });
            }

            @Override
            public void onVideoTaken(File videoFile) {
                // A finished video opens the preview only when an event id is set and the file
                // exists; otherwise it is dropped silently.
                if (ActivityCamera.this.params != null && ActivityCamera.this.params.eventUuid != null) {
                    if (videoFile != null) {
                        startActivity(ActivityPickedVideoPreview.createIntent(
                                ActivityCamera.this,
                                new BasePickedContentPreviewActivity.Params(
                                        -1L,
                                        ActivityCamera.this.params.eventUuid, null, videoFile.getAbsolutePath(), false
                                )
                        ));
                    }
                }
            }

            @Override
            public void onCameraAlreadyTaken() {
                ActivityCamera.this.onCameraNotAvailable();
            }
        });

        // Long press, which starts video recording, is enabled only when mediaRestriction is 0;
        // otherwise the button takes photos only.
        cameraControlButton.setLongTapEnabled(params.mediaRestriction == 0);

        // The button's screen position is valid only after measuring, so the drag layer is told to
        // ignore that area once layout has happened.
        WidgetUtils.waitForMeasuring(cameraControlButton, () -> {
            if (cameraControlButton != null && draggingParent != null) {
                draggingParent.setAreaToIgnoreTouches(WidgetUtils.getViewScreenPosition(cameraControlButton));
            }
        });

        WidgetUtils.disable(draggingParent);

        presenter.attachView(this);

        // A first launch plays a 500 ms reveal, posted so it runs after the root view is laid out;
        // a recreated activity just shows its content.
        if (savedInstanceState == null) {
            animDurationOpen = 500L;
            rootRevealViewImpl.post(() -> showContentWithReveal());
        } else {
            WidgetUtils.visible(rootRevealViewImpl);
        }
    }

    @Override
    protected void revealExpandAnimationFinished() {
        // The drag layer stays hidden until the opening reveal has finished.
        WidgetUtils.visible(draggingParent);
    }

    /**
     * Needs an event id; the bytes are saved to a temporary file by the presenter and then opened
     * in the photo editor, and save errors are ignored.
     */
    final void editPhotoDefault(byte[] data) {
        if (params != null && params.eventUuid != null) {
            presenter.savePickedBitmapToTmpFile(data)
                    .subscribe(
                            file -> startActivity(
                                    ActivityPickedPhotoPreview.createIntent(
                                            ActivityCamera.this,
                                            new BasePickedContentPreviewActivity.Params(
                                                    -1L,
                                                    params.eventUuid,
                                                    null,
                                                    file.getPath(),
                                                    false
                                            )
                                    )
                            ),
                            error -> {}
                    );
        }
    }

    /**
     * Only a RESULT_OK reply carrying data gets through; its photo path goes to
     * onPictureTaken(String), which returns it to the caller and closes.
     */
    final void editPhotoForResult(byte[] data) {
        presenter.savePickedBitmapToTmpFile(data).subscribe(
                tmpFile -> {
                    RxResult.on(ActivityCamera.this)
                            .startIntent(
                                    ActivityPickedPhotoPreview.createIntent(
                                            ActivityCamera.this,
                                            new BasePickedContentPreviewActivity.Params(
                                                    -1L,
                                                    params.eventUuid,
                                                    null,
                                                    tmpFile.getPath(),
                                                    false
                                            )
                                    )
                            )
                            .filter(result -> result.resultCode() == Activity.RESULT_OK && result.data() != null)
                            .map(result -> result.data().getStringExtra("RESULT_PHOTO_FILE_PATH"))
                            .subscribe(
                                    this::onPictureTaken,
                                    Throwable::printStackTrace
                            );
                },
                error -> {}
        );
    }

    /**
     * Ticks every 250 ms from 0; tick 120 maps to 120*250/60000 = 0.5, so progress runs from 0
     * toward 1 over one minute.
     */
    final void startCameraVideoRecordingTimer() {
        // Start listen to recording timer
        cameraRecordingTimerSubscription = Observable.interval(0, 250, TimeUnit.MILLISECONDS)
                .take(MAX_VIDEO_DURATION_MILLIS, TimeUnit.MILLISECONDS)
                .map(currentValue -> currentValue * 250.f / MAX_VIDEO_DURATION_MILLIS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(
                        (progress) -> {
                            if (cameraControlButton != null) {
                                cameraControlButton.setCurrentProgressPercent(progress);
                            }
                        },
                        Throwable::printStackTrace,
                        () -> {
                            if (cameraView != null) {
                                cameraView.stopRecordingVideo();
                            }
                        }
                );
    }

    /**
     * Shared by the volume-key handler; does nothing if the camera view is gone.
     */
    public void takePhotoOnHardwareButtonClicked() {
        if (cameraView != null) {
            cameraView.captureImage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (cameraView != null) {
            try {
                // A RuntimeException from starting the camera shows the busy message and returns
                // early, skipping the gallery and control restore below.
                cameraView.start();
            } catch (RuntimeException e) {
                onCameraNotAvailable();
                return;
            }
        }

        // Reloads the gallery only after returning from a gallery video that had no preview file,
        // forcing a fresh load on the next request.
        if (selectedPreviewItem != null && selectedPreviewItem.isVideo && selectedPreviewItem.previewFilePath == null) {
            presenter.reloadGalleryNextTime();
            presenter.loadGallery();
        }
        selectedPreviewItem = null;

        WidgetUtils.visible(buttonSwitchCameras, buttonFlash, buttonCancelCamera);

        if (draggingParent != null) {
            // Posted so the check runs after the next layout pass, when the drag layer's open
            // state is settled; a closed layer resets blur, buttons, list and alphas.
            draggingParent.post(() -> {
                if (draggingParent != null) {
                    if (draggingParent.isOpened()) {
                        prepareOverlay();
                    } else {
                        removeOverlay();
                        enableCameraButtons();
                        WidgetUtils.gone(photosListContainer);
                        WidgetUtils.resetAlpha(buttonFlash, cameraControlButton, buttonSwitchCameras, imageTriangle);
                    }
                }
            });
            // The overlay is also prepared at once when already opened; prepareOverlay creates it
            // only once, so the posted call adds nothing more.
            if (draggingParent.isOpened()) {
                prepareOverlay();
            }
        }
    }

    /**
     * May be reached from a camera callback thread, so all view changes go through runOnUiThread.
     */
    final void onCameraNotAvailable() {
        runOnUiThread(() -> {
            View cameraAlreadyBusyMsg = findViewById(R.id.cameraAlreadyBusyMsg);
            if (cameraAlreadyBusyMsg != null) {
                // A 150 ms auto transition animates the busy message in while the controls are
                // hidden, and dragging is locked so the gallery cannot open.
                TransitionManager.beginDelayedTransition((ViewGroup) cameraAlreadyBusyMsg.getParent(), TransitionHelper.createFor(new AutoTransition(), cameraAlreadyBusyMsg, buttonSwitchCameras, buttonFlash, imageTriangle, cameraControlButton).setDuration(150L));
                cameraAlreadyBusyMsg.setVisibility(View.VISIBLE);
                WidgetUtils.gone(buttonSwitchCameras, buttonFlash, imageTriangle, cameraControlButton);
                WidgetUtils.disable(draggingParent);
            }
        });
    }

    @Override
    public void onPause() {
        // The camera and recording timer are stopped before super so no progress updates reach a
        // paused screen.
        if (cameraView != null) cameraView.stop();
        stopVideoRecordingTimer();
        super.onPause();
    }

    @Override
    protected void onStart() {
        flowControl.noAnimationFor(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // The blur is dropped while stopped; onResume recreates it if the drag layer is still
        // open.
        removeOverlay();
        super.onStop();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs once: the listener removes itself after the camera view's first layout change.
        if (cameraView != null) cameraView.removeOnLayoutChangeListener(this);
    }

    @OnClick(R.id.log_imageCameraControlBut)
    void toggleFlash() {
        if (cameraView != null){
            int drawableId;
            // The returned mode picks the icon: 1 shows flash on, 2 flash auto, any other value
            // flash off.
            switch (cameraView.toggleFlash()) {
                case 1:
                    drawableId = R.drawable.ic_action_flash_on;
                    break;
                case 2:
                    drawableId = R.drawable.ic_action_flash_auto;
                    break;
                default:
                    drawableId = R.drawable.ic_action_flash_off;
                    break;
            }
            if (buttonFlash != null)
                buttonFlash.setImageResource(drawableId);
        }
    }

    @OnClick(R.id.buttonSwitchCameras)
    void toggleCamera() {
        if (cameraView != null) {
            switch (cameraView.toggleFacing()) {
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.buttonCancelCamera)
    void onCancelButtonClicked() {
        // Closes without setting a result, so a caller waiting for one gets the default cancelled
        // result.
        hideContentWithReveal();
    }

    private void stopVideoRecordingTimer() {
        if (cameraRecordingTimerSubscription != null) {
            cameraRecordingTimerSubscription.unsubscribe();
            cameraRecordingTimerSubscription = null;
        }
    }

    /**
     * Called only after the camera has opened and when the bottom gallery is allowed; start and
     * finish events toggle controls, blur and list.
     */
    final void initDraggingContent() {
        if (draggingParent != null) {
            draggingParent.setDragCallback(new LayoutWithDraggableContent.DragCallback() {
                @Override
                public void onHorizontalDragStarted(boolean isOpened) {
                    // Starting a drag while closed changes nothing; controls and blur are set up
                    // only when the layer reports itself opened.
                    if (!isOpened) {
                        return;
                    }
                    disableCameraButtons();
                    prepareOverlay();
                }

                @Override
                public void onVerticalDragStarted(boolean isOpened) {
                    if (!isOpened) {
                        return;
                    }
                    disableCameraButtons();
                    // When loadGallery returns false the list container is shown right away;
                    // otherwise onGalleryItemsLoaded decides its visibility.
                    if (!presenter.loadGallery()) {
                        WidgetUtils.visible(photosListContainer);
                    }
                    prepareOverlay();
                }

                @Override
                public void onViewPositionUpdated(float openPercent, int dx, int dy) {
                    if (overlayBlurDrawable != null)
                        overlayBlurDrawable.setAlpha(Math.min(Math.round(255f * openPercent) + 100, 255));
                    // Controls fade as the layer opens but never below 0.1; openPercent 0.95 gives
                    // 0.05, raised to 0.1.
                    float alpha = Math.max(1f - openPercent, 0.1f);
                    WidgetUtils.setAlpha(alpha, buttonFlash, cameraControlButton, buttonSwitchCameras, imageTriangle);
                }

                @Override
                public void onVerticalDragFinished(boolean isOpened) {
                    // Closing restores the controls, hides the list and drops the blur; staying
                    // open makes sure the gallery is loaded or shown.
                    if (!isOpened) {
                        enableCameraButtons();
                        WidgetUtils.gone(photosListContainer);
                        removeOverlay();
                    } else {
                        if (!presenter.loadGallery()) {
                            WidgetUtils.visible(photosListContainer);
                        }
                    }
                }

                @Override
                public void onHorizontalDragFinished(boolean isOpened) {
                    if (!isOpened) {
                        enableCameraButtons();
                        removeOverlay();
                    }
                }
            });
        }
    }

    private void disableCameraButtons() {
        WidgetUtils.disable(buttonSwitchCameras, buttonFlash, cameraControlButton);
    }

    private void enableCameraButtons() {
        WidgetUtils.enable(buttonSwitchCameras, buttonFlash, cameraControlButton);
    }

    /**
     * Created lazily once per open state: starts fully transparent, sized to the camera view's
     * measured size, and added to that view's overlay before it starts.
     */
    private void prepareOverlay() {
        if (overlayBlurDrawable == null) {
            overlayBlurDrawable = BlurDrawableProvider.get(getApplicationContext(), cameraView);
            overlayBlurDrawable.setAlpha(0);
            overlayBlurDrawable.setBounds(0, 0, cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
            cameraView.getOverlay().add(overlayBlurDrawable);
            overlayBlurDrawable.start();
        }
    }

    /**
     * Nulling the field lets the next prepareOverlay build a new drawable; clear removes every
     * drawable from the camera view's overlay.
     */
    private void removeOverlay() {
        if (overlayBlurDrawable != null) {
            overlayBlurDrawable.stop();
            overlayBlurDrawable = null;
            if (cameraView != null)
                cameraView.getOverlay().clear();
        }
    }

    @Override
    public void onBlocked() {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void unsupportedAppVersion() {

    }

    // *** MVP VIEWS ***

    @Override
    public void showGalleryLoadingProgress() {
        if (mediaContentList != null) {
            mediaContentList.showProgress();
        }
    }

    @Override
    public void onGalleryItemsLoaded(List<PreviewItem> loadedItems) {
        if (mediaContentList != null) {
            mediaContentList.hideProgress();
            // The empty-gallery message shows when the list is null or empty, and a new adapter
            // replaces the old one on each load.
            WidgetUtils.setVisibleOrGone(textGalleryMessage, CommonUtils.isNullOrEmpty(loadedItems));
            AdapterPhotosGallery adapter = new AdapterPhotosGallery(loadedItems, (view, item) -> onGalleryItemClicked(view, item));
            mediaContentList.setAdapter(adapter, false);
            mediaContentList.adapterContentChanged();
        }
        // The list container stays hidden while the layer is being dragged sideways or when the
        // drag layer is missing.
        WidgetUtils.setVisibleOrGone(photosListContainer, !(draggingParent == null || draggingParent.isDraggingHorizontally()) && true);
    }

    final void onGalleryItemClicked(View view, PreviewItem item) {
        // Items without a content path are ignored, as are all taps when no params exist.
        if (params == null || TextUtils.isEmpty(item.contentFilePath)) {
            return;
        }
        if (CameraContentHelper.shouldOpenMediaPreview(item.contentFilePath)) {
            if (item.isVideo) {
                // A video opens only when an event id is set and is remembered for the reload
                // check in onResume; photos open without that check.
                if (params.eventUuid != null) {
                    selectedPreviewItem = item;
                    startActivity(ActivityPickedVideoPreview.createIntent(
                            this,
                            new BasePickedContentPreviewActivity.Params(
                                    item.id, params.eventUuid, item.previewFilePath, item.contentFilePath, true
                            )
                    ));
                }
            } else {
                startActivity(ActivityPickedPhotoPreview.createIntent(
                        ActivityCamera.this,
                        new BasePickedContentPreviewActivity.Params(
                                item.id, params.eventUuid, item.previewFilePath, item.contentFilePath, true
                        )
                ));
            }
        } else {
            // Content that should not be previewed is treated as removed.
            onGalleryItemContentNotAvailable(item);
        }
    }

    private void onGalleryItemContentNotAvailable(PreviewItem item) {
        // Drops the item from the stored gallery and from the shown adapter, then tells the user
        // it is no longer available.
        CameraContentHelper.removeDeletedMediaItemFromGallery(getApplicationContext(), item);
        if (mediaContentList != null && mediaContentList.getAdapter() instanceof BaseRecyclerViewAdapter) {
            //noinspection unchecked
            ((BaseRecyclerViewAdapter) mediaContentList.getAdapter()).removeItem(item);
        }
        snackBar(rootRevealViewImpl, item.isVideo ? R.string.msg_video_content_unavailable : R.string.msg_photo_content_unavailable);
    }

    /**
     * Returns true when there is no open drag layer, so back closes the screen; otherwise it
     * closes the layer and consumes the press.
     */
    private boolean shouldHandleHardwareBackButtonPressed() {
        boolean isActionHandled;
        if (draggingParent == null || !draggingParent.isOpened()) {
            isActionHandled = true;
        } else {
            draggingParent.close();
            isActionHandled = false;
        }
        return isActionHandled;
    }

    // *** ^ MVP VIEWS ^ ***

    // *** INPUT - OUTPUT ***

    public void onPictureTaken(String filePath) {
        // Hands the edited photo path to the caller under EXTRA_PICKED_CONTENT_PATH, then closes
        // with the reveal animation.
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_PICKED_CONTENT_PATH", filePath));
        hideContentWithReveal();
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 38;
    }

    @Override
    public void onBackPressed() {
        if (shouldHandleHardwareBackButtonPressed()) {
            hideContentWithReveal();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Either volume key takes a photo on key down, and returning true keeps the volume from
        // changing.
        if (
                (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) &&
                        event.getAction() == KeyEvent.ACTION_DOWN
        ) {
            takePhotoOnHardwareButtonClicked();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // *** ^ INPUT - OUTPUT ^ ***

    @Override
    public Presenter getPresenter() {
        // Returns the same presenter instance attached to this view in onCreate.
        return presenter;
    }
}
