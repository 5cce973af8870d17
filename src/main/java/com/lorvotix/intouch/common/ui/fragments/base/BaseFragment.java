/*
 * Provides an abstract base for the app's screens. When the view is created it runs dependency
 * injection and view binding, then forwards start, resume, pause, stop and view destruction to the
 * presenter the subclass returns. It implements the loading, content and error view contract with
 * a progress image, a blocking progress dialog and error dialogs. onCreateAnimation picks a
 * transition: a hold while the parent fragment is removed, the framework's animation, or resources
 * set through setAnimation. Its listener raises the view's elevation during the transition when a
 * z-ordering hint is set and restores it afterwards. Helpers read typed arguments, show toasts and
 * snackbars, and pass blocked-user, expired-token and unsupported-version errors to the host
 * activity when it implements the matching consumer interface.
 */
package com.lorvotix.intouch.common.ui.fragments.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.presenter.views.BlockedUserErrorConsumer;
import com.lorvotix.intouch.common.presenter.views.TokenExpiredErrorConsumer;
import com.lorvotix.intouch.common.presenter.views.UnsupportedAppVersionErrorConsumer;
import com.lorvotix.intouch.common.ui.dialogs.DialogInfoMessage;
import com.lorvotix.intouch.common.ui.widgets.MainMenuIconWidget;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;

import java.lang.reflect.Field;

import pl.charmas.android.reactivelocation.RxLocationUtils;

