/*
 * Connects FragmentNewAddedContent's widgetTranslation field to the WidgetTranslation view with id
 * widget_translation found under the given root, and clears that field again on unbind.
 */
package com.lorvotix.intouch.features.activities.ui.fragments;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.event_translation.ui.widgets.WidgetTranslation;

/**
 * Binds the translation widget. A missing required view throws when binding.
 */
public class FragmentNewAddedContent_ViewBinding implements Unbinder {
  private FragmentNewAddedContent target;

  public FragmentNewAddedContent_ViewBinding(FragmentNewAddedContent target, View source) {
    this.target = target;

    target.widgetTranslation = Utils.findRequiredViewAsType(source, R.id.widget_translation, "field 'widgetTranslation'", WidgetTranslation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewAddedContent target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetTranslation = null;
  }
}
