/*
 * Binds a RestApiBeanImpl to RxJava's subscribe step: create captures the instance, and each call
 * casts the raw subscriber and forwards it to _lambda$deletePhoto$6.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class DeletePhotoOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;

	private DeletePhotoOnSubscribe(RestApiBeanImpl impl) {
		this.impl = impl;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl) {
		return new DeletePhotoOnSubscribe(impl);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$deletePhoto$6((Subscriber) subscriber);
	}
}
