/*
 * A dialog that offers to switch the profile to a newly detected city. createDialog stores the
 * city in the arguments bundle, and the view code and both button handlers read it from there, so
 * the dialog must be built through that factory. Both buttons save the "don't ask again" choice
 * through the presenter before dismissing. Cancel then records the region as last shown. OK
 * updates the profile and notifies a host activity that implements ActivityHolder.
 */
package com.lorvotix.intouch.features.location_popup.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.ui.dialogs.base.BaseDialogFragment;
import com.lorvotix.intouch.features.location_popup.presenter.PresenterLocationUpdatePopup;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class DialogLocationPopup extends BaseDialogFragment {
    private static final String ARG_CITY_DATA = "ARG_CITY_DATA";
    @BindView(R.id.text_message) TextView textMessage;
    @BindView(R.id.cb_dont_ask_again) CheckBox cbDontAskAgain;

    /**
     * The presenter is created with the fragment, and this fragment is its only user here.
     */
    private final PresenterLocationUpdatePopup presenter = new PresenterLocationUpdatePopup();

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    public static DialogLocationPopup createDialog(final ModelGeoServiceGeoData cityInstance) {
        final Bundle bundle = new Bundle();
        // Keeping the city in the arguments, not in a field, means it is restored when Android
        // recreates the fragment.
        bundle.putParcelable(ARG_CITY_DATA, cityInstance);
        final DialogLocationPopup fragment = new DialogLocationPopup();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_location_popup, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The dialog and its window are checked first because they can be null, for example when
        // the fragment is not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            // Taps outside do not close the dialog, so the user has to press one of the buttons,
            // and their handlers save the choice.
            getDialog().setCanceledOnTouchOutside(false);
        }
        ButterKnife.bind(this, view);
        // If the city is missing or its name is not found, formatMessage returns an empty builder
        // and the message is blank.
        WidgetUtils.setText(textMessage, formatMessage());
    }

    @OnClick(R.id.btn_cancel)
    void onCancelButtonClicked() {
        if (cbDontAskAgain != null) {
            // The checkbox inverts the setting: ticked turns tracking off, and unticked leaves it
            // on.
            presenter.setLocationTrackingEnabled(!cbDontAskAgain.isChecked());
        }
        // Cancel leaves the profile alone and only records the offered region.
        presenter.updateLastShownGeoAdmin1Id(getArguments().getParcelable(ARG_CITY_DATA));
        this.dismiss();
    }

    @OnClick(R.id.btn_ok)
    void onOkClicked() {
        if (cbDontAskAgain != null) {
            presenter.setLocationTrackingEnabled(!cbDontAskAgain.isChecked());
        }
        // The profile is updated before the host is notified. If the activity does not implement
        // ActivityHolder, only the profile update happens.
        presenter.updateProfileDataAccordingToNewCity(getArguments().getParcelable(ARG_CITY_DATA));
        if (getActivity() instanceof ActivityHolder) {
            ((ActivityHolder) getActivity()).onChangeCityApply(getArguments().getParcelable(ARG_CITY_DATA));
        }
        this.dismiss();
    }

    /**
     * Inserts the city name into the location_popup_body string, then colours and bolds it where
     * indexOf first finds it. For a name "Oslo" found at index 12, both spans cover 12 to 16. If
     * the template itself contains the name earlier, that earlier spot is the one highlighted.
     */
    private SpannableStringBuilder formatMessage() {
        final ModelGeoServiceGeoData cityData = getArguments().getParcelable(ARG_CITY_DATA);
        if (cityData != null) {
            final String messageString = getString(R.string.location_popup_body, cityData.getName());
            final int startPosition = messageString.indexOf(cityData.getName());
            if (startPosition != -1) {
                final SpannableStringBuilder messageSpannableString =
                        new SpannableStringBuilder(messageString);
                messageSpannableString.setSpan(
                        new ForegroundColorSpan(
                                ColorUtils.textPrimary(getContext())),
                                startPosition,
                                startPosition + cityData.getName().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                messageSpannableString.setSpan(
                        new StyleSpan(Typeface.BOLD),
                                startPosition,
                                startPosition + cityData.getName().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                return messageSpannableString;
            }
        }
        return new SpannableStringBuilder("");
    }

    /**
     * The host activity implements this to react when the user accepts the new city.
     */
    public interface ActivityHolder {
        void onChangeCityApply(final ModelGeoServiceGeoData newCity);
    }
}
