/*
 * Binds a page number and a page size to a RestApiBeanImpl; each subscription passes them and the
 * subscriber to _lambda$getFavouriteEvents$84.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetFavouriteEventsOnSubscribe implements Observable.OnSubscribe {
    /**
     * Fixed at construction, so fetching another page needs a new instance from the factory.
     */
    private final int page;
    private final int pageSize;
    private final RestApiBeanImpl impl;

    private GetFavouriteEventsOnSubscribe(RestApiBeanImpl impl, int page, int pageSize) {
        this.impl = impl;
        this.page = page;
        this.pageSize = pageSize;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, int page, int pageSize) {
        return new GetFavouriteEventsOnSubscribe(impl, page, pageSize);
    }

    @Override
    public void call(Object o) {
        impl._lambda$getFavouriteEvents$84(page, pageSize, (Subscriber) o);
    }
}
