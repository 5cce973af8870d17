package com.lorvotix.intouch.common.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;
import android.location.LocationManager;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.storage.repository.impl.DataRepositoryImpl;
import com.lorvotix.intouch.common.storage.repository.impl.InMemoryDataRepositoryImpl;

import org.junit.Test;

import pl.charmas.android.reactivelocation.observables.models.ModelAddress;

/**
 * The reverse geocode behind the location screens, against the Maps web service the backend
 * setting points to: a point in a city is named by the city; a point far from any place has no
 * address.
 */
public class LocationBeanImplTest extends AppTest {

    @Test
    public void namesTheCityOfALocationAndNothingFarAway() {
        LocationBeanImpl locationBean = new LocationBeanImpl(app, new DataRepositoryImpl(new InMemoryDataRepositoryImpl()));

        ModelAddress[] address = {null};
        boolean[] done = {false};
        locationBean.getAddressForLocation(at(52.50, 13.45)).subscribe(a -> address[0] = a, e -> done[0] = true, () -> done[0] = true);
        waitFor(() -> done[0]);
        assertEquals("Berlin, Germany", address[0].getFormattedAddress());

        ModelAddress[] none = {new ModelAddress()};
        boolean[] doneFar = {false};
        locationBean.getAddressForLocation(at(-40.0, -30.0)).subscribe(a -> none[0] = a, e -> doneFar[0] = true, () -> doneFar[0] = true);
        waitFor(() -> doneFar[0]);
        assertNull(none[0]);
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
