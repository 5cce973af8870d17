/*
 * Fetches one page of invitations from the REST API, maps the response data into invitation
 * models, and hands them to daoEvent for asynchronous storage. It then emits a ResponseWrapper
 * with no payload. setRequestData must be called first so that the page and the refresh flag are
 * set.
 */
package com.lorvotix.intouch.features.invitations.interactors;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.MapperInboxInvitation;

import rx.Observable;

public class UseCaseGetInvitations extends UseCase {

  /**
   * The mapper is built once, using the uuid that daoUser returns when this instance is
   * constructed.
   */
  private final MapperInboxInvitation mapperInvitations = new MapperInboxInvitation(daoUser.getMyUuid());

  private int page;
  private int pageSize;
  private boolean refresh;

  public UseCaseGetInvitations() {
    InTouchApp.getInstance().getGraph().inject(this);
  }

  public void setRequestData(int page, int pageSize) {
    this.page = page;
    this.pageSize = pageSize;
    // Only the first page counts as a refresh. For example, page 0 gives true and page 2 gives
    // false, and the flag is passed on to addInvitationsAsync.
    refresh = (page == 0);
    hasRequestData = true;
  }

  @Override
  protected Observable<ResponseWrapper> buildUseCaseObservable() {

    // The stored invitations are discarded from the stream, so subscribers get only the wrapper
    // with a null payload and code 67.
    return restApiBean.getInvitations(page, pageSize)
        .map(response -> mapperInvitations.mapTo(response.getData()))
        .compose(applySchedulers())
        .doOnNext(invitations -> daoEvent.addInvitationsAsync(invitations,
            refresh, null, null))
        .map(ignored -> new ResponseWrapper(null, 67));
  }
}
