package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.utils.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Analytics built from the app Context. Nothing is cached here, so each get() asks the
 * module for another one.
 */
public final class AnalyticsModule_GetAnalyticsFacadeFactory implements Factory<Analytics> {
    private final AnalyticsModule module;
    private final Provider<Context> appContextProvider;

    public AnalyticsModule_GetAnalyticsFacadeFactory(AnalyticsModule module,
                                                     Provider<Context> appContextProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public Analytics get() {
        // A null from getAnalyticsFacade throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.getAnalyticsFacade(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Analytics> create(AnalyticsModule module,
                                            Provider<Context> appContextProvider) {
        return new AnalyticsModule_GetAnalyticsFacadeFactory(module, appContextProvider);
    }
}
