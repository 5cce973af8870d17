/*
 * Persists one activity entry in Realm: the event it concerns (uuid, title, logo, age rating), its
 * timestamps, the action taken, the users involved and a nested change-details record. Setters
 * assign a field and return this for chaining. Two values are converted at their accessors. The
 * action is stored by its enum name and rebuilt with valueOf. The logo string is parsed into a Uri
 * on first read and cached in a field that Realm does not store.
 */
package com.lorvotix.intouch.common.models.realm.activities;

import android.net.Uri;

import com.lorvotix.intouch.common.models.enums.ActivityAction;
import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

/**
 * Class for storing one activity in Realm database
 */
@RealmClass
public class ModelActivityDetails implements RealmModel {

    /**
     * UUID of event
     */
    private String eventUuid;

    /**
     * Title of event
     */
    private String eventTitle;

    /**
     * Logo of event as uri string
     */
    private String eventLogo;

    /**
     * Parsed logo uri, cached and not stored in Realm
     */
    @Ignore
    private Uri eventLogoUri;

    /**
     * Age censor rating of event
     */
    private int ageCensorRating;

    /**
     * Time label as timestamp
     */
    private long timeLabel;

    /**
     * Date as timestamp
     */
    private long dateTimestamp;

    /**
     * String of Activity Action name
     */
    private String activityActionString;

    /**
     * List of users, which have activity
     */
    private RealmList<ModelActivityDetailsUser> users;

    /**
     * Details of the change
     */
    private ModelActivityChangeDetails changeDetailsRealm;

    public String getEventUuid() {
        return eventUuid;
    }

    public ModelActivityDetails setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
        return this;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public ModelActivityDetails setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
        return this;
    }

    public ModelActivityDetails setEventLogo(String eventLogo) {
        this.eventLogo = eventLogo;
        return this;
    }

    public ModelActivityDetails setAgeCensorRating(int ageCensorRating) {
        this.ageCensorRating = ageCensorRating;
        return this;
    }

    public int getAgeCensorRating() {
        return ageCensorRating;
    }

    public ModelActivityDetails setTimeLabel(long timeLabel) {
        this.timeLabel = timeLabel;
        return this;
    }

    public long getDateTimestamp() {
        return dateTimestamp;
    }

    public ModelActivityDetails setDateTimestamp(long dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
        return this;
    }

    /**
     * Returns the stored RealmList typed as OrderedRealmCollection; on a new unmanaged object it
     * is null until setUsers is called.
     */
    public OrderedRealmCollection<ModelActivityDetailsUser> getUsers() {
        return users;
    }

    public ModelActivityDetails setUsers(RealmList<ModelActivityDetailsUser> users) {
        this.users = users;
        return this;
    }

    public ModelActivityChangeDetails getChangeDetails() {
        return changeDetailsRealm;
    }

    public ModelActivityDetails setChangeDetails(ModelActivityChangeDetails changeDetailsRealm) {
        this.changeDetailsRealm = changeDetailsRealm;
        return this;
    }

    /**
     * ActivityAction.valueOf throws IllegalArgumentException if the stored name matches no
     * constant, and NullPointerException if setAction was never called.
     */
    public ActivityAction getAction() {
        return ActivityAction.valueOf(activityActionString);
    }

    /**
     * Stores the constant's name(), the exact string getAction passes to valueOf, so the pair
     * round-trips.
     */
    public ModelActivityDetails setAction(ActivityAction activityAction) {
        this.activityActionString = activityAction.name();
        return this;
    }

    public Uri getEventLogo() {
        // Parses only while the cache is empty, so a null result from CommonUtils.parseUri makes
        // every later call parse again, while a non-null Uri is returned from the cache from then
        // on.
        if (eventLogoUri == null) {
            eventLogoUri = CommonUtils.parseUri(eventLogo);
        }

        return eventLogoUri;
    }
}
