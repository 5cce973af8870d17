/*
 * Looks up the single header text view of a section holder by id and clears it on unbind.
 * Construction fails if that view is absent or is not a TextView.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class HolderDiscoverListSection_ViewBinding implements Unbinder {
  private HolderDiscoverListSection target;

  public HolderDiscoverListSection_ViewBinding(HolderDiscoverListSection target, View source) {
    this.target = target;

    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_discover_list_section_header, "field 'textHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderDiscoverListSection target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
  }
}
