package com.lorvotix.intouch.common.socials.error;

/**
 * Extends Throwable, not Exception, so catch (Exception) blocks do not catch it.
 */
public class VkException extends Throwable {

    /**
     * Constructs a new {@code VkException} that includes the current stack
     * trace.
     */
    public VkException() {
    }

    /**
     * Constructs a new {@code VkException} with the current stack trace
     * and the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public VkException(String detailMessage) {
        super(detailMessage);
    }
}
