/*
 * Stores a point, paging values and a radius with a RestApiBeanImpl; each call forwards them, then
 * the cast subscriber, to _lambda$getEventsNearby$64.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetEventsNearbyOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * These are primitives, so unlike the boxed coordinates in the search classes none of them can
	 * be null.
	 */
	private final double latitude;
	private final double longitude;
	private final int page;
	private final int pageSize;
	private final int radius;

	private GetEventsNearbyOnSubscribe(RestApiBeanImpl impl, double latitude, double longitude, int page, int pageSize, int radius) {
		this.impl = impl;
		this.latitude = latitude;
		this.longitude = longitude;
		this.page = page;
		this.pageSize = pageSize;
		this.radius = radius;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, double latitude, double longitude, int page, int pageSize, int radius) {
		return new GetEventsNearbyOnSubscribe(impl, latitude, longitude, page, pageSize, radius);
	}

	@Override
	public void call(Object subscriber) {
		// Argument order mirrors the constructor: latitude before longitude, page before pageSize.
		impl._lambda$getEventsNearby$64(latitude, longitude, page, pageSize, radius, (Subscriber) subscriber);
	}
}
