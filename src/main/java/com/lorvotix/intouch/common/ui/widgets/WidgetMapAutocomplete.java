/*
 * Wraps an autocomplete text field for place search. After inflation it finds the inner field and
 * adds a keyboard search action. initAutocompleteText then attaches a places adapter, a
 * three-character threshold and an item listener. The adapter's filter-completion callback opens
 * the dropdown, so results appear both while typing and after pressing search.
 * initAutocompleteText uses the field found in onFinishInflate, so it must run after inflation.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.ui.adapters.autocomplete.AdapterPlacesAutocomplete;
import com.lorvotix.intouch.common.ui.widgets.text.AutocompleteTextViewWithClearButton;

public class WidgetMapAutocomplete extends LinearLayout {

    private AutocompleteTextViewWithClearButton textSearch;
    private AdapterPlacesAutocomplete adapter;

    public WidgetMapAutocomplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after the superclass has applied the XML attributes, so this id replaces any
        // android:id given in the layout.
        setId(R.id.autocomplete_container);
    }

    public WidgetMapAutocomplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.autocomplete_container);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WidgetMapAutocomplete(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setId(R.id.autocomplete_container);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout editor preview skips the lookup and the listener setup.
        if (!isInEditMode()) {
            textSearch = ((AutocompleteTextViewWithClearButton) findViewById(R.id.text_search));
            textSearch.setOnEditorActionListener((v, actionId, event) -> {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (adapter != null && !TextUtils.isEmpty(textSearch.getText())) {
                        // This forces a query even below the typing threshold. With no adapter or
                        // empty text, handled stays false and the editor's default action runs.
                        adapter.getFilter().filter(textSearch.getText(), textSearch);
                        handled = true;
                    }
                }
                return handled;
            });
        }
    }

    public void initAutocompleteText(LocationBean locationProvider, AdapterView.OnItemClickListener itemClickListener) {
        LatLng tmpLl = new LatLng(0.0, 0.0);
        // A zero-area box at latitude and longitude 0 is the adapter's starting bounds.
        LatLngBounds tmpLlb = new LatLngBounds(tmpLl, tmpLl);

        adapter = new AdapterPlacesAutocomplete(textSearch.getContext().getApplicationContext(),
                                                locationProvider,
                                                R.layout.view_autocomplete_text_place_item,
                                                tmpLlb);

        textSearch.setAdapter(adapter);
        // Filtering while typing starts only at three characters; the search key path above
        // bypasses this.
        textSearch.setThreshold(3);
        textSearch.setOnItemClickListener(itemClickListener);

        adapter.setFilterCompletionCallback(resultCount -> {
            // The popup is opened for any result count, zero included, and only if it is not
            // already open.
            if (!textSearch.isPopupShowing()) {
                textSearch.showDropDown();
            }
        });
    }

    public void setText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            textSearch.setText(text);
            // The cursor goes after the new text; null or empty text instead clears the field.
            textSearch.setSelection(text.length());
        } else {
            textSearch.setText("");
        }
    }

    public String getText() {
        return textSearch.getText().toString();
    }

    public void setClearButtonClickListener(AutocompleteTextViewWithClearButton.ClearButtonClickListener listener) {
        // Before inflation the field is null and the listener is dropped.
        if (textSearch != null) {
            textSearch.setClearButtonClickListener(listener);
        }
    }
}
