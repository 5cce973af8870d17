/*
 * Supplies a RestApiBean by passing the Context from appContextProvider to
 * RestApiModule.provideRestApi, which builds a RestApiBeanImpl. Each get constructs a new one,
 * since neither this class nor the module method keeps the instance.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.common.network.RestApiBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestApiModule_ProvideRestApiFactory implements Factory<RestApiBean> {
    private final RestApiModule module;
    private final Provider<Context> appContextProvider;

    public RestApiModule_ProvideRestApiFactory(RestApiModule module,
                                               Provider<Context> appContextProvider) {
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public RestApiBean get() {
        // The context provider is called first. The module always returns a new object, so the
        // null check here only enforces the binding's non-null contract.
        return Preconditions.checkNotNull(
                module.provideRestApi(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RestApiBean> create(RestApiModule module,
                                              Provider<Context> appContextProvider) {
        return new RestApiModule_ProvideRestApiFactory(module, appContextProvider);
    }
}
