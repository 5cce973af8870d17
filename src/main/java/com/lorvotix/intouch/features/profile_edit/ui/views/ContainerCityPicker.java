/*
 * Receives the geo data chosen when a city is picked.
 */
package com.lorvotix.intouch.features.profile_edit.ui.views;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;

public interface ContainerCityPicker {
    void onCityPicked(ModelGeoServiceGeoData geo);
}
