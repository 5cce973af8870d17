/*
 * Defers _lambda$updateProfile$5 on a captured RestApiBeanImpl until subscription, passing the
 * stored RequestUpdateProfile and the cast subscriber.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestUpdateProfile;

import rx.Observable;
import rx.Subscriber;

final class UpdateProfileOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * Only the reference is held, so edits to the profile object before subscription reach the
	 * forwarded call.
	 */
	private final RequestUpdateProfile profile;

	private UpdateProfileOnSubscribe(RestApiBeanImpl impl, RequestUpdateProfile profile) {
		this.impl = impl;
		this.profile = profile;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, RequestUpdateProfile profile) {
		return new UpdateProfileOnSubscribe(impl, profile);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$updateProfile$5(profile, (Subscriber) subscriber);
	}
}
