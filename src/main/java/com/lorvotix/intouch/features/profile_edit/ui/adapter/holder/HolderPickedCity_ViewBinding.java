/*
 * Looks up the two TextViews of a HolderPickedCity row by id and stores them in the holder's
 * fields, failing if either view is missing or has the wrong type. unbind nulls those fields again
 * and may run only once.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class HolderPickedCity_ViewBinding implements Unbinder {
  private HolderPickedCity target;

  @UiThread
  public HolderPickedCity_ViewBinding(HolderPickedCity target, View source) {
    this.target = target;

    target.textCityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'textCityName'", TextView.class);
    target.textCountryAndRegion = Utils.findRequiredViewAsType(source, R.id.text_country_and_region, "field 'textCountryAndRegion'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderPickedCity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCityName = null;
    target.textCountryAndRegion = null;
  }
}
