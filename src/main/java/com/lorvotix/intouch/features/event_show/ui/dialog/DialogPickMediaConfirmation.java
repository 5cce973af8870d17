/*
 * Shows a bottom sheet with camera, gallery and delete actions for picking media, and forwards
 * each tap to a listener together with the dialog itself. makeDialog sets the title, the listener
 * and delete visibility as plain fields, with no arguments Bundle. deleteEnable can change the
 * delete state after that. onViewCreated reads these fields once to set the title, show or hide
 * the delete row, and colour it as enabled or grey.
 */
package com.lorvotix.intouch.features.event_show.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.intouch.R;

public class DialogPickMediaConfirmation extends BottomSheetDialogFragment {


    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.container_delete)
    ViewGroup containerDelete;

    @BindView(R.id.image_delete)
    ImageView imageDelete;

    @BindView(R.id.text_delete)
    TextView textDelete;

    private OnButtonClickListener onButtonClickListener;

    /**
     * Both delete flags default to true, so without makeDialog or deleteEnable the delete row is
     * shown and active.
     */
    private boolean actionDeleteVisible = true;
    private boolean actionDeleteEnable = true;
    /**
     * A null title hides the title view instead of showing empty text.
     */
    private String title;

    public static DialogPickMediaConfirmation makeDialog(String title, OnButtonClickListener onButtonClickListener, boolean isActionDeleteVisible) {
        DialogPickMediaConfirmation dialog = new DialogPickMediaConfirmation();
        dialog.onButtonClickListener = onButtonClickListener;
        dialog.actionDeleteVisible = isActionDeleteVisible;
        dialog.title = title;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_pick_media, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        textTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        textTitle.setText(title);
        containerDelete.setVisibility(actionDeleteVisible ? View.VISIBLE : View.GONE);

        // When enabled, the icon is red and the text uses clr_one. When disabled, both are grey
        // and the container itself is disabled.
        imageDelete.setColorFilter(ContextCompat.getColor(getContext(), actionDeleteEnable ? R.color.colorRed : R.color.colorGray));
        textDelete.setTextColor(ContextCompat.getColor(getContext(), actionDeleteEnable ? R.color.clr_one : R.color.colorGray));
        containerDelete.setEnabled(actionDeleteEnable);
    }

    @OnClick(R.id.container_camera)
    void onCameraClicked() {
        // None of the three actions dismisses the sheet. With no listener a tap does nothing and
        // the sheet stays open.
        if (onButtonClickListener != null) onButtonClickListener.pickFromCamera(this);
    }

    @OnClick(R.id.container_gallery)
    void onGalleryClicked() {
        if (onButtonClickListener != null) onButtonClickListener.pickFromGallery(this);
    }

    @OnClick(R.id.container_delete)
    void onDeleteClick() {
        if (onButtonClickListener != null) onButtonClickListener.delete(this);
    }

    /**
     * Only takes effect if called before onViewCreated, the one place this flag is read. A later
     * call leaves the row that is already shown unchanged.
     */
    public void deleteEnable(boolean isEnable) {
        actionDeleteEnable = isEnable;
    }

    public interface OnButtonClickListener {
        void pickFromCamera(DialogPickMediaConfirmation dialog);

        void pickFromGallery(DialogPickMediaConfirmation dialog);

        void delete(DialogPickMediaConfirmation dialog);
    }
}
