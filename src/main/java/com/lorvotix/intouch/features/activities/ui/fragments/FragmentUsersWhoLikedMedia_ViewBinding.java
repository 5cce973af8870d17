/*
 * Looks up the fragment's views in source, assigns them to its fields and wires click listeners on
 * the search and menu buttons to the fragment's handlers. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.lorvotix.intouch.features.activities.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.RevealCustomFontEditText;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;

public class FragmentUsersWhoLikedMedia_ViewBinding implements Unbinder {
    private FragmentUsersWhoLikedMedia target;

    /**
     * Kept so unbind can remove the listeners set on these views.
     */
    private View buttonShowSearchView;
    private View mainMenuButtonView;

    @UiThread
    public FragmentUsersWhoLikedMedia_ViewBinding(final FragmentUsersWhoLikedMedia target, View source) {
        this.target = target;

        View view;
        // If the id is missing, the lookup fails with an error that quotes this description.
        view = Utils.findRequiredView(source, R.id.buttonShowSearch, "field 'buttonShowSearch' and method 'onSearchButtonClicked'");
        target.buttonShowSearch = view;

        this.buttonShowSearchView = view;

        // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchButtonClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", RevealCustomFontEditText.class);
        target.textProgressMessage = Utils.findRequiredViewAsType(source, R.id.textProgressMessage, "field 'textProgressMessage'", TextView.class);
        target.progressBarUpdateContent = Utils.findRequiredViewAsType(source, R.id.progressBarUpdateContent, "field 'progressBarUpdateContent'", WidgetUpdatingProgress.class);

        View view1 = Utils.findRequiredView(source, R.id.mainMenuButton, "method 'onMainMenuButtonClicked'");

        this.mainMenuButtonView = view1;

        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainMenuButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentUsersWhoLikedMedia target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing the bindings
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonShowSearch = null;
        target.etSearch = null;
        target.textProgressMessage = null;
        target.progressBarUpdateContent = null;

        // Removing the listeners stops these views from keeping a reference to the fragment.
        this.buttonShowSearchView.setOnClickListener(null);
        this.buttonShowSearchView = null;

        this.mainMenuButtonView.setOnClickListener(null);
        this.mainMenuButtonView = null;
    }
}
