/*
 * Dagger Factory that supplies DaoEvent through DaoModule.provideEventsDao. It keeps no instance,
 * so every get returns a new DaoEventsImpl.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.dao.DaoEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvideEventsDaoFactory implements Factory<DaoEvent> {
  private final DaoModule module;

  public DaoModule_ProvideEventsDaoFactory(DaoModule module) {
    // Active only with assertions enabled; otherwise a null module fails inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoEvent get() {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideEventsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoEvent> create(DaoModule module) {
    return new DaoModule_ProvideEventsDaoFactory(module);
  }
}
