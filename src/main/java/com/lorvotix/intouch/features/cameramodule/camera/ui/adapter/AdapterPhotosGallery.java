/*
 * Feeds a RecyclerView with PreviewItem entries. HolderPreviewItem.createHolder builds each row
 * holder and its bindData fills it. A tap on a row passes that holder's preview view and the
 * tapped item to the listener given to the constructor.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.widgets.drawee.RippleSupportDraweeView;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;
import com.lorvotix.intouch.utils.CommonUtils;

import java.util.List;

public class AdapterPhotosGallery extends BaseRecyclerViewAdapter<PreviewItem, HolderPreviewItem> {

    private final OnPreviewClickListener itemClickListener;

    public AdapterPhotosGallery(final List<PreviewItem> data, final OnPreviewClickListener itemClickListener) {
        super(data);

        this.itemClickListener = itemClickListener;
    }

    @Override
    public HolderPreviewItem onCreateViewHolder(ViewGroup parent, int viewType) {
        final HolderPreviewItem holder = HolderPreviewItem.createHolder(parent);

        // The listener is attached once per holder, so the position is read at click time. A
        // reused holder therefore reports the item it shows now, and NO_POSITION (item removed or
        // layout pending) is dropped rather than used as an index.
        holder.itemView.setOnClickListener(v -> {
            final int adapterPosition = holder.getAdapterPosition();

            if (adapterPosition != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClicked(holder.draweePreview, data.get(adapterPosition));
            }
        });

        if (CommonUtils.isLollipop()) {
            // Moves the ripple hotspot of the preview's foreground to the touch point. Returning
            // false leaves the event to the view itself, so the click listener above still fires.
            holder.itemView.setOnTouchListener((view, motionEvent) -> {
                ((RippleSupportDraweeView) holder.draweePreview).getForeground()
                        .setHotspot(motionEvent.getX(), motionEvent.getY());
                return false;
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(HolderPreviewItem holder, int position) {
        holder.bindData(data.get(position));
    }

    public interface OnPreviewClickListener {
        void onItemClicked(@NonNull final View sharedElemView, @NonNull final PreviewItem data);
    }
}
