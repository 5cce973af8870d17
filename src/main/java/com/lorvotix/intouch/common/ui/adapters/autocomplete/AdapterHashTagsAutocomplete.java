/*
 * Array adapter for hash tag suggestions that the caller supplies already matched.
 * setAutocompletePredictions keeps its own copy and reloads the adapter's items from it. The
 * filter does no matching; it returns a snapshot of that copy, so every suggestion stays in the
 * drop-down. Picking a row inserts the tag's toString text.
 */
package com.lorvotix.intouch.common.ui.adapters.autocomplete;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.lorvotix.intouch.common.models.tags.ModelHashTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of hash tag suggestions for the interests field. The suggestions already match what
 * was typed (the server searched for them), so its filter shows them as they are; each row shows
 * the tag's text.
 */
public class AdapterHashTagsAutocomplete extends ArrayAdapter<ModelHashTag> {

    private final List<ModelHashTag> predictions = new ArrayList<>();

    public AdapterHashTagsAutocomplete(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    /**
     * Replaces the suggestions shown.
     */
    public void setAutocompletePredictions(List<ModelHashTag> result) {
        predictions.clear();
        if (result != null) {
            predictions.addAll(result);
        }
        // Notification is turned off while clearing and re-adding, so the view gets one
        // notifyDataSetChanged instead of one per change. That final call turns notification back
        // on.
        setNotifyOnChange(false);
        clear();
        addAll(predictions);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults results = new FilterResults();
                // This runs on the filter's worker thread, so it copies the list instead of
                // handing out the live one. publishResults reads only the count, never
                // results.values.
                final List<ModelHashTag> copy = new ArrayList<>(predictions);
                results.values = copy;
                results.count = copy.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue instanceof ModelHashTag ? resultValue.toString() : super.convertResultToString(resultValue);
            }
        };
    }
}
