/*
 * Binds a query string and paging values to a RestApiBeanImpl; subscribing forwards query, page,
 * pageSize and the subscriber to _lambda$getTagsSuggestions$75.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetTagsSuggestionsOnSubscribe implements Observable.OnSubscribe {
    private final String query;
    private final int page;
    private final int pageSize;
    private final RestApiBeanImpl impl;

    private GetTagsSuggestionsOnSubscribe(RestApiBeanImpl impl, String query, int page, int pageSize) {
        this.impl = impl;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String query, int page, int pageSize) {
        return new GetTagsSuggestionsOnSubscribe(impl, query, page, pageSize);
    }

    @Override
    public void call(Object o) {
        // The fields are final, so every subscription to the same Observable reuses this query; a
        // new query needs a new instance.
        impl._lambda$getTagsSuggestions$75(query, page, pageSize, (Subscriber) o);
    }
}
