/*
 * Adds the photo preview's Done button on top of the base preview bindings. The constructor calls
 * super first so the shared views are bound, then attaches a debounced listener that calls
 * onButtonDoneClicked. unbind removes that listener, then calls super.unbind to release the base
 * bindings; it throws if called twice.
 */
package com.lorvotix.intouch.features.cameramodule.editor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class ActivityPickedPhotoPreview_ViewBinding extends BasePickedContentPreviewActivity_ViewBinding {
  private ActivityPickedPhotoPreview target;

  private View view2131755522;

  @UiThread
  public ActivityPickedPhotoPreview_ViewBinding(final ActivityPickedPhotoPreview target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonDone, "method 'onButtonDoneClicked'");
    view2131755522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null target is the already-unbound marker, checked before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755522.setOnClickListener(null);
    view2131755522 = null;

    // The base bindings are released last, after this class's own listener.
    super.unbind();
  }
}
