/*
 * Dagger Factory for the FileNameProvider binding. On each get it fetches the Context from its
 * provider and passes it to InTouchModule.provideFileNameProvider. Nothing is cached here, so
 * every call goes back to the module and to the Context provider.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.FileNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InTouchModule_ProvideFileNameProviderFactory
    implements Factory<FileNameProvider> {
  private final InTouchModule module;

  private final Provider<Context> appContextProvider;

  public InTouchModule_ProvideFileNameProviderFactory(
      InTouchModule module, Provider<Context> appContextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument surfaces as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FileNameProvider get() {
    // A null from the module call is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideFileNameProvider(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileNameProvider> create(
      InTouchModule module, Provider<Context> appContextProvider) {
    return new InTouchModule_ProvideFileNameProviderFactory(module, appContextProvider);
  }
}
