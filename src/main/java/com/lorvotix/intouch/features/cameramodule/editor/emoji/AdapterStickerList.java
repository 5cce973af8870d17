/*
 * Adapts a fixed array of six sticker drawable ids to a RecyclerView, one cell per id.
 * onCreateViewHolder builds a bare ImageView of fixed height as the whole cell, and
 * onBindViewHolder sets the sticker picture and a click handler that passes that id to the
 * listener given at construction.
 */
package com.lorvotix.intouch.features.cameramodule.editor.emoji;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.intouch.R;

/**
 * The stickers offered in the editor, as a grid of their pictures. A tap hands the sticker's
 * drawable id to the listener, which decodes it into a picture entity.
 */
public class AdapterStickerList extends RecyclerView.Adapter<AdapterStickerList.HolderSticker> {

    public interface OnStickerClickListener {
        void onStickerClicked(int stickerId);
    }

    private static final int[] STICKERS = {
            R.drawable.editor_sticker_heart,
            R.drawable.editor_sticker_star,
            R.drawable.editor_sticker_smile,
            R.drawable.editor_sticker_sun,
            R.drawable.editor_sticker_drop,
            R.drawable.editor_sticker_flag
    };

    private final int cellHeight;
    private final OnStickerClickListener listener;

    public AdapterStickerList(Resources resources, OnStickerClickListener listener) {
        // The cell height is 48 dp turned into pixels by the screen density, rounded; e.g. at
        // density 2.0 it is 96 px, at 1.5 it is 72 px.
        this.cellHeight = Math.round(48 * resources.getDisplayMetrics().density);
        this.listener = listener;
    }

    @Override
    public HolderSticker onCreateViewHolder(ViewGroup parent, int viewType) {
        final ImageView imageView = new ImageView(parent.getContext());
        // The width fills the column the layout manager gives the cell, and the fixed height makes
        // every row equally tall.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new HolderSticker(imageView);
    }

    @Override
    public void onBindViewHolder(HolderSticker holder, int position) {
        final int stickerId = STICKERS[position];
        holder.image.setImageResource(stickerId);
        // Binding a recycled holder replaces its earlier click listener, so a tap reports the
        // sticker now shown there, taken from the captured stickerId.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing.
                if (listener != null) {
                    listener.onStickerClicked(stickerId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return STICKERS.length;
    }

    static final class HolderSticker extends RecyclerView.ViewHolder {
        final ImageView image;

        HolderSticker(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
