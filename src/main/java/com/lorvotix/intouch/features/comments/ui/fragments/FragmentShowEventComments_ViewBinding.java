/*
 * Connects FragmentShowEventComments to its views: it fills the write widget and progress fields,
 * and wires the send and back buttons to the fragment's handlers. unbind undoes all of it and may
 * be called only once.
 */
package com.lorvotix.intouch.features.comments.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.WidgetWriteCommentAutocomplete;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;

/**
 * Written by hand in the style of ButterKnife's generated bindings: the write widget, the updating
 * banner and the send and back buttons of FragmentShowEventComments.
 */
public class FragmentShowEventComments_ViewBinding implements Unbinder {
  private FragmentShowEventComments target;

  private View viewButtonSendComment;

  private View viewButtonToolbarBack;

  /**
   * Each lookup is by id and is required, so a layout missing any of these ids fails here, with
   * the description naming the field or method.
   */
  public FragmentShowEventComments_ViewBinding(final FragmentShowEventComments target, View source) {
    this.target = target;

    View view;
    target.widgetWriteComment = Utils.findRequiredViewAsType(source, R.id.widget_write_comment, "field 'widgetWriteComment'", WidgetWriteCommentAutocomplete.class);
    target.textProgressMessage = Utils.findRequiredViewAsType(source, R.id.text_progress_message, "field 'textProgressMessage'", TextView.class);
    target.progressBarUpdateContent = Utils.findRequiredViewAsType(source, R.id.progress_bar_update_content, "field 'progressBarUpdateContent'", WidgetUpdatingProgress.class);
    view = Utils.findRequiredView(source, R.id.button_send_comment, "method 'onSendCommentClicked'");
    viewButtonSendComment = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap sends one comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_toolbar_back, "method 'onToolbarBackClicked'");
    viewButtonToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentShowEventComments target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared so they no longer point at views that are being discarded.
    target.widgetWriteComment = null;
    target.textProgressMessage = null;
    target.progressBarUpdateContent = null;

    // The listeners are detached because they capture the fragment.
    viewButtonSendComment.setOnClickListener(null);
    viewButtonSendComment = null;
    viewButtonToolbarBack.setOnClickListener(null);
    viewButtonToolbarBack = null;
  }
}
