/*
 * GCM Network Manager scheduler service for the job queue, returning a JobManager injected from
 * the application graph in onCreate.
 */
package com.lorvotix.intouch.common.service;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.lorvotix.intouch.common.application.InTouchApp;

import javax.inject.Inject;

public class ShowAppJobQueueServicePreLollipop extends GcmJobSchedulerService {

  @Inject
  JobManager jobManager;

  @Override
  public void onCreate() {
    // Runs before super.onCreate so the field is set first.
    InTouchApp.getInstance().getGraph().inject(this);
    super.onCreate();
  }

  @Override
  protected JobManager getJobManager() {
    return jobManager;
  }

}
