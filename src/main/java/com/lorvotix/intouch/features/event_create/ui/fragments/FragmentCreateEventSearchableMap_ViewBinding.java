/*
 * Finds the suggestions RecyclerView and the info TextView by id and assigns them straight into
 * the fragment's fields, so those fields cannot be private. unbind nulls both fields and the
 * stored target, and a second call throws.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Written by hand in the style of ButterKnife's generated bindings: the suggestions list and the
 * info line of FragmentCreateEventSearchableMap.
 */
public class FragmentCreateEventSearchableMap_ViewBinding implements Unbinder {
  private FragmentCreateEventSearchableMap target;

  public FragmentCreateEventSearchableMap_ViewBinding(FragmentCreateEventSearchableMap target, View source) {
    this.target = target;

    // findRequiredViewAsType throws on a missing id or a view of another type, naming the field in
    // its message.
    target.listPlaceSuggestions = Utils.findRequiredViewAsType(source, R.id.list_place_suggestions, "field 'listPlaceSuggestions'", RecyclerView.class);
    target.textInfoMessage = Utils.findRequiredViewAsType(source, R.id.text_info_message, "field 'textInfoMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentCreateEventSearchableMap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPlaceSuggestions = null;
    target.textInfoMessage = null;
  }
}
