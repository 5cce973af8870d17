/*
 * Turns the form data in ModelCreateEventData into a RequestCreateEvent that subclasses send to
 * the server. setRequestData must run before a subclass builds its observable. It normalizes
 * phones and the ticket link, builds the request, keeps the progress listener and sets
 * hasRequestData. After a subclass uploads a cover and stores the result in uploadingInfo,
 * updateEventCoverDataUuidIfRequired copies that id into the request that was already built.
 */
package com.lorvotix.intouch.features.event_create.interactors;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.models.realm.event.ModelPhone;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.common.network.entities.EntityMediaUploadingInfo;
import com.lorvotix.intouch.features.event_create.ui.listeners.EventCreationProgressListener;
import com.lorvotix.intouch.utils.PhoneUtils;
import com.lorvotix.intouch.utils.work_with_media.ContentUriResolver;

import java.util.ArrayList;
import java.util.List;

abstract class BaseEventUseCase extends UseCase {

    protected ModelCreateEventData eventData;
    /**
     * Built once per instance when it is constructed, so the mapper keeps the user uuid that
     * daoUser returned at that time.
     */
    protected final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());
    protected RequestCreateEvent request;
    protected EventCreationProgressListener eventCreationProgressListener;
    protected EntityMediaUploadingInfo uploadingInfo;

    public void setRequestData(ModelCreateEventData eventData,
                               EventCreationProgressListener eventCreationProgressListener) {

        this.eventData = eventData;

        // Stays null when the event data has no phones, so the request gets null rather than an
        // empty list. Otherwise each number goes through PhoneUtils.trimToDataFormat in its
        // original order.
        List<String> phones = null;
        if (eventData.getPhones() != null) {
            phones = new ArrayList<>(eventData.getPhones().size());
            for (ModelPhone modelPhone : eventData.getPhones()) {
                String trimmedPhone = PhoneUtils.trimToDataFormat(modelPhone.getPhoneNumberAsString());
                phones.add(trimmedPhone);
            }
        }

        String linkBuyTicket = eventData.getLinkToTickets();

        // Trimming comes before the emptiness check, so a link made only of spaces becomes empty
        // and gets no prefix.
        if (linkBuyTicket != null) {
            linkBuyTicket = linkBuyTicket.trim();
        }
        // A non-empty link that ContentUriResolver does not treat as a web link gets an http
        // prefix added. A link that already counts as a web link is left as it is.
        if (!TextUtils.isEmpty(linkBuyTicket) && !ContentUriResolver.isFromWeb(linkBuyTicket)) {
            linkBuyTicket = ContentUriResolver.appendHttpPrefix(linkBuyTicket);
        }

        // Built once here from the current eventData values. In this class, only the cover uuid is
        // set on the request afterwards.
        this.request = new RequestCreateEvent.Builder()
                .setTitle(eventData.getTitle())
                .setStartDateTimestamp(eventData.getStartDateTimestamp())
                .setEndDateTimestamp(eventData.getEndDateTimestamp())
                .setEventDescription(eventData.getDescription())
                .setEventCensorRate(eventData.getAgeRating())
                .setEventPrivateStatus(eventData.getPrivacyStatus())
                .setEventSize(eventData.getEventSize())
                .setEventGeoTitle(eventData.getGeoTitle())
                .setPhones(phones)
                .setCoordinates(eventData.getLatitude(), eventData.getLongitude())
                .setLinkToBuyTicket(linkBuyTicket)
                .setTicketInfo(eventData.getTicketInfo())
                .setTicketsFree(eventData.isTicketsFree())
                .setUuid(eventData.getUuid())
                .build();
        this.eventCreationProgressListener = eventCreationProgressListener;

        // Set last, after the request and the listener are both assigned.
        this.hasRequestData = true;
    }

    /**
     * Does nothing when no upload info has been stored. It must run after uploadingInfo is set and
     * before the request is sent, or the event is created without the cover id.
     */
    protected void updateEventCoverDataUuidIfRequired() {
        if (uploadingInfo != null) {
            request.setCoverUuid(uploadingInfo.getId());
        }
    }
}
