/*
 * Fills the injected fields of a UseCaseSaveToCalendars instance, mirroring the calendar-loading
 * injector but with the two own providers in the opposite order. Nine providers serve the fields
 * declared in the UseCase base class and go through UseCase_MembersInjector's static helpers. The
 * last two fill this class's daoCalendars and calendarsProvider fields directly. Values are only
 * requested from providers inside injectMembers, not at construction.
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

public final class UseCaseSaveToCalendars_MembersInjector implements MembersInjector<UseCaseSaveToCalendars> {
    /**
     * Providers for the nine base-class fields, listed in the order their helpers are called in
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
     * Unlike the loading injector, daoCalendars comes before calendarsProvider here, in fields,
     * parameters and assignments alike. Both target package-private fields of
     * UseCaseSaveToCalendars, which this class can set because it is in the same package.
     */
    private final Provider<DaoCalendars> daoCalendarsProvider;
    private final Provider<LocalCalendarsProvider> calendarsProvider;

    public UseCaseSaveToCalendars_MembersInjector(Provider<Context> appContextProvider, Provider<RestApiBean> restApiBeanProvider, Provider<ShowappPreferences> prefsUtilsProvider, Provider<LocationBean> locationBeanProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider, Provider<DaoEvent> daoEventProvider, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider, Provider<DaoUser> daoUserProvider, Provider<ShowappPrefs> applicationPreferencesProvider, Provider<DaoCalendars> daoCalendarsProvider, Provider<LocalCalendarsProvider> calendarsProvider) {
        // These asserts take effect only with Java assertions enabled; without them a null
        // provider is kept and fails later, inside injectMembers.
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
        assert daoCalendarsProvider != null;
        this.daoCalendarsProvider = daoCalendarsProvider;
        assert calendarsProvider != null;
        this.calendarsProvider = calendarsProvider;
    }

    /**
     * Static factory with exactly the constructor's parameters, so callers must pass
     * daoCalendarsProvider before calendarsProvider.
     */
    public static MembersInjector<UseCaseSaveToCalendars> create(Provider<Context> appContextProvider, Provider<RestApiBean> restApiBeanProvider, Provider<ShowappPreferences> prefsUtilsProvider, Provider<LocationBean> locationBeanProvider, Provider<JobSchedulerHelper> jobSchedulerHelperProvider, Provider<DaoEvent> daoEventProvider, Provider<DaoNicknameUuidPair> daoNicknameUuidPairProvider, Provider<DaoUser> daoUserProvider, Provider<ShowappPrefs> applicationPreferencesProvider, Provider<DaoCalendars> daoCalendarsProvider, Provider<LocalCalendarsProvider> calendarsProvider) {
        return new UseCaseSaveToCalendars_MembersInjector(appContextProvider, restApiBeanProvider, prefsUtilsProvider, locationBeanProvider, jobSchedulerHelperProvider, daoEventProvider, daoNicknameUuidPairProvider, daoUserProvider, applicationPreferencesProvider, daoCalendarsProvider, calendarsProvider);
    }

    @Override
    public void injectMembers(UseCaseSaveToCalendars instance) {
        // A null instance is refused with a NullPointerException before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class fields are filled first, each helper receiving the provider itself and
            // calling get as it needs.
            UseCase_MembersInjector.injectAppContext(instance, appContextProvider);
            UseCase_MembersInjector.injectRestApiBean(instance, restApiBeanProvider);
            UseCase_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider);
            UseCase_MembersInjector.injectLocationBean(instance, locationBeanProvider);
            UseCase_MembersInjector.injectJobSchedulerHelper(instance, jobSchedulerHelperProvider);
            UseCase_MembersInjector.injectDaoEvent(instance, daoEventProvider);
            UseCase_MembersInjector.injectDaoNicknameUuidPair(instance, daoNicknameUuidPairProvider);
            UseCase_MembersInjector.injectDaoUser(instance, daoUserProvider);
            UseCase_MembersInjector.injectApplicationPreferences(instance, applicationPreferencesProvider);
            // Own fields are set last, one get call each; both stay null until this runs, and
            // buildUseCaseObservable reads them when building.
            instance.daoCalendars = daoCalendarsProvider.get();
            instance.calendarsProvider = calendarsProvider.get();
        }
    }
}
