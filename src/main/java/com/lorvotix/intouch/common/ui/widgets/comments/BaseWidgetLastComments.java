/*
 * Callback through which a presenter delivers loaded comments to a widget, alongside the inherited
 * BaseLceView callbacks.
 */
package com.lorvotix.intouch.common.ui.widgets.comments;

import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;

import java.util.List;

public interface BaseWidgetLastComments extends BaseLceView {
    void onCommentsLoaded(List<ModelComment> comments);
}
