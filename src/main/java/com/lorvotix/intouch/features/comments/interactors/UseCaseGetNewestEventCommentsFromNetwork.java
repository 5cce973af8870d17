/*
 * Sets up the base event-comments network load to fetch newer comments: direction FROM_TOP, code
 * 162, and includeInitial false whatever startId holds.
 */
package com.lorvotix.intouch.features.comments.interactors;

import com.lorvotix.intouch.common.models.enums.ContentDirection;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetEventCommentsFromNetwork;

public class UseCaseGetNewestEventCommentsFromNetwork extends UseCaseGetEventCommentsFromNetwork {
    @Override
    protected int opCode() {
        return 162;
    }

    @Override
    protected ContentDirection direction() {
        return ContentDirection.FROM_TOP;
    }

    @Override
    protected boolean includeInitial() {
        return false;
    }
}
