/*
 * Loads one page of users who can be invited to an event, filtered by a search query. It maps them
 * into users to invite plus their profiles and stores both through daoUser, keyed by event and
 * query. Both public entry points run the same fetch, map and store chain. buildUseCaseObservable
 * emits the mapped result inside a ResponseWrapper, while asObservable emits only null.
 * setRequestData must run before either one.
 */
package com.lorvotix.intouch.features.invitations.interactors;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUsersToInviteList;

import rx.Observable;

public class UseCaseGetUsersToInvite extends UseCase {

  private final MapperUsersToInviteList mapperUser = new MapperUsersToInviteList(daoUser.getMyUuid());

  private String eventUuid;
  private String query;
  private int page;
  private int pageSize;
  private boolean refresh;

  /**
   * Example: the previous query is "ann", the new one is "anna" and refresh is false, so the
   * stored flag becomes true. With the same query and false, it stays false. TextUtils.equals
   * treats two nulls as equal.
   */
  public void setRequestData(String eventUuid, String query, int page, int pageSize, boolean refresh) {
    // a changed query always starts a fresh list
    this.refresh = !TextUtils.equals(this.query, query) || refresh;
    // The comparison above must read the old query, so this field is only overwritten after
    // refresh has been computed.
    this.eventUuid = eventUuid;
    this.query = query;
    this.page = page;
    this.pageSize = pageSize;
    hasRequestData = true;
  }

  @Override
  protected Observable<ResponseWrapper> buildUseCaseObservable() {

    // The mapped result itself is kept as the payload, together with code 29, after it has been
    // handed to daoUser.
    return restApiBean.getInvitedUsers(eventUuid, query, page, pageSize)
        .map(response -> mapperUser.map(response.getData()))
        .compose(applySchedulers())
        .doOnNext(usersReceived -> daoUser.addUsersToInviteToEventAsync(eventUuid,
            query, usersReceived.usersToInvite, usersReceived.profiles,
            refresh, null, null))
        .map(usersReceived -> new ResponseWrapper(usersReceived, 29));
  }

  /**
   * Runs the same chain as buildUseCaseObservable. It maps each result to a null Void, so callers
   * only learn of completion or errors.
   */
  public Observable<Void> asObservable() {
    return restApiBean.getInvitedUsers(eventUuid, query, page, pageSize)
        .map(response -> mapperUser.map(response.getData()))
        .compose(applySchedulers())
        .doOnNext(usersReceived -> daoUser.addUsersToInviteToEventAsync(eventUuid,
            query, usersReceived.usersToInvite, usersReceived.profiles,
            refresh, null, null))
        .map(ignored -> (Void) null);
  }

}
