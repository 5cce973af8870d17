/*
 * Loads all settings from the server, maps the response data to ModelSettings, saves them to
 * application preferences and emits them wrapped with code 100. The constructor marks the request
 * data as present because the call takes no parameters.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.mapper.MapperSettings;
import com.lorvotix.intouch.common.network.api.response.ResponseSettings;

import rx.Observable;

public class UseCaseSettingsGetAllSettings extends UseCase {

    private final MapperSettings mapperSettings = new MapperSettings();

    public UseCaseSettingsGetAllSettings() {
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // Mapping runs before applySchedulers and the preference save runs after it. The value
        // returned by saveApplicationSettings becomes the settings that get wrapped, so it must
        // return the model.
        return restApiBean.getSettings()
                .map((ResponseSettings response) -> mapperSettings.mapTo(response.getData()))
                .compose(applySchedulers())
                .map((ModelSettings settings) -> applicationPreferences.saveApplicationSettings(settings))
                .map((ModelSettings settings) -> new ResponseWrapper(settings, 100));
    }
}
