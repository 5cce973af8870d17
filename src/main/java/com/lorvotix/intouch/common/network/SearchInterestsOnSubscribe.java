/*
 * Defers _lambda$searchInterests$62 on a captured RestApiBeanImpl until subscription, forwarding
 * the query, page and pageSize, then the cast subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class SearchInterestsOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * Stored as given; a null query is not rejected here.
	 */
	private final String query;
	private final int page;
	private final int pageSize;

	private SearchInterestsOnSubscribe(RestApiBeanImpl impl, String query, int page, int pageSize) {
		this.impl = impl;
		this.query = query;
		this.page = page;
		this.pageSize = pageSize;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, String query, int page, int pageSize) {
		return new SearchInterestsOnSubscribe(impl, query, page, pageSize);
	}

	/**
	 * Every subscription reruns the call with these same final values.
	 */
	@Override
	public void call(Object subscriber) {
		impl._lambda$searchInterests$62(query, page, pageSize, (Subscriber) subscriber);
	}
}
