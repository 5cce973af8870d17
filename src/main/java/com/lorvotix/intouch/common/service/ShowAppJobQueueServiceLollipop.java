/*
 * Framework JobScheduler service for Lollipop and later that gives the job queue library the app's
 * JobManager, obtained by injection from the application graph.
 */
package com.lorvotix.intouch.common.service;

import android.annotation.TargetApi;
import android.os.Build;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.lorvotix.intouch.common.application.InTouchApp;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ShowAppJobQueueServiceLollipop extends FrameworkJobSchedulerService {

  @Inject
  JobManager jobManager;

  @Override
  public void onCreate() {
    // Injection must come before super.onCreate, which can then use getJobManager.
    InTouchApp.getInstance().getGraph().inject(this);
    super.onCreate();
  }

  @Override
  protected JobManager getJobManager() {
    return jobManager;
  }


}
