/*
 * Binds the connected-networks screen's views into FragmentSettingsConnectSocials fields and
 * routes each tap to one of its handlers. For each of the three networks it binds the same three
 * views: a tappable holder row, a display item and a disconnect button. The constructor does all
 * the binding at once. unbind() later releases the fields and the click listeners, and may be
 * called only once per binding.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.WidgetTwoLineItem;

/**
 * Binds the connected-networks screen: each network's row, its disconnect button and their taps (written by hand in ButterKnife's generated style).
 */
public class FragmentSettingsConnectSocials_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private FragmentSettingsConnectSocials target;

  /**
   * view0–view6 are kept only so unbind can remove their listeners. The numbers do not follow
   * binding order: view0 is the main-menu button, view1–view3 are the Facebook, Twitter and VK
   * holders, and view4–view6 are the matching disconnect buttons.
   */
  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public FragmentSettingsConnectSocials_ViewBinding(final FragmentSettingsConnectSocials target, View source) {
    this.target = target;

    // Scratch reference, reused for every view that gets a listener before that view is stored in
    // its numbered field.
    View view;
    view = Utils.findRequiredView(source, R.id.holder_facebook, "field 'holderFacebook' and method 'onConnectFacebookClicked'");
    target.holderFacebook = view;
    view1 = view;
    // Each anonymous listener captures the constructor's final target parameter, not the field, so
    // it keeps reaching the fragment until unbind removes it. The debouncing base collapses rapid
    // repeat taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectFacebookClicked();
      }
    });
    // The item rows get a field but no listener; only the holder and disconnect views react to
    // taps here.
    target.itemFacebook = Utils.findRequiredViewAsType(source, R.id.item_facebook, "field 'itemFacebook'", WidgetTwoLineItem.class);
    view = Utils.findRequiredView(source, R.id.button_disconnect_facebook_profile, "field 'buttonDisconnectFacebook' and method 'onDisconnectFacebookButtonClicked'");
    target.buttonDisconnectFacebook = view;
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectFacebookButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.holder_twitter, "field 'holderTwitter' and method 'onConnectTwitterClicked'");
    target.holderTwitter = view;
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectTwitterClicked();
      }
    });
    target.itemTwitter = Utils.findRequiredViewAsType(source, R.id.item_twitter, "field 'itemTwitter'", WidgetTwoLineItem.class);
    view = Utils.findRequiredView(source, R.id.button_disconnect_twitter_profile, "field 'buttonDisconnectTwitter' and method 'onDisconnectTwitterButtonClicked'");
    target.buttonDisconnectTwitter = view;
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectTwitterButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.holder_vk, "field 'holderVk' and method 'onConnectVkontakteClicked'");
    target.holderVk = view;
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectVkontakteClicked();
      }
    });
    target.itemVk = Utils.findRequiredViewAsType(source, R.id.item_vk, "field 'itemVk'", WidgetTwoLineItem.class);
    view = Utils.findRequiredView(source, R.id.button_disconnect_vk_profile, "field 'buttonDisconnectVk' and method 'onDisconnectVkButtonClicked'");
    target.buttonDisconnectVk = view;
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectVkButtonClicked();
      }
    });
    // Bound only as a field, with no click handling.
    target.textErrorMessage = Utils.findRequiredViewAsType(source, R.id.text_error_message, "field 'textErrorMessage'", TextView.class);
    // Bound only for its click, so no fragment field receives it and view0 is its only reference.
    view = Utils.findRequiredView(source, R.id.button_main_menu, "method 'onMainMenuButtonClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSettingsConnectSocials target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, this binding counts as
    // released.
    this.target = null;

    target.holderFacebook = null;
    target.itemFacebook = null;
    target.buttonDisconnectFacebook = null;
    target.holderTwitter = null;
    target.itemTwitter = null;
    target.buttonDisconnectTwitter = null;
    target.holderVk = null;
    target.itemVk = null;
    target.buttonDisconnectVk = null;
    target.textErrorMessage = null;

    // Removing each listener drops the fragment reference the listener captured, so the views no
    // longer keep the fragment reachable. All seven views that were given listeners in the
    // constructor are handled here.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
