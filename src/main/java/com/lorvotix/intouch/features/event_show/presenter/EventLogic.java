package com.lorvotix.intouch.features.event_show.presenter;

import android.location.Location;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.utils.DistanceCalculator;

public class EventLogic {
    /**
     * This method can be helpful if we need to check in to event.
     *
     * @param event   event
     * @param curLocation user device location
     * @return true if it is need  to do event check in at this moment
     */
    public static boolean shouldCheckIn(ModelEvent event, Location curLocation) {
        // getCoordinates() is read only when hasCoordinates() is true. True when the device lies
        // within the event size's radius of the event point.
        return  event.hasCoordinates()
                && DistanceCalculator.isInRadius(
                curLocation.getLatitude(), curLocation.getLongitude(),
                event.getCoordinates().latitude, event.getCoordinates().longitude,
                event.getSize().getRadius());
    }

    /**
     * This method can be helpful if we need to check in to event.
     *
     * @param event   event
     * @return true if event check in is available at this moment
     */
    public static boolean isCheckInAvailable(ModelEvent event) {
        // All four must hold: the user is GOING, the event is ongoing, it is not blocked and the
        // user has not checked in yet.
        return  event.getMyStatus() == GoingToEventStatus.GOING &&
                event.isOngoing() &&
                !event.isBlocked() &&
                !event.isCheckedIn();
    }
}
