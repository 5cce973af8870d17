/*
 * Realm record holding an event's going, not-going and unaccepted-invitation counts. It has
 * chaining setters and single-step adjusters. Decrements stop at zero, while increments and
 * setters apply no bound.
 */
package com.lorvotix.intouch.common.models.realm;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelEventMembersCount implements RealmModel {
    private int goingCount;
    private int notGoingCount;
    private int unacceptedInvitationsCount;

    public ModelEventMembersCount() {
    }

    public int getGoingCount() {
        return goingCount;
    }

    /**
     * Setters return this so that several can be chained while building the record.
     */
    public ModelEventMembersCount setGoingCount(int goingCount) {
        this.goingCount = goingCount;
        return this;
    }

    public int getNotGoingCount() {
        return notGoingCount;
    }

    public ModelEventMembersCount setNotGoingCount(int notGoingCount) {
        this.notGoingCount = notGoingCount;
        return this;
    }

    public int getUnacceptedInvitationsCount() {
        return unacceptedInvitationsCount;
    }

    /**
     * Unlike the other two counts, this one has no step methods and changes only through this
     * setter.
     */
    public ModelEventMembersCount setUnacceptedInvitationsCount(int unacceptedInvitationsCount) {
        this.unacceptedInvitationsCount = unacceptedInvitationsCount;
        return this;
    }

    public void incrementGoingCount(){
        goingCount++;
    }

    /**
     * The guard keeps the count from going negative: at 0 the call does nothing, and at 3 it
     * leaves 2.
     */
    public void decrementGoingCount(){
        if(goingCount > 0) {
            goingCount--;
        }
    }

    /**
     * There is no upper check, so the int wraps past Integer.MAX_VALUE.
     */
    public void incrementNotGoingCount(){
        notGoingCount++;
    }

    public void decrementNotGoingCount(){
        if(notGoingCount > 0) {
            notGoingCount--;
        }
    }
}
