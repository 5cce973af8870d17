/*
 * Dagger Factory for the DaoUser binding. Every get goes to DaoModule.provideUsersDao, which
 * builds a new DaoUserImpl, since nothing is cached here.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.dao.DaoUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvideUsersDaoFactory implements Factory<DaoUser> {
  private final DaoModule module;

  public DaoModule_ProvideUsersDaoFactory(DaoModule module) {
    // Active only under assertions; without them a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoUser get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUsersDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoUser> create(DaoModule module) {
    return new DaoModule_ProvideUsersDaoFactory(module);
  }
}
