/*
 * Binds ActivityMainContent's fragment container and profile preview widget from the source view,
 * after the parent binding has run. unbind clears both fields and then the parent's.
 */
package com.lorvotix.intouch.features.main_content;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.profile_popup.ui.views.ViewProfilePopup;

public class ActivityMainContent_ViewBinding extends BaseMainContentMenuActivity_ViewBinding {
  private ActivityMainContent target;

  @UiThread
  public ActivityMainContent_ViewBinding(ActivityMainContent target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredView throws if the layout lacks this id, naming the field in its message.
    target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.widgetProfilePreview = Utils.findRequiredViewAsType(source, R.id.widget_profile_preview, "field 'widgetProfilePreview'", ViewProfilePopup.class);
  }

  @Override
  public void unbind() {
    ActivityMainContent target = this.target;
    // A second unbind throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.widgetProfilePreview = null;

    super.unbind();
  }
}
