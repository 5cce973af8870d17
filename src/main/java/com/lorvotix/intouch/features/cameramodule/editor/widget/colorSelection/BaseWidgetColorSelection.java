package com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of colour swatches; a tap chooses one and tells the listener.
 */
public class BaseWidgetColorSelection extends RecyclerView {

    public interface ColorSelectionListener {
        void onColorSelected(int color);
    }

    private static final int[] PALETTE = {
            Color.WHITE,
            Color.BLACK,
            0xFFE53935, // red
            0xFFFB8C00, // orange
            0xFFFDD835, // yellow
            0xFF43A047, // green
            0xFF1E88E5, // blue
            0xFF8E24AA, // purple
            0xFFEC407A  // pink
    };

    protected final List<ColorData> colors = new ArrayList<>();
    protected final AdapterSimpleColorSelector adapter;
    /**
     * The chosen colour; the first one of the palette until the user picks another.
     */
    protected ColorData selectedColorData;
    private ColorSelectionListener colorSelectionListener;

    public BaseWidgetColorSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int color : PALETTE) {
            colors.add(new ColorData(color));
        }
        selectedColorData = colors.get(0);
        adapter = new AdapterSimpleColorSelector(colors, this::onItemSelected);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setItemAnimator(new ColorCheckItemAnimator());
        setAdapter(adapter);
    }

    public void setColorSelectionListener(ColorSelectionListener colorSelectionListener) {
        this.colorSelectionListener = colorSelectionListener;
    }

    public int getSelectedColor() {
        return selectedColorData.color;
    }

    /**
     * Chooses the palette's entry of that colour; a colour not in the palette changes nothing.
     */
    public void setSelectedColor(int color) {
        for (ColorData data : colors) {
            if (data.color == color) {
                selectedColorData = data;
                adapter.selectColor(data);
                return;
            }
        }
    }

    private void onItemSelected(ColorData data) {
        selectedColorData = data;
        adapter.selectColor(data);
        if (colorSelectionListener != null) {
            colorSelectionListener.onColorSelected(data.color);
        }
    }
}
