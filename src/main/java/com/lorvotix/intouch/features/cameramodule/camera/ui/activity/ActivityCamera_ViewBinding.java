/*
 * Binds the camera activity's views and click handlers to its fields after the base class has
 * bound its own. The constructor looks up each view in source by id, assigns it to the target
 * field, and attaches debounced click listeners to the flash, switch-camera and cancel buttons
 * that call back into the activity. unbind reverses this: it clears the fields and listeners, then
 * lets the base class unbind, and it can run only once.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseRevealContentActivity_ViewBinding;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl.RecyclerViewWrapper;
import com.lorvotix.intouch.features.cameramodule.camera.camera.CameraView;
import com.lorvotix.intouch.features.cameramodule.camera.ui.widget.LayoutWithDraggableContent;
import com.lorvotix.intouch.features.cameramodule.camera.ui.widget.button.CameraRecordControlButton;

public class ActivityCamera_ViewBinding extends BaseRevealContentActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ActivityCamera target;

  /**
   * This field and the next two hold the three clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131755302;

  private View view2131755304;

  private View view2131755306;

  public ActivityCamera_ViewBinding(final ActivityCamera target, View source) {
    // The base binding runs first, so the base fields are set before this activity's own views are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view is not of the given class.
    target.draggingParent = Utils.findRequiredViewAsType(source, R.id.dragging_parent, "field 'draggingParent'", LayoutWithDraggableContent.class);
    target.mediaContentList = Utils.findRequiredViewAsType(source, R.id.media_list, "field 'mediaContentList'", RecyclerViewWrapper.class);
    target.textGalleryMessage = Utils.findRequiredViewAsType(source, R.id.text_gallery_message, "field 'textGalleryMessage'", TextView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    target.cameraControlButton = Utils.findRequiredViewAsType(source, R.id.camera_control_button, "field 'cameraControlButton'", CameraRecordControlButton.class);
    // The view is found first as a plain View, so one reference can be cast into buttonFlash and
    // also kept for the listener.
    view = Utils.findRequiredView(source, R.id.button_open_flash, "field 'buttonFlash' and method 'toggleFlash'");
    target.buttonFlash = Utils.castView(view, R.id.button_open_flash, "field 'buttonFlash'", ImageView.class);
    view2131755302 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one is
    // accepted, so rapid taps call toggleFlash once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_switch_cameras, "field 'buttonSwitchCameras' and method 'toggleCamera'");
    // No cast here: the field takes the View as it was found.
    target.buttonSwitchCameras = view;
    view2131755304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel_camera, "field 'buttonCancelCamera' and method 'onCancelButtonClicked'");
    target.buttonCancelCamera = view;
    view2131755306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    target.photosListContainer = Utils.findRequiredView(source, R.id.photos_list_container, "field 'photosListContainer'");
    target.imageTriangle = Utils.findRequiredView(source, R.id.image_triangle, "field 'imageTriangle'");
  }

  @Override
  public void unbind() {
    ActivityCamera target = this.target;
    // A second unbind fails here, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draggingParent = null;
    target.mediaContentList = null;
    target.textGalleryMessage = null;
    target.cameraView = null;
    target.cameraControlButton = null;
    target.buttonFlash = null;
    target.buttonSwitchCameras = null;
    target.buttonCancelCamera = null;
    target.photosListContainer = null;
    target.imageTriangle = null;

    // Each anonymous listener holds target, so leaving the listeners in place would keep the
    // activity reachable through its views.
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
    view2131755306.setOnClickListener(null);
    view2131755306 = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
