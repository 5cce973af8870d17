/*
 * Converts one live-slide entity into a Realm translation item, copying its media, counter and
 * like fields and stamping the event uuid the mapper holds. MapperEvent sets that uuid before
 * mapping each event's slides.
 */
package com.lorvotix.intouch.common.models.mapper.event;

import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.network.entities.EntityEventTranslationItem;

public class MapperRealmTranslationItem
        extends BaseMapper<ModelTranslationItemRealm, EntityEventTranslationItem> {

    /**
     * Stays null until setEventUuid is called. Every item mapped afterwards gets the latest value.
     */
    private String eventUuid;

    @Override public ModelTranslationItemRealm mapTo(EntityEventTranslationItem from) {
        ModelTranslationItemRealm to = new ModelTranslationItemRealm().setUuid(from.getUuid())
                .setCreatedTimestamp(from.getCreatedTimestamp())
                .setPreviewLocation(from.getPreviewLocation())
                .setResourceLocation(from.getResourceLocation())
                .setRotation(from.getRotation())
                .setMediaType(from.getMediaType())
                .setUploaded(from.isUploaded())
                .setViewsCount(from.getViewsCount())
                .setCommentsCount(from.getCommentsCount())
                .setLiked(from.isLiked())
                .setLikesCount(from.getLikesCount())
                .setEventUuid(eventUuid);

        EntityEventTranslationItem.AuthorInfo user = from.getAuthor();
        // With no author info, the four author fields are left unset on the model.
        if (user != null) {
            to.setAuthorUuid(user.getAuthorUuid())
                    .setAuthorNickname(user.getAuthorNickname())
                    .setAuthorUsername(user.getAuthorUsername())
                    .setAuthorAvatar(user.getAuthorAvatar());
        }

        return to;
    }

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }
}
