/*
 * Builds a comment-autocomplete prediction from a hash-tag entity. It holds the raw text, the text
 * prefixed with R.string.hash, the raw count and the count formatted by FormatUtils, with type 1.
 */
package com.lorvotix.intouch.common.models.mapper;

import android.content.Context;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelCommentAutocompletePrediction;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.network.entities.EntityHashTag;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

public class MapperModelCommentAutocompletePredictionHashTag extends BaseMapper<ModelCommentAutocompletePrediction, EntityHashTag> {

    private final Context appContext;

    public MapperModelCommentAutocompletePredictionHashTag(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * The hash prefix is read from resources on every call. The user mapper instead caches its
     * prefix once, and unlike that mapper this one never sets a user uuid.
     */
    @Override
    public ModelCommentAutocompletePrediction mapTo(EntityHashTag entity) {
        // last argument: prediction type, 1 for hash tags
        return new ModelCommentAutocompletePrediction(
                entity.getText(),
                appContext.getString(R.string.hash) + entity.getText(),
                entity.getCount(),
                FormatUtils.Tag.formatTagCount(appContext, entity.getCount()),
                1);
    }
}
