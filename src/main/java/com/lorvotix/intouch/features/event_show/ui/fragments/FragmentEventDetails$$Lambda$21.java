/*
 * RxJava Action1 that casts each emitted item to Integer and passes it to the fragment's
 * _lambda$onEditEventMenuSelected$19. A null passes the cast, and any other type throws
 * ClassCastException.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import rx.functions.Action1;

final class FragmentEventDetails$$Lambda$21 implements Action1 {
    private final FragmentEventDetails arg$1;

    private FragmentEventDetails$$Lambda$21(FragmentEventDetails fragmentEventDetails) {
        this.arg$1 = fragmentEventDetails;
    }

    public static Action1 lambdaFactory$(FragmentEventDetails fragmentEventDetails) {
        return new FragmentEventDetails$$Lambda$21(fragmentEventDetails);
    }

    @Override
    public void call(Object obj) {
        this.arg$1._lambda$onEditEventMenuSelected$19((Integer) obj);
    }
}
