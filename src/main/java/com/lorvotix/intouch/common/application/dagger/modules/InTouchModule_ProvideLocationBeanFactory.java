/*
 * Supplies a LocationBean by handing an application Context and a DataRepository, each pulled from
 * its own Provider, to InTouchModule.provideLocationBean, and rejects a null result. Each get call
 * asks the module afresh, because this class keeps no instance of its own.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.storage.repository.base.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InTouchModule_ProvideLocationBeanFactory implements Factory<LocationBean> {
    private final InTouchModule module;
    private final Provider<Context> appContextProvider;
    private final Provider<DataRepository> dataRepositoryProvider;

    public InTouchModule_ProvideLocationBeanFactory(InTouchModule module,
                                                    Provider<Context> appContextProvider,
                                                    Provider<DataRepository> dataRepositoryProvider) {
        // The assert checks run only when assertions are enabled at run time. With them off, a
        // null argument is stored and only shows up later as a NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public LocationBean get() {
        // The context is fetched before the repository, matching the module method's parameter
        // order. A null return throws NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideLocationBean(appContextProvider.get(), dataRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationBean> create(InTouchModule module,
                                               Provider<Context> appContextProvider,
                                               Provider<DataRepository> dataRepositoryProvider) {
        return new InTouchModule_ProvideLocationBeanFactory(
                module, appContextProvider, dataRepositoryProvider);
    }
}
