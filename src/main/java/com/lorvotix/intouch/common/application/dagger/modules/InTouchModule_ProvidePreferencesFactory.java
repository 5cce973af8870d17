/*
 * Supplies ShowappPrefs by calling InTouchModule.providePreferences on every get; that method
 * takes no dependencies.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InTouchModule_ProvidePreferencesFactory implements Factory<ShowappPrefs> {
    private final InTouchModule module;

    public InTouchModule_ProvidePreferencesFactory(InTouchModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ShowappPrefs get() {
        // Preconditions.checkNotNull turns a null return from the module into a
        // NullPointerException with this message, so null is never passed to the consumer.
        return Preconditions.checkNotNull(
                module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShowappPrefs> create(InTouchModule module) {
        return new InTouchModule_ProvidePreferencesFactory(module);
    }
}
