/*
 * Connects FragmentFollowingsFollowers to its layout. The constructor finds the search button,
 * search field, progress text, progress widget and main menu button in the root view. It wires the
 * two buttons to onSearchButtonClicked and onMainMenuButtonClicked through debounced click
 * listeners. unbind clears the fragment's view fields and detaches both listeners; after that the
 * binding cannot be used again.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.RevealCustomFontEditText;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;

public class FragmentFollowingsFollowers_ViewBinding implements Unbinder {

    private FragmentFollowingsFollowers target;

    /**
     * Held here so unbind can still detach the listeners after the fragment's own fields are
     * cleared; the menu button has no field on the fragment at all.
     */
    private View buttonShowSearchView;
    private View mainMenuButtonView;

    public FragmentFollowingsFollowers_ViewBinding(final FragmentFollowingsFollowers target, View source) {
        this.target = target;
        // findRequiredView fails if the layout lacks the id. The message names both the field and
        // the click method that depend on it.
        target.buttonShowSearch = Utils.findRequiredView(source, R.id.button_show_search, "field 'buttonShowSearch' and method 'onSearchButtonClicked'");
        buttonShowSearchView = target.buttonShowSearch;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not open the search field twice.
        buttonShowSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchButtonClicked(clickedView);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", RevealCustomFontEditText.class);
        target.textProgressMessage = Utils.findRequiredViewAsType(source, R.id.text_progress_message, "field 'textProgressMessage'", TextView.class);
        target.progressBarUpdateContent = Utils.findRequiredViewAsType(source, R.id.progress_bar_update_content, "field 'progressBarUpdateContent'", WidgetUpdatingProgress.class);
        // Found only to attach the click handler; the fragment keeps no reference to this view.
        mainMenuButtonView = Utils.findRequiredView(source, R.id.main_menu_button, "method 'onMainMenuButtonClicked'");
        mainMenuButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMainMenuButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentFollowingsFollowers target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;
        target.buttonShowSearch = null;
        target.etSearch = null;
        target.textProgressMessage = null;
        target.progressBarUpdateContent = null;

        // Removing the listeners stops the views from calling into a fragment whose fields are now
        // null.
        buttonShowSearchView.setOnClickListener(null);
        buttonShowSearchView = null;
        mainMenuButtonView.setOnClickListener(null);
        mainMenuButtonView = null;
    }
}
