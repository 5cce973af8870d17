/*
 * Screen for writing an event description of at most 2000 characters, backed by
 * PresenterWriteEventDescription. onViewCreated sets the limit, delays focusing the field and
 * opening the keyboard until the view is measured, then attaches the presenter. The presenter can
 * pass existing text back through onDescriptionLoaded. The public saveDescription hands the
 * current field text to the presenter.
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
import com.lorvotix.intouch.features.event_create.presenter.PresenterWriteEventDescription;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

public class FragmentWriteEventDescription extends BaseFragment implements PresenterWriteEventDescription.View {

    @BindView(R.id.text_hint_description)
    TextView textHintDescription;

    @BindView(R.id.tl_text)
    TextInputLayout tlText;

    private PresenterWriteEventDescription presenter = new PresenterWriteEventDescription();

    @Override
    public int getFragmentNavigationId() {
        return 41;
    }

    public static FragmentWriteEventDescription makeFragment() {
        return new FragmentWriteEventDescription();
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = R.layout.fragment_event_write_description;

        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The counter and the filter share the 2000 limit, so text loaded later through setText is
        // also cut to 2000 characters.
        tlText.setCounterMaxLength(2000);
        tlText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});

        // If the EditText will not take focus, the TextInputLayout is asked instead, and the
        // keyboard still opens on the EditText.
        WidgetUtils.waitForMeasuring(view, () -> {
            if (tlText.getEditText().requestFocus()) {
                KeyboardHelper.showSoftKeyboard(tlText.getEditText());
            } else if (tlText.requestFocus()) {
                KeyboardHelper.showSoftKeyboard(tlText.getEditText());
            }
        });

        // Attached after the length filter is set, so any description delivered after attaching
        // already passes through the filter.
        presenter.attachView(this);
    }

    @Override
    public void onDescriptionLoaded(String descriptionText) {
        // A null description leaves the field as it was; otherwise the text replaces the field's
        // content and the cursor moves to its end.
        if (descriptionText != null) {
            tlText.getEditText().setText(descriptionText);
            tlText.getEditText().setSelection(descriptionText.length());
        }
    }

    public void saveDescription() {
        // Sends the text exactly as shown, which is an empty string when nothing was typed.
        presenter.saveDescription(tlText.getEditText().getText().toString());
    }
}
