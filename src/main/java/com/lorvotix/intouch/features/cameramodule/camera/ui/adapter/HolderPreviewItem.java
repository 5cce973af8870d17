/*
 * Row holder for a gallery preview: createHolder inflates the item layout,
 * HolderPreviewItem_ViewBinding fills the two view fields, and bindData shows one PreviewItem. A
 * video loads its preview URI and shows a formatted duration label, while an image loads its
 * content URI and hides the label.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

public class HolderPreviewItem extends BaseHolder<PreviewItem> {

    @BindView(R.id.item_draweeSimpleDrawee)
    SimpleDraweeView draweePreview;
    @BindView(R.id.item_textVideoDuration)
    TextView textVideoDuration;

    private HolderPreviewItem(View itemView) {
        super(itemView);
    }

    public void bindData(PreviewItem data) {
        // Clears the controller left from the previous item before a new one is built for this
        // item.
        draweePreview.setController(null);
        draweePreview.setController(DraweeUtils.simpleDraweeController(draweePreview,
                data.isVideo ? data.uriToPreview(): data.uriToContent(),null, 300, 300));

        // Both branches set the placeholder, the failure image and the label visibility, because
        // holders are reused across videos and images. Skipping one would leave a video's duration
        // or placeholder on an image row.
        if (data.isVideo) {
            textVideoDuration.setText(FormatUtils.Camera.formatVideoDuration(itemView.getContext().getApplicationContext(),
                    data.videoDurationMillis));
            textVideoDuration.setVisibility(View.VISIBLE);

            draweePreview.getHierarchy().setPlaceholderImage(R.drawable.def_video_placeholder, ScalingUtils.ScaleType.CENTER_CROP);
            draweePreview.getHierarchy().setFailureImage(R.drawable.def_video_placeholder, ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            draweePreview.getHierarchy().setPlaceholderImage(R.drawable.def_image_placeholder, ScalingUtils.ScaleType.CENTER_CROP);
            draweePreview.getHierarchy().setFailureImage(R.drawable.def_image_placeholder, ScalingUtils.ScaleType.CENTER_CROP);
            textVideoDuration.setVisibility(View.GONE);
        }
    }

    public static HolderPreviewItem createHolder(@NonNull final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new HolderPreviewItem(inflater.inflate(R.layout.item_preview_photo, parent, false));
    }
}
