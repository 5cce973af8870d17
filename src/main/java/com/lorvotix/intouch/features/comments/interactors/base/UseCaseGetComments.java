/*
 * Holds the shared request state for use cases that fetch comments for an event, and optionally
 * one resource within it, plus a comment mapper built with the current user's uuid. Callers fill
 * the state through setRequestData before running a subclass, and subclasses supply the operation
 * code and paging direction.
 */
package com.lorvotix.intouch.features.comments.interactors.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.ContentDirection;
import com.lorvotix.intouch.common.models.mapper.comments.MapperRealmComment;
import com.lorvotix.intouch.common.storage.dao.DaoComment;

import javax.inject.Inject;

public abstract class UseCaseGetComments extends UseCase {

    @Inject
    protected DaoComment daoComment;

    protected String eventUuid;
    protected String resourceUuid;
    protected int count;
    protected String startId;
    protected boolean refreshDatabase;

    /**
     * Built once per instance, so the user uuid it holds is read only when the use case is
     * constructed.
     */
    protected final MapperRealmComment mapperRealmComment = new MapperRealmComment(daoUser.getMyUuid());

    public UseCaseGetComments() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    public void setRequestData(@NonNull String eventUuid,
                               @Nullable String resourceUuid,
                               int count,
                               @Nullable String startId,
                               boolean refreshDatabase) {

        this.eventUuid = eventUuid;
        this.resourceUuid = resourceUuid;
        this.count = count;
        this.startId = startId;
        this.refreshDatabase = refreshDatabase;

        // The mapper gets the same event and resource uuids, so later mapping of server data uses
        // the ids of this request.
        mapperRealmComment.setEventUuid(this.eventUuid);
        mapperRealmComment.setResourceUuid(this.resourceUuid);

        // Marks the request as ready; the flag is inherited from UseCase.
        hasRequestData = true;
    }

    /**
     * The network subclasses put this code into the ResponseWrapper they emit.
     */
    protected abstract int opCode();

    protected abstract ContentDirection direction();

}
