/*
 * Connects DialogPickMediaConfirmation to its layout. The constructor finds each view, fills the
 * dialog's fields and attaches debouncing click listeners to the delete, camera and gallery
 * containers. The three clicked views are kept so unbind can detach their listeners and clear the
 * fields. unbind may run only once.
 */
package com.lorvotix.intouch.features.event_show.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class DialogPickMediaConfirmation_ViewBinding implements Unbinder {
  private DialogPickMediaConfirmation target;

  private View view2131755373;

  private View view2131755440;

  private View view2131755443;

  @UiThread
  public DialogPickMediaConfirmation_ViewBinding(final DialogPickMediaConfirmation target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The delete container is both a field and a click target, so it is found once as a plain
    // View, cast to ViewGroup for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.container_delete, "field 'containerDelete' and method 'onDeleteClick'");
    target.containerDelete = Utils.castView(view, R.id.container_delete, "field 'containerDelete'", ViewGroup.class);
    view2131755373 = view;
    // Taps repeated within one main-thread pass call onDeleteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'textDelete'", TextView.class);
    // Camera and gallery have click handlers but no fields in the dialog, so their views are held
    // only in this class.
    view = Utils.findRequiredView(source, R.id.container_camera, "method 'onCameraClicked'");
    view2131755440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_gallery, "method 'onGalleryClicked'");
    view2131755443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPickMediaConfirmation target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.containerDelete = null;
    target.imageDelete = null;
    target.textDelete = null;

    // Clearing the listeners removes the views' link back to the dialog through the anonymous
    // classes.
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755440.setOnClickListener(null);
    view2131755440 = null;
    view2131755443.setOnClickListener(null);
    view2131755443 = null;
  }
}
