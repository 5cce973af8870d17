/*
 * Floating action button with three looks kept by two flags: done (send icon, its styled tint,
 * normal size), remove mode (bin icon) and armed (bin, red tint, scaled to 1.3). Each method
 * returns early when the button already has the asked look, so repeated calls from a drag neither
 * reset icons nor restart the scale animation.
 */
package com.lorvotix.intouch.features.cameramodule.editor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * The editor's Done button. While a sticker is dragged it turns into the remove area: a bin that
 * grows and turns red once the sticker is over it.
 */
public class ButtonDone extends FloatingActionButton {
    private static final int COLOR_REMOVE_ARMED = 0xFFE53935;

    private ColorStateList doneTint;
    private boolean removeMode;
    private boolean preparedToRemove;

    public ButtonDone(Context context) {
        this(context, null);
    }

    public ButtonDone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonDone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled tint is saved here so switchToDone and disarming can put it back.
        doneTint = getBackgroundTintList();
        setImageResource(android.R.drawable.ic_menu_send);
    }

    public void switchToDone() {
        // Already in the done look, so there is nothing to change or animate.
        if (!removeMode && !preparedToRemove) return;
        removeMode = false;
        preparedToRemove = false;
        setImageResource(android.R.drawable.ic_menu_send);
        setBackgroundTintList(doneTint);
        animate().scaleX(1f).scaleY(1f).setDuration(100L);
    }

    public void switchToRemove() {
        if (removeMode) return;
        removeMode = true;
        setImageResource(android.R.drawable.ic_menu_delete);
    }

    /**
     * Marks that a release now removes the dragged sticker.
     */
    public void setPreparedToRemove(boolean preparedToRemove) {
        if (preparedToRemove) {
            // Arming enters remove mode first, so the bin icon shows even if switchToRemove was
            // never called.
            switchToRemove();
        }
        if (this.preparedToRemove == preparedToRemove) return;
        this.preparedToRemove = preparedToRemove;
        setBackgroundTintList(preparedToRemove ? ColorStateList.valueOf(COLOR_REMOVE_ARMED)
                : (doneTint != null ? doneTint : ColorStateList.valueOf(Color.DKGRAY)));
        final float scale = preparedToRemove ? 1.3f : 1f;
        // Armed grows to 1.3 times its size and disarmed returns to 1, each over 100 ms.
        animate().scaleX(scale).scaleY(scale).setDuration(100L);
    }
}
