package com.lorvotix.intouch.common.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.annotation.ColorInt;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.storage.repository.base.DataRepository;
import com.lorvotix.intouch.common.ui.dialogs.DialogInfoMessage;
import com.lorvotix.intouch.features.start.ActivityStart;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

/**
 * Base for the app's activities. It injects the shared beans, sets the content view and binds it,
 * sets up the toolbar, drives the window animations through FlowControl by the screen type, shows
 * progress and errors, and handles the blocked-user, expired-token and unsupported-version errors
 * that presenters and fragments pass up.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseLceView {

    protected ShowappPreferences prefsUtils;
    protected LocationBean locationBean;
    protected FlowControl flowControl;
    protected DataRepository cache;
    protected Analytics analytics;

    @Nullable protected Toolbar toolbar;
    @Nullable protected TextView toolbarTitle;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected first, so subclasses see the beans right after super.onCreate.
        InTouchApp.getInstance().getGraph().inject(this);
        super.onCreate(savedInstanceState);
        final int layoutId = getContentViewResId();
        // 0 means the subclass builds its views itself.
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
            initToolbar();
        }
    }

    /**
     * The layout set as content view; 0 for none.
     */
    @LayoutRes
    protected abstract int getContentViewResId();

    /**
     * The screen type FlowControl picks window animations by; -1 for a screen that sets its own.
     */
    protected abstract int getScreenTypeForWindowAnimation();

    /**
     * The screen's presenter, driven through start, resume, pause, stop and destroy with the
     * activity; null for a screen without one.
     */
    @Nullable
    protected Presenter getPresenter() {
        return null;
    }

    /**
     * The string shown as the toolbar title; 0 keeps the layout's text.
     */
    @StringRes
    protected int getToolbarTitle() {
        return 0;
    }

    /**
     * The screen name reported to analytics while resumed; null reports nothing.
     */
    @Nullable
    protected String getGAScreenName() {
        return null;
    }

    /**
     * Finds the layout's toolbar (id toolbar) and its title view (id title) and makes it the action
     * bar without the default title, since the title view shows it.
     */
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbarTitle = (TextView) toolbar.findViewById(R.id.title);
            // A theme with its own action bar keeps it: AppCompat refuses a second one.
            if (getSupportActionBar() == null) {
                setSupportActionBar(toolbar);
            }
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
            if (getToolbarTitle() != 0) {
                setToolbarTitle(getToolbarTitle());
            }
        }
    }

    protected void setToolbarTitle(@StringRes int titleId) {
        setToolbarTitle(getString(titleId));
    }

    protected void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Replaces the fragment in the layout's container (id container) with the given enter and
     * exit animations; 0 for none.
     */
    protected void showFragment(Fragment fragment, int enter, int exit) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enter, exit)
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .commit();
    }

    /**
     * Sets the navigation bar colour; may run before super.onCreate, as it needs only the window.
     */
    protected void updateNavigationBarColor(@ColorInt int color) {
        ColorUtils.setNavigationBarColor(this, color);
    }

    /**
     * True when this screen was started for a result, so it returns one instead of going on.
     */
    protected boolean isCalledForResult() {
        return getCallingActivity() != null;
    }

    /**
     * A long snackbar with the message in the accent colour; nothing without a view.
     */
    protected void snackBar(@Nullable View view, @StringRes int messageId) {
        snackBar(view, messageId, false);
    }

    /**
     * A long snackbar with the message, in the navigation bar's colour when asked and known, else
     * in the accent colour; nothing without a view.
     */
    protected void snackBar(@Nullable View view, @StringRes int messageId, boolean inColorOfNavigationBar) {
        if (view != null) {
            final Snackbar snackbar = Snackbar.make(view, messageId, Snackbar.LENGTH_LONG);
            final int navBarColor = inColorOfNavigationBar
                    ? ColorUtils.getCurrentNavigationBarColor(this) : Integer.MIN_VALUE;
            // Integer.MIN_VALUE means the colour can't be read.
            snackbar.getView().setBackgroundColor(navBarColor != Integer.MIN_VALUE ? navBarColor : ColorUtils.accent(this));
            snackbar.show();
        }
    }

    /**
     * Replaces the fragment in the container with four animations (enter, exit, and the two played
     * when it is popped), optionally on the back stack under the fragment's class name.
     */
    protected void showFragment(Fragment fragment, boolean addToBackStack, int enter, int exit, int popEnter,
                                int popExit) {
        final FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(R.id.container, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Presenter p = getPresenter();
        if (p != null) {
            p.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        final Presenter p = getPresenter();
        if (p != null) {
            p.resume();
        }
        // The screen that opened this one (or the one closed over it) left the animation this
        // window must use in FlowControl; 0 means none was left.
        if (getScreenTypeForWindowAnimation() != -1 && flowControl.getRequiredAnimation() != 0) {
            getWindow().setWindowAnimations(flowControl.getRequiredAnimation());
        }
        final String screenName = getGAScreenName();
        if (screenName != null) {
            analytics.reportScreen(screenName);
        }
    }

    @Override
    protected void onPause() {
        final Presenter p = getPresenter();
        if (p != null) {
            p.pause();
        }
        resumed = false;
        // Matches onResume: only screens with a name report leaving.
        if (getGAScreenName() != null) {
            analytics.reportScreen(null);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        final Presenter p = getPresenter();
        if (p != null) {
            p.stop();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        final int screenType = getScreenTypeForWindowAnimation();
        if (screenType != -1) {
            getWindow().setWindowAnimations(flowControl.setupAndGetAnimOnBackPressed(screenType));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        final Presenter p = getPresenter();
        if (p != null) {
            p.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected void showProgressDialog(@StringRes int messageId) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomProgressDialog));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (messageId != 0) {
            progressDialog.setMessage(getString(messageId));
        }
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            // dismiss throws once the dialog's window is gone; the reference is cleared either way.
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            progressDialog = null;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog(0);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showErrorProgress() {
    }

    @Override
    public void showError(String error) {
        hideProgressDialog();
        // A dialog shown after onPause would commit a fragment transaction after the state is
        // saved, so errors are dropped while not resumed.
        if (resumed) {
            DialogFragment d = DialogInfoMessage.makeDialog(error, null);
            d.show(getSupportFragmentManager(), DialogInfoMessage.class.getName());
        }
    }

    @Override
    public void hideError() {
    }

    /**
     * The server refuses this app version: the unsupported-version screen replaces the task.
     */
    @Override
    public void unsupportedAppVersion() {
        flowControl.noAnimationFor(this);
        startActivity(ActivityUnsupportedVersion.createIntent(this));
        finish();
    }

    /**
     * The user was blocked: the stored session is dropped and the start screen shows the notice.
     */
    @Override
    public void onBlocked() {
        flowControl.noAnimationFor(this);
        prefsUtils.clear();
        startActivity(ActivityStart.createIntent(this, true));
        finish();
    }

    /**
     * The session can't be refreshed: the stored session is dropped and the start screen asks to
     * sign in again.
     */
    @Override
    public void onTokenExpired() {
        flowControl.noAnimationFor(this);
        prefsUtils.clear();
        startActivity(ActivityStart.createIntent(this, false));
        finish();
    }
}
