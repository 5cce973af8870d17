package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServiceLollipop;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServicePreLollipop;
import com.lorvotix.intouch.common.service.jobs.BaseJob;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The background job queue. Jobs that need the network or wait for a deadline are handed to the
 * system scheduler through the app's job services, so they run even when the process was gone:
 * the framework JobScheduler from Lollipop on, GCM's network manager before.
 */
@Module
public class JobSchedulerModule {

    @Provides
    @Singleton
    @NonNull
    public final JobManager provideJobManager(final Context appContext) {
        Configuration.Builder builder = new Configuration.Builder(appContext)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                // Persistent jobs come back deserialized without their transient fields; the
                // BaseJob ones are filled here, the jobs' own ones in their onRun.
                .injector(job -> {
                    if (job instanceof BaseJob) {
                        InTouchApp.getInstance().getGraph().inject((BaseJob) job);
                    }
                });
        // Not batched: batching rounds wake-ups up to 15 minutes, and location tracking runs
        // every 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.scheduler(FrameworkJobSchedulerService.createSchedulerFor(appContext,
                    ShowAppJobQueueServiceLollipop.class), false);
        } else {
            builder.scheduler(GcmJobSchedulerService.createSchedulerFor(appContext,
                    ShowAppJobQueueServicePreLollipop.class), false);
        }
        return new JobManager(builder.build());
    }

    @Provides
    @Singleton
    @NonNull
    public final JobSchedulerHelper provideJobSchedulerHelper(final JobManager jobManager) {
        return new JobSchedulerHelper(jobManager);
    }
}
