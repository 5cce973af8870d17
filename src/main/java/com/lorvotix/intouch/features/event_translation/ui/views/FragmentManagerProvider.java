/*
 * Lets a widget get a FragmentManager from the object that hosts it.
 */
package com.lorvotix.intouch.features.event_translation.ui.views;

import android.support.v4.app.FragmentManager;

public interface FragmentManagerProvider {

    FragmentManager provideFragmentManager();
}
