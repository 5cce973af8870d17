/*
 * Bundles what MapperEvent.map produces: one model per event, the name-uuid pairs from all events'
 * nickname maps, and every event's live-slide items in one list. When map receives null, all three
 * lists are immutable empty lists.
 */
package com.lorvotix.intouch.common.models.mapper.event;

import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;

import java.util.List;

public class EventMappingResult {

    public final List<ModelEvent> events;
    public final List<ModelNameUuidPair> nameUuidMap;
    public final List<ModelTranslationItemRealm> topPhotos;

    public EventMappingResult(List<ModelEvent> events,
            List<ModelNameUuidPair> nameUuidPair, List<ModelTranslationItemRealm> topPhotos) {
        this.events = events;
        this.nameUuidMap = nameUuidPair;
        this.topPhotos = topPhotos;
    }
}
