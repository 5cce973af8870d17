/*
 * Reports event-creation progress by showing a progress dialog on the fragment and changing its
 * message as each stage finishes. The dialog lives in the fragment's progressDialog field, which
 * both classes share. Later stages update it only while it is non-null and visible, and an error
 * dismisses it and shows a snack bar. Message changes are posted to the main looper, so they run
 * on the main thread whichever thread reports the stage.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Handler;
import android.os.Looper;

import com.lorvotix.intouch.common.ui.dialogs.DialogWithSomeProgress;
import com.lorvotix.intouch.features.event_create.ui.listeners.EventCreationProgressListenerAdapter;

class FragmentCreateEventProgressListener extends EventCreationProgressListenerAdapter {
    final FragmentCreateEvent fragment;
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());

    FragmentCreateEventProgressListener(FragmentCreateEvent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventCreationStarted() {
        // Starting creation opens a new dialog and replaces any earlier reference; this handler
        // and the error handler run on the calling thread.
        fragment.progressDialog = DialogWithSomeProgress.makeDialog(2131230935, 2131230936);
        fragment.progressDialog.show(fragment.getChildFragmentManager(), fragment.progressDialog.getClass().getName());
    }

    @Override
    public void onProgressFinished(long bytesWritten, long contentLength, boolean done) {
        if (isDialogAvailable()) {
            // Visibility is checked before posting and again inside the task, because the dialog
            // may be dismissed before the task runs.
            uiThreadHandler.post(() -> {
                if (isDialogAvailable()) {
                    fragment.progressDialog.setMessage(2131230933);
                }
            });
        }
    }

    @Override
    public void onEventTemplateCreated() {
        if (isDialogAvailable()) {
            uiThreadHandler.post(() -> {
                if (isDialogAvailable()) {
                    fragment.progressDialog.setMessage(2131230932);
                }
            });
        }
    }

    @Override
    public void onEventConfirmationBegin() {
        // Unlike the other stages, this one posts without checking first and relies only on the
        // check inside the task.
        uiThreadHandler.post(() -> {
            if (isDialogAvailable()) {
                fragment.progressDialog.setMessage(2131230934);
            }
        });
    }

    @Override
    public void onEventCreationError(Throwable throwable) {
        if (isDialogAvailable()) {
            fragment.progressDialog.dismiss();
        }
        // The snack bar is shown whether or not a dialog was open.
        fragment.snackBar(fragment.getView(), 2131231102);
    }

    private boolean isDialogAvailable() {
        return fragment.progressDialog != null
                && fragment.progressDialog.isVisible();
    }
}
