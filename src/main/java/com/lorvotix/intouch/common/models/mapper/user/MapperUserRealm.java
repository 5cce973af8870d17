/*
 * Builds the full stored user model from a network user. It copies the profile fields and
 * counters, marks whether the user is the current one, and fills in defaults when gender or status
 * is missing. A helper turns the interests into a list of interest records. Avatar and background
 * image data are copied only when present.
 */
package com.lorvotix.intouch.common.models.mapper.user;

import com.lorvotix.intouch.common.models.enums.Gender;
import com.lorvotix.intouch.common.models.enums.UserActiveStatus;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.network.api.response.ImageInfo;
import com.lorvotix.intouch.common.network.entities.EntityUser;

import io.realm.RealmList;

import java.util.List;

public final class MapperUserRealm extends BaseMapper<ModelUser, EntityUser> {
    /**
     * UUID of the current user; when it is null, no user is ever marked as the own profile.
     */
    private final String myUuid;

    public MapperUserRealm(String myUuid) {
        this.myUuid = myUuid;
    }

    public ModelUser mapTo(EntityUser other){
        // A null gender falls back to Gender.OTHER and a null status to UserActiveStatus.UNKNOWN,
        // so the model never receives null for these. The own-profile check is false whenever
        // myUuid is null, unlike the TextUtils.equals form used by the other mappers, which
        // matches two nulls.
        ModelUser model =  new ModelUser()
                .setUuid(other.getUuid())
                .setNickName(other.getNickName())
                .setUserName(other.getUserName())
                .setEmail(other.getEmail())
                .setAbout(other.getAbout())
                .setLink(other.getLink())
                .setCity(other.getCity())
                .setGeoNameId(other.getGeoNameId())
                .setGeoAdmin1Id(other.getGeoAdmin1Id())
                .setBirthday(other.getBirthday())
                .setSubscriptionsCount(other.getSubscriptionsCount())
                .setSubscribersCount(other.getSubscribersCount())
                .setHostedEventsCount(other.getHostedEventsCount())
                .setConfirmedAccount(other.isConfirmed())
                .setSubscribe(other.isSubscribe())
                .setHasAccessToMyAccount(other.hasAccessToMyAccount())
                .setIsMyProfile(myUuid != null && myUuid.equals(other.getUuid()))
                .setGender(other.getGender() != null ? other.getGender() : Gender.OTHER)
                .setProfileStatus(other.getStatus() != null ? other.getStatus() : UserActiveStatus.UNKNOWN)
                .setInterests(parseInterests(other.getInterests()));

        // When the avatar is absent the three avatar setters are not called at all, so those
        // fields keep whatever default ModelUser gives them.
        ImageInfo avatar = other.getAvatar();
        if(avatar != null) {
            model.setAvatarUuid(avatar.getUuid())
                    .setAvatarAccessPath(avatar.getAccessPath())
                    .setAvatarThumbnailPath(avatar.getThumbnailPath());
        }

        // The same rule applies to the background: without one, its UUID and both paths are left
        // unset.
        ImageInfo background = other.getBackground();
        if(background != null) {
            model.setBackgroundUuid(background.getUuid())
                    .setBackgroundAccessPath(background.getAccessPath())
                    .setBackgroundThumbnailPath(background.getThumbnailPath());
        }

        return model;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty. Otherwise it makes one
     * ModelInterest per string, in input order, keeping duplicates: ["music", "music"] gives two
     * records.
     */
    private RealmList<ModelInterest> parseInterests(List<String> interests) {
        RealmList<ModelInterest> parsedInterests = null;
        if(interests != null && !interests.isEmpty()) {
            parsedInterests = new RealmList<>();
            for(String interest: interests) {
                parsedInterests.add(new ModelInterest().setInterest(interest));
            }
        }
        return parsedInterests;
    }
}
