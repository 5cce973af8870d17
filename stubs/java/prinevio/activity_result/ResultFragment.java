// Part of the prinevio RxResult replacement (not served; not a class of the library): a headless
// fragment added to the asking activity, so activity results and permission answers come back to
// it without the activity's help. Its requests live in memory: a result that arrives after the
// activity was recreated has nobody to go to, as with the library.
package prinevio.activity_result;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class ResultFragment extends Fragment {
    private static final String TAG = "prinevio.RxResult";

    /**
     * Told the answers of one permission request.
     */
    public interface OnPermissionsResult {
        void response(String[] permissions, int[] grantResults);
    }

    private final SparseArray<OnResult> results = new SparseArray<>();
    private final SparseArray<OnPermissionsResult> permissionResults = new SparseArray<>();
    private int nextRequestCode = 1;

    /**
     * The activity's headless fragment, added now if it isn't there yet. Main thread only.
     */
    public static ResultFragment of(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public interface ResultListener {
        void response(int resultCode, Intent data);
    }

    public void startForResult(Intent intent, Bundle options, final ResultListener listener) {
        int requestCode = nextRequestCode++;
        results.put(requestCode, listener::response);
        startActivityForResult(intent, requestCode, options);
    }

    public void requestPermissionsForResult(String[] permissions, OnPermissionsResult listener) {
        int requestCode = nextRequestCode++;
        permissionResults.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnResult onResult = results.get(requestCode);
        if (onResult != null) {
            results.remove(requestCode);
            onResult.response(resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionsResult listener = permissionResults.get(requestCode);
        if (listener != null) {
            permissionResults.remove(requestCode);
            listener.response(permissions, grantResults);
        }
    }
}
