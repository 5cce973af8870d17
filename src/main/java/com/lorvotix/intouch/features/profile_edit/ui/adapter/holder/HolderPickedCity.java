/*
 * Shows one geo result as a city-name line plus a second line built from the country name and
 * admin1, using whichever of them are non-empty. Rows are created only through createHolder, which
 * inflates the layout and binds both views.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;

public class HolderPickedCity extends BaseHolder<ModelGeoServiceGeoData> {

    @BindView(R.id.text_city_name) TextView textCityName;
    @BindView(R.id.text_country_and_region) TextView textCountryAndRegion;

    private HolderPickedCity(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ModelGeoServiceGeoData data) {
        textCityName.setText(data.getName());

        // Despite its name, hasName checks the country name, not the city name.
        boolean hasName = !TextUtils.isEmpty(data.getCountryName());
        boolean hasRegion = !TextUtils.isEmpty(data.getAdmin1());

        // If both values are present, they are joined through a formatted string resource, country
        // first. If only one is present, it is shown alone. If neither is present, the line is
        // cleared so that a recycled row does not keep old text.
        if (hasName && hasRegion) {
            textCountryAndRegion.setText(itemView.getResources().getString(R.string.text_show_name_and_region, data.getCountryName(), data.getAdmin1()));
        } else if (hasName) {
            textCountryAndRegion.setText(data.getCountryName());
        } else if (hasRegion) {
            textCountryAndRegion.setText(data.getAdmin1());
        } else {
            textCountryAndRegion.setText(null);
        }
    }

    public static HolderPickedCity createHolder(ViewGroup parent) {
        return new HolderPickedCity(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complete_profile_via_social_picked_city, parent, false)
        );
    }
}
