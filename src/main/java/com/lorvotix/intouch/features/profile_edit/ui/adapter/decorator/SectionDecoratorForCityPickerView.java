/*
 * Reserves space above the first adapter item and draws one fixed section header there. The label,
 * height, margin, colours and alignment are read from SectionDecoratorParams once, in the
 * constructor. getItemOffsets pushes item 0 down by the section height, and onDrawOver paints an
 * optional background band and an optional label into the top sectionHeight pixels of the canvas.
 * Either paint may be absent; with neither, nothing is drawn but the space is still reserved.
 */
package com.lorvotix.intouch.features.profile_edit.ui.adapter.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.lorvotix.intouch.common.ui.adapters.decorators.sections.SectionDecoratorParams;

/**
 * For drawing a single section header above the first item.
 */
public class SectionDecoratorForCityPickerView extends RecyclerView.ItemDecoration {

    /**
     * Only sections.get(0) is used; any further sections in the params are ignored.
     */
    private final String sectionLabel;
    private final int sectionHeight;
    private final int textStartMargin;
    private final boolean shouldCenterLabel;

    /**
     * It is responsible for drawing text.
     */
    private final Paint sectionPaint;
    private final Paint backgroundPaint;
    private final int textOffset;

    public SectionDecoratorForCityPickerView(Context appContext, SectionDecoratorParams sectionDecoratorParams) {

        // Precondition: there must be at least one section, otherwise the constructor throws.
        if (sectionDecoratorParams.sections.size() == 0) {
            throw new IllegalArgumentException("Sections MUST have one section at index '0'");
        }

        this.sectionLabel = sectionDecoratorParams.textAllCaps ?
                sectionDecoratorParams.sections.get(0).toUpperCase() :
                sectionDecoratorParams.sections.get(0);

        sectionHeight = sectionDecoratorParams.sectionHeight;
        textStartMargin = sectionDecoratorParams.startMargin;

        // Computed once here; drawing decides on centring from this flag rather than re-reading
        // the params.
        shouldCenterLabel = sectionDecoratorParams.getTextAlign(appContext) == Paint.Align.CENTER;

        if (sectionDecoratorParams.hasTextColor()) {
            sectionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            sectionPaint.setTextSize(sectionDecoratorParams.sectionTextSize);
            sectionPaint.setColor(sectionDecoratorParams.sectionTextColor);
            sectionPaint.setTextAlign(sectionDecoratorParams.getTextAlign(appContext));
            sectionPaint.setFakeBoldText(sectionDecoratorParams.useBoldText);
            // This is the shift from the band's vertical centre down to the text baseline: half
            // the text height minus the descent. For example, ascent -30 and descent 8 give
            // (8+30)/2 - 8 = 11, so the baseline sits 11px below the centre.
            textOffset = (int) ((sectionPaint.descent() - sectionPaint.ascent()) / 2 -
                    sectionPaint.descent());
        } else {
            // Without a text colour no label is drawn, so textOffset is never used.
            this.sectionPaint = null;
            textOffset = 0;
        }

        if (sectionDecoratorParams.hasBackground()) {
            backgroundPaint = new Paint();
            backgroundPaint.setColor(sectionDecoratorParams.sectionBackgroundColor);
        } else {
            backgroundPaint = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This returns NO_POSITION for views being removed, so only the real first item gets the
        // top gap.
        int adapterPosition = parent.getChildAdapterPosition(view);

        if (adapterPosition == 0) {
            // Only item 0 gets the gap; every other item keeps the zero offsets set by super.
            outRect.top = sectionHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn over an empty list. getAdapter() is dereferenced here, so an adapter
        // must be attached.
        if (parent.getAdapter().getItemCount() == 0) {
            return;
        }

        Paint tmpBackgroundPaint = backgroundPaint;
        final Paint tmpSectionPaint = sectionPaint;

        if (tmpSectionPaint == null && tmpBackgroundPaint == null) {
            return;
        }

        String sectionText = sectionLabel;

        if (tmpBackgroundPaint != null) {
            // The band uses fixed canvas coordinates, not the first child's position, so it stays
            // at the top while items scroll beneath it.
            c.drawRect(0, 0, c.getWidth(), sectionHeight, tmpBackgroundPaint);
        }

        if (tmpSectionPaint != null) {
            //Draw text according to LTR or RTL
            switch (tmpSectionPaint.getTextAlign()) {
                case RIGHT:
                    drawLabelAccordingToRtlDirection(c, sectionText, 0, tmpSectionPaint);
                    break;
                case LEFT:
                case CENTER:
                    drawLabelAccordingToLtrDirectionOrCenter(c, sectionText, 0, tmpSectionPaint);
                    break;
            }
        }
    }

    private void drawLabelAccordingToLtrDirectionOrCenter(Canvas c, String section, int top, Paint sectionPaint) {
        // x is half the width when centring, and the start margin otherwise. The baseline is top +
        // sectionHeight/2 + textOffset; for example, 0 + 48/2 + 11 gives y = 35.
        c.drawText(section, shouldCenterLabel ? (float) (c.getWidth() / 2) : textStartMargin,
                top + sectionHeight / 2 + textOffset, sectionPaint);
    }

    private void drawLabelAccordingToRtlDirection(Canvas c, String section, int top, Paint sectionPaint) {
        //If draws in RTL need draw from width
        c.drawText(section, shouldCenterLabel ? (float) (c.getWidth() / 2) : c.getWidth() - textStartMargin,
                top + sectionHeight / 2 + textOffset, sectionPaint);

    }
}
