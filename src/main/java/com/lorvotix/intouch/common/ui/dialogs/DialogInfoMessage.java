/*
 * Shows a one-button information dialog whose window is widened to the full screen width.
 * makeDialog stores the message text in the arguments and keeps the optional listener in a field.
 * onViewCreated picks the text, wires the button and makes the dialog cancelable by back press or
 * an outside tap. onStart applies the width once the dialog is shown.
 */
package com.lorvotix.intouch.common.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.dialogs.base.BaseDialogFragment;
import com.lorvotix.intouch.common.ui.dialogs.base.DialogButtonClickListener;

public class DialogInfoMessage extends BaseDialogFragment {
    private static final String EXTRA_MESSAGE_TEXT = "EXTRA_MESSAGE_TEXT";
    private static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";

    private DialogButtonClickListener listener;

    public static DialogInfoMessage makeDialog(String message, DialogButtonClickListener listener) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE_TEXT, message);
        DialogInfoMessage fragment = new DialogInfoMessage();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_info_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textMessage = (TextView) view.findViewById(R.id.text_dialog_info_message);
        Bundle args = getArguments();
        // A resource ID under EXTRA_MESSAGE_ID takes priority, with -1 marking its absence;
        // otherwise the stored text is shown, or an empty string if there is none.
        @StringRes int rStringMessageId = args.getInt(EXTRA_MESSAGE_ID, -1);
        if (rStringMessageId != -1) {
            textMessage.setText(rStringMessageId);
        } else {
            textMessage.setText(args.getString(EXTRA_MESSAGE_TEXT, ""));
        }

        view.findViewById(R.id.button_dialog_info_message_positive)
                .setOnClickListener(v -> {
                    // With a listener set, the dialog stays open and the listener handles the tap;
                    // without one, the tap just dismisses the dialog.
                    if (listener != null) {
                        listener.onPositiveButtonClicked();
                    } else {
                        dismiss();
                    }
                });

        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied after super.onStart(), once the dialog is being shown.
        setFullscreenWidth();
    }


}
