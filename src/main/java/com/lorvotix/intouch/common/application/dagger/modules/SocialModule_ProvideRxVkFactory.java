/*
 * Supplies an RxVk by calling SocialModule.provideRxVk on each get. That method takes no inputs
 * and creates a new RxVkImpl each time.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.socials.base.RxVk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialModule_ProvideRxVkFactory implements Factory<RxVk> {
    private final SocialModule module;

    public SocialModule_ProvideRxVkFactory(SocialModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RxVk get() {
        // Nothing is cached here, and a null return would be turned into a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideRxVk(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxVk> create(SocialModule module) {
        return new SocialModule_ProvideRxVkFactory(module);
    }
}
