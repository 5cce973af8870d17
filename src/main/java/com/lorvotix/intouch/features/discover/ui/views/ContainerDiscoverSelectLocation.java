/*
 * Receives the result of a location picker: either the chosen address or a cancellation.
 */
package com.lorvotix.intouch.features.discover.ui.views;

import com.lorvotix.intouch.common.models.ModelMapAddressInfo;

public interface ContainerDiscoverSelectLocation {

    void onLocationSelected(ModelMapAddressInfo address);

    void onLocationCancelled();
}
