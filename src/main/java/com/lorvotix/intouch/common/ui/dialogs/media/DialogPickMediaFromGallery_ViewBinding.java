/*
 * Copies four views from an inflated layout into the dialog's fields by resource id.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so binding fails at
 * once instead of leaving a null field. unbind nulls those fields and drops the target. A second
 * unbind throws IllegalStateException.
 */
package com.lorvotix.intouch.common.ui.dialogs.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class DialogPickMediaFromGallery_ViewBinding implements Unbinder {
  private DialogPickMediaFromGallery target;

  public DialogPickMediaFromGallery_ViewBinding(DialogPickMediaFromGallery target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'progressBar'", ImageView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogPickMediaFromGallery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.textMessage = null;
    target.header = null;
  }
}
