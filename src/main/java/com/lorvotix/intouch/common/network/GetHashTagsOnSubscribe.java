/*
 * Defers _lambda$getHashTags$56 on a captured RestApiBeanImpl until subscription, forwarding the
 * stored query, page and pageSize ahead of the cast subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetHashTagsOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * The query may be null; nothing here checks it before forwarding.
	 */
	private final String query;
	private final int page;
	private final int pageSize;

	private GetHashTagsOnSubscribe(RestApiBeanImpl impl, String query, int page, int pageSize) {
		this.impl = impl;
		this.query = query;
		this.page = page;
		this.pageSize = pageSize;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, String query, int page, int pageSize) {
		return new GetHashTagsOnSubscribe(impl, query, page, pageSize);
	}

	/**
	 * Runs again on every subscription with the same values.
	 */
	@Override
	public void call(Object subscriber) {
		impl._lambda$getHashTags$56(query, page, pageSize, (Subscriber) subscriber);
	}
}
