package com.lorvotix.intouch.common.service.jobs;

import android.content.Context;

import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * BaseJob_MembersInjector class.
 */
public final class BaseJob_MembersInjector implements MembersInjector<BaseJob> {

    /** The appcontext provider. */
    private final Provider<Context> appContextProvider;

    /** The preferences provider. */
    private final Provider<ShowappPreferences> preferencesProvider;

    /**
     * Instantiates a new base job_ members injector.
     *
     * @param preferencesProvider    the preferences provider
     * @param appcontextProvider    the appcontext provider
     */
    public BaseJob_MembersInjector(Provider<ShowappPreferences> preferencesProvider, Provider<Context> appcontextProvider) {
        // These asserts run only when the VM has assertions enabled; otherwise a null provider is
        // stored and fails on its first get().
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert appcontextProvider != null;
        this.appContextProvider = appcontextProvider;
    }

    /**
     * Creates the members injector.
     *
     * @param preferencesProvider    the preferences provider
     * @param appcontextProvider    the appcontext provider
     * @return the members injector
     */
    public static MembersInjector<BaseJob> create(Provider<ShowappPreferences> preferencesProvider, Provider<Context> appcontextProvider) {
        return new BaseJob_MembersInjector(preferencesProvider, appcontextProvider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(BaseJob instance) {
        // Fails at once rather than leaving a job with unset fields.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes a value from each provider, so whether jobs share the same
        // preferences or context depends on how the providers are bound.
        instance.preferences = this.preferencesProvider.get();
        instance.appContext = this.appContextProvider.get();
    }

    /**
     * Inject preferences.
     *
     * @param instance    the instance
     * @param preferencesProvider    the preferences provider
     */
    public static void injectPreferences(BaseJob instance, Provider<ShowappPreferences> preferencesProvider) {
        // Sets one field at a time; unlike injectMembers, these helpers do no null check on the
        // instance.
        instance.preferences = preferencesProvider.get();
    }

    /**
     * Inject app context.
     *
     * @param instance    the instance
     * @param appcontextProvider    the appcontext provider
     */
    public static void injectAppContext(BaseJob instance, Provider<Context> appcontextProvider) {
        instance.appContext = appcontextProvider.get();
    }
}
