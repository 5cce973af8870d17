/*
 * Converts comment entities into Realm comment models, plus the name-uuid pairs found in each
 * comment's nickname map. The event and resource uuids are mutable state and are stamped on every
 * comment mapped afterwards, so callers set them before calling map or mapTo. The user's uuid,
 * fixed at construction, decides which comments are outgoing. map walks the collection, drops the
 * comments that the single-item mapTo rejects, and merges all pairs into one CommentMappingResult.
 */
package com.lorvotix.intouch.common.models.mapper.comments;

import android.text.TextUtils;
import android.util.Pair;

import com.lorvotix.intouch.common.models.mapper.MapperMapToNameUuidPair;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.network.entities.EntityComment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MapperRealmComment
        extends BaseMapper<Pair<ModelComment, List<ModelNameUuidPair>>, EntityComment> {

    private String eventUuid;
    private String resourceUuid;
    private final String myUuid;

    public MapperRealmComment(String myUuid) {
        this.myUuid = myUuid;
    }

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    @Override public List<Pair<ModelComment, List<ModelNameUuidPair>>> mapTo(
            Collection<EntityComment> collection) {
        return super.mapTo(collection);
    }

    /**
     * A null collection yields two empty mutable lists. Name-uuid pairs from different comments
     * are appended in order, and duplicates are kept.
     */
    public CommentMappingResult map(Collection<EntityComment> collection) {
        if (collection == null) {
            return new CommentMappingResult(new ArrayList<>(), new ArrayList<>());
        }

        List<ModelComment> comments = new ArrayList<>(collection.size());
        List<ModelNameUuidPair> nameUuidMap = new ArrayList<>();

        for (EntityComment from : collection) {
            Pair<ModelComment, List<ModelNameUuidPair>> map = mapTo(from);
            if (map != null) {
                comments.add(map.first);
                if (map.second != null) {
                    nameUuidMap.addAll(map.second);
                }
            }
        }

        return new CommentMappingResult(comments, nameUuidMap);
    }

    @Override
    public Pair<ModelComment, List<ModelNameUuidPair>> mapTo(EntityComment from) {
        // TextUtils.isEmpty treats both a null body and an empty body as empty. Such comments
        // return null and map leaves them out, so three entities with one blank body give two
        // comments.
        if (TextUtils.isEmpty(from.getBody())) {
            return null;
        } else {
            ModelComment to = new ModelComment();
            to.setCommentUuid(from.getCommentUuid())
                    .commentForEventWithUuid(eventUuid)
                    .commentForResourceWithUuid(resourceUuid)
                    .setAuthorUuid(from.getAuthorUuid())
                    .setAuthorAvatar(from.getAuthorAvatar())
                    .setAuthorNickname(from.getAuthorNickname())
                    .setCreateDate(from.getCreateDate())
                    .setBody(from.getBody())
                    .setOutgoing(TextUtils.equals(myUuid, from.getAuthorUuid()))
                    .setStatus(1);
            return new Pair<>(to, MapperMapToNameUuidPair.mapTo(from.getNickNameMap()));
        }
    }
}
