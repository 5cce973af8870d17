/*
 * Captures a RestApiBeanImpl with an offset and limit and, per subscription, forwards both and the
 * cast subscriber to _lambda$getTrustedAccountsList$51.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetTrustedAccountsListOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * offset and limit share a type, so create callers must keep offset first.
	 */
	private final int offset;
	private final int limit;

	private GetTrustedAccountsListOnSubscribe(RestApiBeanImpl impl, int offset, int limit) {
		this.impl = impl;
		this.offset = offset;
		this.limit = limit;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, int offset, int limit) {
		return new GetTrustedAccountsListOnSubscribe(impl, offset, limit);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$getTrustedAccountsList$51(offset, limit, (Subscriber) subscriber);
	}
}
