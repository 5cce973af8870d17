package com.lorvotix.intouch.common.ui.fragments.base;

import android.annotation.SuppressLint;

import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import prinevio.RxResult;
import prinevio.permissions_result.Permission;
import rx.Subscription;

/**
 * Fragment that asks for the location permissions and tells its subclass the answer through
 * onLocationPermissionsGranted / onLocationPermissionsDenied (both do nothing here).
 */
public abstract class BasePermissionsFragment extends BaseFragment {

    private Subscription permissionsSubscription;

    /**
     * Asks for the location permissions, or answers at once when they are already granted. Does
     * nothing while the fragment is detached.
     */
    @SuppressLint("NewApi")
    protected void requestLocationPermissions() {
        if (getActivity() == null) {
            return;
        }
        unsubscribePermissions();
        permissionsSubscription = RxResult.checkPermissions(getActivity(), PermissionHelper.forLocation(appContext()))
                .subscribe((Permission permission) -> {
                    // The answer can arrive after the view is gone; then nobody needs it.
                    if (getView() == null) {
                        return;
                    }
                    if (permission.granted()) {
                        onLocationPermissionsGranted();
                    } else {
                        onLocationPermissionsDenied();
                    }
                }, Throwable::printStackTrace);
    }

    protected void onLocationPermissionsGranted() {
    }

    protected void onLocationPermissionsDenied() {
    }

    @Override
    public void onDestroyView() {
        unsubscribePermissions();
        super.onDestroyView();
    }

    private void unsubscribePermissions() {
        if (permissionsSubscription != null) {
            permissionsSubscription.unsubscribe();
            permissionsSubscription = null;
        }
    }
}
