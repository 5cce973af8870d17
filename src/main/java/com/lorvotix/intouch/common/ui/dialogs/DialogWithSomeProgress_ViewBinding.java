/*
 * Binds the header, message and progress-bar fields of DialogWithSomeProgress to views under a
 * given root, and clears them again. The constructor looks up each ID and assigns the typed view,
 * throwing if a view is absent or has the wrong type. unbind nulls those fields and the stored
 * target.
 */
package com.lorvotix.intouch.common.ui.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class DialogWithSomeProgress_ViewBinding implements Unbinder {
    private DialogWithSomeProgress target;

    @UiThread
    public DialogWithSomeProgress_ViewBinding(DialogWithSomeProgress target, View source) {
        this.target = target;

        target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'textHeader'", TextView.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DialogWithSomeProgress target = this.target;
        // A second unbind call fails here, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textHeader = null;
        target.textMessage = null;
        target.progress = null;
    }
}
