/*
 * Declares a paired realmGet$ and realmSet$ accessor for each persisted field of a full user
 * profile, with matching types on both sides, so Realm proxy code can read and write every field
 * by name. Identity, account flags, location, avatar and background references, interests and
 * counters all sit on this one record. No call order is required, since each setter stands on its
 * own.
 */
package io.realm;

import com.lorvotix.intouch.common.models.realm.ModelInterest;

public interface ModelUserRealmProxyInterface {
    public String realmGet$uuid();
    public String realmGet$email();
    public String realmGet$userName();
    public String realmGet$nickName();
    public boolean realmGet$isConfirmedAccount();
    public boolean realmGet$hasAccessToMyAccount();
    public String realmGet$about();
    public String realmGet$city();
    public long realmGet$geoAdmin1Id();
    public long realmGet$geoNameId();
    /**
     * The city centre coordinates are boxed Double, so they can hold null, unlike the primitive
     * geo ids above, which always hold some number.
     */
    public Double realmGet$cityCenterLatitude();
    public Double realmGet$cityCenterLongitude();
    public String realmGet$profileStatusAsString();
    public String realmGet$genderAsString();
    /**
     * Birthday is a boxed Long, so it may be null, unlike the primitive long fields.
     */
    public Long realmGet$birthday();
    public String realmGet$link();
    public String realmGet$avatarAccessPath();
    public String realmGet$avatarThumbnailPath();
    public String realmGet$backgroundAccessPath();
    public String realmGet$backgroundThumbnailPath();
    public String realmGet$avatarUuid();
    public String realmGet$backgroundUuid();
    /**
     * Interests are a RealmList of linked ModelInterest objects rather than a single column value.
     */
    public RealmList<ModelInterest> realmGet$interests();
    /**
     * The three counters are primitive int, so they can never be null.
     */
    public int realmGet$subscribersCount();
    public int realmGet$subscriptionsCount();
    public int realmGet$hostedEventsCount();
    public boolean realmGet$isSubscribed();
    public boolean realmGet$isMyProfile();
    public void realmSet$uuid(String value);
    public void realmSet$email(String value);
    public void realmSet$userName(String value);
    public void realmSet$nickName(String value);
    public void realmSet$isConfirmedAccount(boolean value);
    public void realmSet$hasAccessToMyAccount(boolean value);
    public void realmSet$about(String value);
    public void realmSet$city(String value);
    public void realmSet$geoAdmin1Id(long value);
    public void realmSet$geoNameId(long value);
    public void realmSet$cityCenterLatitude(Double value);
    public void realmSet$cityCenterLongitude(Double value);
    public void realmSet$profileStatusAsString(String value);
    public void realmSet$genderAsString(String value);
    public void realmSet$birthday(Long value);
    public void realmSet$link(String value);
    public void realmSet$avatarAccessPath(String value);
    public void realmSet$avatarThumbnailPath(String value);
    public void realmSet$backgroundAccessPath(String value);
    public void realmSet$backgroundThumbnailPath(String value);
    public void realmSet$avatarUuid(String value);
    public void realmSet$backgroundUuid(String value);
    public void realmSet$interests(RealmList<ModelInterest> value);
    public void realmSet$subscribersCount(int value);
    public void realmSet$subscriptionsCount(int value);
    public void realmSet$hostedEventsCount(int value);
    public void realmSet$isSubscribed(boolean value);
    public void realmSet$isMyProfile(boolean value);
}
