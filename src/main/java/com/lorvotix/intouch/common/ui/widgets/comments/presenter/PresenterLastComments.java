/*
 * Presenter contract for WidgetLastComments: attachView first, then loadComments with a limit, and
 * destroy on detach.
 */
package com.lorvotix.intouch.common.ui.widgets.comments.presenter;

import com.lorvotix.intouch.common.ui.widgets.comments.BaseWidgetLastComments;

public interface PresenterLastComments {
    void attachView(BaseWidgetLastComments view);

    void destroy();

    void loadComments(String strId, int limit, boolean refresh);
}
