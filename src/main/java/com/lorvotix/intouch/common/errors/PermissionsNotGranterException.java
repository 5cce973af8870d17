/*
 * Carries the refused Permission and is built only through the static factory, because the
 * constructor is private. Its message, code and ErrorDescription stay unset.
 */
package com.lorvotix.intouch.common.errors;

import prinevio.permissions_result.Permission;

public class PermissionsNotGranterException extends BaseException {

    /**
     * Public and final, so a handler reads the refused permission straight from the caught
     * exception.
     */
    public final Permission permissionData;

    private PermissionsNotGranterException(Permission permissionData) {
        this.permissionData = permissionData;
    }

    public static PermissionsNotGranterException of(Permission permission) {
        return new PermissionsNotGranterException(permission);
    }
}
