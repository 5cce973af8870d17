/*
 * Binds the three social network clients and a SocialRx that combines them. Only the Facebook
 * client needs a Context; the VK and Twitter clients are built without inputs. Each binding is
 * marked @Singleton, so SocialRx is assembled from the same client instances other consumers get.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lorvotix.intouch.common.socials.RxFacebookImpl;
import com.lorvotix.intouch.common.socials.RxTwitterImpl;
import com.lorvotix.intouch.common.socials.RxVkImpl;
import com.lorvotix.intouch.common.socials.SocialRx;
import com.lorvotix.intouch.common.socials.base.RxFacebook;
import com.lorvotix.intouch.common.socials.base.RxTwitter;
import com.lorvotix.intouch.common.socials.base.RxVk;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SocialModule {
    @Provides
    @Singleton
    @NonNull
    public final SocialRx provideSocialRx(@NonNull final RxFacebook rxFacebook,
                                          @NonNull final RxVk rxVk,
                                          @NonNull final RxTwitter rxTwitter) {
        return new SocialRx(rxFacebook, rxVk, rxTwitter);
    }

    @Provides
    @Singleton
    @NonNull
    public final RxFacebook provideRxFacebook(@NonNull final Context context) {
        return new RxFacebookImpl(context);
    }

    @Provides
    @Singleton
    @NonNull
    public final RxVk provideRxVk() {
        return new RxVkImpl();
    }

    @Provides
    @Singleton
    @NonNull
    public final RxTwitter provideRxTwitter() {
        return new RxTwitterImpl();
    }
}
