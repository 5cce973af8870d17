/*
 * Screen contract for loading and error states, plus blocked-user, expired-token and
 * unsupported-version callbacks.
 */
package com.lorvotix.intouch.common.presenter.views;

public interface BaseLceView extends BlockedUserErrorConsumer, TokenExpiredErrorConsumer,
    UnsupportedAppVersionErrorConsumer {

  void showProgress();

  void hideProgress();

  void showErrorProgress();

  void showError(final String error);

  void hideError();
}
