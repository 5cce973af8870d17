/*
 * Connects a HolderProfileData to its views. The constructor looks up each annotated id under the
 * source view and assigns it to the holder's field. On the three counters, it also installs touch
 * listeners that forward to the holder's handlers. unbind reverses this and may run only once per
 * binding, since the stored target is cleared.
 */
package com.lorvotix.intouch.features.profile_show.ui.adapter.holder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;

public class HolderProfileData_ViewBinding implements Unbinder {
  private HolderProfileData target;

  /**
   * Each counter view is also kept here, so unbind can detach its listener after the holder's
   * field is nulled.
   */
  private View view2131755675;

  private View view2131755676;

  private View view2131755677;

  @SuppressLint("ClickableViewAccessibility")
  public HolderProfileData_ViewBinding(final HolderProfileData target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field if the id is absent or the view has
    // the wrong type.
    target.textUserNickname = Utils.findRequiredViewAsType(source, R.id.textUserNickname, "field 'textUserNickname'", TextView.class);
    target.textUserNameAndAddress = Utils.findRequiredViewAsType(source, R.id.textUserNameAndAddress, "field 'textUserNameAndAddress'", TextView.class);
    // Counters are first found as plain View, so one reference can be both cast into the field and
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.counterHosts, "field 'counterHosts' and method 'onHostedEventsClicked'");
    target.counterHosts = Utils.castView(view, R.id.counterHosts, "field 'counterHosts'", CustomFontTextView.class);
    view2131755675 = view;
    // The listener forwards every touch to the holder's handler. The handler's true result makes
    // the counter consume the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onHostedEventsClicked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.counterFollowers, "field 'counterFollowers' and method 'onFollowersCounterClicked'");
    target.counterFollowers = Utils.castView(view, R.id.counterFollowers, "field 'counterFollowers'", CustomFontTextView.class);
    view2131755676 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onFollowersCounterClicked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.counterFollowings, "field 'counterFollowings' and method 'onFollowingsCounterClicked'");
    target.counterFollowings = Utils.castView(view, R.id.counterFollowings, "field 'counterFollowings'", CustomFontTextView.class);
    view2131755677 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onFollowingsCounterClicked(p0, p1);
      }
    });
    target.textUserInfo = Utils.findRequiredViewAsType(source, R.id.textUserInfo, "field 'textUserInfo'", TextView.class);
    target.textLink = Utils.findRequiredViewAsType(source, R.id.textLink, "field 'textLink'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the stored reference is cleared, so the clearing
    // below still reaches the holder.
    HolderProfileData target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUserNickname = null;
    target.textUserNameAndAddress = null;
    target.counterHosts = null;
    target.counterFollowers = null;
    target.counterFollowings = null;
    target.textUserInfo = null;
    target.textLink = null;

    // Removing the listeners drops the counter views' reference back to the holder.
    view2131755675.setOnTouchListener(null);
    view2131755675 = null;
    view2131755676.setOnTouchListener(null);
    view2131755676 = null;
    view2131755677.setOnTouchListener(null);
    view2131755677 = null;
  }
}
