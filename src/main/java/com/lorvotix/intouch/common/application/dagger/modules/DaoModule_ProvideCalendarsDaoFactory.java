/*
 * Dagger Factory for the DaoCalendars binding. Each get delegates to
 * DaoModule.provideCalendarsDao, which returns a fresh DaoCalendarsImpl, because this class keeps
 * no instance.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.dao.DaoCalendars;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvideCalendarsDaoFactory implements Factory<DaoCalendars> {
  private final DaoModule module;

  public DaoModule_ProvideCalendarsDaoFactory(DaoModule module) {
    // Takes effect only with assertions on; otherwise a null module surfaces as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoCalendars get() {
    // A null result is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCalendarsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoCalendars> create(DaoModule module) {
    return new DaoModule_ProvideCalendarsDaoFactory(module);
  }
}
