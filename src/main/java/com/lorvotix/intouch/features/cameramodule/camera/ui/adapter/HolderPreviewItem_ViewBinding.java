/*
 * Connects HolderPreviewItem's two view fields to views found by id in the inflated row, and sets
 * them back to null on unbind.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;

public class HolderPreviewItem_ViewBinding implements Unbinder {
  private HolderPreviewItem target;

  @UiThread
  public HolderPreviewItem_ViewBinding(HolderPreviewItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here when the id is missing or the view has another type, and
    // the quoted string names the field in that error.
    target.draweePreview = Utils.findRequiredViewAsType(source, R.id.item_draweeSimpleDrawee, "field 'draweePreview'", SimpleDraweeView.class);
    target.textVideoDuration = Utils.findRequiredViewAsType(source, R.id.item_textVideoDuration, "field 'textVideoDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderPreviewItem target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweePreview = null;
    target.textVideoDuration = null;
  }
}
