/*
 * Binds a query string and paging values to a RestApiBeanImpl; subscribing forwards query, page,
 * pageSize and the subscriber to _lambda$getUsersSuggestions$76.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetUsersSuggestionsOnSubscribe implements Observable.OnSubscribe {
    /**
     * An empty or null query is not checked here and reaches impl unchanged, for every subscriber.
     */
    private final String query;
    private final int page;
    private final int pageSize;
    private final RestApiBeanImpl impl;

    private GetUsersSuggestionsOnSubscribe(RestApiBeanImpl impl, String query, int page, int pageSize) {
        this.impl = impl;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String query, int page, int pageSize) {
        return new GetUsersSuggestionsOnSubscribe(impl, query, page, pageSize);
    }

    @Override
    public void call(Object o) {
        impl._lambda$getUsersSuggestions$76(query, page, pageSize, (Subscriber) o);
    }
}
