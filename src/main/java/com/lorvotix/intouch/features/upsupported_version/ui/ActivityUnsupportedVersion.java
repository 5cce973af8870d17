/*
 * Screen shown when the app version is no longer supported; its one button starts the store intent
 * built by CommonUtils.
 */
package com.lorvotix.intouch.features.upsupported_version.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.utils.CommonUtils;

public class ActivityUnsupportedVersion extends BaseActivity {

    /**
     * NEW_TASK with CLEAR_TASK removes every other activity in the task, so this screen becomes
     * the only one and Back cannot return to earlier screens.
     */
    public static Intent createIntent(Context callingContext) {
        return new Intent(callingContext, ActivityUnsupportedVersion.class).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected int getContentViewResId() {
        return 2130968625;
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return -1;
    }

    @Override
    public void unsupportedAppVersion() {
        // ignore events
    }

    /**
     * The block and token-expiry callbacks are left empty as well, so those events do nothing
     * while this screen is shown.
     */
    @Override
    public void onBlocked() {
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window animations are set before the base onCreate runs.
        getWindow().setWindowAnimations(2131493113);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_update_app)
    void onUpdateButtonClick() {
        startActivity(CommonUtils.createOpenGooglePlayIntent(this));
    }

}
