/*
 * Module that holds the application Context and provides app-wide singletons built from it:
 * preference helpers, the location bean, flow control, the update-interval checker, the file-name
 * provider and the local calendars provider. provideContext exposes the stored Context as a
 * binding. The other provider methods receive it back as a parameter from the graph rather than
 * reading the field. Each method is @Singleton, so the component calls it at most once.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.common.beans.LocationBeanImpl;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.storage.repository.base.DataRepository;
import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.DefaultFileNameProvider;
import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.FileNameProvider;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProvider;
import com.lorvotix.intouch.features.settings.providers.LocalCalendarsProviderImpl;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;
import com.lorvotix.intouch.utils.preferences.impl.ShowappPrefsImpl;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public final class InTouchModule {

    private final Context appContext;

    /**
     * InTouchApp passes the application itself, so the Context held here lives as long as the
     * process.
     */
    public InTouchModule(Context appContext) {
        this.appContext = appContext;
    }

    @Provides
    @Singleton
    public final Context provideContext() {
        return appContext;
    }

    @Provides
    @Singleton
    public final ShowappPreferences providePrefsUtils(Context appContext) {
        return new ShowappPreferences(appContext);
    }

    /**
     * Unlike ShowappPreferences above, this takes no Context; the two are separate bindings of
     * different types.
     */
    @Provides
    @Singleton
    public final ShowappPrefs providePreferences() {
        return new ShowappPrefsImpl();
    }

    @Provides
    @Singleton
    public final LocationBean provideLocationBean(Context appContext, DataRepository showAppRepository) {
        return new LocationBeanImpl(appContext, showAppRepository);
    }

    @Provides
    @Singleton
    public final FlowControl provideFlowControl(Context appContext) {
        return new FlowControl(appContext);
    }

    @Provides
    @Singleton
    public final UpdateIntervalChecker provideUpdateIntervalChecked(Context appContext) {
        return new UpdateIntervalChecker(appContext);
    }

    @Provides
    @Singleton
    public final FileNameProvider provideFileNameProvider(Context appContext) {
        // Built through the static factory method rather than a constructor.
        return DefaultFileNameProvider.createDefault(appContext);
    }

    @Provides
    @Singleton
    public final LocalCalendarsProvider provideLocalCalendarsProvider() {
        // Created with new, so Dagger fills none of its @Inject fields; that happens only through
        // an explicit inject call on the graph.
        return new LocalCalendarsProviderImpl();
    }
}
