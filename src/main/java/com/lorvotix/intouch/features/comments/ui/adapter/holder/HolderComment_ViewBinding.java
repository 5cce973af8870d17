/*
 * Assigns HolderComment's widgetComment from the row view when constructed, and clears that field
 * again on unbind.
 */
package com.lorvotix.intouch.features.comments.ui.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.comments.widget.WidgetEventDetailsComment;

public class HolderComment_ViewBinding implements Unbinder {
  private HolderComment target;

  public HolderComment_ViewBinding(HolderComment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WidgetEventDetailsComment, so a broken layout
    // fails at bind time.
    target.widgetComment = Utils.findRequiredViewAsType(source, R.id.widgetComment, "field 'widgetComment'", WidgetEventDetailsComment.class);
  }

  @Override
  public void unbind() {
    HolderComment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetComment = null;
  }
}
