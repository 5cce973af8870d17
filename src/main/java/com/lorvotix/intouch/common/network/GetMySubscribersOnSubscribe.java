/*
 * Defers _lambda$getMySubscribers$67 on a captured RestApiBeanImpl until subscription, forwarding
 * page, pageSize and userId, then the cast subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetMySubscribersOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	private final int page;
	private final int pageSize;
	/**
	 * userId comes last in both the constructor and the forwarded call, and is stored as given,
	 * null included.
	 */
	private final String userId;

	private GetMySubscribersOnSubscribe(RestApiBeanImpl impl, int page, int pageSize,
			String userId) {
		this.impl = impl;
		this.page = page;
		this.pageSize = pageSize;
		this.userId = userId;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, int page, int pageSize,
			String userId) {
		return new GetMySubscribersOnSubscribe(impl, page, pageSize, userId);
	}

	/**
	 * Each subscription repeats the call with identical values.
	 */
	@Override
	public void call(Object subscriber) {
		impl._lambda$getMySubscribers$67(page, pageSize, userId, (Subscriber) subscriber);
	}
}
