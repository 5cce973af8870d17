/*
 * Translates a settings entity into the settings model in one fluent chain, copying each
 * notification flag and each connected-account flag.
 */
package com.lorvotix.intouch.common.models.mapper;

import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.network.entities.EntitySettings;

public class MapperSettings extends BaseMapper<ModelSettings, EntitySettings> {

    @Override
    public ModelSettings mapTo(EntitySettings entity) {
        // Several pairs are renamed on the model side. For example, isRemindAroundMe feeds
        // notifyAboutNewEventsAroundMe and isUserContentLike feeds notifyAboutLikes, so pair them
        // by position rather than by name. A null entity throws NullPointerException.
        return new ModelSettings()
                .notifyAboutNewInvitations(entity.isInvitiateNotify())
                .notifyAboutCheckIn(entity.isCheckInNotify())
                .notifyAboutEventChanges(entity.isEventChangeNotify())
                .setEmailConnected(entity.isEmailConnected())
                .setFacebookConnected(entity.isFacebookConnected())
                .setTwitterConnected(entity.isTwitterConnected())
                .setVkConnected(entity.isVkConnected())
                .notifyAboutNewEventsAroundMe(entity.isRemindAroundMe())
                .notifyAboutReferenceInComments(entity.isReferenceCommentNotify())
                .notifyAboutNewFollowers(entity.isSubscriberNotify())
                .notifyAboutLikes(entity.isUserContentLike());
    }
}
