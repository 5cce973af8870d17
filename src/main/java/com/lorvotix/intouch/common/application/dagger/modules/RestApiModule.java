/*
 * Binds the REST client and a danikula videocache HttpProxyCacheServer. Both are built from the
 * application Context, and the component keeps one instance of each because both are marked
 * @Singleton.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvotix.intouch.common.network.RestApiBean;
import com.lorvotix.intouch.common.network.RestApiBeanImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RestApiModule {
    @Provides
    @Singleton
    @NonNull
    public final RestApiBean provideRestApi(final Context appContext) {
        return new RestApiBeanImpl(appContext);
    }

    @Provides
    @Singleton
    @NonNull
    public final HttpProxyCacheServer provideHttpProxyCache(final Context appContext) {
        // Caps the proxy cache at 100 files and at 500 × 1024 × 1024 = 524,288,000 bytes. That
        // product still fits in an int.
        return new HttpProxyCacheServer.Builder(appContext)
                .maxCacheFilesCount(100)
                .maxCacheSize(500 * 1024 * 1024)
                .build();
    }
}
