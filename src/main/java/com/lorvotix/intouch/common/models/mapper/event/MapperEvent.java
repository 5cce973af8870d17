/*
 * Builds Realm event models from network event entities. Across the whole input, it also gathers
 * the name-uuid pairs from each nickname map and the live slides as top photos. map visits each
 * entity once, calling mapEvent for the model and mapTopPhotos for its slides, and returns the
 * three lists in an EventMappingResult. The user's uuid decides which events are marked as the
 * user's own.
 */
package com.lorvotix.intouch.common.models.mapper.event;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.enums.EventType;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.mapper.MapperMapToNameUuidPair;
import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.network.api.response.ImageInfo;
import com.lorvotix.intouch.common.network.entities.EntityEvent;
import com.lorvotix.intouch.common.network.entities.EntityGeodata;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapperEvent {

    private final String myUuid;
    /**
     * Zero, the value left by the one-argument constructor, lets each event keep its own user
     * content count. Any other value replaces the count on every event, so with 5, an entity
     * reporting 12 still gets 5.
     */
    private int userContentCountValue;
    /**
     * Created on first use by mapTopPhotos and then reused for every later event.
     */
    private MapperRealmTranslationItem mapperTranslation;

    public MapperEvent(String myUuid) {
        this.myUuid = myUuid;
    }

    public MapperEvent(String myUuid, int userContentCountValue) {
        this.myUuid = myUuid;
        this.userContentCountValue = userContentCountValue;
    }

    public EventMappingResult map(List<EntityEvent> entityEvents) {
        EventMappingResult result;
        if (entityEvents != null) {
            List<ModelEvent> events = new ArrayList<>(entityEvents.size());
            List<ModelNameUuidPair> nameUuidMap = new ArrayList<>();
            List<ModelTranslationItemRealm> topPhotos = new ArrayList<>();
            for (EntityEvent entity : entityEvents) {
                events.add(mapEvent(entity));
                // Null or empty nickname maps are skipped, so such events add no pairs.
                if (entity.getNickNameMap() != null && !entity.getNickNameMap().isEmpty()) {
                    nameUuidMap.addAll(MapperMapToNameUuidPair.mapTo(entity.getNickNameMap()));
                }
                topPhotos.addAll(mapTopPhotos(entity));
            }
            result = new EventMappingResult(events, nameUuidMap, topPhotos);
        } else {
            // Collections.emptyList is immutable, so the lists of a result built from null input
            // cannot be added to.
            result = new EventMappingResult(Collections.emptyList(), Collections.emptyList(),
                    Collections.emptyList());
        }

        return result;
    }

    private ModelEvent mapEvent(EntityEvent from) {
        LatLng coordinates = null;

        EntityGeodata geodata = from.getGeodata();
        // Without geodata, the coordinates and city name stay null, the location title is an empty
        // string and the geo name id is 0.
        if (geodata != null) {
            coordinates = new LatLng(geodata.getLatitude(), geodata.getLongitude());
        }

        // A missing type, my-status or size falls back to EVENT, UNKNOWN or UNKNOWN respectively.
        // The event counts as the user's own when its author uuid equals myUuid under
        // TextUtils.equals.
        ModelEvent to = new ModelEvent().setUuid(from.getUuid())
                .setType(from.getType() != null ? from.getType() : EventType.EVENT)
                .setTitle(from.getTitle())
                .setDescription(from.getDescription())
                .setLocationTitle(geodata != null ? geodata.getGeoTitle() : "")
                .setPhones(from.getPhones())
                .setLinkToEvent(from.getLinkToEvent())
                .setLinkToTicketShop(from.getLinkToTicketShop())
                .setTicketsInfo(from.getTicketsInfo())
                .setTicketsFree(from.isTicketsFree())
                .setAuthorUuid(from.getAuthorUuid())
                .setAuthorNick(from.getAuthorNick())
                .setAuthorAvatar(from.getAuthorAvatar())
                .setAgeRating(from.getCensorRate())
                .setPrivateEvent(from.isPrivateEvent())
                .setStartDateTimestamp(from.getStartDate())
                .setEndDateTimestamp(from.getEndDate())
                .setCoordinates(coordinates)
                .setViewsCount(from.getViewCount())
                .setGeoNameId(geodata != null ? geodata.getGeoNameId() : 0L)
                .setCityName(geodata != null ? geodata.getCityName() : null)
                .setGoingTotal(from.getGoingTotal())
                .setGoingFriends(from.getGoingFriends())
                .setUserContentCount(
                        userContentCountValue == 0 ? from.getUserContentCount() : userContentCountValue)
                .setBlocked(from.isBlocked())
                .setIsMyEvent(TextUtils.equals(myUuid, from.getAuthorUuid()))
                .setCheckedIn(from.isCheckedIn())
                .setFavourite(from.isFavourite())
                .setMyStatus(from.getMyStatus() != null ? from.getMyStatus() : GoingToEventStatus.UNKNOWN)
                .setSize(from.getSize() != null ? from.getSize() : EventSize.UNKNOWN);

        ImageInfo eventCover = from.getEventCover();
        // Without a cover, the three cover fields keep the model's defaults.
        if (eventCover != null) {
            to.setEventCoverUuid(eventCover.getUuid())
                    .setEventCoverAccessPath(eventCover.getAccessPath())
                    .setEventCoverThumbnailPath(eventCover.getThumbnailPath());
        }

        return to;
    }

    private List<ModelTranslationItemRealm> mapTopPhotos(EntityEvent from) {
        List<ModelTranslationItemRealm> result;
        if (from.getLiveSlides() != null) {
            if (mapperTranslation == null) {
                mapperTranslation = new MapperRealmTranslationItem();
            }
            // The translation mapper stamps its stored event uuid on every item, so the uuid must
            // be set to this event's before mapTo runs. Otherwise these slides would carry the
            // previous event's uuid.
            mapperTranslation.setEventUuid(from.getUuid());
            RealmList<ModelTranslationItemRealm> list = new RealmList<>();
            list.addAll(mapperTranslation.mapTo(from.getLiveSlides()));
            result = list;
        } else {
            // Null slides add nothing; map only reads this list through addAll.
            result = Collections.emptyList();
        }

        return result;
    }
}
