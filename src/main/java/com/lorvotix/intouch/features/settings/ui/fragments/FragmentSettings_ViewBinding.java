/*
 * Binds the main settings screen into FragmentSettings: five views become fields, and fifteen
 * buttons each route their taps to one handler. The constructor does all the binding in one pass.
 * A required view that is missing, or a button that is not a TextView where one is expected,
 * throws there. Each listener-carrying view is also kept in a numbered field, so that unbind() can
 * detach its listener. unbind() clears the five fields, then all fifteen listeners, and may run
 * only once.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds the settings screen's views and its buttons' taps (written by hand in ButterKnife's generated style).
 */
public class FragmentSettings_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null marks the bindings as cleared.
   */
  private FragmentSettings target;

  /**
   * view0–view14 exist only for unbind. view0 is the main-menu button, view1 and view2 the email
   * and password buttons, and view3 onward follow the binding order, from accounts through log
   * out.
   */
  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  private View view12;

  private View view13;

  private View view14;

  public FragmentSettings_ViewBinding(final FragmentSettings target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View, with no type check and no click handling.
    target.viewSettings = Utils.findRequiredView(source, R.id.view_settings, "field 'viewSettings'");
    view = Utils.findRequiredView(source, R.id.btn_change_email, "field 'buttonChangeEmail' and method 'onChangeEmailClicked'");
    // The same view is stored twice: typed as a TextView in the fragment field, and untyped in
    // view1 for unbind. castView throws if the layout's view is not a TextView.
    target.buttonChangeEmail = Utils.castView(view, R.id.btn_change_email, "field 'buttonChangeEmail'", TextView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Some handlers (email, password, notifications, languages, feedback, log out) receive the
        // tapped view; the others take no arguments.
        target.onChangeEmailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'buttonChangePassword' and method 'onChangePasswordClicked'");
    target.buttonChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'buttonChangePassword'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClicked(p0);
      }
    });
    // These two text views are fields only, with no listeners.
    target.textAppVersion = Utils.findRequiredViewAsType(source, R.id.text_app_version, "field 'textAppVersion'", TextView.class);
    target.textErrorMessage = Utils.findRequiredViewAsType(source, R.id.text_error_message, "field 'textErrorMessage'", TextView.class);
    // The main-menu button gets no field; view0 is the only place it is held.
    view = Utils.findRequiredView(source, R.id.btn_main_menu, "method 'onMainMenuButtonClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
    // From here on, each button is bound only for its click, with no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_accounts, "method 'onAccountsClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connected_socials, "method 'onConnectSocialsClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectSocialsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notifications, "method 'onNotificationsClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_languages, "method 'onSelectLanguageClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLanguageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings_calendar, "method 'onClickCalendars'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCalendars();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onAboutClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onRateAppClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onPrivacyPolicyClicked'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'onTermsConditionsClicked'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsConditionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onSendFeedbackClicked'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_contacts_search_history, "method 'onClearSearchHistoryButtonClicked'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchHistoryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogOutClicked'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The listener captures the constructor's target parameter, so it keeps calling the fragment
      // until unbind removes it.
      @Override
      public void doClick(View p0) {
        target.onLogOutClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSettings target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is nulled before any other step, so this binding counts as released even if
    // a later step throws.
    this.target = null;

    // Only the five views bound as fields are cleared here; the listener-only buttons were never
    // stored on the fragment.
    target.viewSettings = null;
    target.buttonChangeEmail = null;
    target.buttonChangePassword = null;
    target.textAppVersion = null;
    target.textErrorMessage = null;

    // All fifteen views that were given listeners are detached here, dropping the fragment
    // reference each listener captured.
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
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
  }
}
