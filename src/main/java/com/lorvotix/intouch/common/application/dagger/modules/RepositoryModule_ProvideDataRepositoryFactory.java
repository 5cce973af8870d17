/*
 * Supplies a DataRepository by taking an InMemoryDataRepository from its provider and passing it
 * to RepositoryModule.provideDataRepository, which wraps it in a new DataRepositoryImpl. No
 * caching happens here, so each get builds another DataRepositoryImpl around whatever the provider
 * returns.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.repository.base.DataRepository;
import com.lorvotix.intouch.common.storage.repository.base.InMemoryDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDataRepositoryFactory
        implements Factory<DataRepository> {
    private final RepositoryModule module;
    private final Provider<InMemoryDataRepository> inMemoryDataRepositoryProvider;

    public RepositoryModule_ProvideDataRepositoryFactory(RepositoryModule module,
                                                         Provider<InMemoryDataRepository> inMemoryDataRepositoryProvider) {
        // Assertions are checked only when enabled. With them off, a null provider is stored and
        // fails on the first get.
        assert module != null;
        this.module = module;
        assert inMemoryDataRepositoryProvider != null;
        this.inMemoryDataRepositoryProvider = inMemoryDataRepositoryProvider;
    }

    @Override
    public DataRepository get() {
        // provideDataRepository always constructs a new object, so this null check cannot fail
        // through that method as written. It enforces the binding's non-null contract.
        return Preconditions.checkNotNull(
                module.provideDataRepository(inMemoryDataRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataRepository> create(RepositoryModule module,
                                                 Provider<InMemoryDataRepository> inMemoryDataRepositoryProvider) {
        return new RepositoryModule_ProvideDataRepositoryFactory(
                module, inMemoryDataRepositoryProvider);
    }
}
