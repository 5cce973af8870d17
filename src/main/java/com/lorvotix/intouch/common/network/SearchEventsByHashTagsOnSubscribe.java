/*
 * Carries a RequestSearchEventsByHashTags object, a query and paging values for a RestApiBeanImpl;
 * call forwards all four, then the cast subscriber, to _lambda$searchEventsByHashTags$59. Only
 * create, through the private constructor, builds instances.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestSearchEventsByHashTags;

import rx.Observable;
import rx.Subscriber;

final class SearchEventsByHashTagsOnSubscribe implements Observable.OnSubscribe {
	private final RestApiBeanImpl impl;
	/**
	 * The request is kept by reference, so changes to it before subscription are visible to the
	 * forwarded call.
	 */
	private final RequestSearchEventsByHashTags request;
	private final String query;
	private final int page;
	private final int pageSize;

	private SearchEventsByHashTagsOnSubscribe(RestApiBeanImpl impl, RequestSearchEventsByHashTags request, String query, int page, int pageSize) {
		this.impl = impl;
		this.request = request;
		this.query = query;
		this.page = page;
		this.pageSize = pageSize;
	}

	public static Observable.OnSubscribe create(RestApiBeanImpl impl, RequestSearchEventsByHashTags request, String query, int page, int pageSize) {
		return new SearchEventsByHashTagsOnSubscribe(impl, request, query, page, pageSize);
	}

	@Override
	public void call(Object subscriber) {
		impl._lambda$searchEventsByHashTags$59(request, query, page, pageSize, (Subscriber) subscriber);
	}
}
