/*
 * Gives callers the save-button view that the implementer owns.
 */
package com.lorvotix.intouch.features.profile_edit.ui.listeners;

import android.view.View;

public interface ToolbarButtonsHolder {
    View getSaveButton();
}
