package com.lorvotix.intouch.common.service;

/**
 * Thrown by a job to signal that it needs to be scheduled again.
 */
public class NeedRescheduleException extends RuntimeException {

  /**
   * Unchecked, so job code can throw it without declaring it.
   */
  public NeedRescheduleException() {
    super();
  }

  public NeedRescheduleException(String detailMessage) {
    super(detailMessage);
  }
}
