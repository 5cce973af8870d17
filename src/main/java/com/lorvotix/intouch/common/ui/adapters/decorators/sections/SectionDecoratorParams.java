/*
 * Holds the settings a SectionDecorator is built from and turns the stored direction marker into a
 * Paint.Align. The Builder collects dimensions, colors and flags, picks one marker in build(), and
 * hands over its section array. getTextAlign maps the fixed markers directly and falls back to the
 * context's configured layout direction for every other value. A color of 0 counts as unset in
 * hasBackground and hasTextColor.
 */
package com.lorvotix.intouch.common.ui.adapters.decorators.sections;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.View;

public class SectionDecoratorParams {
    // Label direction markers; any other value means "follow the configuration's layout direction"
    private static final int DIRECTION_DETECT = -2;
    private static final int DIRECTION_CENTER = -1;
    private static final int DIRECTION_LTR = 64;
    private static final int DIRECTION_RTL = 128;

    public final SparseArray<String> sections;
    /**
     * Used directly as a color int by SectionDecorator's Paint. A value of 0, which is also fully
     * transparent, means no background band.
     */
    public final int sectionBackgroundColor;
    public final int layoutDirection;
    public final int sectionTextColor;
    public final int startMargin;
    public final int sectionHeight;
    public final float sectionTextSize;

    public final boolean useBoldText;
    public final boolean textAllCaps;

    private SectionDecoratorParams(SparseArray<String> sections, int startMargin, int sectionHeight,
                                   int sectionBackgroundColor, int sectionTextColor, float sectionTextSize,
                                   int layoutDirection, boolean useBoldText, boolean textAllCaps) {

        this.sections = sections;
        this.sectionHeight = sectionHeight;
        this.startMargin = startMargin;
        this.sectionBackgroundColor = sectionBackgroundColor;
        this.sectionTextColor = sectionTextColor;
        this.sectionTextSize = sectionTextSize;
        this.layoutDirection = layoutDirection;
        this.useBoldText = useBoldText;
        this.textAllCaps = textAllCaps;
    }

    public boolean hasBackground() {
        return sectionBackgroundColor != 0;
    }

    public boolean hasTextColor() {
        return sectionTextColor != 0;
    }

    public Paint.Align getTextAlign(Context appContext) {
        final Paint.Align align;

        // DIRECTION_DETECT has no case of its own and lands in default, as does any value not
        // listed.
        switch (this.layoutDirection) {
            case DIRECTION_CENTER: {
                align = Paint.Align.CENTER;
                break;
            }
            case DIRECTION_LTR: {
                align = Paint.Align.LEFT;
                break;
            }
            case DIRECTION_RTL: {
                align = Paint.Align.RIGHT;
                break;
            }
            default: {
                final Configuration configuration = appContext.getResources().getConfiguration();

                // A configuration that reports neither LTR nor RTL yields CENTER.
                switch (configuration.getLayoutDirection()) {
                    case View.LAYOUT_DIRECTION_LTR: {
                        align = Paint.Align.LEFT;
                        break;
                    }
                    case View.LAYOUT_DIRECTION_RTL: {
                        align = Paint.Align.RIGHT;
                        break;
                    }
                    default: {
                        align = Paint.Align.CENTER;
                        break;
                    }
                }
            }
        }

        return align;
    }

    public static final class Builder {
        /**
         * Created lazily by withSection, or else by build, so built params never carry a null map.
         */
        private SparseArray<String> sections;

        private int sectionBackgroundColor = 0;
        private float sectionTextSize;
        private int sectionTextColor = 0;

        private int sectionTextStartMargin;
        private int sectionHeight;

        /**
         * Defaults to true, so build() yields DIRECTION_DETECT unless detection is turned off.
         */
        private boolean detectLayoutDirection = true;

        private boolean useBoldText;
        private boolean textAllCaps;

        private boolean isLtr;
        private boolean isRtl;
        private boolean isCentered;

        public Builder withSection(int position, String title) {
            if (null == sections) {
                sections = new SparseArray<>();
            }

            sections.put(position, title);

            return this;
        }

        public Builder withHeight(int heightPixels) {
            this.sectionHeight = heightPixels;
            return this;
        }

        public Builder withStartMargin(int margin) {
            this.sectionTextStartMargin = margin;
            return this;
        }

        /**
         * The value reaches Paint.setColor unchanged, so it must be a resolved color int; 0 leaves
         * the background off.
         */
        public Builder withBackgroundColor(int colorResId) {
            this.sectionBackgroundColor = colorResId;
            return this;
        }

        /**
         * Also a resolved color int. Leaving it at 0 means the decorator gets no label paint at
         * all.
         */
        public Builder withTextColor(int colorResId) {
            this.sectionTextColor = colorResId;
            return this;
        }

        public Builder withTextSize(float fontSizePixels) {
            this.sectionTextSize = fontSizePixels;
            return this;
        }

        public Builder detectLayoutDirection(boolean detect) {
            this.detectLayoutDirection = detect;

            // Clears any fixed direction so that the detect flag alone decides.
            this.isLtr = false;
            this.isRtl = false;
            this.isCentered = false;

            return this;
        }

        public Builder withBoldText(boolean value) {
            this.useBoldText = value;
            return this;
        }

        public Builder withTextAllCaps(boolean value) {
            this.textAllCaps = value;
            return this;
        }

        public SectionDecoratorParams build() {
            // Precedence runs detection, then centred, then RTL, then LTR. With detection off and
            // no direction flag set, the chain still ends at DIRECTION_DETECT.
            int layoutDirection = detectLayoutDirection ? DIRECTION_DETECT :
                    isCentered ? DIRECTION_CENTER :
                            isRtl ? DIRECTION_RTL :
                                    (isLtr ? DIRECTION_LTR : DIRECTION_DETECT);

            if (null == sections) {
                sections = new SparseArray<>();
            }

            // The section array is passed by reference, so params built twice from one builder
            // share and change the same map.
            return new SectionDecoratorParams(sections, sectionTextStartMargin, sectionHeight,
                    sectionBackgroundColor, sectionTextColor, sectionTextSize,
                    layoutDirection, useBoldText, textAllCaps);
        }
    }
}
