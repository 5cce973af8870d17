/*
 * Callback for a tap on an event item, giving the tapped view and its event model.
 */
package com.lorvotix.intouch.common.ui.listeners;

import android.view.View;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

public interface OnEventClickListener {
    void onEventClicked(View v, ModelEvent model);
}
