/*
 * Realm record for an invitation in the inbox. It holds the event, that event's UUID, the inviting
 * owner and a creation time. Several getters read through the linked event or owner, so setEvent
 * and setOwner must run before those getters are used.
 */
package com.lorvotix.intouch.common.models.realm;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelInboxInvitation implements RealmModel {
    private long createdAt;
    private ModelEvent event;
    private String eventUuid;
    private ModelUserSimple owner;

    public ModelInboxInvitation(){

    }

    public ModelInboxInvitation setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public String getEventUuid() {
        return eventUuid;
    }

    /**
     * Delegates to the linked event, so setEvent must have been called first.
     */
    public String getEventTitle(){
        return event.getTitle();
    }

    public ModelEvent getEvent() {
        return event;
    }

    /**
     * Also copies the event's UUID so it can be read without the event. A null argument throws
     * here, because getUuid is called on it.
     */
    public ModelInboxInvitation setEvent(ModelEvent event) {
        this.event = event;
        this.eventUuid = event.getUuid();
        return this;
    }

    /**
     * Reads from the owner, so setOwner must have been called first.
     */
    public String getUserUuid(){
        return owner.getUuid();
    }

    public ModelUserSimple getOwner() {
        return owner;
    }

    public ModelInboxInvitation setOwner(ModelUserSimple owner) {
        this.owner = owner;
        return this;
    }

    /**
     * The status is not stored on this record; it is read from the linked event each time.
     */
    public GoingToEventStatus getGoingToEventStatus(){
        return event.getMyStatus();
    }
}
