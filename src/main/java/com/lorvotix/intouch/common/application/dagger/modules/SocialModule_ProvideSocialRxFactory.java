/*
 * Supplies the combined SocialRx: get pulls an RxFacebook, an RxVk and an RxTwitter from their
 * providers and passes them to SocialModule.provideSocialRx, which constructs a SocialRx from the
 * three. No instance is kept in this class, so each call produces a new SocialRx.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.socials.SocialRx;
import com.lorvotix.intouch.common.socials.base.RxFacebook;
import com.lorvotix.intouch.common.socials.base.RxTwitter;
import com.lorvotix.intouch.common.socials.base.RxVk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideSocialRxFactory implements Factory<SocialRx> {
    private final SocialModule module;
    private final Provider<RxFacebook> rxFacebookProvider;
    private final Provider<RxVk> rxVkProvider;
    private final Provider<RxTwitter> rxTwitterProvider;

    public SocialModule_ProvideSocialRxFactory(SocialModule module,
                                               Provider<RxFacebook> rxFacebookProvider,
                                               Provider<RxVk> rxVkProvider,
                                               Provider<RxTwitter> rxTwitterProvider) {
        // Assertions run only when enabled. With them off, a null provider is stored and fails
        // when get dereferences it.
        assert module != null;
        this.module = module;
        assert rxFacebookProvider != null;
        this.rxFacebookProvider = rxFacebookProvider;
        assert rxVkProvider != null;
        this.rxVkProvider = rxVkProvider;
        assert rxTwitterProvider != null;
        this.rxTwitterProvider = rxTwitterProvider;
    }

    @Override
    public SocialRx get() {
        // Java evaluates the arguments left to right, so the providers are called in the order
        // Facebook, VK, Twitter. If building an earlier client throws, the later providers are
        // never asked.
        return Preconditions.checkNotNull(
                module.provideSocialRx(
                        rxFacebookProvider.get(), rxVkProvider.get(), rxTwitterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * create takes the same four arguments in the same order as the constructor and simply
     * delegates to it.
     */
    public static Factory<SocialRx> create(SocialModule module,
                                           Provider<RxFacebook> rxFacebookProvider,
                                           Provider<RxVk> rxVkProvider,
                                           Provider<RxTwitter> rxTwitterProvider) {
        return new SocialModule_ProvideSocialRxFactory(
                module, rxFacebookProvider, rxVkProvider, rxTwitterProvider);
    }
}
