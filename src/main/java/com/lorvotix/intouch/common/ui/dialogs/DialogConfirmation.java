/*
 * Shows a bottom-sheet confirmation with a header, a message and two buttons whose labels are
 * string resources. makeDialog packs all four values into the fragment arguments, so they survive
 * recreation of the fragment, and onViewCreated reads them back to fill the inflated layout.
 * Button clicks are forwarded to a listener set through setOnButtonClickListener. The sheet never
 * dismisses itself, so the listener decides what happens after a tap.
 */
package com.lorvotix.intouch.common.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.dialogs.base.DialogButtonClickListener;

public class DialogConfirmation extends BottomSheetDialogFragment {
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_HEADER = "ARG_HEADER";
    private static final String ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON";
    private static final String ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON";

    /**
     * Held only in memory and not in the arguments, so it has to be set again on any new instance;
     * while it is null, both buttons do nothing.
     */
    private DialogButtonClickListener buttonClickListener;

    //region @NonNull creation methods
    public static DialogConfirmation makeDialog(@NonNull String header,
                                                @NonNull String message,
                                                @StringRes int negativeButtonRes,
                                                @StringRes int positiveButtonRes) {
        // Button labels are stored as resource IDs and later passed to setText(int), so they must
        // be valid string resources.
        Bundle args = new Bundle();
        args.putString(ARG_HEADER, header);
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_NEGATIVE_BUTTON, negativeButtonRes);
        args.putInt(ARG_POSITIVE_BUTTON, positiveButtonRes);

        DialogConfirmation dialog = new DialogConfirmation();
        dialog.setArguments(args);
        return dialog;
    }
    //endregion

    //region Fragment lifecycle
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so both helpers can find their views in the inflated
        // dialog_confirmation layout.
        initContent(view);
        initButtons(view);
    }
    //endregion

    private void initContent(View view) {
        TextView textViewHeader = (TextView) view.findViewById(R.id.text_header);
        TextView textViewMessage = (TextView) view.findViewById(R.id.text_message);

        // Relies on the arguments set by makeDialog; the header and message are shown exactly as
        // given.
        textViewHeader.setText(getArguments().getString(ARG_HEADER));
        textViewMessage.setText(getArguments().getString(ARG_MESSAGE));
    }

    private void initButtons(View view) {
        Button buttonNegative = (Button) view.findViewById(R.id.button_negative);
        Button buttonPositive = (Button) view.findViewById(R.id.button_positive);

        buttonNegative.setText(getArguments().getInt(ARG_NEGATIVE_BUTTON));
        // Each click goes through a private handler that checks the listener at click time, so a
        // listener set after the view is built still receives it.
        buttonNegative.setOnClickListener(v -> onNegativeButtonClicked());

        buttonPositive.setText(getArguments().getInt(ARG_POSITIVE_BUTTON));
        buttonPositive.setOnClickListener(v -> onPositiveButtonClicked());
    }

    //region Button logic
    private void onNegativeButtonClicked() {
        if (buttonClickListener != null) {
            buttonClickListener.onNegativeButtonClicked();
        }
    }

    private void onPositiveButtonClicked() {
        if (buttonClickListener != null) {
            buttonClickListener.onPositiveButtonClicked();
        }
    }
    //endregion

    public void setOnButtonClickListener(DialogButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
