/*
 * Stores one media item attached to an event: its author details, preview and resource locations,
 * rotation, media type, upload flag and view, comment and like counters. Strings and numbers live
 * in fields reached through realmGet$/realmSet$ accessors, and the public setters return this so
 * calls can be chained. Three Uri fields and the MediaType field act as caches that getters fill
 * on first use from the stored string, using CommonUtils.parseUri or MediaType.valueOf. The
 * increment and decrement helpers read a counter through its accessor and write back the adjusted
 * value.
 */
package com.lorvotix.intouch.common.models.realm.translation;

import android.net.Uri;

import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.ModelTranslationItemRealmRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ModelTranslationItemRealm implements ModelTranslationItemRealmRealmProxyInterface, RealmModel {

	/**
	 * uuid is the primary key that distinguishes stored items.
	 */
	@PrimaryKey
	private String uuid;
	private String eventUuid;
	private String authorUuid;
	private String authorNickname;
	private String authorUsername;
	private String authorAvatar;
	/**
	 * authorAvatarUri, previewUri and resourceUri hold parsed forms of authorAvatar,
	 * previewLocation and resourceLocation, and each is assigned only inside its own getter.
	 */
	private Uri authorAvatarUri;
	private long createdTimestamp;
	private String previewLocation;
	private Uri previewUri;
	private String resourceLocation;
	private Uri resourceUri;
	private double rotation;
	/**
	 * mediaTypeString holds the enum constant's name and mediaType caches the enum. setMediaType
	 * writes both, while getMediaType fills the cache from the string.
	 */
	private String mediaTypeString;
	private MediaType mediaType;
	private boolean isUploaded;
	private int viewsCount;
	private int commentsCount;
	private int likesCount;
	private boolean isLiked;

	public ModelTranslationItemRealm() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getUuid() {
		return realmGet$uuid();
	}

	/**
	 * Returns this so setters can be chained, e.g. new
	 * ModelTranslationItemRealm().setUuid(id).setEventUuid(ev); every setter below follows the
	 * same pattern.
	 */
	public ModelTranslationItemRealm setUuid(String uuid) {
		realmSet$uuid(uuid);
		return this;
	}

	public String getEventUuid() {
		return realmGet$eventUuid();
	}

	public ModelTranslationItemRealm setEventUuid(String eventUuid) {
		realmSet$eventUuid(eventUuid);
		return this;
	}

	public String getAuthorUuid() {
		return realmGet$authorUuid();
	}

	public ModelTranslationItemRealm setAuthorUuid(String authorUuid) {
		realmSet$authorUuid(authorUuid);
		return this;
	}

	public String getAuthorNickname() {
		return realmGet$authorNickname();
	}

	public ModelTranslationItemRealm setAuthorNickname(String authorNickname) {
		realmSet$authorNickname(authorNickname);
		return this;
	}
	public String getAuthorUsername() {
		return realmGet$authorUsername();
	}

	public ModelTranslationItemRealm setAuthorUsername(String authorUsername) {
		realmSet$authorUsername(authorUsername);
		return this;
	}

	public ModelTranslationItemRealm setPreviewLocation(String previewLocation) {
		realmSet$previewLocation(previewLocation);
		return this;
	}

	/**
	 * When previewUri is already set it is returned as is, without reading previewLocation again;
	 * otherwise the location is parsed and the result kept in previewUri.
	 */
	public Uri getPreviewUri() {
		if(previewUri==null) {
			previewUri = CommonUtils.parseUri(realmGet$previewLocation());

		}
		return previewUri;
	}

	public ModelTranslationItemRealm setResourceLocation(String resourceLocation) {
		realmSet$resourceLocation(resourceLocation);
		return this;
	}
	/**
	 * Same first-use parsing as getPreviewUri, applied to resourceLocation.
	 */
	public Uri getResourceUri() {
		if(resourceUri==null) {
			resourceUri = CommonUtils.parseUri(realmGet$resourceLocation());
		}
		return resourceUri;
	}

	public ModelTranslationItemRealm setAuthorAvatar(String authorAvatar) {
		realmSet$authorAvatar(authorAvatar);
		return this;
	}

	/**
	 * Same first-use parsing as getPreviewUri, applied to authorAvatar.
	 */
	public Uri getAuthorAvatarUri() {
		if (authorAvatarUri ==null) {
			authorAvatarUri = CommonUtils.parseUri(realmGet$authorAvatar());
		}

		return authorAvatarUri;
	}

	public long getCreatedTimestamp() {
		return realmGet$createdTimestamp();
	}

	public ModelTranslationItemRealm setCreatedTimestamp(long createdTimestamp) {
		realmSet$createdTimestamp(createdTimestamp);
		return this;
	}

	public ModelTranslationItemRealm setRotation(double rotation) {
		realmSet$rotation(rotation);
		return this;
	}

	/**
	 * A value set by setMediaType is returned directly. Otherwise the enum is recovered from the
	 * stored name, and MediaType.valueOf throws NullPointerException if mediaTypeString is null
	 * and IllegalArgumentException if it names no constant.
	 */
	public MediaType getMediaType() {
		if(mediaType==null){
			mediaType = MediaType.valueOf(realmGet$mediaTypeString());
		}
		return mediaType;
	}

	/**
	 * Requires a non-null argument, since name() is called on it. The cache and the stored name
	 * are updated together, so getMediaType returns this value without parsing.
	 */
	public ModelTranslationItemRealm setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		realmSet$mediaTypeString(mediaType.name());
		return this;
	}

	public int getViewsCount() {
		return realmGet$viewsCount();
	}

	public ModelTranslationItemRealm setViewsCount(int viewsCount) {
		realmSet$viewsCount(viewsCount);
		return this;
	}

	public int getCommentsCount() {
		return realmGet$commentsCount();
	}

	public ModelTranslationItemRealm setCommentsCount(int commentsCount) {
		realmSet$commentsCount(commentsCount);
		return this;
	}

	public int getLikesCount() {
		return realmGet$likesCount();
	}

	public ModelTranslationItemRealm setLikesCount(int likesCount) {
		realmSet$likesCount(likesCount);
		return this;
	}

	public ModelTranslationItemRealm setUploaded(boolean uploaded) {
		realmSet$isUploaded(uploaded);
		return this;
	}

	public boolean isLiked() {
		return realmGet$isLiked();
	}

	public ModelTranslationItemRealm setLiked(boolean liked) {
		realmSet$isLiked(liked);
		return this;
	}

	/**
	 * No upper bound is checked, so at Integer.MAX_VALUE the int addition wraps to
	 * Integer.MIN_VALUE; the other increment methods behave the same way.
	 */
	public void incrementCommentsCount(){
		realmSet$commentsCount(realmGet$commentsCount() + 1);
	}

	/**
	 * The guard keeps the counter from going below zero: 3 becomes 2, while 0 stays 0.
	 */
	public void decrementCommentsCount(){
		if(realmGet$commentsCount()>0) {
			realmSet$commentsCount(realmGet$commentsCount() - 1);
		}
	}

	public void incrementViewsCount(){
		realmSet$viewsCount(realmGet$viewsCount() + 1);
	}

	public void incrementLikesCount(){
		realmSet$likesCount(realmGet$likesCount() + 1);
	}

	/**
	 * Same zero floor as decrementCommentsCount, applied to likesCount.
	 */
	public void decrementLikesCount(){
		if (realmGet$likesCount()>0){
			realmSet$likesCount(realmGet$likesCount() - 1);
		}
	}

	@Override
	public String toString() {
		// Reads stored fields through accessors, but mediaType is the cached enum field, so it
		// prints null until getMediaType or setMediaType has filled it.
		return "ModelEventTranslationItem{" +
				"uuid='" + realmGet$uuid() + '\'' +
				", eventUuid='" + realmGet$eventUuid() + '\'' +
				", createdTimestamp=" + realmGet$createdTimestamp() +
				", previewLocation=" + realmGet$previewLocation() +
				", resourceLocation=" + realmGet$resourceLocation() +
				", rotation=" + realmGet$rotation() +
				", mediaType=" + mediaType +
				", isUploaded=" + realmGet$isUploaded() +
				", authorUuid='" + realmGet$authorUuid() + '\'' +
				", authorNickname='" + realmGet$authorNickname() + '\'' +
				", authorUsername='" + realmGet$authorUsername() + '\'' +
 				", authorAvatar=" + realmGet$authorAvatar() + '\'' +
				", viewsCount=" + realmGet$viewsCount() +
				'}';
	}

	/**
	 * The realmGet$/realmSet$ methods below are plain field accessors for the proxy interface. The
	 * public methods above reach the stored string and number fields only through them.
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
	public String realmGet$authorUsername() {
		return authorUsername;
	}

	@Override
	public String realmGet$authorUuid() {
		return authorUuid;
	}

	@Override
	public int realmGet$commentsCount() {
		return commentsCount;
	}

	@Override
	public long realmGet$createdTimestamp() {
		return createdTimestamp;
	}

	@Override
	public String realmGet$eventUuid() {
		return eventUuid;
	}

	@Override
	public boolean realmGet$isLiked() {
		return isLiked;
	}

	@Override
	public boolean realmGet$isUploaded() {
		return isUploaded;
	}

	@Override
	public int realmGet$likesCount() {
		return likesCount;
	}

	@Override
	public String realmGet$mediaTypeString() {
		return mediaTypeString;
	}

	@Override
	public String realmGet$previewLocation() {
		return previewLocation;
	}

	@Override
	public String realmGet$resourceLocation() {
		return resourceLocation;
	}

	@Override
	public double realmGet$rotation() {
		return rotation;
	}

	@Override
	public String realmGet$uuid() {
		return uuid;
	}

	@Override
	public int realmGet$viewsCount() {
		return viewsCount;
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
	public void realmSet$authorUsername(String authorUsername) {
		this.authorUsername = authorUsername;
	}

	@Override
	public void realmSet$authorUuid(String authorUuid) {
		this.authorUuid = authorUuid;
	}

	@Override
	public void realmSet$commentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	@Override
	public void realmSet$createdTimestamp(long createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}

	@Override
	public void realmSet$eventUuid(String eventUuid) {
		this.eventUuid = eventUuid;
	}

	@Override
	public void realmSet$isLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}

	@Override
	public void realmSet$isUploaded(boolean isUploaded) {
		this.isUploaded = isUploaded;
	}

	@Override
	public void realmSet$likesCount(int likesCount) {
		this.likesCount = likesCount;
	}

	@Override
	public void realmSet$mediaTypeString(String mediaTypeString) {
		this.mediaTypeString = mediaTypeString;
	}

	@Override
	public void realmSet$previewLocation(String previewLocation) {
		this.previewLocation = previewLocation;
	}

	@Override
	public void realmSet$resourceLocation(String resourceLocation) {
		this.resourceLocation = resourceLocation;
	}

	@Override
	public void realmSet$rotation(double rotation) {
		this.rotation = rotation;
	}

	@Override
	public void realmSet$uuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public void realmSet$viewsCount(int viewsCount) {
		this.viewsCount = viewsCount;
	}
}
