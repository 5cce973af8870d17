/*
 * Inflates its layout, binds the views with ButterKnife, fills them from the stored text and
 * colour and shows the keyboard. setTextAndColor may run before or after the views exist, since
 * the values are stored and applied once binding is done. Accept reads the trimmed text and the
 * selector's colour, reports them to the host's callback and then dismisses, and onDismiss reports
 * onDismissed afterwards. The callback is taken from the context in onAttach and cleared in
 * onDetach.
 */
package com.lorvotix.intouch.features.cameramodule.editor.text;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection.WidgetSimpleTextColorSelector;

/**
 * Asks for a text sticker's text and colour. The activity that shows it hears the result through
 * OnTextLayerCallback: onTextEntered on accept, then onDismissed whenever the dialog goes away.
 */
public class TextEditorDialogFragment extends DialogFragment {

    public interface OnTextLayerCallback {
        void onTextEntered(String text, int selectedColor);

        void onDismissed();
    }

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.colorSelector)
    WidgetSimpleTextColorSelector colorSelector;

    private Unbinder unbinder;
    private OnTextLayerCallback callback;

    /**
     * Null until setTextAndColor is called; kept so it can be applied once the views are bound.
     */
    private String textToEdit;
    /**
     * Integer.MIN_VALUE keeps the selector's own choice.
     */
    private int textColor = Integer.MIN_VALUE;

    public static TextEditorDialogFragment getInstance() {
        return new TextEditorDialogFragment();
    }

    /**
     * Text and colour the dialog opens with; a null text opens it empty.
     */
    public void setTextAndColor(String text, int color) {
        this.textToEdit = text;
        this.textColor = color;
        // Before onViewCreated binds the views editText is still null, so the values are only
        // stored and onViewCreated applies them later.
        if (editText != null) {
            applyTextAndColor();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface hears results; otherwise callback stays null
        // and accept just closes the dialog.
        if (context instanceof OnTextLayerCallback) {
            callback = (OnTextLayerCallback) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so no result is sent to a host the fragment has left.
        callback = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_editor_text_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because applyTextAndColor and requestFocus use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        applyTextAndColor();
        editText.requestFocus();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Asks the dialog's window to show the soft keyboard along with the focused field.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void applyTextAndColor() {
        editText.setText(textToEdit != null ? textToEdit : "");
        // Puts the cursor after the existing text.
        editText.setSelection(editText.getText().length());
        if (textColor != Integer.MIN_VALUE) {
            colorSelector.setSelectedColor(textColor);
        }
    }

    @OnClick(R.id.buttonCancel)
    void onCancelButtonClicked() {
        dismiss();
    }

    @OnClick(R.id.buttonAccept)
    void onAcceptButtonClicked() {
        // Trimmed, so "  hi " is reported as "hi" and text of only spaces as an empty string.
        final String text = editText.getText().toString().trim();
        if (callback != null) {
            callback.onTextEntered(text, colorSelector.getSelectedColor());
        }
        // Dismissing after the callback means onTextEntered always comes before onDismissed.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for accept, cancel and any other dismissal, so an attached callback hears
        // onDismissed each time.
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Releases the bound views; setting it to null makes a second call do nothing.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
