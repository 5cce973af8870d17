/*
 * Captures page and pageSize with a RestApiBeanImpl and, once RxJava calls call, passes both with
 * the cast subscriber to _lambda$getInvitations$66.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetInvitationsOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	private final int page;
	private final int pageSize;

	private GetInvitationsOnSubscribe(RestApiBeanImpl impl, int page, int pageSize) {
		this.impl = impl;
		this.page = page;
		this.pageSize = pageSize;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, int page, int pageSize) {
		return new GetInvitationsOnSubscribe(impl, page, pageSize);
	}

	/**
	 * The cast throws ClassCastException if the argument is not a Subscriber.
	 */
	@Override
	public void call(Object subscriber) {
		impl._lambda$getInvitations$66(page, pageSize, (Subscriber) subscriber);
	}
}
