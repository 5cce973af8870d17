/*
 * Shows the email sign-up form and sends a valid submission to PresenterSignUpView. The
 * getTextLayoutFor methods give the base class its email, password and non-empty (username)
 * fields, and onOverallValidityChanged receives their combined validity to show or hide the
 * sign-up controls. A tap on sign-up checks the fields again, hides the keyboard and calls
 * presenter.signUp. The presenter is attached in onResume and answers through showProgress,
 * onSignUpSuccessful and onLoginSuccessful. The last two pass results to the host activity only
 * when it is a ContainerAuthorization.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontButton;
import com.lorvotix.intouch.features.registration_authorization.presenter.PresenterSignUpView;
import com.lorvotix.intouch.features.registration_authorization.ui.fragments.base.BaseSocialAuthFragment;
import com.lorvotix.intouch.features.registration_authorization.ui.views.ContainerAuthorization;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

public class FragmentSignUp extends BaseSocialAuthFragment implements PresenterSignUpView.View {
    @BindView(R.id.til_email)
    TextInputLayout tlEmail;
    @BindView(R.id.til_username)
    TextInputLayout tlUsername;
    @BindView(R.id.til_pass)
    TextInputLayout tlPassword;
    @BindView(R.id.btn_signUp)
    CustomFontButton signUpButton;
    @BindView(R.id.tv_terms)
    TextView termsTv;

    /**
     * Created once per fragment instance; getPresenter returns this same object, and onResume
     * attaches the fragment to it.
     */
    private final PresenterSignUpView presenter = new PresenterSignUpView();
    /**
     * Host activity cached by container(); it stays null while the activity does not implement
     * ContainerAuthorization.
     */
    private ContainerAuthorization authHandler;

    public static FragmentSignUp makeFragment() {
        return new FragmentSignUp();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_un, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view reports the sign-up start again.
        analytics.reportSignUpBegin();
        configureTermsLink();
    }

    /**
     * Builds the label as the terms_reference text, a space, then the terms_of_use text. Only that
     * last part is coloured and clickable, because the spans are set on it before it is appended.
     */
    private void configureTermsLink() {
        // preparing terms label
        //noinspection ConstantConditions
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.terms_reference));
        SpannableString spannableString = new SpannableString(getString(R.string.terms_of_use));

        // The colour span covers the whole link text, from 0 to its length.
        spannableString.setSpan(
                new ForegroundColorSpan(ColorUtils.accent(getContext())),
                0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline that the default ClickableSpan drawing adds, so only the
                // colour marks the link.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Opens the terms address held in a string resource through a browse intent.
                startActivity(CommonUtils.createBrowseIntent(getContext(), R.string.link_to_terms_of_use));
            }
        }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ssb.append(" ").append(spannableString);
        termsTv.setText(ssb);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would do nothing.
        termsTv.setMovementMethod(LinkMovementMethod.getInstance()); // to make it button and clickable
    }

    @Override
    public void onResume() {
        // The view is attached before the base onResume runs.
        presenter.attachView(this);
        super.onResume();
    }

    @Override
    protected void onOverallValidityChanged(Boolean allFieldsValid) {
        // manage Button visibility
        WidgetUtils.setVisibleOrGone(signUpButton, allFieldsValid);
        // The terms label follows the button, so both appear only while every field is valid.
        WidgetUtils.setVisibleOrGone(termsTv, allFieldsValid);
    }

    @OnClick(R.id.btn_back)
    void onBackClicked() {
        KeyboardHelper.hideSoftKeyboard(getActivity().getCurrentFocus());
        // The keyboard is hidden through the focused view before the back navigation starts.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_signUp)
    void onSignUpButtonClicked() {
        // preventing multiple clicks
        if (isProgressVisible()) {
            return;
        }

        // Each result is stored before the results are combined, so all three checks run even when
        // an earlier one fails. Writing them inline with && would skip the later checks.
        boolean correctEmail = checkEmail();
        boolean correctPass = checkPassword();
        boolean notEmpty = checkNonEmpty();

        if (correctEmail && correctPass && notEmpty) {
            KeyboardHelper.hideSoftKeyboard(getActivity());
            // Passes the EditText contents as they are at the moment of the tap.
            presenter.signUp(
                    tlEmail.getEditText().getText(),
                    tlUsername.getEditText().getText(),
                    tlPassword.getEditText().getText()
            );
            // Reported right after the request is made, before any success or failure comes back.
            analytics.reportSignUpWithEmail();
        }
    }

    @Override
    public void onSignUpSuccessful(final ModelUser profile) {
        // If the host is not a ContainerAuthorization, the profile is dropped.
        if (container() != null) {
            container().onEmailSignUpSuccessful(profile);
        }
    }

    @Override
    public void onLoginSuccessful() {
        if (container() != null) {
            container().onLoginSuccessful();
        }
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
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
    protected TextInputLayout getTextLayoutForNonEmptyText() {
        return tlUsername;
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.ga_registration_authorization_signUp_screen_name);
    }

    @Override
    public void showProgress() {
        showProgressDialog(R.string.creating_your_account);
    }

    @Override
    public int getFragmentNavigationId() {
        return 101;
    }

    /**
     * Casts the activity the first time it qualifies and keeps that result. instanceof is false
     * for a null activity, so before attach this returns null.
     */
    private ContainerAuthorization container() {
        if (authHandler == null && getActivity() instanceof ContainerAuthorization) {
            authHandler = (ContainerAuthorization) getActivity();
        }
        return authHandler;
    }
}
