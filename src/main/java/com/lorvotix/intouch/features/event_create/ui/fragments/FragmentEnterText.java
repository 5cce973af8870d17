/*
 * Shows one text input whose length limit, starting text and hint all come from the fragment
 * arguments, then focuses the field and opens the soft keyboard. onViewCreated applies them in
 * order: the length limit first, so the InputFilter is already in place when any starting text is
 * set and filtered, then the text with the cursor at its end, then the hint. No presenter is
 * attached.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

public class FragmentEnterText extends BaseFragment {

    @BindView(R.id.text_hint_description)
    TextView textHintDescription;

    @BindView(R.id.tl_text)
    TextInputLayout tlText;

    @Override
    public int getFragmentNavigationId() {
        return 41;
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enter_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Integer.MIN_VALUE marks an argument that was not passed
        int maxTextLength = intFromArgs("EXTRA_MAX_TEXT_LENGTH", Integer.MIN_VALUE);
        if (maxTextLength != Integer.MIN_VALUE) {
            // The counter and the LengthFilter get the same limit, so the counter maximum matches
            // what the filter lets through; with a limit of 100, typing stops at 100 characters
            // while the counter shows 100/100.
            tlText.setCounterMaxLength(maxTextLength);
            tlText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
        }

        String text = stringFromArgs("EXTRA_CURRENT_TEXT", null);
        if (text != null) {
            tlText.getEditText().setText(text);
            // Moves the cursor after the last character instead of leaving it at the start.
            tlText.getEditText().setSelection(text.length());
        }

        setInfoDescriptionHint();

        // Focus and keyboard wait until the view has been measured; if the inner EditText refuses
        // focus, the TextInputLayout is asked instead, and the keyboard still opens for the
        // EditText.
        WidgetUtils.waitForMeasuring(view, () -> {
            if (tlText.getEditText().requestFocus()) {
                KeyboardHelper.showSoftKeyboard(tlText.getEditText());
            } else if (tlText.requestFocus()) {
                KeyboardHelper.showSoftKeyboard(tlText.getEditText());
            }
        });
    }

    private void setInfoDescriptionHint() {
        int descriptionId = intFromArgs("ARG_HINT_RES_ID", Integer.MIN_VALUE);
        // The hint view is filled and made visible only when a hint resource id was passed;
        // otherwise it keeps the visibility the layout gives it.
        if (descriptionId != Integer.MIN_VALUE) {
            textHintDescription.setText(intFromArgs("ARG_HINT_RES_ID"));
            textHintDescription.setVisibility(View.VISIBLE);
        }
    }
}
