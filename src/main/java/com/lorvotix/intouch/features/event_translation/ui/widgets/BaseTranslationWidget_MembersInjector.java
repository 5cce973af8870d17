/*
 * Dagger members injector that fills the widget's two @Inject fields from providers. The
 * constructor only stores the providers. Each injectMembers call asks both providers for values,
 * so the providers decide whether instances are shared.
 */
package com.lorvotix.intouch.features.event_translation.ui.widgets;

import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.utils.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTranslationWidget_MembersInjector implements MembersInjector<BaseTranslationWidget> {
  private final Provider<JobSchedulerHelper> jobSchedulerHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  public BaseTranslationWidget_MembersInjector(
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<Analytics> analyticsProvider) {
    assert jobSchedulerHelperProvider != null;
    this.jobSchedulerHelperProvider = jobSchedulerHelperProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<BaseTranslationWidget> create(
      Provider<JobSchedulerHelper> jobSchedulerHelperProvider,
      Provider<Analytics> analyticsProvider) {
    return new BaseTranslationWidget_MembersInjector(
        jobSchedulerHelperProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BaseTranslationWidget instance) {
    // A null target throws NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobSchedulerHelper = jobSchedulerHelperProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
