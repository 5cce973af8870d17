/*
 * Connects FragmentPopupAfterCreate to its layout. It stores the motivation text view in the
 * fragment and wires the checkbox and both buttons to the fragment's handler methods. Each wired
 * view is kept in a field so that unbind can remove its listener and drop the reference, while the
 * fragment's text field is set back to null.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentPopupAfterCreate_ViewBinding implements Unbinder {
    private FragmentPopupAfterCreate target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View view2131755561;
    private View view2131755559;
    private View view2131755560;

    public FragmentPopupAfterCreate_ViewBinding(final FragmentPopupAfterCreate target, View source) {
        this.target = target;

        target.textNeedAdd = Utils.findRequiredViewAsType(source, R.id.text_need_add, "field 'textNeedAdd'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.check_dont_show_again, "method 'onDontShowAgainCheckedChanged'");
        view2131755561 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onDontShowAgainCheckedChanged(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_open_profile, "method 'onOpenProfileButtonClicked'");
        view2131755559 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenProfileButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_skip, "method 'onSkipButtonClicked'");
        view2131755560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentPopupAfterCreate target = this.target;
        // Unbinding twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textNeedAdd = null;

        ((CompoundButton) view2131755561).setOnCheckedChangeListener(null);
        view2131755561 = null;
        view2131755559.setOnClickListener(null);
        view2131755559 = null;
        view2131755560.setOnClickListener(null);
        view2131755560 = null;
    }
}
