/*
 * Holds a RequestSendFeedback for a RestApiBeanImpl and gives it, with each subscriber, to
 * _lambda$sendFeedback$79 only once something subscribes.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestSendFeedback;

import rx.Observable;
import rx.Subscriber;

final class SendFeedbackOnSubscribe implements Observable.OnSubscribe {
    private final RequestSendFeedback feedback;
    private final RestApiBeanImpl impl;

    private SendFeedbackOnSubscribe(RestApiBeanImpl impl, RequestSendFeedback feedback) {
        this.impl = impl;
        this.feedback = feedback;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, RequestSendFeedback feedback) {
        return new SendFeedbackOnSubscribe(impl, feedback);
    }

    @Override
    public void call(Object o) {
        // Subscribing twice calls impl twice with the same feedback object.
        impl._lambda$sendFeedback$79(feedback, (Subscriber) o);
    }
}
