/*
 * Gives access to the text field that holds the search query.
 */
package com.lorvotix.intouch.features.discover.ui.views;

import android.widget.EditText;

public interface SearchProvider {

    EditText getSearchField();
}
