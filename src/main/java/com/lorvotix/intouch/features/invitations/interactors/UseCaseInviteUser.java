/*
 * Sends one invitation for one user to one event. The API reply is replaced by a ResponseWrapper
 * whose payload is a fresh placeholder Object rather than null.
 */
package com.lorvotix.intouch.features.invitations.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;

import rx.Observable;

public class UseCaseInviteUser extends UseCase {

  private String eventId;
  private String userId;

  public void setRequestData(String eventId, String userId) {
    this.eventId = eventId;
    this.userId = userId;
    hasRequestData = true;
  }

  @Override
  protected Observable<ResponseWrapper> buildUseCaseObservable() {

    // The wrapper carries a new Object and code 61, and the response content is ignored.
    return restApiBean.inviteUser(eventId, userId)
        .map(ignored -> new ResponseWrapper(new Object(), 61))
        .compose(applySchedulers());
  }

}
