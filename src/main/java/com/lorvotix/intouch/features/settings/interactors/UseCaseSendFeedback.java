/*
 * Submits a feedback email and message to the server and, once it succeeds, emits a
 * ResponseWrapper with no payload and code 110.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestSendFeedback;
import com.lorvotix.intouch.common.network.api.response.ResponseSendFeedback;

import rx.Observable;

public class UseCaseSendFeedback extends UseCase {

    private RequestSendFeedback request;

    public void setRequestData(String email, String message) {
        request = new RequestSendFeedback(email, message);
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The response body is discarded, so only success or failure reaches subscribers.
        // applyDelay is composed ahead of applySchedulers.
        return restApiBean.sendFeedback(request)
                .map((ResponseSendFeedback response) -> new ResponseWrapper(null, 110))
                .compose(applyDelay())
                .compose(applySchedulers());
    }
}
