/*
 * Binds the three connect buttons and the sent-status text of a FragmentAfterSocialsConnected to
 * views found under a source view, and routes each button's clicks to the matching handler on the
 * fragment. The constructor does every lookup and sets every listener. unbind() reverses this
 * once: it nulls the fragment's fields and removes the listeners through the button views it kept
 * in its own fields.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentAfterSocialsConnected_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null, which is how a second unbind call is
     * detected.
     */
    private FragmentAfterSocialsConnected target;

    /**
     * Kept apart from the fragment's field so unbind() can still reach the button after that field
     * has been nulled.
     */
    private View viewButtonConnectFacebook;

    private View viewButtonConnectTwitter;

    private View viewButtonConnectVk;

    public FragmentAfterSocialsConnected_ViewBinding(final FragmentAfterSocialsConnected target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the source hierarchy, and the
        // description string goes into that error message.
        view = Utils.findRequiredView(source, R.id.button_connect_facebook, "field 'buttonConnectFacebook' and method 'onConnectFacebookClicked'");
        target.buttonConnectFacebook = view;
        viewButtonConnectFacebook = view;
        // The debouncing listener ignores a burst of rapid repeat clicks, so the handler does not
        // run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnectFacebookClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_connect_twitter, "field 'buttonConnectTwitter' and method 'onConnectTwitterClicked'");
        target.buttonConnectTwitter = view;
        viewButtonConnectTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnectTwitterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_connect_vk, "field 'buttonConnectVk' and method 'onConnectVkClicked'");
        target.buttonConnectVk = view;
        viewButtonConnectVk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnectVkClicked();
            }
        });
        // The text view only gets a field and no click listener, so no extra view reference is
        // stored for it.
        target.textSent = Utils.findRequiredViewAsType(source, R.id.text_sent, "field 'textSent'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentAfterSocialsConnected target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.buttonConnectFacebook = null;
        target.buttonConnectTwitter = null;
        target.buttonConnectVk = null;
        target.textSent = null;

        // Removing the listener drops the anonymous class, which holds the fragment, from a view
        // that may outlive this binding.
        viewButtonConnectFacebook.setOnClickListener(null);
        viewButtonConnectFacebook = null;
        viewButtonConnectTwitter.setOnClickListener(null);
        viewButtonConnectTwitter = null;
        viewButtonConnectVk.setOnClickListener(null);
        viewButtonConnectVk = null;
    }
}
