/*
 * Binds BaseSocialAuthFragment's three social login buttons to its connect methods for Facebook,
 * Twitter and VK. The constructor looks up each view in the source layout and attaches a click
 * listener that calls the matching method. unbind removes those listeners and drops every
 * reference, and it may be called only once.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class BaseSocialAuthFragment_ViewBinding implements Unbinder {
  private BaseSocialAuthFragment target;

  /**
   * Each bound view is kept so unbind can detach its listener.
   */
  private View view2131755451;

  private View view2131755452;

  private View view2131755453;

  public BaseSocialAuthFragment_ViewBinding(final BaseSocialAuthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.fb_login, "method 'connectFacebook'");
    view2131755451 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap calls connectFacebook only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tw_login, "method 'connectTwitter'");
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.vk_login, "method 'connectVk'");
    view2131755453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectVk();
      }
    });
  }

  @Override
  public void unbind() {
    BaseSocialAuthFragment target = this.target;
    // A second unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131755451.setOnClickListener(null);
    view2131755451 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755453.setOnClickListener(null);
    view2131755453 = null;
  }
}
