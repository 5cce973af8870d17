/*
 * Supplies the job queue library's JobManager by passing the application Context to
 * JobSchedulerModule.provideJobManager. It fails with NullPointerException if the module returns
 * null.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobSchedulerModule_ProvideJobManagerFactory implements Factory<JobManager> {
    private final JobSchedulerModule module;
    private final Provider<Context> appContextProvider;

    public JobSchedulerModule_ProvideJobManagerFactory(JobSchedulerModule module,
                                                       Provider<Context> appContextProvider) {
        // These asserts are skipped unless assertions are enabled at run time, so a null argument
        // would only fail later in get.
        assert module != null;
        this.module = module;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public JobManager get() {
        // Every call invokes the module method again, because this factory holds no JobManager.
        // Reuse of one manager therefore depends on provideJobManager or on how this factory is
        // used.
        return Preconditions.checkNotNull(
                module.provideJobManager(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JobManager> create(JobSchedulerModule module,
                                             Provider<Context> appContextProvider) {
        return new JobSchedulerModule_ProvideJobManagerFactory(
                module, appContextProvider);
    }
}
