/*
 * Binds two views of a FragmentConnectFriends from its inflated layout. The constructor finds the
 * pager and the social message text by id and stores them in the fragment's fields, and unbind
 * clears both fields.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;

public class FragmentConnectFriends_ViewBinding implements Unbinder {
  private FragmentConnectFriends target;

  public FragmentConnectFriends_ViewBinding(FragmentConnectFriends target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixedPager.class);
    target.textSocialMessage = Utils.findRequiredViewAsType(source, R.id.text_social_message, "field 'textSocialMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentConnectFriends target = this.target;
    // Nulling target first makes unbind single-use, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.textSocialMessage = null;
  }
}
