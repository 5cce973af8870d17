/*
 * Ties the activity's four layout views to its fields and releases them again. The constructor
 * looks each view up in the source view by id, failing if any is missing and checking the drawer's
 * type. unbind clears the same fields and throws if it runs a second time.
 */
package com.lorvotix.intouch.features.main_content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.layouts.SubstrateDrawerLayout;

public class BaseMainContentMenuActivity_ViewBinding implements Unbinder {
  private BaseMainContentMenuActivity target;

  @UiThread
  public BaseMainContentMenuActivity_ViewBinding(BaseMainContentMenuActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", SubstrateDrawerLayout.class);
    target.icAppLogo = Utils.findRequiredView(source, R.id.ic_app_logo, "field 'icAppLogo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMainContentMenuActivity target = this.target;
    // The stored target is nulled first, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.menu = null;
    target.drawerLayout = null;
    target.icAppLogo = null;
  }
}
