/*
 * Empty abstract supertype that many of the request body classes extend; it declares no fields or
 * methods.
 */
package com.lorvotix.intouch.common.network.api.request;

public abstract class BaseRequest {
}
