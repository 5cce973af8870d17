/*
 * Dagger Factory for the LocalCalendarsProvider binding. It needs only the module, since
 * provideLocalCalendarsProvider takes no arguments, and each get returns a new
 * LocalCalendarsProviderImpl.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InTouchModule_ProvideLocalCalendarsProviderFactory
    implements Factory<LocalCalendarsProvider> {
  private final InTouchModule module;

  public InTouchModule_ProvideLocalCalendarsProviderFactory(InTouchModule module) {
    // Runs only when assertions are enabled; otherwise a null module is first noticed in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public LocalCalendarsProvider get() {
    // A null return becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLocalCalendarsProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalCalendarsProvider> create(InTouchModule module) {
    return new InTouchModule_ProvideLocalCalendarsProviderFactory(module);
  }
}
