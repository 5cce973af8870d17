/*
 * Connects a FragmentOtherUserProfile to its layout: it fills the fragment's view fields by id and
 * routes menu and complain clicks to the fragment. The constructor throws if any id is missing or
 * any view has the wrong type. Unbind nulls the fields, detaches both listeners and throws if it
 * is called again.
 */
package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.support.design.widget.AppbarLayoutWithScrimColor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.MainMenuIconWidget;
import com.lorvotix.intouch.common.ui.widgets.drawee.BoundedDraweeView;
import com.lorvotix.intouch.common.ui.widgets.drawee.CircleDraweeWithShadow;

public class FragmentOtherUserProfile_ViewBinding implements Unbinder {
  private FragmentOtherUserProfile target;

  private View buttonMenuView;

  /**
   * The complain button has no fragment field, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View complainButtonView;

  public FragmentOtherUserProfile_ViewBinding(final FragmentOtherUserProfile target, View source) {
    this.target = target;

    target.appbarLayoutWithScrimColor = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'appbarLayoutWithScrimColor'", AppbarLayoutWithScrimColor.class);
    target.draweeAvatarBackground = Utils.findRequiredViewAsType(source, R.id.drawee_avatar_background, "field 'draweeAvatarBackground'", BoundedDraweeView.class);
    target.draweeAvatar = Utils.findRequiredViewAsType(source, R.id.drawee_avatar, "field 'draweeAvatar'", CircleDraweeWithShadow.class);
    target.titleUserNickName = Utils.findRequiredViewAsType(source, R.id.toolbar_title_user_nickname, "field 'titleUserNickName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'progressBar'", ImageView.class);
    // One lookup serves both the buttonMenu field and the click binding, which is why the error
    // message names both.
    View view = Utils.findRequiredView(source, R.id.button_menu, "field 'buttonMenu' and method 'onMainMenuButtonClicked'");
    target.buttonMenu = Utils.castView(view, R.id.button_menu, "field 'buttonMenu'", MainMenuIconWidget.class);
    buttonMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
    // Bound only for its click, so the view is not cast to a specific type.
    view = Utils.findRequiredView(source, R.id.button_complain, "method 'onComplainButtonClicked'");
    complainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplainButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentOtherUserProfile target = this.target;
    // The target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarLayoutWithScrimColor = null;
    target.draweeAvatarBackground = null;
    target.draweeAvatar = null;
    target.titleUserNickName = null;
    target.progressBar = null;
    target.buttonMenu = null;

    // Clearing the listeners releases the captured fragment held by the anonymous click classes.
    buttonMenuView.setOnClickListener(null);
    buttonMenuView = null;
    complainButtonView.setOnClickListener(null);
    complainButtonView = null;
  }
}
