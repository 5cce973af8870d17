/*
 * Holds a query, a group id and paging values for a RestApiBeanImpl; call passes them, then the
 * cast subscriber, to _lambda$searchUsers$58.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class SearchUsersOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	private final String query;
	/**
	 * A boxed Long, so null is accepted and forwarded without unboxing.
	 */
	private final Long groupId;
	private final int page;
	private final int pageSize;

	private SearchUsersOnSubscribe(RestApiBeanImpl impl, String query, Long groupId, int page, int pageSize) {
		this.impl = impl;
		this.query = query;
		this.groupId = groupId;
		this.page = page;
		this.pageSize = pageSize;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, String query, Long groupId, int page, int pageSize) {
		return new SearchUsersOnSubscribe(impl, query, groupId, page, pageSize);
	}

	/**
	 * Throws ClassCastException if handed a non-Subscriber.
	 */
	@Override
	public void call(Object subscriber) {
		impl._lambda$searchUsers$58(query, groupId, page, pageSize, (Subscriber) subscriber);
	}
}
