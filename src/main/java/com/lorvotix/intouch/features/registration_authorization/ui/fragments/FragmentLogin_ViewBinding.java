/*
 * Extends the base social-auth binding with the login screen's button, its two text layouts and
 * its three click handlers. The superclass constructor binds first. unbind clears this class's
 * fields and listeners before calling super.unbind(), so teardown runs in the reverse order of
 * setup.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontButton;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.base.BaseSocialAuthFragment_ViewBinding;

public class FragmentLogin_ViewBinding extends BaseSocialAuthFragment_ViewBinding {
    /**
     * Held separately from the superclass's own reference so this class can detect a second unbind
     * by itself.
     */
    private FragmentLogin target;

    private View loginView;
    private View backView;
    private View forgotPasswordView;

    @UiThread
    public FragmentLogin_ViewBinding(final FragmentLogin target,
                                     View source) {
        super(target,source);
        this.target = target;

        View view;
        // The login button is both a field and a click target, so it is found once and then cast
        // to CustomFontButton.
        view = Utils.findRequiredView(source,R.id.buttonLogIn,"field 'loginButton' and method 'onLoginClicked'");
        target.loginButton = Utils.castView(view,R.id.buttonLogIn,"field 'loginButton'",CustomFontButton.class);
        loginView = view;
        // Debouncing suppresses rapid repeat taps; onLoginClicked also rejects taps while progress
        // is showing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });
        // The text layouts are looked up by id and type; a missing id or a mismatched type fails
        // here, with the field name in the message.
        target.tlEmail = Utils.findRequiredViewAsType(source,R.id.tvEmail,"field 'tlEmail'",TextInputLayout.class);
        target.tlPassword = Utils.findRequiredViewAsType(source,R.id.tvPassword,"field 'tlPassword'",TextInputLayout.class);
        view = Utils.findRequiredView(source,R.id.buttonBack,"method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source,R.id.textForgotPassword,"method 'onForgotPasswordClicked'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentLogin target = this.target;
        // this.target is cleared here. super.unbind() then clears the superclass's own reference,
        // which also throws if already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fragment fields to null keeps the fragment from holding views after its view
        // is torn down.
        target.loginButton = null;
        target.tlEmail = null;
        target.tlPassword = null;

        loginView.setOnClickListener(null);
        loginView = null;
        backView.setOnClickListener(null);
        backView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;

        // Called last, after this class's listeners are removed, so the base bindings are released
        // after the subclass bindings.
        super.unbind();
    }
}
