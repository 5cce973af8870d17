/*
 * Connects FragmentSignUp to its layout. It looks up the three input layouts, the sign-up button
 * and the terms label and assigns them to the fragment, and it routes clicks on the sign-up and
 * back buttons to onSignUpButtonClicked and onBackClicked. The two clicked views are kept in
 * fields so that unbind can detach their listeners. unbind also nulls every bound field, then lets
 * the base binding clear its own.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontButton;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.base.BaseSocialAuthFragment_ViewBinding;

/**
 *  android-butterknife package:
 *  This class provided by ButterKnife library.
 *  This file auto-generates from templates by annotations.
 */

public class FragmentSignUp_ViewBinding extends BaseSocialAuthFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FragmentSignUp target;

  /**
   * View holding the sign-up click listener, kept so the listener can be removed later.
   */
  private View view2131755459;

  /**
   * View holding the back click listener, kept for the same reason.
   */
  private View view2131755308;

  @UiThread
  public FragmentSignUp_ViewBinding(final FragmentSignUp target, View source) {
    // The base binding runs first, so the inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tlEmail'", TextInputLayout.class);
    target.tlUsername = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'tlUsername'", TextInputLayout.class);
    target.tlPassword = Utils.findRequiredViewAsType(source, R.id.til_pass, "field 'tlPassword'", TextInputLayout.class);
    // One lookup serves both the button field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_signUp, "field 'signUpButton' and method 'onSignUpButtonClicked'");
    target.signUpButton = Utils.castView(view, R.id.btn_signUp, "field 'signUpButton'", CustomFontButton.class);
    view2131755459 = view;
    // A debouncing listener ignores a click that follows too closely on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClicked();
      }
    });
    target.termsTv = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'termsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSignUp target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlEmail = null;
    target.tlUsername = null;
    target.tlPassword = null;
    target.signUpButton = null;
    target.termsTv = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;

    super.unbind();
  }
}
