/*
 * Looks up the edit-profile fragment's views and stores them in its fields. Attaches click
 * handlers to the two avatar views and touch handlers to the birthday and city input views, all of
 * which forward to fragment methods. The four listener-bearing views are kept in this object so
 * that unbind can detach their listeners after clearing every fragment field. Unbind must run at
 * most once, because the target is nulled on the first call.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments.base;

import android.annotation.SuppressLint;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.WidgetInterestsAutocomplete;
import com.lorvotix.intouch.common.ui.widgets.text.WidgetAboutInfo;

public class BaseProfileEditFragment_ViewBinding implements Unbinder {
  private BaseProfileEditFragment target;

  /**
   * Held only so unbind can remove the click or touch listener set on this view. This holds for
   * this field and the three below it.
   */
  private View draweeAvatarBackgroundView;

  private View draweeAvatarView;

  private View birthdayTouchView;

  private View cityTouchView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids makes ButterKnife throw,
   * and the description string names the field or method for that error.
   */
  @SuppressLint("ClickableViewAccessibility")
  public BaseProfileEditFragment_ViewBinding(final BaseProfileEditFragment target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    // The background view is both stored as a typed field and used for a click handler, so it is
    // found once and then cast. This avoids a second lookup.
    view = Utils.findRequiredView(source, R.id.draweeAvatarBackground, "field 'draweeAvatarBackground' and method 'onBackgroundClicked'");
    target.draweeAvatarBackground = Utils.castView(view, R.id.draweeAvatarBackground, "field 'draweeAvatarBackground'", SimpleDraweeView.class);
    draweeAvatarBackgroundView = view;
    // ButterKnife's debouncing listener keeps rapid repeat taps from calling onBackgroundClicked
    // several times. The avatar handler below works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.draweeAvatar, "field 'draweeAvatar' and method 'onAvatarClicked'");
    target.draweeAvatar = Utils.castView(view, R.id.draweeAvatar, "field 'draweeAvatar'", SimpleDraweeView.class);
    draweeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    target.tlUserNickName = Utils.findRequiredViewAsType(source, R.id.tlUserNickName, "field 'tlUserNickName'", TextInputLayout.class);
    target.tlFirstLastName = Utils.findRequiredViewAsType(source, R.id.tlFirstLastName, "field 'tlFirstLastName'", TextInputLayout.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMaleRadioButton, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemaleRadioButton, "field 'rbFemale'", RadioButton.class);
    target.tlBirthDate = Utils.findRequiredViewAsType(source, R.id.tlBirthDate, "field 'tlBirthDate'", TextInputLayout.class);
    target.tlCity = Utils.findRequiredViewAsType(source, R.id.tlCity, "field 'tlCity'", TextInputLayout.class);
    target.tlLink = Utils.findRequiredViewAsType(source, R.id.tlLink, "field 'tlLink'", TextInputLayout.class);
    target.tlAbout = Utils.findRequiredViewAsType(source, R.id.tlAbout, "field 'tlAbout'", TextInputLayout.class);
    target.textAbout = Utils.findRequiredView(source, R.id.textAbout, "field 'textAbout'");
    target.widgetAbout = Utils.findRequiredViewAsType(source, R.id.widgetAbout, "field 'widgetAbout'", WidgetAboutInfo.class);
    target.widgetInterestsAutocomplete = Utils.findRequiredViewAsType(source, R.id.widgetInterestsAutocomplete, "field 'widgetInterestsAutocomplete'", WidgetInterestsAutocomplete.class);
    // The birthday touch target gets no fragment field; only its listener is bound, and the view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tiBirthDate, "method 'onBirthdayTouched'");
    birthdayTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's boolean is returned as is, so the fragment decides whether the touch is
        // consumed.
        return target.onBirthdayTouched(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiCity, "method 'onCityTouched'");
    cityTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onCityTouched(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    BaseProfileEditFragment target = this.target;
    // Fails if unbind is called twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.draweeAvatarBackground = null;
    target.draweeAvatar = null;
    target.tlUserNickName = null;
    target.tlFirstLastName = null;
    target.radioGroupGender = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.tlBirthDate = null;
    target.tlCity = null;
    target.tlLink = null;
    target.tlAbout = null;
    target.textAbout = null;
    target.widgetAbout = null;
    target.widgetInterestsAutocomplete = null;

    // The listener views are stored on this object, not on the fragment, so their listeners are
    // removed here after the fragment fields are cleared.
    draweeAvatarBackgroundView.setOnClickListener(null);
    draweeAvatarBackgroundView = null;
    draweeAvatarView.setOnClickListener(null);
    draweeAvatarView = null;
    birthdayTouchView.setOnTouchListener(null);
    birthdayTouchView = null;
    cityTouchView.setOnTouchListener(null);
    cityTouchView = null;
  }
}
