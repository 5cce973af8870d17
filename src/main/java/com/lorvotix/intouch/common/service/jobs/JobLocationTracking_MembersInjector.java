package com.lorvotix.intouch.common.service.jobs;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * JobLocationTracking_MembersInjector class.
 */
public final class JobLocationTracking_MembersInjector implements MembersInjector<JobLocationTracking> {

    /** The appcontext provider. */
    private final Provider<Context> appContextProvider;

    /** The job scheduler helper provider. */
    private final Provider<JobSchedulerHelper> jobSchedulerHelperProvider;

    /** The location bean provider. */
    private final Provider<LocationBean> locationBeanProvider;

    /** The preferences provider. */
    private final Provider<ShowappPreferences> preferencesProvider;

    /**
     * Instantiates a new job location tracking_ members injector.
     *
     * @param preferencesProvider    the preferences provider
     * @param appcontextProvider    the appcontext provider
     * @param locationBeanProvider    the location bean provider
     * @param jobSchedulerHelperProvider    the job scheduler helper provider
     */
    public JobLocationTracking_MembersInjector(Provider<ShowappPreferences> preferencesProvider, Provider<Context> appcontextProvider, Provider<LocationBean> locationBeanProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider) {
        // These null checks run only when assertions are enabled; a null provider otherwise fails
        // on its first get().
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert appcontextProvider != null;
        this.appContextProvider = appcontextProvider;
        assert locationBeanProvider != null;
        this.locationBeanProvider = locationBeanProvider;
        assert jobSchedulerHelperProvider != null;
        this.jobSchedulerHelperProvider = jobSchedulerHelperProvider;
    }

    /**
     * Creates the members injector.
     *
     * @param preferencesProvider    the preferences provider
     * @param appcontextProvider    the appcontext provider
     * @param locationBeanProvider    the location bean provider
     * @param jobSchedulerHelperProvider    the job scheduler helper provider
     * @return the members injector
     */
    public static MembersInjector<JobLocationTracking> create(Provider<ShowappPreferences> preferencesProvider, Provider<Context> appcontextProvider, Provider<LocationBean> locationBeanProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider) {
        // Arguments keep the constructor's order: preferences, context, location bean, then
        // scheduler helper.
        return new JobLocationTracking_MembersInjector(preferencesProvider, appcontextProvider, locationBeanProvider, jobSchedulerHelperProvider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(JobLocationTracking instance) {
        // Fails at once rather than leaving the job with unset fields.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are set here directly, not through BaseJob_MembersInjector, so a field added
        // to BaseJob must also be set here.
        instance.preferences = preferencesProvider.get();
        instance.appContext = appContextProvider.get();
        // One value is taken from each provider per injection; whether it is shared with other
        // jobs depends on the provider's binding.
        instance.locationBean = locationBeanProvider.get();
        instance.jobSchedulerHelper = jobSchedulerHelperProvider.get();
    }
}
