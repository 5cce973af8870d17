package com.lorvotix.intouch.common.ui.adapters.autocomplete;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.lorvotix.intouch.common.models.ModelCommentAutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of mention and hash tag suggestions for the comment field. The suggestions already
 * match the word being typed (the presenter looked them up), so its filter shows them as they
 * are; each row shows the prediction's formatted text, and picking one puts its raw text in.
 */
public class AdapterWriteCommentAutocomplete extends ArrayAdapter<ModelCommentAutocompletePrediction> {

    private final List<ModelCommentAutocompletePrediction> predictions = new ArrayList<>();

    public AdapterWriteCommentAutocomplete(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    /**
     * Replaces the suggestions shown.
     */
    public void setAutocompletePredictions(List<ModelCommentAutocompletePrediction> result) {
        predictions.clear();
        if (result != null) {
            predictions.addAll(result);
        }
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
                final List<ModelCommentAutocompletePrediction> copy = new ArrayList<>(predictions);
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
                return resultValue instanceof ModelCommentAutocompletePrediction
                        ? ((ModelCommentAutocompletePrediction) resultValue).rawText
                        : super.convertResultToString(resultValue);
            }
        };
    }
}
