/*
 * Connects the views of the picked-content preview screen to fields of a
 * BasePickedContentPreviewActivity, using ButterKnife's Utils to find each one by id in the given
 * source view and to fail if it is missing or of the wrong type. The retake and add-text views
 * also get debounced click listeners that call the activity's handler methods. Those two views are
 * kept in fields here so that unbind can detach their listeners. The constructor binds everything
 * at once, and unbind may run only once after it.
 */
package com.lorvotix.intouch.features.cameramodule.editor.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.cameramodule.editor.drawing.FreeDrawView;
import com.lorvotix.intouch.features.cameramodule.editor.emoji.EmojiRecyclerView;
import com.lorvotix.intouch.features.cameramodule.editor.widget.ButtonDone;
import com.lorvotix.intouch.features.cameramodule.editor.widget.MotionView;
import com.lorvotix.intouch.features.cameramodule.editor.widget.PreviewRootLayout;
import com.lorvotix.intouch.features.cameramodule.editor.widget.StateTextButton;
import com.lorvotix.intouch.features.cameramodule.editor.widget.TwoStateImageButton;
import com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection.WidgetSimpleDrawingColorSelection;

public class BasePickedContentPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private BasePickedContentPreviewActivity target;

  /**
   * Retake view kept here so its click listener can still be removed in unbind after the
   * activity's fields are cleared.
   */
  private View stateTextButtonView;

  private View buttonAddTextView;

  public BasePickedContentPreviewActivity_ViewBinding(final BasePickedContentPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.previewRootLayout = Utils.findRequiredViewAsType(source, R.id.preview_root_layout, "field 'previewRootLayout'", PreviewRootLayout.class);
    target.motionView = Utils.findRequiredViewAsType(source, R.id.preview_motion_view, "field 'motionView'", MotionView.class);
    target.buttonDone = Utils.findRequiredViewAsType(source, R.id.buttonDone, "field 'buttonDone'", ButtonDone.class);
    // The description names both the field and the handler, so a missing view reports exactly
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.preview_btn_retake, "field 'stateTextButton' and method 'onRetakeButtonClicked'");
    target.stateTextButton = Utils.castView(view, R.id.preview_btn_retake, "field 'stateTextButton'", StateTextButton.class);
    stateTextButtonView = view;
    // The debouncing listener guards against repeated taps landing together, so a quick double tap
    // triggers one retake.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_btn_add_text, "field 'buttonAddText' and method 'onAddTextButtonClicked'");
    // Stored as a plain View with no cast, unlike the typed lookups around it.
    target.buttonAddText = view;
    buttonAddTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTextButtonClicked();
      }
    });
    target.buttonAddDrawing = Utils.findRequiredViewAsType(source, R.id.preview_btn_add_drawing, "field 'buttonAddDrawing'", TwoStateImageButton.class);
    target.buttonAddEmoji = Utils.findRequiredViewAsType(source, R.id.preview_btn_add_emoji, "field 'buttonAddEmoji'", TwoStateImageButton.class);
    target.emojiList = Utils.findRequiredViewAsType(source, R.id.emojies_list, "field 'emojiList'", EmojiRecyclerView.class);
    target.drawView = Utils.findRequiredViewAsType(source, R.id.preview_draw_view, "field 'drawView'", FreeDrawView.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.preview_color_selector, "field 'colorPicker'", WidgetSimpleDrawingColorSelection.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the activity's view fields can still be
    // nulled through it.
    BasePickedContentPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewRootLayout = null;
    target.motionView = null;
    target.buttonDone = null;
    target.stateTextButton = null;
    target.buttonAddText = null;
    target.buttonAddDrawing = null;
    target.buttonAddEmoji = null;
    target.emojiList = null;
    target.drawView = null;
    target.colorPicker = null;

    // Removing the listeners matters because each anonymous listener captures the activity, so a
    // view that outlives the binding would otherwise keep it reachable.
    stateTextButtonView.setOnClickListener(null);
    stateTextButtonView = null;
    buttonAddTextView.setOnClickListener(null);
    buttonAddTextView = null;
  }
}
