/*
 * Pairs the comment models built by MapperRealmComment.map with the name-uuid pairs gathered from
 * all of those comments, flattened into one list.
 */
package com.lorvotix.intouch.common.models.mapper.comments;

import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;

import java.util.List;

public final class CommentMappingResult {

    public final List<ModelComment> comments;
    public final List<ModelNameUuidPair> nameUuidMap;

    public CommentMappingResult(
            List<ModelComment> comments, List<ModelNameUuidPair> nameUuidMap) {
        this.comments = comments;
        this.nameUuidMap = nameUuidMap;
    }
}
