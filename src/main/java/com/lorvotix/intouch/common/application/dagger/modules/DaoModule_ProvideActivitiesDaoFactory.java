/*
 * Dagger Factory that produces the DaoActivities binding by calling
 * DaoModule.provideActivitiesDao. It caches nothing, so each get builds a new DaoActivitiesImpl
 * through the module.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.dao.DaoActivities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvideActivitiesDaoFactory implements Factory<DaoActivities> {
  private final DaoModule module;

  public DaoModule_ProvideActivitiesDaoFactory(DaoModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoActivities get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideActivitiesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoActivities> create(DaoModule module) {
    return new DaoModule_ProvideActivitiesDaoFactory(module);
  }
}