/**
 * Lint's API-level check is suppressed for the whole class; the calls that need newer platform
 * APIs sit behind CommonUtils.isLollipop() checks.
 */
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements BaseLceView {

    /**
     * Called back when a subclass calls onContentReady(); only one listener is held, and setting
     * another replaces it.
     */
    public interface ContentReadyListener {
        void onContentReady();
    }

    /**
     * Durations in milliseconds for the hold animation that onCreateAnimation builds when
     * setAnimation was given -1; subclasses may change these fields or override the getters that
     * return them.
     */
    protected long customExitDuration = 300, customEnterDuration = 300;

    protected ShowappPrefs applicationPreferences;
    /**
     * Dereferenced without a null check by trackScreen and untrackScreen whenever getGAScreenName
     * returns a name, so it must be set before onResume.
     */
    protected Analytics analytics;
    protected LocationBean locationBean;
    protected FlowControl flowControl;
    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected ShowappPreferences prefsUtils;
    protected ImageView progressView;
    protected ValueAnimator animatorDecorColor;
    private MainMenuIconWidget mainMenuIconWidget;
    private ContentReadyListener contentReadyListener;
    private Unbinder unbind;
    /**
     * True only between onResume and onPause; showError drops messages while it is false, so no
     * dialog transaction is committed after the state is saved.
     */
    private boolean resumed;
    /**
     * wasElevated and startElevation are written by the apply methods when an animation starts and
     * read by resetZOrderingIfAvailable when it ends, so the original elevation can be restored.
     */
    private boolean wasElevated;
    private float startElevation;
    private boolean enterOnTopHint, exitOnTopHint;
    private ProgressDialog progressDialog;

    public void setContentReadyListener(ContentReadyListener contentReadyListener) {
        this.contentReadyListener = contentReadyListener;
    }

    protected void onContentReady() {
        if (contentReadyListener != null)
            contentReadyListener.onContentReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs before binding, so a subclass that calls super first has both its
        // injected fields and its bound views ready. The two lookups below return null for layouts
        // without those ids, and every later use checks for null.
        InTouchApp.getInstance().getGraph().inject(this);
        unbind = ButterKnife.bind(this, view);
        initToolbar(view);
        mainMenuIconWidget = (MainMenuIconWidget) view.findViewById(R.id.mainMenuIcon);
        progressView = (ImageView) view.findViewById(R.id.progressView);
    }

    /**
     * Overridable hook; if the layout has no toolbar, toolbarTitle is left unchanged.
     */
    protected void initToolbar(View v) {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbarTitle = (TextView) toolbar.findViewById(R.id.title);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void updateNavigationBarColor(@ColorInt final int newColor, boolean animate) {
        if (CommonUtils.isLollipop()) {
            final int currentNavBarDecorColor = ColorUtils.getCurrentNavigationBarColor(getActivity());
            if (currentNavBarDecorColor == newColor || currentNavBarDecorColor == Integer.MIN_VALUE) {
                return;
            }
            if (animate) {
                // Stops a transition already in flight before the same animator is reconfigured
                // and restarted.
                AnimatorHelper.cancelAnimator(animatorDecorColor);
                if (animatorDecorColor == null) {
                    animatorDecorColor = ObjectAnimator.ofArgb(currentNavBarDecorColor, newColor);
                    animatorDecorColor.setInterpolator(new FastOutSlowInInterpolator());
                    animatorDecorColor.setDuration(150);
                    animatorDecorColor.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            ColorUtils.setNavigationBarColor(getActivity(), newColor);
                        }
                    });
                } else {
                    animatorDecorColor.setIntValues(currentNavBarDecorColor, newColor);
                }
                // Update listeners are replaced on each call so only one writes the window. The
                // lambda checks the activity again because the fragment may detach during the 150
                // ms animation.
                animatorDecorColor.removeAllUpdateListeners();
                animatorDecorColor.addUpdateListener(animation -> {
                    if (!CommonUtils.isLollipop() || getActivity() == null) {
                        return;
                    }
                    Window w = getActivity().getWindow();
                    if (w != null) {
                        // ofArgb interpolates each ARGB channel separately and yields the blended
                        // color as an Integer.
                        int v = (Integer) animation.getAnimatedValue();
                        w.setNavigationBarColor(v);
                    }
                });
                animatorDecorColor.start();
            } else {
                ColorUtils.setNavigationBarColor(getActivity(), newColor);
            }
        }
    }

    /**
     * Convenience overload that always animates.
     */
    protected void updateNavigationBarColor(@ColorInt final int newColor) {
        if (CommonUtils.isLollipop()) {
            updateNavigationBarColor(newColor, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Presenter p = getPresenter();
        if (p != null) {
            p.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Presenter p = getPresenter();
        if (p != null) {
            p.resume();
        }
        trackScreen();
    }

    @Override
    public void onPause() {
        Presenter p = getPresenter();
        if (p != null) {
            p.pause();
        }
        resumed = false;
        untrackScreen();
        super.onPause();
    }

    @Override
    public void onStop() {
        Presenter p = getPresenter();
        if (p != null) {
            p.stop();
        }
        super.onStop();
    }

    public abstract Presenter getPresenter();

    @Override
    public void showError(String message) {
        if (resumed) {
            DialogFragment d = DialogInfoMessage.makeDialog(message, null);
            d.show(getChildFragmentManager(), DialogInfoMessage.class.getName());
        }
    }

    @Override
    public void showProgress() {
        // hideError is empty here, so clearing an error state is left to subclasses that override
        // it.
        hideError();
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            AnimatorHelper.startIfAnimatable(progressView.getDrawable());
        }
    }

    @Override
    public void showErrorProgress() {

    }

    @Override
    public void hideError() {
    }

    @Override
    public void hideProgress() {
        if (isProgressVisible()) {
            AnimatorHelper.cancelIfAnimatable(progressView.getDrawable());
            progressView.setVisibility(View.GONE);
        }
        hideProgressDialog();
    }

    protected void showProgressDialog(@StringRes int messageId) {
        // The dialog ignores back presses and touches outside it, so it stays up until
        // hideProgressDialog or hideProgress runs.
        progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), R.style.CustomProgressDialog));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setMessage(getString(messageId));
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            // Any exception thrown by dismiss is ignored, and the field is cleared either way, so
            // a second call does nothing.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            progressDialog = null;
        }
    }

    public boolean hasError() {
        return false;
    }

    public boolean isProgressVisible() {
        return progressView != null && progressView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        if (unbind != null) {
            unbind.unbind();
        }
        Presenter p = getPresenter();
        if (p != null) {
            p.destroy();
        }
        super.onDestroyView();
    }

    public abstract int getFragmentNavigationId();

    public void onProfilePreviewPopupWasHidden() {

    }

    /**
     * Returning false means the fragment does not consume the back press; subclasses return true
     * to handle it themselves.
     */
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        return false;
    }

    public boolean isVisible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public void toast(String message, boolean debugOnly) {
        // Nothing is shown when detached or when debugOnly is true.
        if (getActivity() == null || debugOnly) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void snackBar(View view, int messageId) {
        snackBar(view, messageId, null);
    }

    public void snackBar(View view, String message) {
        snackBar(view, message, null, null, 0, true);
    }

    public void snackBar(View view, int messageId, final Runnable onClick) {
        snackBar(view, getString(messageId), onClick, null, 0, true);
    }

    /**
     * Does nothing when view is null. The background is the current navigation bar color, or the
     * accent color when the helper returns the Integer.MIN_VALUE sentinel or
     * inColorOfNavigationBar is false. For example, snackBar(view, "Saved") has no onClick, so it
     * shows only text on the navigation bar color.
     */
    public void snackBar(View view, String message, final Runnable onClick, String actionLabel, @ColorRes int actionLabelColorId, boolean inColorOfNavigationBar) {
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            if (inColorOfNavigationBar) {
                int color = ColorUtils.getCurrentNavigationBarColor(getActivity());
                if (color != Integer.MIN_VALUE) {
                    snackbarView.setBackgroundColor(color);
                } else {
                    snackbarView.setBackgroundColor(ColorUtils.accent(getActivity()));
                }
            } else {
                snackbarView.setBackgroundColor(ColorUtils.accent(getActivity()));
            }
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            // Allows long messages up to five lines instead of the default.
            textView.setMaxLines(5);
            // With both onClick and a non-empty label, an action button runs the callback; its
            // color is set only when the resource id is non-zero. The text view is made clickable
            // with the same callback in either case.
            if (onClick != null) {
                if (!TextUtils.isEmpty(actionLabel)) {
                    if (actionLabelColorId != 0) {
                        snackbar.setActionTextColor(ColorUtils.getColorFromResources(getActivity(), actionLabelColorId));
                    }
                    snackbar.setAction(actionLabel, v -> onClick.run());
                } else {
                    textView.setOnClickListener(v -> onClick.run());
                }
            }
            if (onClick != null) {
                textView.setOnClickListener(v -> onClick.run());
            }
            snackbar.show();
        }
    }

    public void openGpsSettings() {
        startActivity(RxLocationUtils.createLocationSettingsIntent());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        Fragment parent = getParentFragment();
        if (!enter && parent != null && parent.isRemoving()) {
            animation = new AlphaAnimation(1, 1);
            animation.setDuration(getNextAnimationDuration(parent, 300));
            if (enterExitAnimationListener != null) {
                animation.setAnimationListener(enterExitAnimationListener);
            }
        } else if (nextAnim != 0) {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            if (enter && animEnter != 0) {
                if (animEnter != -1) {
                    animation = AnimationUtils.loadAnimation(getActivity(), animEnter);
                } else {
                    animation = new AlphaAnimation(1, 1);
                    animation.setDuration(getDefaultEnterAnimationDuration());
                }
            } else if (!enter && animExit != 0) {
                if (animExit != -1) {
                    animation = AnimationUtils.loadAnimation(getActivity(), animExit);
                } else {
                    animation = new AlphaAnimation(1, 1);
                    animation.setDuration(getDefaultExitAnimationDuration());
                }
            }

            if (animation == null) {
                animation = super.onCreateAnimation(transit, enter, nextAnim);
            } else {
                // The listener forwards each event to enterExitAnimationListener when one is set,
                // and it calls the enter or exit hooks that manage elevation.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        if (enterExitAnimationListener != null) {
                            enterExitAnimationListener.onAnimationStart(animation);
                        }
                        if (enter) {
                            onFragmentEnterAnimationStarted();
                        } else {
                            onFragmentExitAnimationStarted();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (enterExitAnimationListener != null) {
                            enterExitAnimationListener.onAnimationEnd(animation);
                        }
                        if (enter) {
                            onFragmentEnterAnimationFinished();
                        } else {
                            onFragmentExitAnimationFinished();
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                        if (enterExitAnimationListener != null) {
                            enterExitAnimationListener.onAnimationRepeat(animation);
                        }
                    }
                });
            }
        }
        return animation;
    }

    /**
     * Reads the support Fragment's private mNextAnim field by reflection and returns the duration
     * of that resource. If the field is missing, access is denied, or the resource cannot be
     * loaded (including id 0), defValue is returned.
     */
    private static long getNextAnimationDuration(Fragment fragment, long defValue) {
        try {
            Field nextAnimField = Fragment.class.getDeclaredField("mNextAnim");
            nextAnimField.setAccessible(true);
            int nextAnimResource = nextAnimField.getInt(fragment);
            Animation nextAnim = AnimationUtils.loadAnimation(fragment.getActivity(), nextAnimResource);

            if (nextAnim != null) {
                return nextAnim.getDuration();
            }
        } catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException ex) {
        }
        return defValue;
    }

    protected long getDefaultEnterAnimationDuration() {
        return customEnterDuration;
    }

    protected long getDefaultExitAnimationDuration() {
        return customExitDuration;
    }

    /**
     * Must be set before the transition starts, since the hints are read only when an animation
     * begins.
     */
    public void setAnimationZOrderingHint(boolean enterOnTopHint, boolean exitOnTopHint) {
        this.enterOnTopHint = enterOnTopHint;
        this.exitOnTopHint = exitOnTopHint;
    }

    protected void onFragmentEnterAnimationStarted() {
        applyEnterZOrderingIfAvailable();
    }

    /**
     * Raises elevation only when it is 0, and then to 1, so the fragment draws above its sibling
     * for the transition. For example, elevation goes from 0 to 1 while entering and back to 0
     * when reset runs.
     */
    private void applyEnterZOrderingIfAvailable() {
        if (CommonUtils.isLollipop() && enterOnTopHint && getView() != null) {
            startElevation = ViewCompat.getElevation(getView());
            if (startElevation == 0) {
                wasElevated = true;
                ViewCompat.setElevation(getView(), 1);
            }
        }
    }

    protected void onFragmentEnterAnimationFinished() {
        resetZOrderingIfAvailable();
    }

    protected void onFragmentExitAnimationStarted() {
        applyExitZOrderingIfAvailable();
    }

    private void applyExitZOrderingIfAvailable() {
        if (CommonUtils.isLollipop() && exitOnTopHint && getView() != null) {
            startElevation = ViewCompat.getElevation(getView());
            if (startElevation == 0) {
                wasElevated = true;
                ViewCompat.setElevation(getView(), 1);
            }
        }
    }

    protected void onFragmentExitAnimationFinished() {
        resetZOrderingIfAvailable();
    }

    /**
     * The flag is cleared even when the view is gone, so a later animation starts from a clean
     * state.
     */
    private void resetZOrderingIfAvailable() {
        if (CommonUtils.isLollipop() && wasElevated && getView() != null) {
            ViewCompat.setElevation(getView(), startElevation);
        }
        wasElevated = false;
    }

    /**
     * Extra listener that receives transition events; in the parent-removal branch it is attached
     * to the hold animation directly.
     */
    private Animation.AnimationListener enterExitAnimationListener;

    /**
     * Each value is 0, -1 or an animation resource id, as interpreted by onCreateAnimation, and it
     * must be set before the fragment transaction runs.
     */
    public void setAnimation(int animEnter, int animExit) {
        this.animEnter = animEnter;
        this.animExit = animExit;
    }

    private int animEnter, animExit;

    protected String stringFromArgs(String key) {
        return stringFromArgs(key, null);
    }

    /**
     * Each argument helper returns the default when there is no arguments bundle or the key is
     * absent.
     */
    protected String stringFromArgs(String key, String defaultValue) {
        return getArguments() != null ? getArguments().getString(key, defaultValue) : defaultValue;
    }

    protected int intFromArgs(String key) {
        return intFromArgs(key, 0);
    }

    protected int intFromArgs(String key, int defaultValue) {
        return getArguments() != null ? getArguments().getInt(key, defaultValue) : defaultValue;
    }

    protected boolean booleanFromArgs(String key) {
        return booleanFromArgs(key, false);
    }

    protected boolean booleanFromArgs(String key, boolean defaultValue) {
        return getArguments() != null ? getArguments().getBoolean(key, defaultValue) : defaultValue;
    }

    protected int dimen_i(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    public <T> T parcelableFromArgs(String key) {
        // The cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) (getArguments() != null ? getArguments().getParcelable(key) : null);
    }

    protected Context appContext() {
        // Falls back to the application singleton's context when the fragment is detached.
        return getActivity() != null ? getActivity().getApplicationContext() : InTouchApp.getInstance().getApplicationContext();
    }

    @Override
    public void onBlocked() {
        // When the activity is null or does not implement the consumer, instanceof is false and
        // the error is silently dropped; the two methods below follow the same pattern.
        if (getActivity() instanceof BlockedUserErrorConsumer) {
            ((BlockedUserErrorConsumer) getActivity()).onBlocked();
        }
    }

    @Override
    public void unsupportedAppVersion() {
        if (getActivity() instanceof UnsupportedAppVersionErrorConsumer) {
            ((UnsupportedAppVersionErrorConsumer) getActivity()).unsupportedAppVersion();
        }
    }

    @Override
    public void onTokenExpired() {
        if (getActivity() instanceof TokenExpiredErrorConsumer) {
            ((TokenExpiredErrorConsumer) getActivity()).onTokenExpired();
        }
    }

    private void trackScreen() {
        // Reports the screen name on resume, and untrackScreen reports null on pause, but only for
        // subclasses that supply a name.
        String screenName = getGAScreenName();
        if (screenName != null) {
            analytics.reportScreen(screenName);
        }
    }

    @Nullable
    protected String getGAScreenName() {
        return null;
    }


    private void untrackScreen() {
        String screenName = getGAScreenName();
        if (screenName != null) {
            analytics.reportScreen(null);
        }
    }

    /**
     * Empty hook for subclasses that react to location changes.
     */
    public void locationWasUpdated(ModelGeoServiceGeoData newCity) {
    }

    public void setMainMenuOpenPercent(float percent) {
        // Forwards the menu open fraction to the icon widget when the layout included one.
        if (mainMenuIconWidget != null) {
            mainMenuIconWidget.setAnimationPercent(percent);
        }
    }
}
