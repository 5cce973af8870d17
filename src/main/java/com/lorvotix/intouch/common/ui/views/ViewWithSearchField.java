/*
 * Contract for a screen with a search EditText that can show a hint and search progress.
 */
package com.lorvotix.intouch.common.ui.views;

import android.widget.EditText;

public interface ViewWithSearchField {
    void showSearchField(String hint, boolean animate);

    void showSearchProgress(String placeholder);

    void hideSearchProgress();

    EditText getSearchField();

}
