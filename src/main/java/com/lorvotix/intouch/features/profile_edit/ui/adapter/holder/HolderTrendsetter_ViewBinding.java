/*
 * Adds the about TextView lookup on top of the base social-friend binding. The base constructor
 * binds its own views first, then textAbout is found by id. unbind clears textAbout before
 * delegating to the base unbind.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseSocialFriendHolder_ViewBinding;

public class HolderTrendsetter_ViewBinding extends BaseSocialFriendHolder_ViewBinding {
  private HolderTrendsetter target;

  @UiThread
  public HolderTrendsetter_ViewBinding(HolderTrendsetter target, View source) {
    super(target, source);

    this.target = target;

    target.textAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textAbout'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderTrendsetter target = this.target;
    // A repeated unbind throws before reaching the base class, so the base bindings are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAbout = null;

    super.unbind();
  }
}
