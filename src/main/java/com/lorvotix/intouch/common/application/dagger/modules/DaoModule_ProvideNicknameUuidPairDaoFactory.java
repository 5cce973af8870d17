/*
 * Dagger Factory for the DaoNicknameUuidPair binding, delegating to
 * DaoModule.provideNicknameUuidPairDao. This class holds no instance, so repeated get calls each
 * produce a new DaoNicknameUuidPairImpl.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvideNicknameUuidPairDaoFactory
    implements Factory<DaoNicknameUuidPair> {
  private final DaoModule module;

  public DaoModule_ProvideNicknameUuidPairDaoFactory(DaoModule module) {
    // This null check runs only with assertions enabled; otherwise a null module is first noticed
    // when get dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoNicknameUuidPair get() {
    // A null return is rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideNicknameUuidPairDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoNicknameUuidPair> create(DaoModule module) {
    return new DaoModule_ProvideNicknameUuidPairDaoFactory(module);
  }
}
