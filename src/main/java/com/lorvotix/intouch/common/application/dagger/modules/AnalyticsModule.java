/*
 * Module that binds one Analytics facade per component, built from the application Context that
 * InTouchModule supplies.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import android.content.Context;

import com.lorvotix.intouch.utils.analytics.Analytics;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsModule {

    @Provides
    @Singleton
    public final Analytics getAnalyticsFacade(Context appContext) {
        return new Analytics(appContext);
    }

}
