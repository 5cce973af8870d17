/*
 * Dagger Factory for the DaoComment binding, backed by DaoModule.provideCommentsDao. With no
 * caching here, each get call yields a new DaoCommentsImpl.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.dao.DaoComment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvideCommentsDaoFactory implements Factory<DaoComment> {
  private final DaoModule module;

  public DaoModule_ProvideCommentsDaoFactory(DaoModule module) {
    // Runs only when assertions are enabled; without them a null module breaks at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoComment get() {
    // checkNotNull throws NullPointerException with this message if the provider returns null.
    return Preconditions.checkNotNull(
        module.provideCommentsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoComment> create(DaoModule module) {
    return new DaoModule_ProvideCommentsDaoFactory(module);
  }
}
