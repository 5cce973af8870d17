/*
 * Binds the trusted-accounts screen into its fragment: the search field and the two progress views
 * become fields, and the clear button sends its taps to onClearButtonClicked. The constructor
 * binds everything in one pass. unbind() nulls the fields, removes the one listener and may run
 * only once.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;

/**
 * Binds the trusted-accounts search field, its progress views and the clear button (written by hand in ButterKnife's generated style).
 */
public class FragmentSettingsTrustedAccounts_ViewBinding implements Unbinder {
  private FragmentSettingsTrustedAccounts target;

  /**
   * The clear button, kept only so unbind can remove its listener.
   */
  private View view0;

  public FragmentSettingsTrustedAccounts_ViewBinding(final FragmentSettingsTrustedAccounts target, View source) {
    this.target = target;

    View view;
    target.searchAutocomplete = Utils.findRequiredViewAsType(source, R.id.accounts_autocomplete, "field 'searchAutocomplete'", EditText.class);
    target.progressBarUpdateContent = Utils.findRequiredViewAsType(source, R.id.progress_bar_update_content, "field 'progressBarUpdateContent'", WidgetUpdatingProgress.class);
    target.textProgressMessage = Utils.findRequiredViewAsType(source, R.id.text_progress_message, "field 'textProgressMessage'", TextView.class);
    // The clear button is bound only for its click and is stored in no fragment field.
    view = Utils.findRequiredView(source, R.id.search_clear, "method 'onClearButtonClicked'");
    view0 = view;
    // The listener captures the target parameter, so it calls the fragment until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSettingsTrustedAccounts target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAutocomplete = null;
    target.progressBarUpdateContent = null;
    target.textProgressMessage = null;

    // Removing the listener releases the fragment reference the listener captured.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
