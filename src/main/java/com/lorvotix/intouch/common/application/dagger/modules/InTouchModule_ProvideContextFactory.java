package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application Context held by InTouchModule. It takes no inputs and caches nothing
 * itself; the graph wraps it so every binding shares one instance.
 */
public final class InTouchModule_ProvideContextFactory implements Factory<Context> {
    private final InTouchModule module;

    public InTouchModule_ProvideContextFactory(InTouchModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        // A null from provideContext throws NullPointerException here.
        return Preconditions.checkNotNull(
                module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(InTouchModule module) {
        return new InTouchModule_ProvideContextFactory(module);
    }
}
