// Replacement for prinevio's RxResult (not served): activity results and runtime permissions as
// Observables. on(activity).startIntent(...) starts the intent for a result from a headless
// fragment of the activity and emits that result, then completes; checkPermissions emits the
// permission's answer at once when it is already granted, otherwise after asking the user, then
// completes (when it was denied for good, the app's settings screen is offered too, with the
// PermissionInfo's texts). Both start on the main thread.
package prinevio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import prinevio.activity_result.OnPreResult;
import prinevio.activity_result.Result;
import prinevio.activity_result.ResultFragment;
import prinevio.permissions_result.Permission;
import prinevio.permissions_result.PermissionInfo;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class RxResult {
    private static Application application;

    private RxResult() {
    }

    /**
     * Called once from Application.onCreate, as the library asks; the replacement needs the
     * application only to open the settings screen.
     */
    public static void register(Application app) {
        application = app;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static Observable<Permission> checkPermissions(final Activity activity, final PermissionInfo info) {
        return Observable.<Permission>create(subscriber -> {
            if (activity.checkSelfPermission(info.permission) == PackageManager.PERMISSION_GRANTED) {
                subscriber.onNext(new Permission(info.permission, true, false));
                subscriber.onCompleted();
                return;
            }
            if (activity.isFinishing()) {
                subscriber.onNext(new Permission(info.permission, false,
                        activity.shouldShowRequestPermissionRationale(info.permission)));
                subscriber.onCompleted();
                return;
            }
            ResultFragment.of(activity).requestPermissionsForResult(new String[]{info.permission},
                    (permissions, grantResults) -> {
                        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        boolean rationale = activity.shouldShowRequestPermissionRationale(info.permission);
                        Permission answer = new Permission(info.permission, granted, rationale);
                        if (!granted && !rationale && !activity.isFinishing()) {
                            offerSettings(activity, info);
                        }
                        subscriber.onNext(answer);
                        subscriber.onCompleted();
                    });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Offered alongside the answer, which callers get at once: the app shows its own message for
     * a denial, and the user may go to the settings screen from here.
     */
    private static void offerSettings(Activity activity, PermissionInfo info) {
        new AlertDialog.Builder(activity)
                .setTitle(info.settingsTitle)
                .setMessage(info.settingsMessage)
                .setPositiveButton(info.settingsButton, (dialog, which) -> {
                    Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (application != null ? application : activity).startActivity(settings);
                })
                .setNegativeButton(info.cancelButton, null)
                .show();
    }

    public static final class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            return startIntent(intent, null, null);
        }

        public Observable<Result<T>> startIntent(Intent intent, Bundle options) {
            return startIntent(intent, options, null);
        }

        /**
         * The result waits for the Observable onPreResult makes from it, then is emitted.
         */
        public Observable<Result<T>> startIntent(Intent intent, OnPreResult<?> onPreResult) {
            return startIntent(intent, null, onPreResult);
        }

        private Observable<Result<T>> startIntent(final Intent intent, final Bundle options, final OnPreResult<?> onPreResult) {
            return Observable.<Result<T>>create(subscriber ->
                    ResultFragment.of(activity).startForResult(intent, options, (resultCode, data) -> {
                        Result<T> result = new Result<>(activity, resultCode, data);
                        if (onPreResult == null) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            onPreResult.response(resultCode, data)
                                    .toList()
                                    .map(ignored -> result)
                                    .subscribe(subscriber);
                        }
                    })
            ).subscribeOn(AndroidSchedulers.mainThread());
        }
    }
}
