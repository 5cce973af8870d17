/*
 * Runs a two-state password reset driven by currentResetPasswordState. State 1 shows only the
 * email field and asks the presenter for a reset; state 2 also shows code and new-password fields
 * and calls changePassword. The hint link switches between the states, and the presenter callbacks
 * move the screen forward: onCodeSent goes to state 2, while onPasswordChanged returns to state 1
 * and asks the host to log in. On pause, the state is written into the fragment arguments and read
 * back when the view is created, so it survives view recreation. Every switch rebuilds the base
 * class validators, because the field getters below return different layouts per state.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.features.registration_authorization.presenter.PresenterResetPasswordView;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.base.BaseRegistrationFragment;
import com.lorvotix.intouch.features.registration_authorization.ui.views.ContainerAuthorization;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

public class FragmentResetPassword extends BaseRegistrationFragment implements PresenterResetPasswordView.View {

    @BindView(R.id.textInputLayoutEmail)
    TextInputLayout tlEmail;

    @BindView(R.id.textInputLayoutCode)
    TextInputLayout tlCode;

    @BindView(R.id.textInputLayoutPassword)
    TextInputLayout tlPassword;

    @BindView(R.id.btnReset)
    Button buttonReset;

    /**
     * Key under which saveState stores the state in the arguments bundle and setCorrectLayout
     * reads it back.
     */
    private static final String ARG_CURRENT_RESET_STATE = "ARG_CURRENT_RESET_STATE";

    /**
     * Host activity, cached lazily by container() once it is found to implement
     * ContainerAuthorization.
     */
    private ContainerAuthorization rootContainer;

    private final PresenterResetPasswordView presenter = new PresenterResetPasswordView();
    @BindView(R.id.layoutCodeInput)
    View viewSendCode;
    @BindView(R.id.layoutHint)
    View textHint;
    @BindView(R.id.textCodeStateChangeHint)
    TextView textCodeStateChangeHint;
    /**
     * 1 means email only and 2 means code and new password; any other value matches no switch
     * case, so the button and the hint link would do nothing.
     */
    private int currentResetPasswordState = 1;

    public static FragmentResetPassword makeFragment() {
        // An empty bundle is attached so saveState has somewhere to write; without arguments, both
        // saveState and setCorrectLayout would skip their work.
        FragmentResetPassword fragment = new FragmentResetPassword();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.ga_screen_reset_password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCorrectLayout();
    }

    private void setCorrectLayout() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to 1 when nothing was saved; only state 2 switches views here, and for
            // state 1 the inflated layout is kept.
            currentResetPasswordState = bundle.getInt(ARG_CURRENT_RESET_STATE, 1);
            if (currentResetPasswordState == 2) {
                showSendCodeView();
            }
        }
    }

    @Override
    public void onResume() {
        // Attached on every resume, before the base class runs its own onResume.
        presenter.attachView(this);
        super.onResume();
    }

    @Override
    protected void onOverallValidityChanged(Boolean allFieldsValid) {
        // The action button stays gone until the base class reports all current fields valid.
        buttonReset.setVisibility(allFieldsValid ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        // State is stored before the base pause runs, so a view recreated later restores the same
        // state.
        saveState();
        super.onPause();
    }

    @OnClick(R.id.btnReset)
    void onResetButtonClicked() {
        // Taps are ignored while the progress dialog is up, so a request cannot be sent twice.
        if (!isProgressVisible()) {
            switch (currentResetPasswordState) {
                case 1:
                    resetPassword();
                    break;
                case 2:
                    sendCode();
                    break;
            }
        }
    }

    @OnClick(R.id.textCodeStateChangeHint)
    void onAlreadyHaveCodeButtonClicked() {
        switch (currentResetPasswordState) {
            case 1:
                showSendCodeView();
                break;
            case 2:
                showDefaultView();
                // showDefaultView does not change the hint text, so the text is set here;
                // showResetPasswordView sets both.
                WidgetUtils.setText(textCodeStateChangeHint, R.string.already_have_code);
                break;
        }
    }

    private void resetPassword() {
        boolean correctEmail = checkEmail();
        if (correctEmail) {
            presenter.resetPassword(tlEmail.getEditText().getText());
        }
    }

    private void sendCode() {
        // All three checks are evaluated before they are combined, so none is skipped when an
        // earlier one fails.
        boolean correctEmail = checkEmail();
        boolean correctPass = checkPassword();
        boolean notEmpty = checkNonEmpty();
        if (correctEmail && correctPass && notEmpty) {
            presenter.changePassword(tlEmail.getEditText().getText(), tlCode.getEditText().getText(),
                    tlPassword.getEditText().getText());
        }
    }

    @OnClick(R.id.ivwBack)
    void onBackClicked() {
        // The keyboard is hidden before leaving, while the focused view still exists.
        KeyboardHelper.hideSoftKeyboard(getActivity().getCurrentFocus());
        getActivity().onBackPressed();
    }

    @Override
    public void onCodeSent() {
        showSendCodeView();
    }

    @Override
    public void onPasswordChanged() {
        // The screen is reset to state 1 before the host logs in; without a ContainerAuthorization
        // host, only the reset happens.
        showResetPasswordView();
        if (container() != null) {
            container().logIn();
        }
    }

    private void showSendCodeView() {
        WidgetUtils.visible(viewSendCode, textHint);
        WidgetUtils.setText(textCodeStateChangeHint, R.string.not_received_code);
        buttonReset.setText(R.string.send_code);
        currentResetPasswordState = 2;
        // The validators are recreated after the state changes, because getTextLayoutForPassword
        // and getTextLayoutForNonEmptyText depend on it.
        clearValidators();
        createValidators();
    }

    private void showDefaultView() {
        WidgetUtils.gone(viewSendCode, textHint);
        buttonReset.setText(R.string.reset_password);
        currentResetPasswordState = 1;
        clearValidators();
        createValidators();
    }

    private void showResetPasswordView() {
        WidgetUtils.gone(viewSendCode, textHint);
        WidgetUtils.setText(textCodeStateChangeHint, R.string.already_have_code);
        buttonReset.setText(R.string.reset_password);
        currentResetPasswordState = 1;
        clearValidators();
        createValidators();
    }

    /**
     * Writes into the same arguments bundle that setCorrectLayout reads; when there are no
     * arguments, nothing is saved.
     */
    private void saveState() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt(ARG_CURRENT_RESET_STATE, currentResetPasswordState);
        }
    }

    @Override
    protected TextInputLayout getTextLayoutForEmail() {
        return tlEmail;
    }

    @Override
    protected TextInputLayout getTextLayoutForPassword() {
        // Returns null in state 1, where the password field is hidden, and tlPassword in state 2.
        return currentResetPasswordState == 1 ? null : tlPassword;
    }

    @Override
    protected TextInputLayout getTextLayoutForNonEmptyText() {
        // In the same way, returns the code field only in state 2.
        return currentResetPasswordState == 1 ? null : tlCode;
    }

    private ContainerAuthorization container() {
        if (rootContainer == null && getActivity() instanceof ContainerAuthorization) {
            rootContainer = (ContainerAuthorization) getActivity();
        }
        return rootContainer;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showProgress() {
        // Uses a dialog, whose visibility onResetButtonClicked checks through isProgressVisible.
        showProgressDialog(R.string.progress_text);
    }

    @Override
    public int getFragmentNavigationId() {
        return 103;
    }
}
