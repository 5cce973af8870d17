/*
 * Binds the message text and progress image of a progress holder by id, with type checks, and sets
 * both to null on unbind. A layout lacking either view fails at construction.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class HolderProgressBar_ViewBinding implements Unbinder {
  private HolderProgressBar target;

  public HolderProgressBar_ViewBinding(HolderProgressBar target, View source) {
    this.target = target;

    target.textInfoMessage = Utils.findRequiredViewAsType(source, R.id.text_info_message, "field 'textInfoMessage'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressbar_progress_rect, "field 'progressView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HolderProgressBar target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInfoMessage = null;
    target.progressView = null;
  }
}
