/*
 * Stores a user's settings as a Realm object: seven notification switches, four account-connection
 * flags and a city-tracking flag. The constructor turns every notification switch and the tracking
 * flag on by chaining setters, each of which returns this, and it leaves the connection flags
 * false. setNotificationsFrom copies only those eight switches. equalsWithoutLocalValues compares
 * only the same eight, while equals and hashCode cover all twelve flags.
 */
package com.lorvotix.intouch.common.models;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelSettings implements RealmModel {

    @SuppressWarnings("FieldCanBeLocal")
    private boolean notifyAboutNewInvitations;
    /**
     * Every notification switch in this group starts true, because the constructor sets it so.
     */
    private boolean notifyAboutNewFollowers;
    private boolean notifyAboutNewEventsAroundMe;

    private boolean notifyAboutCheckIn;
    private boolean notifyAboutEventChanges;
    private boolean notifyAboutReferenceInComments;
    private boolean notifyAboutLikes;

    /**
     * These connection flags keep Java's default false at construction; setNotificationsFrom,
     * equalsWithoutLocalValues and toString leave them out.
     */
    private boolean isEmailConnected;
    private boolean isFacebookConnected;
    private boolean isTwitterConnected;
    private boolean isVkConnected;

    /**
     * This flag is grouped with the notification switches: the constructor sets it true, and it is
     * copied, compared and printed with them.
     */
    private boolean trackCityUpdates;


    /**
     * Realm needs a public no-argument constructor, and this is the one that applies the defaults;
     * the chain works only because every setter returns this.
     */
    public ModelSettings() {
        notifyAboutNewInvitations(true)
            .notifyAboutNewFollowers(true)
            .notifyAboutNewEventsAroundMe(true)
            .notifyAboutCheckIn(true)
            .notifyAboutEventChanges(true)
            .notifyAboutReferenceInComments(true)
            .notifyAboutLikes(true)
            .trackCityUpdates(true);
    }


    public boolean notifyAboutNewInvitations() {
        return notifyAboutNewInvitations;
    }

    /**
     * The setter returns this so it can be chained, as the constructor and setNotificationsFrom
     * rely on.
     */
    public ModelSettings notifyAboutNewInvitations(boolean notifyAboutNewInvitations) {
        this.notifyAboutNewInvitations = notifyAboutNewInvitations;
        return this;
    }

    public boolean notifyAboutCheckIn() {
        return notifyAboutCheckIn;
    }

    public ModelSettings notifyAboutCheckIn(boolean checkInNotify) {
        this.notifyAboutCheckIn = checkInNotify;
        return this;
    }

    public boolean notifyAboutEventChanges() {
        return notifyAboutEventChanges;
    }

    public ModelSettings notifyAboutEventChanges(boolean eventChangeNotify) {
        this.notifyAboutEventChanges = eventChangeNotify;
        return this;
    }

    public boolean isEmailConnected() { return isEmailConnected; }

    /**
     * The connection setters use a set prefix, unlike the notification setters, but they too
     * return this for chaining.
     */
    public ModelSettings setEmailConnected(boolean isEmailAccountConnected) {
        this.isEmailConnected = isEmailAccountConnected;
        return this;
    }

    public boolean isFacebookConnected() { return isFacebookConnected; }

    public ModelSettings setFacebookConnected(boolean isFacebookAccountConnected) {
        this.isFacebookConnected = isFacebookAccountConnected;
        return this;
    }

    public boolean isTwitterConnected() { return isTwitterConnected; }

    public ModelSettings setTwitterConnected(boolean isTwitterAccountConnected){
        this.isTwitterConnected = isTwitterAccountConnected;
        return this;
    }

    public boolean isVkConnected() {
        return isVkConnected;
    }

    public ModelSettings setVkConnected(boolean isVkAccountConnected){
        this.isVkConnected = isVkAccountConnected;
        return this;
    }

    /**
     * The email flag is not checked here. For example, with Facebook and Twitter true and VK false
     * the result is false; with all three true it is true even when email is false.
     */
    public boolean isAllSocialsConnected(){
        return isFacebookConnected && isTwitterConnected && isVkConnected;
    }


    public boolean notifyAboutNewEventsAroundMe() {
        return notifyAboutNewEventsAroundMe;
    }

    public ModelSettings notifyAboutNewEventsAroundMe(boolean notify) {
        notifyAboutNewEventsAroundMe = notify;
        return this;
    }

    public boolean notifyAboutNewFollowers() {
        return notifyAboutNewFollowers;
    }

    public ModelSettings notifyAboutNewFollowers(boolean notifyNewFollowers) {
        this.notifyAboutNewFollowers = notifyNewFollowers;
        return this;
    }

    public boolean notifyAboutReferenceInComments() {
        return notifyAboutReferenceInComments;
    }

    public ModelSettings notifyAboutReferenceInComments(boolean referenceInCommentsNotify) {
        this.notifyAboutReferenceInComments = referenceInCommentsNotify;
        return this;
    }

    public boolean notifyAboutLikes() {
        return notifyAboutLikes;
    }

    public ModelSettings notifyAboutLikes(boolean notifyAboutLikes) {
        this.notifyAboutLikes = notifyAboutLikes;
        return this;
    }

    public boolean trackCityUpdates() {
        return trackCityUpdates;
    }

    public ModelSettings trackCityUpdates(boolean trackCityUpdates) {
        this.trackCityUpdates = trackCityUpdates;
        return this;
    }

    /**
     * Copies the eight switches from the given object and leaves this object's four connection
     * flags as they are; a null argument throws NullPointerException. For example, if other has
     * notifyAboutLikes false and this has true, this ends with false, and afterwards
     * equalsWithoutLocalValues(other) is true.
     */
    public void setNotificationsFrom(ModelSettings otherModelSettings) {
        notifyAboutNewInvitations(otherModelSettings.notifyAboutNewInvitations());
        notifyAboutNewFollowers(otherModelSettings.notifyAboutNewFollowers());
        notifyAboutNewEventsAroundMe(otherModelSettings.notifyAboutNewEventsAroundMe());
        notifyAboutCheckIn(otherModelSettings.notifyAboutCheckIn());
        notifyAboutEventChanges(otherModelSettings.notifyAboutEventChanges());
        notifyAboutReferenceInComments(otherModelSettings.notifyAboutReferenceInComments());
        notifyAboutLikes(otherModelSettings.notifyAboutLikes());
        trackCityUpdates(otherModelSettings.trackCityUpdates());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an object of any subclass never equals a plain ModelSettings.
        if (o == null || getClass() != o.getClass()) return false;

        final ModelSettings that = (ModelSettings) o;

        return notifyAboutNewInvitations == that.notifyAboutNewInvitations
                && notifyAboutNewFollowers == that.notifyAboutNewFollowers
                && notifyAboutNewEventsAroundMe == that.notifyAboutNewEventsAroundMe
                && notifyAboutCheckIn == that.notifyAboutCheckIn
                && notifyAboutEventChanges == that.notifyAboutEventChanges
                && notifyAboutReferenceInComments == that.notifyAboutReferenceInComments
                && notifyAboutLikes == that.notifyAboutLikes
                && isEmailConnected == that.isEmailConnected
                && isFacebookConnected == that.isFacebookConnected
                && isTwitterConnected == that.isTwitterConnected
                && isVkConnected == that.isVkConnected
                && trackCityUpdates == that.trackCityUpdates;

    }

    /**
     * Uses the same identity, null and class checks as equals, but compares only the eight
     * switches that setNotificationsFrom copies, so two objects that differ only in connection
     * flags count as equal here.
     */
    public boolean equalsWithoutLocalValues(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ModelSettings that = (ModelSettings) o;

        return notifyAboutNewInvitations == that.notifyAboutNewInvitations
                && notifyAboutNewFollowers == that.notifyAboutNewFollowers
                && notifyAboutNewEventsAroundMe == that.notifyAboutNewEventsAroundMe
                && notifyAboutCheckIn == that.notifyAboutCheckIn
                && notifyAboutEventChanges == that.notifyAboutEventChanges
                && notifyAboutReferenceInComments == that.notifyAboutReferenceInComments
                && notifyAboutLikes == that.notifyAboutLikes
                && trackCityUpdates == that.trackCityUpdates;
    }

    /**
     * Folds all twelve flags in the same order as equals, so equal objects hash alike. For
     * example, with only trackCityUpdates true the result is 1, and with only isVkConnected true
     * it is 31.
     */
    @Override
    public int hashCode() {
        int result;
        result = (notifyAboutNewInvitations ? 1 : 0);
        result = 31 * result + (notifyAboutNewFollowers ? 1 : 0);
        result = 31 * result + (notifyAboutNewEventsAroundMe ? 1 : 0);
        result = 31 * result + (notifyAboutCheckIn ? 1 : 0);
        result = 31 * result + (notifyAboutEventChanges ? 1 : 0);
        result = 31 * result + (notifyAboutReferenceInComments ? 1 : 0);
        result = 31 * result + (notifyAboutLikes ? 1 : 0);
        result = 31 * result + (isEmailConnected ? 1 : 0);
        result = 31 * result + (isFacebookConnected ? 1 : 0);
        result = 31 * result + (isTwitterConnected ? 1 : 0);
        result = 31 * result + (isVkConnected ? 1 : 0);
        result = 31 * result + (trackCityUpdates ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the eight switches, each on its own line after a newline, and leaves out the four
        // connection flags.
        final StringBuilder sb = new StringBuilder("ModelSettings{");
        sb.append("\nnotifyAboutNewInvitations=").append(notifyAboutNewInvitations);
        sb.append("\nnotifyAboutNewFollowers=").append(notifyAboutNewFollowers);
        sb.append("\nnotifyAboutNewEventsAroundMe=").append(notifyAboutNewEventsAroundMe);
        sb.append("\nnotifyAboutCheckIn=").append(notifyAboutCheckIn);
        sb.append("\nnotifyAboutEventChanges=").append(notifyAboutEventChanges);
        sb.append("\nnotifyAboutReferenceInComments=").append(notifyAboutReferenceInComments);
        sb.append("\nnotifyAboutLikes=").append(notifyAboutLikes);
        sb.append("\ntrackCityUpdates=").append(trackCityUpdates);
        sb.append('}');
        return sb.toString();
    }
}
