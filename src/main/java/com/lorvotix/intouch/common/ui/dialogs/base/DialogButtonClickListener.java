/*
 * Callback for two-button dialogs, with one method per tapped button.
 */
package com.lorvotix.intouch.common.ui.dialogs.base;

public interface DialogButtonClickListener {
    void onPositiveButtonClicked();

    void onNegativeButtonClicked();
}
