/*
 * Fills the prefsUtils field of an already constructed RestApiBeanImpl with a ShowappPreferences
 * taken from a Dagger Provider.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestApiBeanImpl_MembersInjector implements MembersInjector<RestApiBeanImpl> {
    private final Provider<ShowappPreferences> prefsUtilsProvider;

    public RestApiBeanImpl_MembersInjector(Provider<ShowappPreferences> provider) {
        // The assert runs only with JVM assertions enabled; otherwise a null provider is accepted
        // and fails later in injectMembers.
        assert provider != null;
        this.prefsUtilsProvider = provider;
    }

    public static MembersInjector<RestApiBeanImpl> create(Provider<ShowappPreferences> provider) {
        return new RestApiBeanImpl_MembersInjector(provider);
    }

    @Override
    public void injectMembers(RestApiBeanImpl restApiBeanImpl) {
        if (restApiBeanImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call, so whether instances share one ShowappPreferences
        // depends on how the provider is scoped.
        restApiBeanImpl.prefsUtils = this.prefsUtilsProvider.get();
    }
}
