/*
 * Keeps a query and paging values with a RestApiBeanImpl, and each time RxJava calls call hands
 * them and the cast subscriber to _lambda$searchMultiaccessUser$52.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class SearchMultiaccessUserOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * No null or empty check happens before forwarding.
	 */
	private final String query;
	private final int page;
	private final int pageSize;

	private SearchMultiaccessUserOnSubscribe(RestApiBeanImpl impl, String query, int page, int pageSize) {
		this.impl = impl;
		this.query = query;
		this.page = page;
		this.pageSize = pageSize;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, String query, int page, int pageSize) {
		return new SearchMultiaccessUserOnSubscribe(impl, query, page, pageSize);
	}

	/**
	 * The cast throws ClassCastException for anything other than a Subscriber.
	 */
	@Override
	public void call(Object subscriber) {
		impl._lambda$searchMultiaccessUser$52(query, page, pageSize, (Subscriber) subscriber);
	}
}
