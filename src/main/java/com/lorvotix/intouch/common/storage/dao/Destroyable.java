/*
 * Single-method teardown contract that every DAO interface here extends.
 */
package com.lorvotix.intouch.common.storage.dao;

public interface Destroyable {
    void destroy();
}
