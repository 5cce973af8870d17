/*
 * Builds a geo-data model from a geo-service entity by copying its fields one by one through a
 * fluent setter chain.
 */
package com.lorvotix.intouch.common.models.mapper;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.network.entities.EntityGeoServiceGeoData;

public class MapperGeoServiceGeoData extends BaseMapper<ModelGeoServiceGeoData, EntityGeoServiceGeoData> {
    @Override
    public ModelGeoServiceGeoData mapTo(EntityGeoServiceGeoData entity) {
        // The entity's location name becomes the model's name, and the other fields keep their
        // meaning. Match getters to setters by their position in the chain. A null entity throws
        // NullPointerException at the first getter.
        return new ModelGeoServiceGeoData()
                .setGeoNameId(entity.getGeoNameId())
                .setName(entity.getLocationName())
                .setCountryCode(entity.getCountryCode())
                .setCountryName(entity.getCountryName())
                .setAdmin1(entity.getAdmin1())
                .setAdmin1Id(entity.getAdminId())
                .setAdmin2(entity.getAdmin2())
                .setAdmin2Id(entity.getAdmin2Id())
                .setLatitude(entity.getLatitude())
                .setLongitude(entity.getLongitude())
                .setPopulation(entity.getPopulation());
    }
}
