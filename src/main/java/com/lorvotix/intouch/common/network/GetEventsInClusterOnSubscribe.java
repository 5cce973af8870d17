/*
 * Defers _lambda$getEventsInCluster$61 on a captured RestApiBeanImpl until subscription, passing
 * it the stored event list and the cast subscriber.
 */
package com.lorvotix.intouch.common.network;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class GetEventsInClusterOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * Only the reference is stored, so later edits to the list reach the forwarded call.
	 */
	private final List events;

	private GetEventsInClusterOnSubscribe(RestApiBeanImpl impl, List events) {
		this.impl = impl;
		this.events = events;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, List events) {
		return new GetEventsInClusterOnSubscribe(impl, events);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$getEventsInCluster$61(events, (Subscriber) subscriber);
	}
}
