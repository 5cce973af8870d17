/*
 * View contract for discover screens, adding a search field and Rx streams of search text,
 * activation flags and next-page requests to BaseLceView.
 */
package com.lorvotix.intouch.features.discover;

import android.widget.EditText;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;

import rx.Observable;

public interface DiscoverBaseView extends BaseLceView {
    EditText getSearchField();

    Observable<String> searchIntent();

    Observable<Boolean> activationIntent();

    Observable<String> nextPageIntent();
}
