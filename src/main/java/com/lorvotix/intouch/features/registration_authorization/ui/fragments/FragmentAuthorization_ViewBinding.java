/*
 * Fills FragmentAuthorization's four view fields and its sign-up and log-in click handlers from
 * the inflated view, and undoes all of it on unbind. findRequiredView and findRequiredViewAsType
 * fail when an id is missing or has the wrong type, and the quoted field or method name appears in
 * the message. unbind sets the fragment's fields to null, which the fragment's playback code
 * checks for, then removes both click listeners.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;

public class FragmentAuthorization_ViewBinding implements Unbinder {
  private FragmentAuthorization target;

  /**
   * Kept so that unbind can detach the listeners.
   */
  private View signUpView;
  private View logInView;

  @UiThread
  public FragmentAuthorization_ViewBinding(final FragmentAuthorization target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", SimpleExoPlayerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerWalkthrough, "field 'viewPager'", FixedPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'pagerIndicator'", ExtensiblePageIndicator.class);
    // placeholder is declared as a plain View, so no cast to a type is needed.
    target.placeholder = Utils.findRequiredView(source, R.id.viewBackground, "field 'placeholder'");
    view = Utils.findRequiredView(source, R.id.buttonSignUp, "method 'onButtonSignUpClicked'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSignUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLogIn, "method 'onButtonLogInClicked'");
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLogInClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null. A second unbind
    // throws because this.target is already null.
    FragmentAuthorization target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.viewPager = null;
    target.pagerIndicator = null;
    target.placeholder = null;

    signUpView.setOnClickListener(null);
    signUpView = null;
    logInView.setOnClickListener(null);
    logInView = null;
  }
}
