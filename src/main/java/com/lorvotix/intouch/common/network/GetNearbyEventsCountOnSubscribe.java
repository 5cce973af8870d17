/*
 * Captures a point and a radius with a RestApiBeanImpl and forwards them, plus the cast
 * subscriber, to _lambda$getNearbyEventsCount$65 when RxJava calls call.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetNearbyEventsCountOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	private final double latitude;
	private final double longitude;
	/**
	 * The radius is an int, unlike the double coordinates, so only whole numbers can be passed.
	 */
	private final int radius;

	private GetNearbyEventsCountOnSubscribe(RestApiBeanImpl impl, double latitude, double longitude, int radius) {
		this.impl = impl;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, double latitude, double longitude, int radius) {
		return new GetNearbyEventsCountOnSubscribe(impl, latitude, longitude, radius);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$getNearbyEventsCount$65(latitude, longitude, radius, (Subscriber) subscriber);
	}
}
