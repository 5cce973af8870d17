// Stand-in for the Google Places SDK (not served): the result of a place lookup by id, a data
// buffer of places with the request's status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.ArrayList;
import java.util.List;

public class PlaceBuffer extends AbstractDataBuffer<Place> implements Result {
    private final Status status;
    private List<Place> places;

    public PlaceBuffer(Status status, List<Place> places) {
        super(null);
        this.status = status;
        this.places = new ArrayList<>(places);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int getCount() {
        return places == null ? 0 : places.size();
    }

    @Override
    public Place get(int position) {
        return places.get(position);
    }

    @Override
    public void release() {
        places = null;
    }

    @Override
    public boolean isClosed() {
        return places == null;
    }
}
