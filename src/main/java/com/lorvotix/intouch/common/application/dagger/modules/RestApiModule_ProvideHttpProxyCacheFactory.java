package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the video cache proxy built from the app Context. The factory keeps no instance, so
 * each get() builds another one through the module.
 */
public final class RestApiModule_ProvideHttpProxyCacheFactory implements Factory<HttpProxyCacheServer> {
    private final RestApiModule module;
    private final Provider<Context> appContextProvider;

    public RestApiModule_ProvideHttpProxyCacheFactory(RestApiModule module,
                                                      Provider<Context> appContextProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public HttpProxyCacheServer get() {
        // A null from provideHttpProxyCache throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideHttpProxyCache(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpProxyCacheServer> create(RestApiModule module,
                                                       Provider<Context> appContextProvider) {
        return new RestApiModule_ProvideHttpProxyCacheFactory(module, appContextProvider);
    }
}
