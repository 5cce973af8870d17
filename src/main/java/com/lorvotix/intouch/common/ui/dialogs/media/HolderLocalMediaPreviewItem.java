/*
 * Holds the views of one grid cell inflated from the media descriptor layout. ButterKnife binds
 * the image, text holder and description. The reveal layout is found by hand and kept in a final
 * field. That lookup returns null if the layout lacks the id, and the cast fails if the view has
 * another type.
 */
package com.lorvotix.intouch.common.ui.dialogs.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.common.ui.widgets.drawee.RippleSupportDraweeView;
import com.lorvotix.intouch.common.ui.widgets.layouts.RevealFrameLayout;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;

public class HolderLocalMediaPreviewItem extends BaseHolder<PreviewItem> {

    @BindView(R.id.image_photo) public RippleSupportDraweeView draweeImage;
    @BindView(R.id.layout_text_holder) public FrameLayout textHolder;
    @BindView(R.id.text_description) public TextView textDescription;
    public final RevealFrameLayout revealLayout;

    /**
     * Private, so holders are made only through createHolder.
     */
    private HolderLocalMediaPreviewItem(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        revealLayout = (RevealFrameLayout) itemView.findViewById(R.id.layout_reveal);
    }

    public static HolderLocalMediaPreviewItem createHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        return new HolderLocalMediaPreviewItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.plate_media_descriptor, parent, false));
    }
}
