/*
 * Connects FragmentDiscoverSelectLocation's @BindView fields and @OnClick methods to views in the
 * given layout, and unbind undoes this. Required lookups fail with an exception when a view id is
 * missing, and their description string names the field or method involved. Each click listener is
 * a DebouncingOnClickListener that calls into the fragment. The view2131755xxx fields keep the
 * clickable views so that unbind can remove their listeners.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.WidgetMapAutocomplete;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;

public class FragmentDiscoverSelectLocation_ViewBinding implements Unbinder {
  private FragmentDiscoverSelectLocation target;

  private View view2131755308;

  private View view2131755513;

  private View view2131755522;

  public FragmentDiscoverSelectLocation_ViewBinding(final FragmentDiscoverSelectLocation target,
      View source) {
    this.target = target;

    View view;
    target.widgetAutocomplete = Utils.findRequiredViewAsType(source, R.id.widgetAutocomplete, "field 'widgetAutocomplete'", WidgetMapAutocomplete.class);
    // buttonDone is both a bound field and a click source, so a single lookup serves both, and the
    // view is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.buttonDoneDiscoverSelectLocation, "field 'buttonDone' and method 'onConfirmSelectionButtonClicked'");
    target.buttonDone = view;
    view2131755522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmSelectionButtonClicked();
      }
    });
    target.textProgressMessage = Utils.findRequiredViewAsType(source, R.id.textProgressMessage, "field 'textProgressMessage'", TextView.class);
    target.progressBarUpdateContent = Utils.findRequiredViewAsType(source, R.id.progressBarUpdateContent, "field 'progressBarUpdateContent'", WidgetUpdatingProgress.class);
    // The back button and the my-location button have no field in the fragment; they are looked up
    // only to attach listeners.
    view = Utils.findRequiredView(source, R.id.buttonToolbarBack, "method 'onToolbarBackButtonClicked'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabMyLocation, "method 'onMyLocationButtonClicked'");
    view2131755513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLocationButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDiscoverSelectLocation target = this.target;
    // unbind works only once, because target is cleared below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so the fragment no longer refers to views from the layout that was
    // unbound.
    target.widgetAutocomplete = null;
    target.buttonDone = null;
    target.textProgressMessage = null;
    target.progressBarUpdateContent = null;

    // Listeners are removed from the kept views, so a later click can no longer reach the
    // fragment.
    view2131755522.setOnClickListener(null);
    view2131755522 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755513.setOnClickListener(null);
    view2131755513 = null;
  }
}
