/*
 * Carries only a RestApiBeanImpl, so the Observable has no inputs of its own. Each subscription
 * makes one call to _lambda$deleteProfileBackground$7 with the subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class DeleteProfileBackgroundOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl impl;

    private DeleteProfileBackgroundOnSubscribe(RestApiBeanImpl impl) {
        this.impl = impl;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl) {
        return new DeleteProfileBackgroundOnSubscribe(impl);
    }

    @Override
    public void call(Object o) {
        impl._lambda$deleteProfileBackground$7((Subscriber) o);
    }
}
