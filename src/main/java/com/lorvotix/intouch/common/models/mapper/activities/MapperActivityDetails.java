/*
 * Converts a network activity entity into a Realm activity model. mapTo copies the action and time
 * fields and maps the user list through a MapperActivityUserDetails instance. It copies event
 * fields from the nested event details when they are present. It always builds a
 * ModelActivityChangeDetails from the nested status object, or a blank record with UNKNOWN status
 * when that object is missing.
 */
package com.lorvotix.intouch.common.models.mapper.activities;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityChangeDetails;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser;
import com.lorvotix.intouch.common.network.entities.activities.EntityActivityDetails;
import com.lorvotix.intouch.common.network.entities.activities.EntityActivityEventDetails;
import com.lorvotix.intouch.common.network.entities.activities.EntityActivityStatus;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.TextHelper;

import io.realm.RealmList;

import java.util.List;

public class MapperActivityDetails
        extends BaseMapper<ModelActivityDetails, EntityActivityDetails> {

    /**
     * MapperActivityUserDetails declares no fields, so this one instance is reused for every call
     * to mapTo.
     */
    private final MapperActivityUserDetails mapperUser = new MapperActivityUserDetails();

    @Override public ModelActivityDetails mapTo(EntityActivityDetails from) {
        ModelActivityDetails result = new ModelActivityDetails();

        result.setAction(from.getAction()).setTimeLabel(from.getTimesLabel()).setDateTimestamp(
                from.getDateTimestamp());

        // Uses the collection overload inherited from BaseMapper. The result is copied into a
        // RealmList because setUsers is given a RealmList.
        List<ModelActivityDetailsUser> users = mapperUser.mapTo(from.getUserDetails());
        // When the mapped list is null or empty, setUsers is never called and the model keeps the
        // users value it was created with.
        if (!CommonUtils.isNullOrEmpty(users)) {
            RealmList<ModelActivityDetailsUser> userList = new RealmList<>();
            userList.addAll(users);
            result.setUsers(userList);
        }

        EntityActivityEventDetails eventDetails = from.getEventDetails();
        // Without event details, the event uuid, logo, title and age rating are left unset rather
        // than blanked.
        if (eventDetails != null) {
            result.setEventUuid(eventDetails.getUuid())
                    .setEventLogo(eventDetails.getLogo())
                    .setEventTitle(eventDetails.getTitle())
                    .setAgeCensorRating(eventDetails.getAgeCensorRating());
        }

        EntityActivityStatus actStatus = from.getStatus();
        if (actStatus != null) {
            // A present status object whose own status is null still maps to UNKNOWN, so neither
            // branch stores a null status. Added resource ids are flattened into one string by
            // TextHelper.joinToString with a comma separator.
            result.setChangeDetails(new ModelActivityChangeDetails().setStatus(
                    actStatus.getStatus() != null ?
                            actStatus.getStatus() :
                            GoingToEventStatus.UNKNOWN)
                    .setOldNickname(actStatus.getOldNickname())
                    .setNewNickname(actStatus.getNewNickname())
                    .setOldName(actStatus.getOldName())
                    .setNewName(actStatus.getNewName())
                    .setOldTitle(actStatus.getOldTitle())
                    .setNewTitle(actStatus.getNewTitle())
                    .setStartDate(actStatus.getStartDate())
                    .setLatitude(actStatus.getLatitude())
                    .setLongitude(actStatus.getLongitude())
                    .setGeoTitle(actStatus.getGeoTitle())
                    .setCommentId(actStatus.getCommentId())
                    .setCommentText(actStatus.getComment())
                    .setEventUuid(actStatus.getEventUuid())
                    .setResourceUuid(actStatus.getResourceUuid())
                    .setAddedResourcesIds(TextHelper.joinToString(actStatus.getAddedResourcesIds(),
                            ","))
                    .setMediaContentIds(actStatus.getMediaContentId()));
        } else {
            // Even without a status object, change details are always set. Status becomes
            // UNKNOWN, and the nickname, name, title and geo title fields are empty strings
            // rather than null. All other fields keep their defaults.
            result.setChangeDetails(
                    new ModelActivityChangeDetails().setStatus(GoingToEventStatus.UNKNOWN)
                            .setOldNickname("")
                            .setNewNickname("")
                            .setOldName("")
                            .setNewName("")
                            .setOldTitle("")
                            .setNewTitle("")
                            .setGeoTitle(""));
        }
        return result;
    }
}
