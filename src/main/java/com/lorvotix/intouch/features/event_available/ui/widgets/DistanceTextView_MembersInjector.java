/*
 * A Dagger MembersInjector that sets a DistanceTextView's locationBean from a provider, which the
 * view's constructors reach through the application graph.
 */
package com.lorvotix.intouch.features.event_available.ui.widgets;

import com.lorvotix.intouch.common.beans.base.LocationBean;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DistanceTextView_MembersInjector implements MembersInjector<DistanceTextView> {
  private final Provider<LocationBean> locationBeanProvider;

  public DistanceTextView_MembersInjector(Provider<LocationBean> locationBeanProvider) {  
    assert locationBeanProvider != null;
    this.locationBeanProvider = locationBeanProvider;
  }

  public static MembersInjector<DistanceTextView> create(Provider<LocationBean> locationBeanProvider) {  
      return new DistanceTextView_MembersInjector(locationBeanProvider);
  }

  @Override
  public void injectMembers(DistanceTextView instance) {  
    // A null view is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on every injection, so each view gets whatever the provider returns at
    // that time.
    instance.locationBean = locationBeanProvider.get();
  }

}
