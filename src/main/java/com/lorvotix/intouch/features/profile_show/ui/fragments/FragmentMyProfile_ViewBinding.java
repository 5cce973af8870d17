/*
 * Binds the views of a FragmentMyProfile layout into the fragment's fields and connects its menu
 * and edit-profile buttons to the fragment's handlers, then undoes all of it in unbind. The
 * constructor looks up each view by id inside the source view and throws if an id is absent or the
 * view has the wrong type, so the layout must contain every one of them. Unbind clears the fields
 * and listeners and may run only once: it nulls the stored target first and throws on any later
 * call.
 */
package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.MainMenuIconWidget;
import com.lorvotix.intouch.common.ui.widgets.drawee.CircleDraweeWithShadow;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;
import com.lorvotix.intouch.features.profile_show.ui.WidgetProfileInfo;

public class FragmentMyProfile_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment. Set to null by the first unbind, which is how a second
   * call is detected.
   */
  private FragmentMyProfile target;

  /**
   * Kept only so unbind can detach the click listener from the menu button.
   */
  private View buttonMenuView;

  /**
   * The edit button has no field on the fragment, so this reference is the only way unbind can
   * remove its listener.
   */
  private View editProfileButtonView;

  public FragmentMyProfile_ViewBinding(final FragmentMyProfile target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.draweeAvatar = Utils.findRequiredViewAsType(source, R.id.drawee_avatar, "field 'draweeAvatar'", CircleDraweeWithShadow.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.draweeAvatarBackground = Utils.findRequiredViewAsType(source, R.id.drawee_avatar_background, "field 'draweeAvatarBackground'", SimpleDraweeView.class);
    target.toolbarTitleUserNickname = Utils.findRequiredViewAsType(source, R.id.toolbar_title_user_nickname, "field 'toolbarTitleUserNickname'", TextView.class);
    target.widgetProfileInfo = Utils.findRequiredViewAsType(source, R.id.widget_profile_info, "field 'widgetProfileInfo'", WidgetProfileInfo.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", FixedPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'progressBar'", ImageView.class);
    // Looked up as a plain View first because the same view both fills the buttonMenu field and
    // receives a click listener. The message names both uses for the error raised if the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.button_menu, "field 'buttonMenu' and method 'onMainMenuButtonClicked'");
    target.buttonMenu = Utils.castView(view, R.id.button_menu, "field 'buttonMenu'", MainMenuIconWidget.class);
    buttonMenuView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_button, "method 'onEditProfileButtonClicked'");
    editProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the menu handler, this one is given the clicked view.
        target.onEditProfileButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMyProfile target = this.target;
    // The check runs before the null assignment below, so a second unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.draweeAvatar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.draweeAvatarBackground = null;
    target.toolbarTitleUserNickname = null;
    target.widgetProfileInfo = null;
    target.viewPager = null;
    target.tabs = null;
    target.progressBar = null;
    target.buttonMenu = null;

    // The anonymous listeners hold the fragment through the captured target parameter, so removing
    // them drops that reference along with the views.
    buttonMenuView.setOnClickListener(null);
    buttonMenuView = null;
    editProfileButtonView.setOnClickListener(null);
    editProfileButtonView = null;
  }
}
