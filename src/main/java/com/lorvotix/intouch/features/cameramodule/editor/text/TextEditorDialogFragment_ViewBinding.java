/*
 * Connects a TextEditorDialogFragment to its inflated layout. The constructor finds the text field
 * and the color selector, writes them into the fragment's fields, and puts debounced click
 * listeners on the cancel and accept buttons that call the fragment's handlers. The two button
 * views are kept so that unbind can remove their listeners. unbind can run only once; a second
 * call throws.
 */
package com.lorvotix.intouch.features.cameramodule.editor.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection.WidgetSimpleTextColorSelector;

public class TextEditorDialogFragment_ViewBinding implements Unbinder {
  private TextEditorDialogFragment target;

  private View view2131755428;

  private View view2131755795;

  @UiThread
  public TextEditorDialogFragment_ViewBinding(final TextEditorDialogFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw when the id is missing from the source view, so a
    // layout without one of these views fails here at bind time instead of later with a null
    // field.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.colorSelector = Utils.findRequiredViewAsType(source, R.id.colorSelector, "field 'colorSelector'", WidgetSimpleTextColorSelector.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onCancelButtonClicked'");
    view2131755428 = view;
    // The debouncing listener stops a rapid double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAccept, "method 'onAcceptButtonClicked'");
    view2131755795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditorDialogFragment target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.colorSelector = null;

    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131755795.setOnClickListener(null);
    view2131755795 = null;
  }
}
