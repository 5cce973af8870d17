/*
 * Binds the video fragment's views after the base class binding has run, looking each one up by id
 * in the inflated layout and casting it to its field's type. unbind clears the fields in a single
 * pass, then lets the base class clear its own, so any fragment code that runs after unbinding has
 * to cope with null views.
 */
package com.lorvotix.intouch.features.event_translation.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.layouts.CoordinatorLayoutWithVisibilityCallback;
import com.lorvotix.intouch.features.cameramodule.editor.widget.TwoStateImageButton;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment_ViewBinding;
import com.lorvotix.intouch.features.event_translation.ui.widgets.TranslationExoPlayerSeekBar;

public class FragmentTranslationVideoItem_ViewBinding extends BaseEventTranslationFragment_ViewBinding {
  private FragmentTranslationVideoItem target;

  @UiThread
  public FragmentTranslationVideoItem_ViewBinding(FragmentTranslationVideoItem target,
      View source) {
    super(target, source);

    this.target = target;

    // Butter Knife throws if an id is absent from the layout; the quoted field name is used in
    // that error message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", SimpleExoPlayerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayoutWithVisibilityCallback.class);
    target.draweePlaceholder = Utils.findRequiredViewAsType(source, R.id.draweePlaceholder, "field 'draweePlaceholder'", SimpleDraweeView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TranslationExoPlayerSeekBar.class);
    target.volumeControl = Utils.findRequiredViewAsType(source, R.id.volume_control, "field 'volumeControl'", TwoStateImageButton.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentTranslationVideoItem target = this.target;
    // Calling unbind a second time fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's null checks on videoView, volumeControl and
    // draweePlaceholder are what keep late callbacks from crashing.
    target.videoView = null;
    target.coordinatorLayout = null;
    target.draweePlaceholder = null;
    target.seekBar = null;
    target.volumeControl = null;
    target.textError = null;

    super.unbind();
  }
}
