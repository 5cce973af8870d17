/*
 * Base for upload use cases, holding the event id, local file path and server upload info that
 * subclasses fill in.
 */
package com.lorvotix.intouch.features.event_translation.interactors;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.entities.EntityMediaUploadingInfo;

public abstract class BaseUploadingUseCase extends UseCase {
    protected EntityMediaUploadingInfo uploadingData;
    protected String eventUuid;
    protected String pathToFile;

    /**
     * Null until a subclass stores the server reply.
     */
    public EntityMediaUploadingInfo getUploadingInfo() {
        return uploadingData;
    }
}
