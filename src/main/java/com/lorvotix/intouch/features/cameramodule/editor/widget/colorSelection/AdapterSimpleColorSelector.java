package com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * The swatches of a palette, one of them chosen. A change of choice is sent to the holders as a
 * Boolean payload, which ColorCheckItemAnimator animates.
 */
public class AdapterSimpleColorSelector extends RecyclerView.Adapter<HolderColorItem> {

    public interface ItemSelectionCallback {
        void onItemSelected(ColorData data);
    }

    private final List<ColorData> colors;
    private final ItemSelectionCallback callback;

    AdapterSimpleColorSelector(List<ColorData> colors, ItemSelectionCallback callback) {
        this.colors = colors;
        this.callback = callback;
    }

    @Override
    public HolderColorItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return HolderColorItem.createHolder(parent, callback);
    }

    @Override
    public void onBindViewHolder(HolderColorItem holder, int position) {
        holder.bind(colors.get(position));
    }

    @Override
    public void onBindViewHolder(HolderColorItem holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the choice changed: the click listener is renewed, the look is animated.
            final ColorData data = colors.get(position);
            holder.colorImage.setColor(data.color);
            holder.colorImage.setOnClickListener(v -> callback.onItemSelected(data));
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Makes the given colour the chosen one.
     */
    public void selectColor(ColorData data) {
        final int newPosition = colors.indexOf(data);
        if (newPosition < 0) {
            return;
        }
        for (int i = 0; i < colors.size(); i++) {
            final ColorData item = colors.get(i);
            if (item.isChecked && i != newPosition) {
                item.isChecked = false;
                notifyItemChanged(i, Boolean.FALSE);
            }
        }
        if (!data.isChecked) {
            data.isChecked = true;
            notifyItemChanged(newPosition, Boolean.TRUE);
        }
    }
}
