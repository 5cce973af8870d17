/*
 * Asks the REST API to invite all users to an event, optionally limited by a city GeoName id. It
 * emits a ResponseWrapper with no payload once the call succeeds.
 */
package com.lorvotix.intouch.features.invitations.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;

import rx.Observable;

public class UseCaseInviteAllUsers extends UseCase {

  private String eventUuid;
  /**
   * The id is boxed, so it may be null, and it is forwarded to inviteAllUsers unchanged.
   */
  private Long cityToInviteGeoNameId;

  public void setRequestData(String eventUuid, Long cityToInviteGeoNameId) {
    this.eventUuid = eventUuid;
    this.cityToInviteGeoNameId = cityToInviteGeoNameId;
    hasRequestData = true;
  }

  @Override
  protected Observable<ResponseWrapper> buildUseCaseObservable() {
    // The API result is replaced by a wrapper with a null payload and code 62.
    return restApiBean.inviteAllUsers(eventUuid, cityToInviteGeoNameId)
        .map(ignored -> new ResponseWrapper(null, 62))
        .compose(applySchedulers());
  }

}
