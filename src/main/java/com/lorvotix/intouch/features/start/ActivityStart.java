package com.lorvotix.intouch.features.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.main_content.BaseMainContentMenuActivity;
import com.lorvotix.intouch.features.profile_edit.ui.activities.ActivityCreateProfile;
import com.lorvotix.intouch.features.registration_authorization.ui.activities.ActivityAuthorization;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.FragmentAuthorizationBlockedUser;
import com.lorvotix.sdk.social.base.SocialType;

import rx.Subscription;

/**
 * The launcher. It opens the screen the stored user state asks for and finishes: 0 signs in,
 * 1/2/4/8 go on creating the profile of that sign-up type, 16 opens the main content with the
 * opening params it was given. Started for a blocked user, it shows the blocked notice instead.
 */
public class ActivityStart extends BaseActivity {

    private static final String EXTRA_BLOCKED = "ActivityStart.EXTRA_BLOCKED";

    private Subscription routing;

    public static Intent createIntent(Context callingContext, boolean blocked) {
        // Like ActivityUnsupportedVersion, the start screen replaces the whole task.
        return new Intent(callingContext, ActivityStart.class)
                .putExtra(EXTRA_BLOCKED, blocked)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private boolean isBlocked() {
        return getIntent().getBooleanExtra(EXTRA_BLOCKED, false);
    }

    @Override
    protected int getContentViewResId() {
        // Only the blocked notice needs a container; routing shows nothing.
        return isBlocked() ? R.layout.activity_single_fragment : 0;
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBlocked()) {
            if (savedInstanceState == null) {
                showFragment(FragmentAuthorizationBlockedUser.makeFragment(), 0, 0);
            }
        } else {
            routing = prefsUtils.getUserState().subscribe(this::route);
        }
    }

    private void route(int userState) {
        flowControl.noAnimationFor(this);
        switch (userState) {
            case 1:
                startActivity(ActivityCreateProfile.createIntent(this, SocialType.EMAIL));
                break;
            case 2:
                startActivity(ActivityCreateProfile.createIntent(this, SocialType.FACEBOOK));
                break;
            case 4:
                startActivity(ActivityCreateProfile.createIntent(this, SocialType.TWITTER));
                break;
            case 8:
                startActivity(ActivityCreateProfile.createIntent(this, SocialType.VK));
                break;
            case 16:
                BaseMainContentMenuActivity.OpeningParams params =
                        getIntent().getParcelableExtra("BaseMainContentMenuActivity.EXTRA_PARAMS");
                startActivity(ActivityMainContent.createIntent(this, params));
                break;
            default:
                startActivity(ActivityAuthorization.createIntent(this));
                break;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (routing != null) {
            routing.unsubscribe();
        }
        super.onDestroy();
    }
}
