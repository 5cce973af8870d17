/*
 * Binds the comment row's views and click handlers to WidgetEventDetailsLastComment and undoes
 * this in unbind. The constructor finds each id in source, casts it into the target's fields, and
 * wires clicks and long clicks on the avatar and name views to the target's handlers. Those two
 * views are kept in fields so unbind can remove their listeners. unbind clears every field and can
 * succeed only once per instance.
 */
package com.lorvotix.intouch.features.comments.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.progress.TintableProgressBar;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;

public class WidgetEventDetailsLastComment_ViewBinding implements Unbinder {
  private WidgetEventDetailsLastComment target;

  private View view2131755868;

  private View view2131755869;

  public WidgetEventDetailsLastComment_ViewBinding(final WidgetEventDetailsLastComment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.drawee_comment_avatar, "field 'draweeAuthorAvatar', method 'onAuthorDataClicked', and method 'onAuthorDataLongClicked'");
    target.draweeAuthorAvatar = Utils.castView(view, R.id.drawee_comment_avatar, "field 'draweeAuthorAvatar'", SimpleDraweeView.class);
    view2131755868 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the author
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorDataClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The long-click result is the target's return value, so the press is consumed only when a
        // listener exists.
        return target.onAuthorDataLongClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comment_author_name, "field 'textName', method 'onAuthorDataClicked', and method 'onAuthorDataLongClicked'");
    target.textName = Utils.castView(view, R.id.text_comment_author_name, "field 'textName'", TextView.class);
    view2131755869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorDataClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onAuthorDataLongClicked();
      }
    });
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment_body, "field 'textComment'", TextView.class);
    target.textCommentDate = Utils.findRequiredViewAsType(source, R.id.text_comment_when, "field 'textCommentDate'", CustomFontTextView.class);
    target.sendProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_one_comment_send, "field 'sendProgressBar'", TintableProgressBar.class);
  }

  @Override
  public void unbind() {
    WidgetEventDetailsLastComment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeAuthorAvatar = null;
    target.textName = null;
    target.textComment = null;
    target.textCommentDate = null;
    target.sendProgressBar = null;

    // Removing the listeners means these views no longer reach the target through the handler
    // objects.
    view2131755868.setOnClickListener(null);
    view2131755868.setOnLongClickListener(null);
    view2131755868 = null;
    view2131755869.setOnClickListener(null);
    view2131755869.setOnLongClickListener(null);
    view2131755869 = null;
  }
}
