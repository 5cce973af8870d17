/*
 * Supplies a JobSchedulerHelper built around a JobManager: get pulls the manager from
 * jobManagerProvider and hands it to JobSchedulerModule.provideJobSchedulerHelper. The helper
 * therefore works with whatever JobManager that provider yields at the moment get is called.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.birbit.android.jobqueue.JobManager;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobSchedulerModule_ProvideJobSchedulerHelperFactory
        implements Factory<JobSchedulerHelper> {
    private final JobSchedulerModule module;
    private final Provider<JobManager> jobManagerProvider;

    public JobSchedulerModule_ProvideJobSchedulerHelperFactory(JobSchedulerModule module,
                                                               Provider<JobManager> jobManagerProvider) {
        assert module != null;
        this.module = module;
        assert jobManagerProvider != null;
        this.jobManagerProvider = jobManagerProvider;
    }

    @Override
    public JobSchedulerHelper get() {
        // jobManagerProvider.get runs before the module call, so any failure creating the
        // JobManager surfaces here before a helper is built. A null helper throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideJobSchedulerHelper(jobManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JobSchedulerHelper> create(
            JobSchedulerModule module, Provider<JobManager> jobManagerProvider) {
        return new JobSchedulerModule_ProvideJobSchedulerHelperFactory(
                module, jobManagerProvider);
    }
}
