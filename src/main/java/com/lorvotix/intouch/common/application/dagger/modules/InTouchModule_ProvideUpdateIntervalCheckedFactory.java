/*
 * Supplies an UpdateIntervalChecker by handing the Context from appContextProvider to
 * InTouchModule.provideUpdateIntervalChecked and checking the result for null.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.utils.UpdateIntervalChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InTouchModule_ProvideUpdateIntervalCheckedFactory
        implements Factory<UpdateIntervalChecker> {
    private final InTouchModule module;
    private final Provider<Context> appContextProvider;

    public InTouchModule_ProvideUpdateIntervalCheckedFactory(InTouchModule module,
                                                             Provider<Context> appContextProvider) {
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public UpdateIntervalChecker get() {
        // No result is cached here, so each get yields whatever the module method returns on that
        // call, which is a new checker unless that method itself returns a shared one.
        return Preconditions.checkNotNull(
                module.provideUpdateIntervalChecked(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static entry point equivalent to the constructor. It returns the Factory interface, so
     * callers depend only on get.
     */
    public static Factory<UpdateIntervalChecker> create(
            InTouchModule module, Provider<Context> appContextProvider) {
        return new InTouchModule_ProvideUpdateIntervalCheckedFactory(module, appContextProvider);
    }
}
