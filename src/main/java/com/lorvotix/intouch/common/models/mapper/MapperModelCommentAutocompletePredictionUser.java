/*
 * Builds a user autocomplete prediction from a user entity. The nickname is preferred and the user
 * name is the fallback, and the R.string.at prefix is loaded once in the constructor.
 */
package com.lorvotix.intouch.common.models.mapper;

import android.content.Context;
import android.text.TextUtils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelCommentAutocompletePrediction;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.network.entities.EntityUser;
import com.lorvotix.intouch.utils.TextHelper;

public class MapperModelCommentAutocompletePredictionUser extends BaseMapper<ModelCommentAutocompletePrediction, EntityUser> {

    private final String at;

    public MapperModelCommentAutocompletePredictionUser(Context appContext) {
        at = appContext.getString(R.string.at);
    }

    @Override
    public ModelCommentAutocompletePrediction mapTo(EntityUser entity) {
        ModelCommentAutocompletePrediction prediction = null;

        // This labeled block lets an empty name skip construction with break, so mapTo returns
        // null for a user with neither a nickname nor a user name.
        name:
        {
            final String name = TextHelper.firstNotEmpty(entity.getNickName(), entity.getUserName());
            if (TextUtils.isEmpty(name)) break name;
            // For example, an empty nickname and the user name "sam" give the name "sam" and the
            // visible text at + "sam". The count is 0 and the formatted count is null.
            final String visibleName = at + name;
            // last argument: prediction type, 2 for users
            prediction = new ModelCommentAutocompletePrediction(name, visibleName, 0, null, 2);
            // Only user predictions carry a uuid, and it is set after construction because the
            // constructor takes none.
            prediction.setUserUuid(entity.getUuid());
        }

        return prediction;
    }
}
