/*
 * Dagger Factory for the DaoHashTag binding. Each get calls DaoModule.provideHashtagsDao, so a new
 * DaoHashTagImpl comes back every time because nothing is cached here.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.dao.DaoHashTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvideHashtagsDaoFactory implements Factory<DaoHashTag> {
  private final DaoModule module;

  public DaoModule_ProvideHashtagsDaoFactory(DaoModule module) {
    // Evaluated only when assertions are on; otherwise a null module surfaces at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoHashTag get() {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideHashtagsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoHashTag> create(DaoModule module) {
    return new DaoModule_ProvideHashtagsDaoFactory(module);
  }
}
