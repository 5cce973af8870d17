/*
 * Dagger MembersInjector for FirebaseDelegate. It keeps a Provider, and on each injectMembers call
 * it takes a JobSchedulerHelper from that Provider and writes it into the delegate's
 * package-private field.
 */
package com.lorvotix.intouch.features.gcm;

import com.lorvotix.intouch.common.service.JobSchedulerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseDelegate_MembersInjector implements MembersInjector<FirebaseDelegate> {
  private final Provider<JobSchedulerHelper> jobSchedulerHelperProvider;

  public FirebaseDelegate_MembersInjector(Provider<JobSchedulerHelper> jobSchedulerHelperProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails at get().
    assert jobSchedulerHelperProvider != null;
    this.jobSchedulerHelperProvider = jobSchedulerHelperProvider;
  }

  public static MembersInjector<FirebaseDelegate> create(
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider) {
    return new FirebaseDelegate_MembersInjector(jobSchedulerHelperProvider);
  }

  @Override
  public void injectMembers(FirebaseDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobSchedulerHelper = jobSchedulerHelperProvider.get();
  }

}
