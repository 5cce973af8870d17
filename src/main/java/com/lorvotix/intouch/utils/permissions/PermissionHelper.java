/*
 * Builds PermissionInfo descriptors for runtime permissions and checks whether permissions are
 * held. Each for* factory pairs one Manifest permission with two texts of its own and two closing
 * texts that are the same resources in every factory. The read and write calendar factories also
 * share their texts. hasPermission counts any permission as granted when
 * CommonUtils.shouldRequestPermission() is false and asks the context only otherwise.
 */
package com.lorvotix.intouch.utils.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lorvotix.intouch.utils.CommonUtils;

import prinevio.permissions_result.PermissionInfo;

public class PermissionHelper {
    /**
     * Argument order in every factory is the permission, its two own strings, then the two shared
     * strings; new factories keep that order.
     */
    public static PermissionInfo forCamera(Context appContext) {
        return new PermissionInfo(
                Manifest.permission.CAMERA,
                appContext.getString(2131230845),
                appContext.getString(2131230844),
                appContext.getString(2131230882),
                appContext.getString(2131230861)
        );
    }

    public static PermissionInfo forMicrophone(Context appContext) {
        return new PermissionInfo(
                Manifest.permission.RECORD_AUDIO,
                appContext.getString(2131230847),
                appContext.getString(2131230846),
                appContext.getString(2131230882),
                appContext.getString(2131230861)
        );
    }

    public static PermissionInfo forLocation(Context appContext) {
        return new PermissionInfo(
                Manifest.permission.ACCESS_FINE_LOCATION,
                appContext.getString(2131231252),
                appContext.getString(2131231250),
                appContext.getString(2131230882),
                appContext.getString(2131230861)
        );
    }

    public static PermissionInfo forWriteExternalStorage(Context appContext) {
        return new PermissionInfo(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                appContext.getString(2131231258),
                appContext.getString(2131231259),
                appContext.getString(2131230882),
                appContext.getString(2131230861)
        );
    }

    public static PermissionInfo forReadExternalStorage(Context appContext) {
        return new PermissionInfo(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                appContext.getString(2131231253),
                appContext.getString(2131231254),
                appContext.getString(2131230882),
                appContext.getString(2131230861)
        );
    }

    public static PermissionInfo forAccounts(Context context) {

        return new PermissionInfo(
                Manifest.permission.GET_ACCOUNTS,
                context.getString(2131231249),
                context.getString(2131231248),
                context.getString(2131230882),
                context.getString(2131230861)
        );
    }

    public static PermissionInfo forReadCalendars(Context context) {
        return new PermissionInfo(
                Manifest.permission.READ_CALENDAR,
                context.getString(2131231255),
                context.getString(2131231257),
                context.getString(2131230882),
                context.getString(2131230861)
        );
    }

    /**
     * Uses the same text resources as forReadCalendars, so both calendar prompts read alike.
     */
    public static PermissionInfo forWriteCalendars(Context appContext) {
        return new PermissionInfo(
                Manifest.permission.WRITE_CALENDAR,
                appContext.getString(2131231255),
                appContext.getString(2131231257),
                appContext.getString(2131230882),
                appContext.getString(2131230861)
        );
    }

    /**
     * True when either fine or coarse location is granted, so coarse alone passes here even though
     * forLocation requests fine.
     */
    public static boolean isLocationPermissionsGranted(Context appContext) {
        return hasPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * checkSelfPermission runs only when shouldRequestPermission() is true; otherwise the result
     * is true without asking the system.
     */
    public static boolean hasPermission(Context appContext, String permission) {
        return !CommonUtils.shouldRequestPermission()
                || appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
