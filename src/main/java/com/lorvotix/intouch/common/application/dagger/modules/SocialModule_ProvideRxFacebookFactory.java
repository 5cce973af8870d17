/*
 * Supplies an RxFacebook by passing the Context from contextProvider to
 * SocialModule.provideRxFacebook, which returns a new RxFacebookImpl on each call.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.common.socials.base.RxFacebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideRxFacebookFactory implements Factory<RxFacebook> {
    private final SocialModule module;
    private final Provider<Context> contextProvider;

    public SocialModule_ProvideRxFacebookFactory(SocialModule module,
                                                 Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public RxFacebook get() {
        // The context is requested on every get, so the Facebook client is built with whatever
        // Context the provider currently returns. A null client would raise NullPointerException.
        return Preconditions.checkNotNull(
                module.provideRxFacebook(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxFacebook> create(SocialModule module,
                                             Provider<Context> contextProvider) {
        return new SocialModule_ProvideRxFacebookFactory(module, contextProvider);
    }
}
