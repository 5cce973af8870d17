/*
 * Supplies an RxTwitter by calling SocialModule.provideRxTwitter, which needs no dependencies and
 * returns a new RxTwitterImpl on every get.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.socials.base.RxTwitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialModule_ProvideRxTwitterFactory implements Factory<RxTwitter> {
    private final SocialModule module;

    public SocialModule_ProvideRxTwitterFactory(SocialModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RxTwitter get() {
        // A null result would throw NullPointerException with the message shown, but the module
        // method as written always constructs an object.
        return Preconditions.checkNotNull(
                module.provideRxTwitter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxTwitter> create(SocialModule module) {
        return new SocialModule_ProvideRxTwitterFactory(module);
    }
}
