/*
 * Login screen with email and password fields. Their validation and overall validity come from
 * BaseSocialAuthFragment, and the login button is shown only while all fields are valid; the
 * screen also has back and forgot-password actions. A valid submit hands the email and password
 * text to PresenterLoginView, which is attached in onViewCreated and calls back through
 * PresenterLoginView.View methods such as onLoginSuccessful and showProgress. Navigation after
 * success, or to forgot-password, goes through the host activity only when it is a
 * ContainerAuthorization.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontButton;
import com.lorvotix.intouch.features.registration_authorization.presenter.PresenterLoginView;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.base.BaseSocialAuthFragment;
import com.lorvotix.intouch.features.registration_authorization.ui.views.ContainerAuthorization;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.analytics.Analytics;

public class FragmentLogin extends BaseSocialAuthFragment implements PresenterLoginView.View {

    @BindView(R.id.tvEmail) TextInputLayout tlEmail;
    @BindView(R.id.tvPassword) TextInputLayout tlPassword;
    @BindView(R.id.buttonLogIn) CustomFontButton loginButton;

    /**
     * Created in the constructor, so one presenter exists per fragment instance and survives view
     * recreation.
     */
    private final PresenterLoginView presenter;
    /**
     * Filled lazily by container().
     */
    private ContainerAuthorization rootContainer;

    public FragmentLogin() {
        presenter = new PresenterLoginView();
    }

    public static FragmentLogin makeFragment() {
        return new FragmentLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    protected void onOverallValidityChanged(Boolean allFieldsValid) {
        // The login button stays GONE until every field is valid.
        WidgetUtils.setVisibleOrGone(loginButton, allFieldsValid);
    }

    @OnClick(R.id.buttonBack)
    void onBackClicked() {
        // The keyboard is hidden first so it does not stay open over the previous screen.
        KeyboardHelper.hideSoftKeyboard(getActivity().getCurrentFocus());
        getActivity().onBackPressed();
    }

    @OnClick(R.id.textForgotPassword)
    void onForgotPasswordClicked() {
        if (container() != null) {
            container().forgotPassword();
        }
    }

    @OnClick(R.id.buttonLogIn)
    void onLoginClicked() {
        // Taps are ignored while the progress dialog shows, so a login already in progress is not
        // submitted again.
        if (!isProgressVisible()) {
            // Both checks run into separate variables so each field shows its own error. A
            // combined && would skip the password check whenever the email check fails.
            boolean isCorrectEmail = checkEmail();
            boolean isCorrectPass = checkPassword();
            if (isCorrectEmail && isCorrectPass) {
                // The email goes to analytics before the request, whatever the login result.
                Analytics.setUserEmail(tlEmail.getEditText().getText().toString());
                KeyboardHelper.hideSoftKeyboard(getActivity());
                presenter.logIn(tlEmail.getEditText().getText(), tlPassword.getEditText().getText());
            }
        }
    }

    @Override
    public void onLoginSuccessful() {
        if (container() != null) {
            container().onLoginSuccessful();
        }
    }

    @Override
    protected TextInputLayout getTextLayoutForEmail() {
        return tlEmail;
    }

    @Override
    protected TextInputLayout getTextLayoutForPassword() {
        return tlPassword;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        return 102;
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.ga_screen_sign_in);
    }

    /**
     * Caches the host only when it is a ContainerAuthorization. Otherwise it returns null and
     * tries again on the next call.
     */
    private ContainerAuthorization container() {
        if (rootContainer == null && getActivity() instanceof ContainerAuthorization) {
            rootContainer = (ContainerAuthorization) getActivity();
        }

        return rootContainer;
    }

    @Override
    public void showProgress() {
        // Shows a progress dialog with the logging-in message; onLoginClicked checks this same
        // dialog to block repeat submits.
        showProgressDialog(R.string.message_logging_in);
    }
}
