/*
 * Screen for writing an event title of at most 50 characters, backed by PresenterWriteEventTitle.
 * The presenter is attached right after the limit is set and before the focus request is
 * scheduled. A loaded title comes back through onTitleLoaded, and save hands the current text to
 * the presenter.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.event_create.presenter.PresenterWriteEventTitle;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

public class FragmentWriteTitle extends BaseFragment implements PresenterWriteEventTitle.View {

    @BindView(R.id.tl_text)
    TextInputLayout tlText;

    private final PresenterWriteEventTitle presenter = new PresenterWriteEventTitle();

    public static FragmentWriteTitle makeFragment() {
        return new FragmentWriteTitle();
    }

    @Override
    public int getFragmentNavigationId() {
        return 41;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_write_title, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The counter and the LengthFilter share the 50 limit; a 60-character title passed to
        // onTitleLoaded is cut to its first 50 characters by the filter on setText.
        tlText.setCounterMaxLength(50);
        tlText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        presenter.attachView(this);

        // Runs once the view is measured, and focuses the TextInputLayout instead when the
        // EditText refuses focus.
        WidgetUtils.waitForMeasuring(view, () -> {
            if (tlText.getEditText().requestFocus()) {
                KeyboardHelper.showSoftKeyboard(tlText.getEditText());
            } else if (tlText.requestFocus()) {
                KeyboardHelper.showSoftKeyboard(tlText.getEditText());
            }
        });
    }

    @Override
    public void onTitleLoaded(String title) {
        // A null title leaves the field untouched; otherwise the cursor goes after the last
        // character.
        if (title != null) {
            tlText.getEditText().setText(title);
            tlText.getEditText().setSelection(title.length());
        }
    }

    public void save() {
        // Sends whatever is in the field, whether or not it is empty.
        presenter.saveTitle(tlText.getEditText().getText().toString());
    }
}
