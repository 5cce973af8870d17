package com.lorvotix.intouch.features.settings;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsGetAllSettings;

/**
 * Job tests that need signed-in users: users are made through the app's own sign-up and log-in
 * use cases, against the backend stand-in, so the app holds the tokens of the last one logged in.
 */
public abstract class SignedInAppTest extends AppTest {

    /** Creates a public event as the user the app acts as now (the create-event screen's call). */
    protected static String createEvent(String title) {
        long start = System.currentTimeMillis() + 86_400_000L;
        RequestCreateEvent request = new RequestCreateEvent.Builder()
                .setTitle(title)
                .setStartDateTimestamp(start)
                .setEndDateTimestamp(start + 3_600_000L)
                .setCoordinates(55.75, 37.62)
                .setEventGeoTitle("Park")
                .build();
        return createEvent(request);
    }

    /** The user's settings as the backend answers the app's settings call. */
    protected static ModelSettings serverSettings() {
        return (ModelSettings) ((ResponseWrapper) run(new UseCaseSettingsGetAllSettings())).response;
    }
}
