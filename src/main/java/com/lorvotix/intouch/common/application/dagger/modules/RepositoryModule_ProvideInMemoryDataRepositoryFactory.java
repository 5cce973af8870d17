/*
 * Supplies an InMemoryDataRepository by calling RepositoryModule.provideInMemoryDataRepository,
 * which takes no dependencies and returns a new InMemoryDataRepositoryImpl on each get.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.repository.base.InMemoryDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideInMemoryDataRepositoryFactory
        implements Factory<InMemoryDataRepository> {
    private final RepositoryModule module;

    public RepositoryModule_ProvideInMemoryDataRepositoryFactory(RepositoryModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public InMemoryDataRepository get() {
        // Every call here yields a fresh object, so code that calls get repeatedly receives
        // distinct repositories, not one shared instance.
        return Preconditions.checkNotNull(
                module.provideInMemoryDataRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InMemoryDataRepository> create(RepositoryModule module) {
        return new RepositoryModule_ProvideInMemoryDataRepositoryFactory(module);
    }
}
