/*
 * Realm-persisted user profile keyed by uuid, built through chained setters that each return this.
 * Gender and profile status are stored as enum name strings and converted back in their getters,
 * which fall back to OTHER and UNKNOWN when nothing is stored. Avatar URIs and the city-centre
 * LatLng are derived lazily from stored fields and cached in fields Realm ignores; the avatar path
 * setters clear their cache so the next getter call parses again. Counters have increment helpers
 * and guarded decrement helpers, and toSimpleUser copies a subset of fields into a
 * ModelUserSimple.
 */
package com.lorvotix.intouch.common.models.realm.user;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.common.models.enums.Gender;
import com.lorvotix.intouch.common.models.enums.UserActiveStatus;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class ModelUser implements RealmModel {

    /**
     * Primary key; equals and hashCode compare only this value, so it must be non-null before
     * either is called.
     */
    @PrimaryKey private String uuid;
    private String nickName;
    private String userName;
    private String email;
    private String about;
    private String link;
    private String city;
    private long geoNameId; // city
    private long geoAdmin1Id; // region
    private RealmList<ModelInterest> interests;
    private Long birthday;
    /**
     * Holds a Gender.name(); in this class it is written only by setGender and getGender, and
     * Gender.valueOf throws if it ever holds other text.
     */
    private String genderAsString;
    private String avatarUuid;

    /**
     * Holds a UserActiveStatus.name(), kept the same way as genderAsString through
     * setProfileStatus and getProfileStatus.
     */
    private String profileStatusAsString;

    /**
     * Boxed so that an unset coordinate stays null; getCityCenter builds a LatLng only when both
     * coordinates are non-null.
     */
    private Double cityCenterLatitude;
    private Double cityCenterLongitude;
    private String avatarAccessPath;
    private String avatarThumbnailPath;

    private String backgroundUuid;
    private String backgroundAccessPath;
    private String backgroundThumbnailPath;

    private int subscriptionsCount;
    private int subscribersCount;
    private int hostedEventsCount;
    private boolean isConfirmedAccount;
    private boolean isSubscribed; // subscription
    private boolean hasAccessToMyAccount;
    private boolean isMyProfile;

    @Ignore
    private Uri avatarUri;
    @Ignore
    private Uri avatarPreviewUri;
    @Ignore private LatLng cityCenter;

    public ModelUser setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public ModelUser setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public ModelUser setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public ModelUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public ModelUser setAbout(String about) {
        this.about = about;
        return this;
    }

    public String getAbout() {
        return about;
    }

    public ModelUser setLink(String link) {
        this.link = link;
        return this;
    }

    public String getLink() {
        return link;
    }

    public ModelUser setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCity() {
        return city;
    }

    public ModelUser setAvatarUuid(String avatarUuid) {
        this.avatarUuid = avatarUuid;
        return this;
    }

    public String getAvatarUuid() {
        return avatarUuid;
    }

    /**
     * Clearing avatarUri here makes the next getAvatarUri call parse the new path instead of
     * returning the previous one.
     */
    public ModelUser setAvatarAccessPath(String avatarAccessPath) {
        this.avatarAccessPath = avatarAccessPath;
        this.avatarUri = null;
        return this;
    }

    public String getAvatarAccessPath() {
        return avatarAccessPath;
    }

    /**
     * Clears avatarPreviewUri for the same reason setAvatarAccessPath clears avatarUri.
     */
    public ModelUser setAvatarThumbnailPath(String avatarThumbnailPath) {
        this.avatarThumbnailPath = avatarThumbnailPath;
        this.avatarPreviewUri = null;
        return this;
    }

    public String getAvatarThumbnailPath() {
        return avatarThumbnailPath;
    }

    /**
     * Parses once and then returns the cached value until setAvatarAccessPath resets it.
     */
    public Uri getAvatarUri() {
        // If CommonUtils.parseUri returns null, nothing is cached and each later call parses
        // again.
        if (null == avatarUri) {
            avatarUri = CommonUtils.parseUri(avatarAccessPath);
        }
        return avatarUri;
    }

    /**
     * Same caching as getAvatarUri, based on avatarThumbnailPath and reset by
     * setAvatarThumbnailPath.
     */
    public Uri getAvatarPreviewUri() {
        if (null == avatarPreviewUri) {
            avatarPreviewUri = CommonUtils.parseUri(avatarThumbnailPath);
        }
        return avatarPreviewUri;
    }

    /**
     * True when either the full-size path or the thumbnail path is set, so a caller may find only
     * one of the two available.
     */
    public boolean hasAvatar() {
        return avatarAccessPath != null || avatarThumbnailPath != null;
    }

    public ModelUser setBackgroundUuid(String backgroundUuid) {
        this.backgroundUuid = backgroundUuid;
        return this;
    }

    public String getBackgroundUuid() {
        return backgroundUuid;
    }

    public ModelUser setBackgroundAccessPath(String backgroundAccessPath) {
        this.backgroundAccessPath = backgroundAccessPath;
        return this;
    }

    public String getBackgroundAccessPath() {
        return backgroundAccessPath;
    }

    public ModelUser setBackgroundThumbnailPath(String backgroundThumbnailPath) {
        this.backgroundThumbnailPath = backgroundThumbnailPath;
        return this;
    }

    public String getBackgroundThumbnailPath() {
        return backgroundThumbnailPath;
    }

    /**
     * Same rule as hasAvatar, applied to the background paths.
     */
    public boolean hasBackground() {
        return backgroundAccessPath != null || backgroundThumbnailPath != null;
    }

    public ModelUser setBirthday(Long birthday) {
        this.birthday = birthday;
        return this;
    }

    public Long getBirthday() {
        return birthday;
    }

    /**
     * birthday is a boxed Long, so only null means not set; a value of 0 counts as set.
     */
    public boolean hasBirthdaySet() {
        return birthday != null;
    }

    public ModelUser setGeoNameId(long geoNameId) {
        this.geoNameId = geoNameId;
        return this;
    }

    public long getGeoNameId() {
        return geoNameId;
    }

    public long getGeoAdmin1Id() {
        return geoAdmin1Id;
    }

    public ModelUser setGeoAdmin1Id(long geoAdmin1Id) {
        this.geoAdmin1Id = geoAdmin1Id;
        return this;
    }

    public ModelUser setSubscriptionsCount(int subscriptionsCount) {
        this.subscriptionsCount = subscriptionsCount;
        return this;
    }

    public int getSubscriptionsCount() {
        return subscriptionsCount;
    }

    public ModelUser setSubscribersCount(int subscribersCount) {
        this.subscribersCount = subscribersCount;
        return this;
    }

    public int getSubscribersCount() {
        return subscribersCount;
    }

    public ModelUser setHostedEventsCount(int hostedEventsCount) {
        this.hostedEventsCount = hostedEventsCount;
        return this;
    }

    public int getHostedEventsCount() {
        return hostedEventsCount;
    }

    /**
     * Stores into isSubscribed, which toSimpleUser also copies.
     */
    public ModelUser setSubscribe(boolean isSubscribe) {
        isSubscribed = isSubscribe;
        return this;
    }

    public boolean isSubscribe() {
        return isSubscribed;
    }

    public ModelUser setConfirmedAccount(boolean isConfirmedAccount) {
        this.isConfirmedAccount = isConfirmedAccount;
        return this;
    }

    public boolean isConfirmedAccount() {
        return isConfirmedAccount;
    }

    public ModelUser setHasAccessToMyAccount(boolean hasAccessToMyAccount) {
        this.hasAccessToMyAccount = hasAccessToMyAccount;
        return this;
    }

    public boolean hasAccessToMyAccount() {
        return hasAccessToMyAccount;
    }

    /**
     * Goes through getProfileStatus, so a user with no stored status reads as UNKNOWN and is not
     * blocked.
     */
    public boolean isBlocked() {
        return getProfileStatus() == UserActiveStatus.BLOCKED;
    }

    public ModelUser setIsMyProfile(boolean isMyProfile) {
        this.isMyProfile = isMyProfile;
        return this;
    }

    public boolean isMyProfile() {
        return isMyProfile;
    }

    /**
     * Either value may be null; getCityCenter returns null while either one is null and no LatLng
     * has been cached yet.
     */
    public ModelUser setCityCenter(Double latitude, Double longitude) {
        cityCenterLatitude = latitude;
        cityCenterLongitude = longitude;
        return this;
    }

    public LatLng getCityCenter() {
        // Builds the LatLng once both coordinates are present and keeps it in the ignored
        // cityCenter field for later calls; otherwise it returns null.
        if (null == cityCenter &&
                cityCenterLatitude != null && cityCenterLongitude != null) {
            cityCenter = new LatLng(cityCenterLatitude, cityCenterLongitude);
        }
        return cityCenter;
    }

    public ModelUser setGender(Gender gender) {
        // A null argument is stored as OTHER, so the stored string always names a Gender constant.
        if (null == gender) gender = Gender.OTHER;
        genderAsString = gender.name();
        return this;
    }

    public Gender getGender() {
        // An unset field is filled with OTHER before conversion, so this getter also writes the
        // field on its first read.
        if (null == genderAsString) {
            genderAsString = Gender.OTHER.name();
        }
        return Gender.valueOf(genderAsString);
    }

    public ModelUser setProfileStatus(UserActiveStatus profileStatus) {
        // A null argument is stored as UNKNOWN, matching the fallback in getProfileStatus.
        if (null == profileStatus) profileStatus = UserActiveStatus.UNKNOWN;
        profileStatusAsString = profileStatus.name();
        return this;
    }

    public UserActiveStatus getProfileStatus() {
        // Same lazy default as getGender: a null field is set to UNKNOWN and then converted with
        // valueOf.
        if (null == profileStatusAsString) {
            profileStatusAsString = UserActiveStatus.UNKNOWN.name();
        }
        return UserActiveStatus.valueOf(profileStatusAsString);
    }

    public ModelUser setInterests(List<ModelInterest> interests) {
        // A null or empty argument leaves the current list untouched rather than clearing it;
        // otherwise the list is replaced by a new RealmList holding the same elements, so passing
        // two interests when three are stored leaves exactly those two.
        if (null != interests && !interests.isEmpty()) {
            this.interests = new RealmList<>();
            this.interests.addAll(interests);
        }
        return this;
    }

    /**
     * Returns the stored RealmList itself, or null if setInterests has never received a non-empty
     * list.
     */
    public List<ModelInterest> getInterests() {
        return interests;
    }

    public void incrementHostedEventsCount() {
        hostedEventsCount += 1;
    }

    /**
     * Decrements only while the count is at least 1 and reports whether it did: a count of 3
     * becomes 2 and returns true, while a count of 0 stays 0 and returns false.
     */
    public boolean decrementHostedEventsCount() {
        boolean success = false;
        if (hostedEventsCount - 1 >= 0) {
            hostedEventsCount -= 1;
            success = true;
        }
        return success;
    }

    public void incrementSubscribersCount() {
        subscribersCount += 1;
    }

    /**
     * Same non-negative guard as decrementHostedEventsCount, applied to subscribersCount.
     */
    public boolean decrementSubscribersCount() {
        boolean success = false;
        if (subscribersCount - 1 >= 0) {
            subscribersCount -= 1;
            success = true;
        }
        return success;
    }

    public void incrementSubscriptionsCount() {
        subscriptionsCount += 1;
    }

    /**
     * Same guard for subscriptionsCount; it returns false when the count was already 0.
     */
    public boolean decrementSubscriptionsCount() {
        boolean success = false;
        if (subscriptionsCount - 1 >= 0) {
            subscriptionsCount -= 1;
            success = true;
        }
        return success;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Objects of different runtime classes are never equal, even with the same uuid; otherwise
        // only the uuid strings are compared.
        if (o == null || getClass() != o.getClass()) return false;
        ModelUser modelUser = (ModelUser) o;
        return uuid.equals(modelUser.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes only uuid to stay consistent with equals, so uuid must not change while the
        // object is held in a HashSet or used as a HashMap key.
        return uuid.hashCode();
    }

    public ModelUserSimple toSimpleUser() {
        // Copies identity, text, avatar paths and three flags; email, link, birthday, gender, geo
        // ids, city centre, counters, interests, background fields and hasAccessToMyAccount are
        // not carried over. Profile status goes through getProfileStatus, so an unset value
        // arrives as UNKNOWN.
        ModelUserSimple userSimple = new ModelUserSimple()
                .setUuid(uuid)
                .setNickName(nickName)
                .setUserName(userName)
                .setAbout(about)
                .setCity(city)
                .setAvatarAccessPath(avatarAccessPath)
                .setAvatarThumbnailPath(avatarThumbnailPath)
                .setProfileStatus(getProfileStatus())
                .setConfirmedAccount(isConfirmedAccount)
                .setIsMyProfile(isMyProfile)
                .setSubscribe(isSubscribed)
        ;
        return userSimple;
    }

    @Override
    public String toString() {
        // Multi-line form framed by dashed lines; interests, geoAdmin1Id, profileStatusAsString
        // and the ignored cache fields are left out, and genderAsString is printed raw, so it
        // shows null when unset.
        return "\n" +
                "---------------------------------------------------------------------" + "\n" +
                "ModelUser{" +
                "uuid='" + uuid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", email='" + email + '\'' +
                ", about='" + about + '\'' +
                ", genderAsString='" + genderAsString + '\'' +
                ", link='" + link + '\'' +
                ", city='" + city + '\'' +
                ", avatarUuid='" + avatarUuid + '\'' +
                ", avatarAccessPath='" + avatarAccessPath + '\'' +
                ", avatarThumbnailPath='" + avatarThumbnailPath + '\'' +
                ", backgroundUuid='" + backgroundUuid + '\'' +
                ", backgroundAccessPath='" + backgroundAccessPath + '\'' +
                ", backgroundThumbnailPath='" + backgroundThumbnailPath + '\'' +
                ", geoNameId=" + geoNameId +
                ", birthday=" + birthday +
                ", subscriptionsCount=" + subscriptionsCount +
                ", subscribersCount=" + subscribersCount +
                ", hostedEventsCount=" + hostedEventsCount +
                ", isConfirmedAccount=" + isConfirmedAccount +
                ", isSubscribed=" + isSubscribed +
                ", hasAccessToMyAccount=" + hasAccessToMyAccount +
                ", isMyProfile=" + isMyProfile +
                ", cityCenterLatitude=" + cityCenterLatitude +
                ", cityCenterLongitude=" + cityCenterLongitude +
                '}' + "\n" +
                "---------------------------------------------------------------------" + "\n";
    }
}
