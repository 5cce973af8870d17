/*
 * Gson body for profile updates. The constructor stores the profile fields and flattens a
 * collection of ModelInterest objects into their interest strings. avatarId and backgroundId are
 * optional and are set afterwards with chained setters.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.realm.ModelInterest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RequestUpdateProfile extends BaseRequest {

    @SerializedName("nickName")
    private final String nickName;

    @SerializedName("username")
    private final String userName;

    @SerializedName("sex")
    private final String sex;

    /**
     * Boxed Long, so birthday and likewise geoNameId may be null when they are not provided.
     */
    @SerializedName("birthday")
    private final Long birthday;

    @SerializedName("city")
    private final String city;

    @SerializedName("geoNameId")
    private final Long geoNameId;

    @SerializedName("link")
    private final String link;

    @SerializedName("aboutMe")
    private final String aboutMe;

    @SerializedName("interests")
    private final List<String> interests;

    @SerializedName("avatarId")
    private String avatarId;

    @SerializedName("backgroundId")
    private String backgroundId;

    /**
     * The interests argument must be non-null, since isEmpty is called on it unconditionally.
     */
    public RequestUpdateProfile(String nickName, String userName, String sex, Long birthday, Collection<ModelInterest> interests, String city, Long geoNameId, String link, String aboutMe) {
        this.nickName = nickName;
        this.userName = userName;
        this.sex = sex;
        this.birthday = birthday;
        this.city = city;
        this.geoNameId = geoNameId;
        this.link = link;
        this.aboutMe = aboutMe;
        // An empty collection yields null rather than an empty list. Two interests, for example,
        // yield a two-element list of their getInterest values in the collection's iteration
        // order.
        if (!interests.isEmpty()) {
            this.interests = new ArrayList<>(interests.size());
            for (ModelInterest interest : interests) {
                this.interests.add(interest.getInterest());
            }
        } else this.interests = null;
    }

    /**
     * Returns this so that both ids can be chained after construction.
     */
    public RequestUpdateProfile setAvatarId(String avatarId) {
        this.avatarId = avatarId;
        return this;
    }

    public RequestUpdateProfile setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
        return this;
    }
}
