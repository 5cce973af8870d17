/*
 * Binds FragmentResetPassword to its inflated layout. It looks up three TextInputLayouts, the
 * reset button, the code and hint layouts and the hint TextView into the fragment's
 * package-private fields. It also attaches debouncing click listeners on btnReset,
 * textCodeStateChangeHint and ivwBack that call onResetButtonClicked,
 * onAlreadyHaveCodeButtonClicked and onBackClicked. unbind clears every field and listener once; a
 * second call throws IllegalStateException.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentResetPassword_ViewBinding implements Unbinder {
    private FragmentResetPassword target;

    private View view2131755313;

    private View view2131755595;

    private View view2131755308;

    public FragmentResetPassword_ViewBinding(final FragmentResetPassword target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step, failing with the given description
        // if the id is missing or the view has another type.
        target.tlEmail = Utils.findRequiredViewAsType(source, R.id.textInputLayoutEmail, "field 'tlEmail'", TextInputLayout.class);
        target.tlCode = Utils.findRequiredViewAsType(source, R.id.textInputLayoutCode, "field 'tlCode'", TextInputLayout.class);
        target.tlPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPassword, "field 'tlPassword'", TextInputLayout.class);
        // btnReset is both a field and a click target, so it is found once, cast for the field and
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.btnReset, "field 'buttonReset' and method 'onResetButtonClicked'");
        target.buttonReset = Utils.castView(view, R.id.btnReset, "field 'buttonReset'", Button.class);
        // Kept so unbind can remove this listener.
        view2131755313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetButtonClicked();
            }
        });
        // These two are stored as plain Views, so no cast is needed.
        target.viewSendCode = Utils.findRequiredView(source, R.id.layoutCodeInput, "field 'viewSendCode'");
        target.textHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'textHint'");
        // The hint TextView is also clickable; its listener toggles the fragment between the
        // email-only state and the code state.
        view = Utils.findRequiredView(source, R.id.textCodeStateChangeHint, "field 'textCodeStateChangeHint' and method 'onAlreadyHaveCodeButtonClicked'");
        target.textCodeStateChangeHint = Utils.castView(view, R.id.textCodeStateChangeHint, "field 'textCodeStateChangeHint'", TextView.class);
        view2131755595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlreadyHaveCodeButtonClicked();
            }
        });
        // The back arrow is bound only to its click method and has no field in the fragment.
        view = Utils.findRequiredView(source, R.id.ivwBack, "method 'onBackClicked'");
        view2131755308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentResetPassword target = this.target;
        // Guards against a double unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.tlEmail = null;
        target.tlCode = null;
        target.tlPassword = null;
        target.buttonReset = null;
        target.viewSendCode = null;
        target.textHint = null;
        target.textCodeStateChangeHint = null;

        // Each listener is removed before its reference is cleared, so the views no longer point
        // back to the fragment.
        view2131755313.setOnClickListener(null);
        view2131755313 = null;
        view2131755595.setOnClickListener(null);
        view2131755595 = null;
        view2131755308.setOnClickListener(null);
        view2131755308 = null;
    }
}
