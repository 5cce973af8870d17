/*
 * Binds the fragment's draweeImage field to its view by id after the base class binds its own
 * views. On unbind it clears the field and then hands off to the base class. A second unbind is
 * rejected.
 */
package com.lorvotix.intouch.features.event_translation.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment_ViewBinding;

public class FragmentTranslationImageItem_ViewBinding extends BaseEventTranslationFragment_ViewBinding {
  private FragmentTranslationImageItem target;

  @UiThread
  public FragmentTranslationImageItem_ViewBinding(FragmentTranslationImageItem target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // SimpleDraweeView.
    target.draweeImage = Utils.findRequiredViewAsType(source, R.id.fragment_event_image_draweeImage, "field 'draweeImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    FragmentTranslationImageItem target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeImage = null;

    super.unbind();
  }
}
