/*
 * Single no-argument callback, unsupportedAppVersion, that implementing views must provide.
 */
package com.lorvotix.intouch.common.presenter.views;

public interface UnsupportedAppVersionErrorConsumer {

  void unsupportedAppVersion();
}
