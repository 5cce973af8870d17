package com.lorvotix.intouch.common.presenter.views;

/**
 * Implemented by any view that has to react to an expired access token.
 */
public interface TokenExpiredErrorConsumer {

  /**
   * Called when  user access token is expired
   */
  void onTokenExpired();
}
