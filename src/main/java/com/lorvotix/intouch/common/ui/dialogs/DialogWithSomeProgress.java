package com.lorvotix.intouch.common.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.dialogs.base.BaseDialogFragment;

/**
 * Dialog for a long operation: a title, a message the caller changes as the work goes on, and a
 * progress bar, indeterminate until the caller gives it a percentage. It can't be cancelled while
 * the work runs; after an error the bar goes away and the dialog can be closed.
 */
public class DialogWithSomeProgress extends BaseDialogFragment {
    private static final String ARG_TITLE_ID = "ARG_TITLE_ID";
    private static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";

    @BindView(R.id.text_header) TextView textHeader;
    @BindView(R.id.text_message) TextView textMessage;
    @BindView(R.id.progress) ProgressBar progress;

    private Unbinder unbinder;
    /** Set before the view exists; applied once it does. */
    private CharSequence pendingMessage;
    private int pendingProgress = -1;
    private boolean failed;

    public static DialogWithSomeProgress makeDialog(@StringRes int titleId, @StringRes int messageId) {
        final Bundle args = new Bundle();
        args.putInt(ARG_TITLE_ID, titleId);
        args.putInt(ARG_MESSAGE_ID, messageId);
        final DialogWithSomeProgress dialog = new DialogWithSomeProgress();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_with_some_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        textHeader.setText(getArguments().getInt(ARG_TITLE_ID));
        if (pendingMessage != null) {
            textMessage.setText(pendingMessage);
        } else {
            textMessage.setText(getArguments().getInt(ARG_MESSAGE_ID));
        }
        progress.setIndeterminate(pendingProgress < 0);
        if (pendingProgress >= 0) {
            progress.setProgress(pendingProgress);
        }
        applyErrorState();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            // Runs before DialogFragment puts the view into the dialog, which requestFeature needs.
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setFullscreenWidth();
    }

    public void setMessage(@StringRes int messageId) {
        setTextMessage(getResourcesText(messageId));
    }

    public void setTextMessage(CharSequence message) {
        pendingMessage = message;
        if (textMessage != null) {
            textMessage.setText(message);
        }
    }

    /**
     * Shows the work done, in percent; the bar stops being indeterminate.
     */
    public void setProgressValue(int percent) {
        pendingProgress = Math.max(0, Math.min(100, percent));
        if (progress != null) {
            progress.setIndeterminate(false);
            progress.setProgress(pendingProgress);
        }
    }

    /**
     * The work failed: the bar goes away and the user may close the dialog.
     */
    public void onError() {
        failed = true;
        applyErrorState();
    }

    private void applyErrorState() {
        setCancelable(failed);
        if (failed && progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    private CharSequence getResourcesText(@StringRes int id) {
        // Before attachment there are no resources; the id is applied when the view is made.
        if (getContext() == null) {
            getArguments().putInt(ARG_MESSAGE_ID, id);
            return null;
        }
        return getContext().getText(id);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
