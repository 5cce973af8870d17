/*
 * Dagger MembersInjector that sets the service's jobManager field from a Provider each time
 * injectMembers is called; create is the static factory.
 */
package com.lorvotix.intouch.common.service;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowAppJobQueueServiceLollipop_MembersInjector
    implements MembersInjector<ShowAppJobQueueServiceLollipop> {
  private final Provider<JobManager> jobManagerProvider;

  public ShowAppJobQueueServiceLollipop_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ShowAppJobQueueServiceLollipop> create(
      Provider<JobManager> jobManagerProvider) {
    return new ShowAppJobQueueServiceLollipop_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ShowAppJobQueueServiceLollipop instance) {
    // A null target throws NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on each injection, so whether services share one JobManager depends on the
    // provider's binding.
    instance.jobManager = jobManagerProvider.get();
  }
}
