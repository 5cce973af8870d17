/*
 * Dagger members injector for the upload job: it fills the base job's preferences and app context
 * and the job's own FileNameProvider from the providers it was built with. The job's constructor
 * uses the FileNameProvider immediately after injection.
 */
package com.lorvotix.intouch.features.event_translation.jobs;

import android.content.Context;

import com.lorvotix.intouch.common.service.jobs.BaseJob_MembersInjector;
import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.FileNameProvider;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class JobUploadVideoToTranslation_MembersInjector implements MembersInjector<JobUploadVideoToTranslation> {
  private final Provider<ShowappPreferences> preferencesProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<FileNameProvider> fileNameProvider;

  public JobUploadVideoToTranslation_MembersInjector(
      Provider<ShowappPreferences> preferencesProvider,
      Provider<Context> appContextProvider,
      Provider<FileNameProvider> fileNameProvider) {
    // Java assertions only run when enabled, so these non-null checks may be skipped at runtime.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert fileNameProvider != null;
    this.fileNameProvider = fileNameProvider;
  }

  public static MembersInjector<JobUploadVideoToTranslation> create(
      Provider<ShowappPreferences> preferencesProvider,
      Provider<Context> appContextProvider,
      Provider<FileNameProvider> fileNameProvider) {
    return new JobUploadVideoToTranslation_MembersInjector(
    preferencesProvider, appContextProvider, fileNameProvider);
  }

  @Override
  public void injectMembers(JobUploadVideoToTranslation instance) {
    if (instance == null) {
      // A null instance is rejected before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseJob_MembersInjector.injectPreferences(instance, preferencesProvider);
    BaseJob_MembersInjector.injectAppContext(instance, appContextProvider);
    // DoubleCheck.lazy defers creating the FileNameProvider until the first get() call and returns
    // the same instance on every later call.
    instance.fileNameProvider = DoubleCheck.lazy(fileNameProvider);
  }
}
