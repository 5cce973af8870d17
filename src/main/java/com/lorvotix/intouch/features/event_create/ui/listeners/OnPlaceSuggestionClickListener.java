/*
 * Callback that reports which place suggestion was clicked and its position.
 */
package com.lorvotix.intouch.features.event_create.ui.listeners;

import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

public interface OnPlaceSuggestionClickListener {

    void onSuggestionClicked(ModelPlace place, int position);
}
