/*
 * Reports a list of viewed content ids to the REST API in one request object that setRequestData
 * builds. asObservable returns the raw response with no schedulers applied. buildUseCaseObservable
 * unwraps the data with BaseResponse::getData and then applies the schedulers.
 */
package com.lorvotix.intouch.features.event_translation.interactors;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestSendTranslationItemsViewsCount;
import com.lorvotix.intouch.common.network.api.response.BaseResponse;
import com.lorvotix.intouch.common.network.api.response.ResponseSendTranslationItemsViewsCount;

import java.util.List;

import rx.Observable;

public class UseCaseSendViewedContentIds extends UseCase {
  private RequestSendTranslationItemsViewsCount request;

  public void setRequestData(final List<String> viewedIds) {
    request = new RequestSendTranslationItemsViewsCount(viewedIds);
    hasRequestData = true;
  }

  @Override protected Observable<Void> buildUseCaseObservable() {
    return asObservable().map(BaseResponse::getData).compose(applySchedulers());
  }

  /**
   * Reads request, so it stays null until setRequestData has been called.
   */
  public Observable<ResponseSendTranslationItemsViewsCount> asObservable() {
    return restApiBean.sendViewedContentIds(request);
  }
}
