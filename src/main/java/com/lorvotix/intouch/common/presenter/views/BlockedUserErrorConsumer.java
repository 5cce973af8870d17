package com.lorvotix.intouch.common.presenter.views;

/**
 * Implemented by any view that has to react to a blocked-user error.
 */
public interface BlockedUserErrorConsumer {

  /**
   * Called when  user  is banned
   */
  void onBlocked();
}
