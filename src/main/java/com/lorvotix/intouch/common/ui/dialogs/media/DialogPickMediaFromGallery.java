/*
 * Shows the device's gallery items in a two-column grid inside a bottom sheet and reports the
 * tapped item to a caller-supplied listener. createDialog stores the media restriction, age and
 * listener, and onViewCreated binds the views, sets the header, configures the grid, attaches the
 * presenter and starts the load with those two values. The presenter then calls back through the
 * View methods here: it drives the progress animation and hands the loaded list to onMediaLoaded,
 * which builds the adapter. Grid taps return through onPreviewClicked, and onDestroy tears the
 * presenter down.
 */
package com.lorvotix.intouch.common.ui.dialogs.media;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.listeners.OnLocalMediaPreviewClickListener;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.List;

public class DialogPickMediaFromGallery extends BottomSheetDialogFragment implements PresenterDialogPickMediaFromGallery.View, OnLocalMediaPreviewClickListener {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.image_progress) ImageView progressBar;
    @BindView(R.id.text_message) TextView textMessage;
    @BindView(R.id.text_header) TextView header;
    private final PresenterDialogPickMediaFromGallery presenter = new PresenterDialogPickMediaFromGallery();

    /**
     * Set only through createDialog; a dialog built with the plain constructor has no listener,
     * and its restriction and age stay 0.
     */
    private OnPreviewClickListener onPreviewClickListener;
    int mediaRestriction;
    int mediaAge;

    public static DialogPickMediaFromGallery createDialog(final int mediaRestriction, final int mediaAge, final OnPreviewClickListener onPreviewClickListener) {
        DialogPickMediaFromGallery dialog = new DialogPickMediaFromGallery();
        dialog.onPreviewClickListener = onPreviewClickListener;
        dialog.mediaRestriction = mediaRestriction;
        dialog.mediaAge = mediaAge;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_attach_media_from_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The minimum height is two thirds of the full screen height in pixels, taken from the
        // system display metrics. Multiplying before dividing keeps integer precision: a 1920 px
        // screen gives 1920 * 2 / 3 = 1280 px.
        view.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels * 2 / 3);
        initHeaderText();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        int itemSpaceSize = getResources().getDimensionPixelSize(R.dimen.z_recycler_divider_size);
        // The same divider size is applied on all four sides of each grid cell.
        recyclerView.addItemDecoration(new DecoratorMediaGrid(itemSpaceSize, itemSpaceSize, itemSpaceSize, itemSpaceSize));
        recyclerView.setHasFixedSize(true);
        // The view must be attached before the load starts, because loadItemsFromGallery calls
        // showProgress only when a view is attached.
        presenter.attachView(this);
        presenter.loadItemsFromGallery(mediaRestriction, mediaAge);
    }

    /**
     * Restrictions 0 and 2 get the same header text, and 1 gets another; any other value leaves
     * the header as the layout defines it.
     */
    private void initHeaderText() {
        switch (mediaRestriction){
            case 0:
                header.setText(R.string.text_choose_one_media_forbid_image);
                break;
            case 1:
                header.setText(R.string.text_choose_one_media_forbid_massive);
                break;
            case 2:
                header.setText(R.string.text_choose_one_media_forbid_image);
                break;
        }
    }

    @Override
    public void onMediaLoaded(List<PreviewItem> items) {
        // recyclerView is null until ButterKnife has bound the views, so a result that arrives
        // without bound views is dropped.
        if(recyclerView != null) {
            AdapterMediaList adapter = new AdapterMediaList(items, this);
            recyclerView.setAdapter(adapter);
            // Hides both the progress image and the message once items are shown, including when
            // the list is empty.
            WidgetUtils.gone(progressBar, textMessage);
        }
    }

    @Override
    public void onPreviewClicked(PreviewItem item) {
        // The dialog passes itself along with the item, so the receiver can act on the dialog, for
        // example dismiss it.
        if(onPreviewClickListener != null) {
            onPreviewClickListener.onPreviewItemClicked(this, item);
        }
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showErrorProgress() {

    }

    @Override
    public void hideError() {
        WidgetUtils.gone(textMessage);
    }

    @Override
    public void showProgress() {
        // Starts the progress drawable's animation only if the drawable is animatable;
        // hideProgress cancels it the same way.
        if(progressBar != null) {
            AnimatorHelper.startIfAnimatable(progressBar.getDrawable());
        }
    }

    @Override
    public void hideProgress() {
        if(progressBar != null) {
            AnimatorHelper.cancelIfAnimatable(progressBar.getDrawable());
        }
    }

    @Override
    public void onBlocked() {

    }

    @Override
    public void unsupportedAppVersion() {

    }

    @Override
    public void onTokenExpired() {

    }

    /**
     * The presenter is destroyed here, however the dialog was closed, which unsubscribes the
     * running gallery load.
     */
    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    public interface OnPreviewClickListener {

        void onPreviewItemClicked(DialogPickMediaFromGallery dialog, PreviewItem previewItem);
    }
}
