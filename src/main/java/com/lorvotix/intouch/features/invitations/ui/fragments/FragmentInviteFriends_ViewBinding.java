/*
 * Binds FragmentInviteFriends' search field, progress message and updating-progress widget into
 * the fragment's fields, and routes taps on the invite-all and toolbar back buttons to the
 * fragment's methods. The constructor does all the binding at once, and unbind undoes it later, so
 * the fragment must drop this binder when its view goes away.
 */
package com.lorvotix.intouch.features.invitations.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;

/**
 * Written by hand in the style of ButterKnife's generated bindings. ButterKnife falls back to a
 * superclass binding, so this one also serves FragmentInviteFriendsAfterEventWasCreated.
 */
public class FragmentInviteFriends_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks a binding that is already cleared.
   */
  private FragmentInviteFriends target;

  private View viewBtnInviteAll;

  private View viewButtonToolbarBack;

  public FragmentInviteFriends_ViewBinding(final FragmentInviteFriends target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.textProgressMessage = Utils.findRequiredViewAsType(source, R.id.text_progress_message, "field 'textProgressMessage'", TextView.class);
    target.progressBarUpdateContent = Utils.findRequiredViewAsType(source, R.id.progress_bar_update_content, "field 'progressBarUpdateContent'", WidgetUpdatingProgress.class);
    // Here the quoted text names the method the click runs and is used only in the error for a
    // missing button.
    view = Utils.findRequiredView(source, R.id.btnInviteAll, "method 'onInviteAllButtonClicked'");
    viewBtnInviteAll = view;
    // ButterKnife's debouncing listener ignores a second tap that comes before the first is
    // handled, so inviting everyone is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteAllButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_toolbar_back, "method 'onToolbarButtonClicked'");
    viewButtonToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentInviteFriends target = this.target;
    // Reading the field once and nulling it first makes a second unbind throw instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment keeps no references to views of a destroyed layout.
    target.etSearch = null;
    target.textProgressMessage = null;
    target.progressBarUpdateContent = null;

    // Listeners are removed before the views are dropped, so a late tap can no longer reach the
    // fragment.
    viewBtnInviteAll.setOnClickListener(null);
    viewBtnInviteAll = null;
    viewButtonToolbarBack.setOnClickListener(null);
    viewButtonToolbarBack = null;
  }
}
