/*
 * Holds one comment as a Realm model: its id, the event or resource it belongs to, author details,
 * creation time, body text, an outgoing flag and a send status. Each public getter and setter goes
 * through the realmGet$/realmSet$ accessors rather than touching a field directly, so a Realm
 * proxy that overrides those accessors sees every read and write. Setters return this so several
 * can be chained on one new comment. Two values, the parsed avatar Uri and a styled body, have no
 * realm accessor and are read and written directly on this instance.
 */
package com.lorvotix.intouch.common.models.realm.comments;

import android.net.Uri;
import android.text.SpannableStringBuilder;

import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.ModelCommentRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class ModelComment implements ModelCommentRealmProxyInterface, RealmModel {

    private String commentUuid;
    private String commentForEventWithUuid;
    private String commentForResourceWithUuid;

    private String authorUuid;
    private String authorNickname;
    private String authorAvatar;
    /**
     * Cache for getAuthorAvatarUri; filled from the avatar string on first request and not part of
     * the realm accessors.
     */
    private Uri authorAvatarUri;
    private long createDate;

    private String body;
    private boolean isOutgoing;
    private int sendStatus;

    /**
     * The check is true only when this object is a Realm proxy subclass; it attaches the proxy to
     * its Realm context before any accessor is used. For a plain unmanaged instance it does
     * nothing.
     */
    public ModelComment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCommentUuid() {
        return realmGet$commentUuid();
    }

    public ModelComment setCommentUuid(String commentUuid) {
        realmSet$commentUuid(commentUuid);
        return this;
    }

    /**
     * The no-argument overload reads the event link and the one-argument overload writes it,
     * returning this for chaining.
     */
    public String commentForEventWithUuid() {
        return realmGet$commentForEventWithUuid();
    }

    public ModelComment commentForEventWithUuid(String uuid) {
        realmSet$commentForEventWithUuid(uuid);
        return this;
    }

    /**
     * Same getter/fluent-setter overload pair as the event link, for the resource this comment
     * belongs to.
     */
    public String commentForResourceWithUuid() {
        return realmGet$commentForResourceWithUuid();
    }

    public ModelComment commentForResourceWithUuid(String uuid) {
        realmSet$commentForResourceWithUuid(uuid);
        return this;
    }

    public String getAuthorUuid() {
        return realmGet$authorUuid();
    }

    public ModelComment setAuthorUuid(String authorUuid) {
        realmSet$authorUuid(authorUuid);
        return this;
    }

    public String getAuthorNickname() {
        return realmGet$authorNickname();
    }

    public ModelComment setAuthorNickname(String authorNickname) {
        realmSet$authorNickname(authorNickname);
        return this;
    }

    /**
     * The raw avatar string has no public getter; it is read only through getAuthorAvatarUri.
     */
    public ModelComment setAuthorAvatar(String authorAvatar) {
        realmSet$authorAvatar(authorAvatar);
        return this;
    }

    public Uri getAuthorAvatarUri() {
        // Parsed once and then reused for the life of this instance, so a later setAuthorAvatar
        // does not change what this returns. If parseUri yields null, parsing is tried again on
        // the next call.
        if (authorAvatarUri == null) {
            authorAvatarUri = CommonUtils.parseUri(realmGet$authorAvatar());
        }
        return authorAvatarUri;
    }

    public long getCreateDate() {
        return realmGet$createDate();
    }

    public ModelComment setCreateDate(long createDate) {
        realmSet$createDate(createDate);
        return this;
    }

    public String getBody() {
        return realmGet$body();
    }

    public ModelComment setBody(String body) {
        realmSet$body(body);
        return this;
    }

    public boolean isOutgoing() {
        return realmGet$isOutgoing();
    }

    public ModelComment setOutgoing(boolean outgoing) {
        realmSet$isOutgoing(outgoing);
        return this;
    }

    /**
     * Reads and writes the sendStatus value under the shorter name status.
     */
    public int getStatus() {
        return realmGet$sendStatus();
    }

    public ModelComment setStatus(int sendStatus) {
        realmSet$sendStatus(sendStatus);
        return this;
    }

    /**
     * In-memory styled body; null until setSpannableBody is called and independent of body, so
     * changing one does not update the other.
     */
    private SpannableStringBuilder spannableBody;

    public SpannableStringBuilder getSpannableBody() {
        return spannableBody;
    }

    public ModelComment setSpannableBody(SpannableStringBuilder spannableBody) {
        this.spannableBody = spannableBody;
        return this;
    }

    /**
     * Accessors from the proxy interface read and write the plain fields; a Realm proxy overrides
     * them to use stored data instead.
     */
    @Override
    public String realmGet$authorAvatar() {
        return authorAvatar;
    }

    @Override
    public String realmGet$authorNickname() {
        return authorNickname;
    }

    @Override
    public String realmGet$authorUuid() {
        return authorUuid;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$commentForEventWithUuid() {
        return commentForEventWithUuid;
    }

    @Override
    public String realmGet$commentForResourceWithUuid() {
        return commentForResourceWithUuid;
    }

    @Override
    public String realmGet$commentUuid() {
        return commentUuid;
    }

    @Override
    public long realmGet$createDate() {
        return createDate;
    }

    @Override
    public boolean realmGet$isOutgoing() {
        return isOutgoing;
    }

    @Override
    public int realmGet$sendStatus() {
        return sendStatus;
    }

    @Override
    public void realmSet$authorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    @Override
    public void realmSet$authorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    @Override
    public void realmSet$authorUuid(String authorUuid) {
        this.authorUuid = authorUuid;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$commentForEventWithUuid(String commentForEventWithUuid) {
        this.commentForEventWithUuid = commentForEventWithUuid;
    }

    @Override
    public void realmSet$commentForResourceWithUuid(String commentForResourceWithUuid) {
        this.commentForResourceWithUuid = commentForResourceWithUuid;
    }

    @Override
    public void realmSet$commentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }

    @Override
    public void realmSet$createDate(long createDate) {
        this.createDate = createDate;
    }

    @Override
    public void realmSet$isOutgoing(boolean isOutgoing) {
        this.isOutgoing = isOutgoing;
    }

    @Override
    public void realmSet$sendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

}
