/*
 * Dagger MembersInjector for the pre-Lollipop service: create builds one around a JobManager
 * Provider, and injectMembers writes the provided value into the jobManager field.
 */
package com.lorvotix.intouch.common.service;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowAppJobQueueServicePreLollipop_MembersInjector
    implements MembersInjector<ShowAppJobQueueServicePreLollipop> {
  private final Provider<JobManager> jobManagerProvider;

  public ShowAppJobQueueServicePreLollipop_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ShowAppJobQueueServicePreLollipop> create(
      Provider<JobManager> jobManagerProvider) {
    return new ShowAppJobQueueServicePreLollipop_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ShowAppJobQueueServicePreLollipop instance) {
    // Null targets are rejected with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }
}
