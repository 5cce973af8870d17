/*
 * Supplies ShowappPreferences by passing the Context from appContextProvider to
 * InTouchModule.providePrefsUtils on each get, then rejecting a null result.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InTouchModule_ProvidePrefsUtilsFactory implements Factory<ShowappPreferences> {
    private final InTouchModule module;

    private final Provider<Context> appContextProvider;

    public InTouchModule_ProvidePrefsUtilsFactory(InTouchModule module,
                                                  Provider<Context> appContextProvider) {
        // These asserts fire only with assertions enabled. Otherwise a null module or provider is
        // kept and fails on the first get.
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public ShowappPreferences get() {
        // The provider is queried on every call, so whether the same Context comes back each time
        // depends on that provider, not on this class.
        return Preconditions.checkNotNull(
                module.providePrefsUtils(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShowappPreferences> create(InTouchModule module,
                                                     Provider<Context> appContextProvider) {
        return new InTouchModule_ProvidePrefsUtilsFactory(
                module, appContextProvider);
    }
}
