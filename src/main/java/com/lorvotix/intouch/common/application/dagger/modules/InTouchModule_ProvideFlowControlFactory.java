/*
 * Dagger Factory for the FlowControl binding. Each get resolves the Context through its provider
 * and hands it to InTouchModule.provideFlowControl. No instance is kept here, so repeated calls
 * build a new FlowControl each time.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.utils.FlowControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InTouchModule_ProvideFlowControlFactory implements Factory<FlowControl> {
  private final InTouchModule module;

  private final Provider<Context> appContextProvider;

  public InTouchModule_ProvideFlowControlFactory(
      InTouchModule module, Provider<Context> appContextProvider) {
    // Checked only with assertions enabled; a null module or provider otherwise fails inside get.
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FlowControl get() {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFlowControl(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlowControl> create(
      InTouchModule module, Provider<Context> appContextProvider) {
    return new InTouchModule_ProvideFlowControlFactory(module, appContextProvider);
  }
}
