/*
 * Bundles a query, a place, four coordinate bounds, a start and end value, a category id and
 * paging with a RestApiBeanImpl, so _lambda$searchEvents$57 runs only when RxJava subscribes. call
 * forwards all eleven stored values in constructor order, followed by the cast subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class SearchEventsOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	private final String query;
	private final String place;
	/**
	 * Boxed fields may hold null and are passed on as is; only page and pageSize are primitives.
	 */
	private final Double minLatitude;
	private final Double minLongitude;
	private final Double maxLatitude;
	private final Double maxLongitude;
	private final Long startDate;
	private final Long endDate;
	private final Long categoryId;
	private final int page;
	private final int pageSize;

	private SearchEventsOnSubscribe(RestApiBeanImpl impl, String query, String place,
			Double minLatitude, Double minLongitude, Double maxLatitude, Double maxLongitude,
			Long startDate, Long endDate, Long categoryId, int page, int pageSize) {
		this.impl = impl;
		this.query = query;
		this.place = place;
		this.minLatitude = minLatitude;
		this.minLongitude = minLongitude;
		this.maxLatitude = maxLatitude;
		this.maxLongitude = maxLongitude;
		this.startDate = startDate;
		this.endDate = endDate;
		this.categoryId = categoryId;
		this.page = page;
		this.pageSize = pageSize;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, String query, String place,
			Double minLatitude, Double minLongitude, Double maxLatitude, Double maxLongitude,
			Long startDate, Long endDate, Long categoryId, int page, int pageSize) {
		return new SearchEventsOnSubscribe(impl, query, place, minLatitude, minLongitude, maxLatitude, maxLongitude, startDate, endDate, categoryId, page, pageSize);
	}

	@Override
	public void call(Object subscriber) {
		// Several neighbouring arguments share a type, so a reordered create call compiles without
		// warning.
		impl._lambda$searchEvents$57(query, place, minLatitude, minLongitude, maxLatitude, maxLongitude, startDate, endDate, categoryId, page, pageSize, (Subscriber) subscriber);
	}
}
