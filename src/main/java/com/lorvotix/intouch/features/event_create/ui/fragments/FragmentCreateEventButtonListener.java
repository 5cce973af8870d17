/*
 * Handles the three buttons of a media-pick confirmation dialog for a create-event fragment. The
 * camera and gallery paths both end by passing a picked file path to the fragment's
 * takeImageFromGallery, while delete only closes the dialog. Each handler dismisses the
 * confirmation dialog itself once its work has been started.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.app.Activity;
import android.graphics.Rect;

import com.lorvotix.intouch.common.ui.dialogs.media.DialogPickMediaFromGallery;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.ActivityCamera;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.CameraViewParams;
import com.lorvotix.intouch.features.event_show.ui.dialog.DialogPickMediaConfirmation;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.logging.L;

import prinevio.RxResult;

class FragmentCreateEventButtonListener implements DialogPickMediaConfirmation.OnButtonClickListener {
    /**
     * The fragment supplies the button, context, activity and child fragment manager that the
     * handlers use; the listener keeps no other state.
     */
    final FragmentCreateEvent fragment;

    FragmentCreateEventButtonListener(FragmentCreateEvent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void pickFromCamera(DialogPickMediaConfirmation dialog) {
        // The camera gets media restriction 1 and media age 0, with no bottom gallery; the gallery
        // picker below receives the same 1 and 0 pair.
        CameraViewParams params =
                new CameraViewParams.Builder()
                        .setMediaRestriction(1)
                        .setMediaAge(0)
                        .setBottomGalleryAvailable(false)
                        .build();
        // The reveal animation starts at the on-screen center of the take-photo button and is
        // tinted with the accent color.
        Rect p = WidgetUtils.getViewScreenPosition(fragment.buttonTakePhoto);
        RevealAnimationParams p2 = new RevealAnimationParams(p.centerX(), p.centerY());
        p2.startColor = ColorUtils.accent(fragment.getContext());

        // Only RESULT_OK results go on; the path is read from the "EXTRA_PICKED_CONTENT_PATH"
        // extra and handed to the fragment, and errors are only logged. An absent extra yields a
        // null path, which is still passed on.
        RxResult.on(fragment.getActivity()).startIntent(ActivityCamera.createIntent(fragment.getActivity(), params, p2))
                .filter(result -> result.resultCode() == Activity.RESULT_OK)
                .map(result -> result.data().getStringExtra("EXTRA_PICKED_CONTENT_PATH"))
                .subscribe(path -> fragment.takeImageFromGallery(path), throwable -> L.eDebug(throwable));

        // The dialog closes right after the camera is launched, not when its result arrives.
        dialog.dismiss();
    }

    @Override
    public void pickFromGallery(DialogPickMediaConfirmation dialog) {
        DialogPickMediaFromGallery picker = DialogPickMediaFromGallery.createDialog(
                1, 0,
                (d, result) -> {
                    // The picker dismisses itself after handing the chosen path to the fragment.
                    fragment.takeImageFromGallery(result.contentFilePath);
                    d.dismiss();
                });
        picker.show(fragment.getChildFragmentManager(), DialogPickMediaFromGallery.class.getName());
        dialog.dismiss();
    }

    @Override
    public void delete(DialogPickMediaConfirmation dialog) {
        dialog.dismiss();
    }
}
