/*
 * Defers _lambda$grantMultiaccessPermissions$53 on a captured RestApiBeanImpl until subscription,
 * passing the stored userId and the cast subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GrantMultiaccessPermissionsOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * Set once by the constructor and forwarded unchanged, so each subscription repeats the call
	 * for the same userId.
	 */
	private final String userId;

	private GrantMultiaccessPermissionsOnSubscribe(RestApiBeanImpl impl, String userId) {
		this.impl = impl;
		this.userId = userId;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, String userId) {
		return new GrantMultiaccessPermissionsOnSubscribe(impl, userId);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$grantMultiaccessPermissions$53(userId, (Subscriber) subscriber);
	}
}
