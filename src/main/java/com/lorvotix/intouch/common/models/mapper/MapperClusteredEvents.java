/*
 * Converts one map-discovery entity into a clustered-events model through the BaseMapper mapTo
 * hook.
 */
package com.lorvotix.intouch.common.models.mapper;

import com.lorvotix.intouch.common.models.ModelClusteredEvents;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.network.entities.EntityDiscoverEventsOnMap;

public class MapperClusteredEvents extends BaseMapper<ModelClusteredEvents, EntityDiscoverEventsOnMap> {
    @Override
    public ModelClusteredEvents mapTo(EntityDiscoverEventsOnMap entity) {
        // A null entity maps to null; otherwise count, latitude, longitude and event ids pass
        // unchanged into the model constructor.
        return entity == null ? null : new ModelClusteredEvents(entity.getCount(), entity.getLatitude(),
                entity.getLongitude(), entity.getEventsIds());
    }
}
