/*
 * Packs a query, four coordinate bounds and a date pair with a RestApiBeanImpl so that
 * _lambda$getEventsClustered$60 runs only when a subscriber arrives. call forwards every stored
 * value plus the cast subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetEventsClusteredOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	private final String query;
	/**
	 * Boxed types let any bound or date be null, and values pass through untouched, with no
	 * unboxing or null check here.
	 */
	private final Double minLatitude;
	private final Double minLongitude;
	private final Double maxLatitude;
	private final Double maxLongitude;
	private final Long startDate;
	private final Long endDate;

	private GetEventsClusteredOnSubscribe(RestApiBeanImpl impl, String query,
			Double minLatitude, Double minLongitude, Double maxLatitude, Double maxLongitude,
			Long startDate, Long endDate) {
		this.impl = impl;
		this.query = query;
		this.minLatitude = minLatitude;
		this.minLongitude = minLongitude;
		this.maxLatitude = maxLatitude;
		this.maxLongitude = maxLongitude;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, String query,
			Double minLatitude, Double minLongitude, Double maxLatitude, Double maxLongitude,
			Long startDate, Long endDate) {
		return new GetEventsClusteredOnSubscribe(impl, query, minLatitude, minLongitude, maxLatitude, maxLongitude, startDate, endDate);
	}

	@Override
	public void call(Object subscriber) {
		// Order matters: the four bounds share a type, so a swapped min and max would still
		// compile.
		impl._lambda$getEventsClustered$60(query, minLatitude, minLongitude, maxLatitude, maxLongitude, startDate, endDate, (Subscriber) subscriber);
	}
}
