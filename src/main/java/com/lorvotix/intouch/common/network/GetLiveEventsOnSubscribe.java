/*
 * Holds a category, a location and paging values for a RestApiBeanImpl; call forwards them in
 * constructor order, followed by the cast subscriber, to _lambda$getLiveEvents$63.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetLiveEventsOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * Both strings share a type and sit side by side, so swapping category and location at a
	 * create call site would compile unnoticed.
	 */
	private final String category;
	private final String location;
	private final int page;
	private final int pageSize;

	private GetLiveEventsOnSubscribe(RestApiBeanImpl impl, String category, String location, int page, int pageSize) {
		this.impl = impl;
		this.category = category;
		this.location = location;
		this.page = page;
		this.pageSize = pageSize;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, String category, String location, int page, int pageSize) {
		return new GetLiveEventsOnSubscribe(impl, category, location, page, pageSize);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$getLiveEvents$63(category, location, page, pageSize, (Subscriber) subscriber);
	}
}
