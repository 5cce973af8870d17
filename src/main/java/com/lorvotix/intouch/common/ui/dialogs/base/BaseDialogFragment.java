/*
 * Base for dialog fragments that can stretch their window to the screen width while keeping its
 * height wrapped to content.
 */
package com.lorvotix.intouch.common.ui.dialogs.base;

import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialogFragment extends DialogFragment {

    protected void setFullscreenWidth() {
        Window w = getDialog().getWindow();
        if (w != null) {
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
