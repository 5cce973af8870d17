package com.lorvotix.intouch.common.ui.adapters.autocomplete;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lorvotix.intouch.common.beans.base.LocationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drop-down of place suggestions: its filter asks the location bean for the autocomplete
 * predictions of the typed text (within the given bounds), and each row shows a place's full
 * description. Callers read the chosen row's place id to look the place up.
 */
public class AdapterPlacesAutocomplete extends ArrayAdapter<AdapterPlacesAutocomplete.PlaceAutocomplete> {

    /** How long a filter run waits for the predictions before showing none. */
    private static final long PREDICTIONS_TIMEOUT_SECONDS = 30;

    /**
     * One suggestion: the place id and the text shown for it.
     */
    public static final class PlaceAutocomplete {
        public final CharSequence placeId;
        public final CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            return description.toString();
        }
    }

    private final LocationBean locationBean;
    private final LatLngBounds bounds;
    private final List<PlaceAutocomplete> results = new ArrayList<>();
    @Nullable private Filter.FilterListener filterCompletionCallback;

    public AdapterPlacesAutocomplete(Context context, LocationBean locationBean, @LayoutRes int layoutId,
                                     LatLngBounds bounds) {
        super(context, layoutId);
        this.locationBean = locationBean;
        this.bounds = bounds;
    }

    /**
     * Told the number of suggestions after every filter run.
     */
    public void setFilterCompletionCallback(@Nullable Filter.FilterListener callback) {
        filterCompletionCallback = callback;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return results.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so waiting for the lookup here is fine.
                final FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    final List<PlaceAutocomplete> found = loadPredictions(constraint.toString());
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                results.clear();
                if (filterResults != null && filterResults.values != null) {
                    results.addAll((List<PlaceAutocomplete>) filterResults.values);
                }
                if (!results.isEmpty()) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
                if (filterCompletionCallback != null) {
                    filterCompletionCallback.onFilterComplete(results.size());
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue instanceof PlaceAutocomplete
                        ? ((PlaceAutocomplete) resultValue).description
                        : super.convertResultToString(resultValue);
            }
        };
    }

    /**
     * The predictions for the query, copied out of their buffer, which is then released; none if
     * the lookup fails or takes too long.
     */
    private List<PlaceAutocomplete> loadPredictions(String query) {
        final List<PlaceAutocomplete> found = new ArrayList<>();
        try {
            final AutocompletePredictionBuffer buffer = locationBean.getAutocompletePredictions(query, bounds, null)
                    .timeout(PREDICTIONS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .toBlocking()
                    .firstOrDefault(null);
            if (buffer != null) {
                for (int i = 0; i < buffer.getCount(); i++) {
                    final AutocompletePrediction prediction = buffer.get(i);
                    found.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
                }
                buffer.release();
            }
        } catch (RuntimeException e) {
            // a failed lookup shows no suggestions
        }
        return found;
    }
}
