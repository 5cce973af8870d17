/*
 * Callback for discover list items that tells taps on an item's image apart from taps on its other
 * content.
 */
package com.lorvotix.intouch.features.discover.ui.listeners;

import android.view.View;

public interface OnDiscoverItemClickListener<T> {

    void onImageClicked(View v, T item);
    void onContentClicked(View v, T item);

}
