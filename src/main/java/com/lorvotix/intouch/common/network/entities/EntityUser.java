/*
 * Holds a user profile as parsed by Gson: identity, contact and profile text, and counters for
 * subscribers, subscriptions and hosted events. It also holds the caller's subscription flag,
 * images, status and location ids. Getters return stored references directly, so lists and
 * ImageInfo objects are shared with callers.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.enums.Gender;
import com.lorvotix.intouch.common.models.enums.UserActiveStatus;
import com.lorvotix.intouch.common.network.api.response.ImageInfo;

import java.util.List;

public class EntityUser {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("email")
    private String email;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("username")
    private String username;
    /**
     * Keys and fields differ here: confirmed maps to isConfirmed, sex to gender, aboutMe to about,
     * and agreement to hasAccessToMyAccount. The SerializedName value is what must match the JSON.
     */
    @SerializedName("confirmed")
    private boolean isConfirmed;
    @SerializedName("sex")
    private Gender gender;
    /**
     * Unlike the other numbers, this is a boxed Long, so a missing birthday stays null. Unboxing
     * it into a long then throws NullPointerException.
     */
    @SerializedName("birthday")
    private Long birthday;
    @SerializedName("aboutMe")
    private String about;
    @SerializedName("link")
    private String link;
    @SerializedName("interests")
    private List<String> interests;
    @SerializedName("subscribersCount")
    private int subscribersCount;
    @SerializedName("hostedEventsCount")
    private int hostedEventsCount;
    @SerializedName("subscriptionsCount")
    private int subscriptionsCount;
    @SerializedName("subscribe")
    private boolean subscribe;
    @SerializedName("city")
    private String city;
    @SerializedName("avatar")
    private ImageInfo avatar;
    @SerializedName("background")
    private ImageInfo background;
    /**
     * Like gender, this enum is mapped from a string, and a value that matches no constant becomes
     * null.
     */
    @SerializedName("status")
    private UserActiveStatus status;
    @SerializedName("agreement")
    private boolean hasAccessToMyAccount;
    /**
     * The location ids are primitive longs and read 0 when absent, so a 0 cannot be told apart
     * from a missing key.
     */
    @SerializedName("geoNameId")
    private long geoNameId;
    @SerializedName("geoAdmin1Id")
    private long geoAdmin1Id;

    public String getUuid() {
        return uuid;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public Gender getGender() {
        return gender;
    }

    public Long getBirthday() {
        return birthday;
    }

    public String getUserName() {
        return username;
    }

    public String getAbout() {
        return about;
    }

    public String getLink() {
        return link;
    }

    public String getCity() {
        return city;
    }

    public List<String> getInterests() {
        return interests;
    }

    public int getSubscriptionsCount() {
        return subscriptionsCount;
    }

    public int getSubscribersCount() {
        return subscribersCount;
    }

    public int getHostedEventsCount() {
        return hostedEventsCount;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public ImageInfo getAvatar() {
        return avatar;
    }

    public ImageInfo getBackground() {
        return background;
    }

    public UserActiveStatus getStatus() {
        return status;
    }

    public boolean hasAccessToMyAccount() {
        return hasAccessToMyAccount;
    }

    public long getGeoNameId() { return geoNameId; }

    public long getGeoAdmin1Id() { return geoAdmin1Id; }
}
