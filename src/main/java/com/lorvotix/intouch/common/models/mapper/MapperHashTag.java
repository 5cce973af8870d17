/*
 * Turns a hash-tag entity into a display model that holds the raw text and count beside their
 * localized formatted forms, using the Context given at construction.
 */
package com.lorvotix.intouch.common.models.mapper;

import android.content.Context;

import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.network.entities.EntityHashTag;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

public class MapperHashTag extends BaseMapper<ModelHashTag, EntityHashTag> {

    private final Context appContext;

    public MapperHashTag(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public ModelHashTag mapTo(EntityHashTag entity) {
        // Constructor arguments run as raw text, formatted tag, raw count, then formatted count.
        // Both formatted values come from FormatUtils.Tag with the stored context.
        return new ModelHashTag(
                entity.getText(),
                FormatUtils.Tag.formatTag(appContext, entity.getText()),
                entity.getCount(),
                FormatUtils.Tag.formatTagCount(appContext, entity.getCount()));
    }
}
