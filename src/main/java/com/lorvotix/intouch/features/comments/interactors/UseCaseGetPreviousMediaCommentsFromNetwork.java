/*
 * Sets up the base resource-comments network load to fetch older comments: direction FROM_BOTTOM,
 * code 161, and includeInitial true only when no startId has been set.
 */
package com.lorvotix.intouch.features.comments.interactors;

import com.lorvotix.intouch.common.models.enums.ContentDirection;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetResourcesCommentsFromNetwork;

public class UseCaseGetPreviousMediaCommentsFromNetwork extends UseCaseGetResourcesCommentsFromNetwork {
    @Override
    protected int opCode() {
        return 161;
    }

    @Override
    protected ContentDirection direction() {
        return ContentDirection.FROM_BOTTOM;
    }

    @Override
    protected boolean includeInitial() {
        return startId == null;
    }
}
