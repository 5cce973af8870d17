/*
 * Binds the video preview's own views and Done button on top of the base preview bindings. The
 * constructor calls super first, then assigns the player view and the error message view into the
 * activity and attaches a debounced listener that calls onButtonDoneClicked. unbind clears those
 * fields and the listener, then calls super.unbind; a second call throws.
 */
package com.lorvotix.intouch.features.cameramodule.editor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lorvotix.intouch.R;

public class ActivityPickedVideoPreview_ViewBinding extends BasePickedContentPreviewActivity_ViewBinding {
  private ActivityPickedVideoPreview target;

  private View view2131755522;

  @UiThread
  public ActivityPickedVideoPreview_ViewBinding(final ActivityPickedVideoPreview target, View source) {
    // Shared views from the base class are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a SimpleExoPlayerView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", SimpleExoPlayerView.class);
    // Bound as a plain View because the activity only toggles its visibility.
    target.errorMessage = Utils.findRequiredView(source, R.id.message_error, "field 'errorMessage'");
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
    ActivityPickedVideoPreview target = this.target;
    // The cleared target marks a finished unbind and blocks a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why onPause checks videoView for null before stopping the player.
    target.videoView = null;
    target.errorMessage = null;

    view2131755522.setOnClickListener(null);
    view2131755522 = null;

    // The base bindings are released last, after this class's fields and listener.
    super.unbind();
  }
}
