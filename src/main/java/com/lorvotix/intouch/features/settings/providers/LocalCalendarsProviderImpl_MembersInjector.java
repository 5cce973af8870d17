/*
 * Fills the appContext field of a LocalCalendarsProviderImpl from a Provider of Context, acting as
 * Dagger's MembersInjector for that class.
 */
package com.lorvotix.intouch.features.settings.providers;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalCalendarsProviderImpl_MembersInjector implements MembersInjector<LocalCalendarsProviderImpl> {
  private final Provider<Context> appContextProvider;

  public LocalCalendarsProviderImpl_MembersInjector(Provider<Context> appContextProvider) {  
    // The assert runs only when assertions are enabled, while the null check on the instance
    // always runs.
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<LocalCalendarsProviderImpl> create(Provider<Context> appContextProvider) {  
      return new LocalCalendarsProviderImpl_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(LocalCalendarsProviderImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so the target receives whatever Context the provider
    // supplies at that moment.
    instance.appContext = appContextProvider.get();
  }

}
