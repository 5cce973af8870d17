/*
 * Wires a FragmentConnectSocialNetwork to its layout. The constructor finds three connect buttons,
 * stores each in the fragment and in a private field, and gives each a debouncing click listener
 * that calls the matching fragment handler; it then finds the app bar and the recycler wrapper.
 * unbind may run once after construction. It clears the fragment's fields first and then detaches
 * the three click listeners through the private copies, because the fragment's own references are
 * already null by then.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl.RecyclerViewWrapper;

public class FragmentConnectSocialNetwork_ViewBinding implements Unbinder {
  private FragmentConnectSocialNetwork target;

  /**
   * These private copies outlive the fragment fields that unbind clears, so the listeners can
   * still be removed.
   */
  private View viewConnectFacebook;

  private View viewConnectTwitter;

  private View viewConnectVk;

  public FragmentConnectSocialNetwork_ViewBinding(final FragmentConnectSocialNetwork target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout; the description string only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.button_connect_facebook, "field 'buttonConnectFacebook' and method 'onConnectFacebookClicked'");
    target.buttonConnectFacebook = view;
    viewConnectFacebook = view;
    // The listener captures target, so it keeps the fragment reachable until unbind calls
    // setOnClickListener(null).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_connect_twitter, "field 'buttonConnectTwitter' and method 'onConnectTwitterClicked'");
    target.buttonConnectTwitter = view;
    viewConnectTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectTwitterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_connect_vk, "field 'buttonConnectVk' and method 'onConnectVkClicked'");
    target.buttonConnectVk = view;
    viewConnectVk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectVkClicked();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerViewWrapper = Utils.findRequiredViewAsType(source, R.id.recycler_view_wrapper, "field 'recyclerViewWrapper'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    FragmentConnectSocialNetwork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonConnectFacebook = null;
    target.buttonConnectTwitter = null;
    target.buttonConnectVk = null;
    target.appBarLayout = null;
    target.recyclerViewWrapper = null;

    viewConnectFacebook.setOnClickListener(null);
    viewConnectFacebook = null;
    viewConnectTwitter.setOnClickListener(null);
    viewConnectTwitter = null;
    viewConnectVk.setOnClickListener(null);
    viewConnectVk = null;
  }
}
