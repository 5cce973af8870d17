/*
 * Lifecycle callbacks a presenter receives, plus destroy for final teardown.
 */
package com.lorvotix.intouch.common.presenter.base;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;

public interface Presenter<T extends BaseLceView> {

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
}
