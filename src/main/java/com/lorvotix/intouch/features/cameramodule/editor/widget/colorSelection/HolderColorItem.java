/*
 * Holds one color swatch item. createHolder inflates the item layout, and the private constructor
 * finds the ColorItem view. bind copies a ColorData's color and checked state into that view and
 * routes clicks to the selection callback with that data.
 */
package com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;

public class HolderColorItem extends RecyclerView.ViewHolder {
    final ColorItem colorImage;

    private final AdapterSimpleColorSelector.ItemSelectionCallback callback;

    private HolderColorItem(View itemView, AdapterSimpleColorSelector.ItemSelectionCallback callback) {
        super(itemView);
        colorImage = (ColorItem) itemView.findViewById(R.id.color);

        this.callback = callback;
    }

    /**
     * The click listener is replaced on each bind, so a recycled holder reports the ColorData it
     * currently shows.
     */
    public void bind(final ColorData data) {
        colorImage.setColor(data.color);
        colorImage.setSelected(data.isChecked);
        colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemSelected(data);
            }
        });
    }

    static HolderColorItem createHolder(ViewGroup parent, AdapterSimpleColorSelector.ItemSelectionCallback callback) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed so the inflated layout params fit it.
        return new HolderColorItem(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color_selection_simple, parent, false), callback);
    }
}
