/*
 * Holds one event as parsed by Gson: its schedule, text, author, attendance numbers, the caller's
 * own status, cover image, location and live slides. The nested EntityGeodata, ImageInfo and
 * EntityEventTranslationItem objects are filled in the same pass from their own JSON objects. Each
 * field is read only through a getter, so values change only when new JSON is parsed.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.enums.EventType;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.network.api.response.ImageInfo;

import java.util.List;
import java.util.Map;

public class EntityEvent {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("title")
    private String title;
    /**
     * startDate and endDate are raw longs. No unit or ordering between them is checked here, and a
     * missing key leaves 0.
     */
    @SerializedName("startDate")
    private long startDate;
    @SerializedName("endDate")
    private long endDate;
    @SerializedName("description")
    private String description;
    @SerializedName("censorRate")
    private int censorRate;
    /**
     * Gson maps the enum fields size, myStatus and type from strings. A string that matches no
     * constant yields null, so callers must handle null.
     */
    @SerializedName("size")
    private EventSize size;
    /**
     * Several JSON keys differ from the field names: privateEvent, cover, shopLink, url, slides,
     * checkIn, isFavorite, ticketInfo and ticketIsFree. The SerializedName value, not the field
     * name, is what must match the server.
     */
    @SerializedName("privateEvent")
    private boolean isPrivateEvent;
    @SerializedName("geoData")
    private EntityGeodata geodata;
    @SerializedName("phones")
    private List<String> phones;
    @SerializedName("authorAvatar")
    private String authorAvatar;
    @SerializedName("authorNick")
    private String authorNick;
    @SerializedName("authorUuid")
    private String authorUuid;
    @SerializedName("goingTotal")
    private int goingTotal;
    @SerializedName("goingFriends")
    private int goingFriends;
    @SerializedName("blocked")
    private boolean isBlocked;
    @SerializedName("myStatus")
    private GoingToEventStatus myStatus;
    @SerializedName("cover")
    private ImageInfo eventCover;
    @SerializedName("nickNameMap")
    private Map<String, String> nickNameMap;
    @SerializedName("shopLink")
    private String linkToTicketShop;
    @SerializedName("viewCount")
    private long viewCount;
    @SerializedName("userContentCount")
    private int userContentCount;
    @SerializedName("url")
    private String linkToEvent;
    /**
     * This is null when the JSON has no slides key, and the getter returns the list itself.
     */
    @SerializedName("slides")
    private List<EntityEventTranslationItem> liveSlides;
    @SerializedName("checkIn")
    private boolean checkedIn;
    @SerializedName("isFavorite")
    private boolean isFavourite;
    @SerializedName("type")
    private EventType type;
    @SerializedName("ticketInfo")
    private String ticketsInfo;
    /**
     * Read through isTicketsFree, whose name differs from both the key and the field.
     */
    @SerializedName("ticketIsFree")
    private boolean ticketIsFree;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getDescription() {
        return description;
    }

    public int getCensorRate() {
        return censorRate;
    }

    public EventSize getSize() {
        return size;
    }

    public boolean isPrivateEvent() {
        return isPrivateEvent;
    }

    public EntityGeodata getGeodata() {
        return geodata;
    }

    public List<String> getPhones() {
        return phones;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorNick() {
        return authorNick;
    }

    public String getAuthorUuid() {
        return authorUuid;
    }

    public int getGoingTotal() {
        return goingTotal;
    }

    public int getGoingFriends() {
        return goingFriends;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public GoingToEventStatus getMyStatus() {
        return myStatus;
    }

    public ImageInfo getEventCover() {
        return eventCover;
    }

    public Map<String, String> getNickNameMap() {
        return nickNameMap;
    }

    public String getLinkToTicketShop() {
        return linkToTicketShop;
    }

    public long getViewCount() {
        return viewCount;
    }

    public int getUserContentCount() {
        return userContentCount;
    }

    public String getLinkToEvent() {
        return linkToEvent;
    }

    public List<EntityEventTranslationItem> getLiveSlides() {
        return liveSlides;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public EventType getType() {
        return type;
    }

    public String getTicketsInfo() {
        return ticketsInfo;
    }

    public boolean isTicketsFree() {
        return ticketIsFree;
    }
}
