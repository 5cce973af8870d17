/*
 * Connects the blocked-user fragment's mail button to onMailAdministratorClicked when built on the
 * inflated view, and removes that listener on unbind. findRequiredView needs the button to exist
 * in source, so this must run after the layout is inflated.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentAuthorizationBlockedUser_ViewBinding implements Unbinder {
    private FragmentAuthorizationBlockedUser target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View mailAdministratorView;

    @UiThread
    public FragmentAuthorizationBlockedUser_ViewBinding(final FragmentAuthorizationBlockedUser target,
                                                        View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonMailAdministrator, "method 'onMailAdministratorClicked'");
        mailAdministratorView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick burst of taps does
        // not start several email intents.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMailAdministratorClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind a second time throws. Clearing target first is what makes that check
        // work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        mailAdministratorView.setOnClickListener(null);
        mailAdministratorView = null;

    }
}
