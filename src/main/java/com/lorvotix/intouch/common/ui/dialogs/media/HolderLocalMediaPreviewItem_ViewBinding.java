/*
 * Binds the holder's image, text holder and description views by id and fails fast if any is
 * missing or of the wrong type. revealLayout is not touched here: it is final and set in the
 * holder's constructor. unbind clears the three fields once and throws on a repeated call.
 */
package com.lorvotix.intouch.common.ui.dialogs.media;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.RippleSupportDraweeView;

public class HolderLocalMediaPreviewItem_ViewBinding implements Unbinder {
  private HolderLocalMediaPreviewItem target;

  public HolderLocalMediaPreviewItem_ViewBinding(HolderLocalMediaPreviewItem target, View source) {
    this.target = target;

    target.draweeImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'draweeImage'", RippleSupportDraweeView.class);
    target.textHolder = Utils.findRequiredViewAsType(source, R.id.layout_text_holder, "field 'textHolder'", FrameLayout.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderLocalMediaPreviewItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeImage = null;
    target.textHolder = null;
    target.textDescription = null;
  }
}
