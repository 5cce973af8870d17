/*
 * Declares two repository bindings: an InMemoryDataRepository backed by
 * InMemoryDataRepositoryImpl, and a DataRepository built on top of it. Because both are marked
 * @Singleton, the component keeps one of each.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.support.annotation.NonNull;

import com.lorvotix.intouch.common.storage.repository.base.DataRepository;
import com.lorvotix.intouch.common.storage.repository.base.InMemoryDataRepository;
import com.lorvotix.intouch.common.storage.repository.impl.DataRepositoryImpl;
import com.lorvotix.intouch.common.storage.repository.impl.InMemoryDataRepositoryImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RepositoryModule {
    @Provides
    @Singleton
    @NonNull
    public final InMemoryDataRepository provideInMemoryDataRepository() {
        return new InMemoryDataRepositoryImpl();
    }

    @Provides
    @Singleton
    @NonNull
    public final DataRepository provideDataRepository(@NonNull final InMemoryDataRepository inMemoryDataRepository) {
        // The in-memory repository arrives as a parameter rather than being created here. This way
        // the DataRepository wraps the same singleton instance that other consumers receive.
        return new DataRepositoryImpl(inMemoryDataRepository);
    }
}
