package com.lorvotix.intouch.features.discover;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;

import java.util.concurrent.TimeUnit;

/**
 * Base of the discover tests: events are created through the app's REST client, against the
 * backend stand-in.
 */
public abstract class DiscoverAppTest extends AppTest {

    /** Creates a public event of the signed-in user, starting tomorrow, at the given place. */
    protected void createEvent(String title, String description, double latitude, double longitude) {
        long start = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
        RequestCreateEvent request = new RequestCreateEvent.Builder()
                .setTitle(title)
                .setEventDescription(description)
                .setStartDateTimestamp(start)
                .setEndDateTimestamp(start + TimeUnit.HOURS.toMillis(3))
                .setEventGeoTitle(title)
                .setCoordinates(latitude, longitude)
                .build();
        createEvent(request);
    }
}
