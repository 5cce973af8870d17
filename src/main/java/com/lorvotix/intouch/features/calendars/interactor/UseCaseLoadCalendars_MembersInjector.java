/*
 * Fills the injected fields of a UseCaseLoadCalendars instance from eleven providers. The first
 * nine serve fields declared in the UseCase base class and are applied through
 * UseCase_MembersInjector's static helpers. The last two serve this class's own calendarsProvider
 * and daoCalendars fields, which are assigned directly. Providers are kept from construction and
 * are only asked for values when injectMembers runs, so every injection takes what each provider
 * supplies at that moment.
 */
package com.lorvotix.intouch.features.calendars.interactor;

import android.content.Context;

import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.interactors.base.UseCase_MembersInjector;
import com.lorvotix.intouch.common.network.RestApiBean;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.storage.dao.DaoCalendars;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProvider;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseCaseLoadCalendars_MembersInjector implements MembersInjector<UseCaseLoadCalendars> {
    /**
     * Providers for the nine base-class fields, in the order their helpers are called in
     * injectMembers.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<RestApiBean> restApiBeanProvider;
    private final Provider<ShowappPreferences> prefsUtilsProvider;
    private final Provider<LocationBean> locationBeanProvider;
    private final Provider<JobSchedulerHelper> jobSchedulerHelperProvider;
    private final Provider<DaoEvent> daoEventProvider;
    private final Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider;
    private final Provider<DaoUser> daoUserProvider;
    private final Provider<ShowappPrefs> applicationPreferencesProvider;
    /**
     * These two feed fields that UseCaseLoadCalendars declares itself. Direct assignment works
     * because those fields are package-private and this class is in the same package.
     */
    private final Provider<LocalCalendarsProvider> calendarsProvider;
    private final Provider<DaoCalendars> daoCalendarsProvider;

    public UseCaseLoadCalendars_MembersInjector(Provider<Context> appContextProvider, Provider<RestApiBean> restApiBeanProvider, Provider<ShowappPreferences> prefsUtilsProvider, Provider<LocationBean> locationBeanProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider, Provider<DaoEvent> daoEventProvider, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider, Provider<DaoUser> daoUserProvider, Provider<ShowappPrefs> applicationPreferencesProvider, Provider<LocalCalendarsProvider> calendarsProvider, Provider<DaoCalendars> daoCalendarsProvider) {
        // The asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored silently and fails only when injectMembers uses it.
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert restApiBeanProvider != null;
        this.restApiBeanProvider = restApiBeanProvider;
        assert prefsUtilsProvider != null;
        this.prefsUtilsProvider = prefsUtilsProvider;
        assert locationBeanProvider != null;
        this.locationBeanProvider = locationBeanProvider;
        assert jobSchedulerHelperProvider != null;
        this.jobSchedulerHelperProvider = jobSchedulerHelperProvider;
        assert daoEventProvider != null;
        this.daoEventProvider = daoEventProvider;
        assert daoNicknameUuidPairProvider != null;
        this.daoNicknameUuidPairProvider = daoNicknameUuidPairProvider;
        assert daoUserProvider != null;
        this.daoUserProvider = daoUserProvider;
        assert applicationPreferencesProvider != null;
        this.applicationPreferencesProvider = applicationPreferencesProvider;
        assert calendarsProvider != null;
        this.calendarsProvider = calendarsProvider;
        assert daoCalendarsProvider != null;
        this.daoCalendarsProvider = daoCalendarsProvider;
    }

    /**
     * Static factory equivalent to the constructor. Arguments follow the same order, with
     * calendarsProvider before daoCalendarsProvider, and changing that order changes which
     * provider fills which field.
     */
    public static MembersInjector<UseCaseLoadCalendars> create(Provider<Context> appContextProvider, Provider<RestApiBean> restApiBeanProvider, Provider<ShowappPreferences> prefsUtilsProvider, Provider<LocationBean> locationBeanProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider, Provider<DaoEvent> daoEventProvider, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider, Provider<DaoUser> daoUserProvider, Provider<ShowappPrefs> applicationPreferencesProvider, Provider<LocalCalendarsProvider> calendarsProvider, Provider<DaoCalendars> daoCalendarsProvider) {
        return new UseCaseLoadCalendars_MembersInjector(appContextProvider, restApiBeanProvider, prefsUtilsProvider, locationBeanProvider, jobSchedulerHelperProvider, daoEventProvider, daoNicknameUuidPairProvider, daoUserProvider, applicationPreferencesProvider, calendarsProvider, daoCalendarsProvider);
    }

    @Override
    public void injectMembers(UseCaseLoadCalendars instance) {
        // A null instance is rejected with a NullPointerException before any provider is touched,
        // so nothing is created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class fields are filled first, each helper receiving the provider itself rather
            // than a value, so the helper decides when get is called.
            UseCase_MembersInjector.injectAppContext(instance, appContextProvider);
            UseCase_MembersInjector.injectRestApiBean(instance, restApiBeanProvider);
            UseCase_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
            UseCase_MembersInjector.injectLocationBean(instance, locationBeanProvider);
            UseCase_MembersInjector.injectJobSchedulerHelper(instance, jobSchedulerHelperProvider);
            UseCase_MembersInjector.injectDaoEvent(instance, daoEventProvider);
            UseCase_MembersInjector.injectDaoNicknameUuidPair(instance, daoNicknameUuidPairProvider);
            UseCase_MembersInjector.injectDaoUser(instance, daoUserProvider);
            UseCase_MembersInjector.injectApplicationPreferences(instance, applicationPreferencesProvider);
            // Own fields come last, each from a separate get call; whether that returns a shared
            // or a new object depends on how the graph binds these types. Until injectMembers has
            // run, both fields stay null, and buildUseCaseObservable would fail on them.
            instance.calendarsProvider = calendarsProvider.get();
            instance.daoCalendars = daoCalendarsProvider.get();
        }
    }
}
