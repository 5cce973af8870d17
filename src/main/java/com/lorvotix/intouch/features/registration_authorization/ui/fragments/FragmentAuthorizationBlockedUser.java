/*
 * Shows the blocked-user screen, whose one button opens an email to the administrator. If no email
 * intent can be built, a snackbar reports that no email client is available. No presenter is used.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.utils.CommonUtils;

public class FragmentAuthorizationBlockedUser extends BaseFragment {

    public static FragmentAuthorizationBlockedUser makeFragment() {
        return new FragmentAuthorizationBlockedUser();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_blocked_user,container,false);
    }

    @OnClick(R.id.buttonMailAdministrator)
    void onMailAdministratorClicked() {
        Intent newIntent = CommonUtils.createEmailAdministratorIntent(appContext());
        // A null intent leads to the snackbar instead of starting an activity.
        if (newIntent != null) {
            startActivity(newIntent);
        } else {
            snackBar(getView(), R.string.error_no_email_client);
        }
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public int getFragmentNavigationId() {
        // Uses the same navigation id, 100, as FragmentAuthorization.
        return 100;
    }
}
