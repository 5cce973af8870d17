package com.lorvotix.intouch.features.main_content;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;

import rx.Observable;

/**
 * Base of the main screen job tests (J9-J12): events created and invitations sent through the
 * app's REST client, and the device's position (Red Square) known to its location service.
 */
public abstract class MainContentJobTest extends AppTest {

    protected static final double LATITUDE = 55.7539;
    protected static final double LONGITUDE = 37.6208;
    protected static final long HOUR = 3_600_000L;
    protected static final long DAY = 24 * HOUR;

    /** Creates a public event at Red Square as the logged-in user, starting that far from now; returns its uuid. */
    protected static String createEvent(String title, long startFromNow, long duration) {
        long start = System.currentTimeMillis() + startFromNow;
        RequestCreateEvent request = new RequestCreateEvent.Builder()
                .setTitle(title)
                .setStartDateTimestamp(start)
                .setEndDateTimestamp(start + duration)
                .setEventDescription("")
                .setEventPrivateStatus(0)
                .setEventSize(EventSize.SMALL)
                .setEventGeoTitle("Red Square")
                .setCoordinates(LATITUDE + 0.001, LONGITUDE)
                .build();
        return createEvent(request);
    }

    /** Invites the user to the event as the logged-in user. */
    protected static void invite(String eventUuid, String userUuid) {
        run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.inviteUser(eventUuid, userUuid).compose(applySchedulers());
            }
        });
    }

    /** The device's part: location allowed and a last known position at Red Square. */
    protected void deviceAtRedSquare() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /** The screen shown in the main screen's content area. */
    protected static Fragment shownScreen(ActivityMainContent main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    /** The list of the shown screen. */
    protected static RecyclerView list(ActivityMainContent main) {
        return (RecyclerView) shownScreen(main).getView().findViewById(R.id.rv_recycler_view);
    }

    /** The texts with that id in the shown list's rows, in order. */
    protected static String texts(ActivityMainContent main, int id) {
        StringBuilder sb = new StringBuilder();
        RecyclerView rv = list(main);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = (TextView) rv.getChildAt(i).findViewById(id);
            if (text != null) {
                sb.append(sb.length() > 0 ? "|" : "").append(text.getText());
            }
        }
        return sb.toString();
    }

    /** The shown screen's empty-state (or error) message, or null while none is shown. */
    protected static String message(ActivityMainContent main) {
        TextView text = (TextView) shownScreen(main).getView().findViewById(R.id.rv_message_text);
        return text != null && text.isShown() ? text.getText().toString() : null;
    }
}
