/*
 * Captures a RestApiBeanImpl plus an offset and limit, then on each RxJava call forwards both
 * numbers and the cast subscriber to _lambda$getAllowedAccountsList$50.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetAllowedAccountsListOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	private final int offset;
	private final int limit;

	private GetAllowedAccountsListOnSubscribe(RestApiBeanImpl impl, int offset, int limit) {
		this.impl = impl;
		this.offset = offset;
		this.limit = limit;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, int offset, int limit) {
		return new GetAllowedAccountsListOnSubscribe(impl, offset, limit);
	}

	/**
	 * The fields are final, so repeated subscriptions replay the same offset and limit.
	 */
	@Override
	public void call(Object subscriber) {
		impl._lambda$getAllowedAccountsList$50(offset, limit, (Subscriber) subscriber);
	}
}
