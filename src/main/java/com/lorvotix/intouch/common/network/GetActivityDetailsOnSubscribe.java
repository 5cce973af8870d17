/*
 * Defers _lambda$getActivityDetails$55 on a captured RestApiBeanImpl until subscription. The
 * constructor is private, so create is the only way other classes obtain one.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetActivityDetailsOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;

	private GetActivityDetailsOnSubscribe(RestApiBeanImpl impl) {
		this.impl = impl;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl) {
		return new GetActivityDetailsOnSubscribe(impl);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$getActivityDetails$55((Subscriber) subscriber);
	}
}
