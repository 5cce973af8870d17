// Stand-in for the Google Places SDK (not served): the result of an autocomplete request, a data
// buffer of predictions with the request's status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.ArrayList;
import java.util.List;

public class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> implements Result {
    private final Status status;
    private List<AutocompletePrediction> predictions;

    /**
     * Unlike the real buffer, which the SDK fills from a DataHolder, this one takes a status and
     * copies the caller's list.
     */
    public AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        super(null);
        this.status = status;
        this.predictions = new ArrayList<>(predictions);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int getCount() {
        return predictions == null ? 0 : predictions.size();
    }

    @Override
    public AutocompletePrediction get(int position) {
        return predictions.get(position);
    }

    @Override
    public void release() {
        predictions = null;
    }

    @Override
    public boolean isClosed() {
        return predictions == null;
    }
}
