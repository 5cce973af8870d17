/*
 * Draws section labels above selected RecyclerView rows. A SparseArray of titles keyed by adapter
 * position decides which rows get a header. The array is the same object the
 * SectionDecoratorParams held. getItemOffsets pushes those rows down by sectionHeight, and onDraw
 * paints an optional background band and the label into that gap, starting at the child's
 * decorated top. Paints, margin, alignment and caps are fixed at construction. Only the section
 * map changes afterwards, through addSectionTo and clear.
 */
package com.lorvotix.intouch.common.ui.adapters.decorators.sections;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.ColorUtils;

/**
 * A RecyclerView.ItemDecoration that adds support for section headers for individual items of a list.
 * <p/>
 * The SectionDecorator is useful for providing meaningful headers to larger lists.
 * It handles ItemDecoration header offsets, as well as drawing section labels to the Canvas.
 * <p/>
 * Sections are registered by adapter position with {@link #addSectionTo(int, String)}.
 */
public class SectionDecorator extends RecyclerView.ItemDecoration {

    /**
     * Null when the params had no text color, and then labels are never drawn; backgroundPaint is
     * null in the same way when no background color was set.
     */
    private final Paint sectionPaint;
    private final Paint backgroundPaint;

    private final int textStartMargin;
    private final boolean shouldCenterLabel;
    private final int sectionHeight;
    /**
     * Distance from the vertical centre of the band down to the text baseline. With ascent -30 and
     * descent 8 it is (8 + 30) / 2 - 8 = 11, so the glyphs span centre - 19 to centre + 19. It is
     * 0 when there is no text paint.
     */
    private final int textOffset;
    private final boolean textAllCaps;

    /**
     * Keys are adapter positions. Entries added through the builder and through addSectionTo live
     * in this one array.
     */
    private final SparseArray<String> sections;

    private SectionDecorator(Context appContext, SectionDecoratorParams params) {
        super();

        sections = params.sections;
        sectionHeight = params.sectionHeight;
        textStartMargin = params.startMargin;
        shouldCenterLabel = params.getTextAlign(appContext) == Paint.Align.CENTER;

        textAllCaps = params.textAllCaps;

        if (params.hasTextColor()) {
            sectionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            sectionPaint.setTextSize(params.sectionTextSize);
            sectionPaint.setColor(params.sectionTextColor);
            sectionPaint.setTextAlign(params.getTextAlign(appContext));
            sectionPaint.setFakeBoldText(params.useBoldText);
            textOffset = (int) ((sectionPaint.descent() - sectionPaint.ascent()) / 2 - sectionPaint.descent());
        } else {
            sectionPaint = null;
            textOffset = 0;
        }

        if (params.hasBackground()) {
            backgroundPaint = new Paint();
            backgroundPaint.setColor(params.sectionBackgroundColor);
        } else {
            backgroundPaint = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getChildAdapterPosition can return RecyclerView.NO_POSITION, and that key has no entry
        // unless a title was registered there, so the child gets no offset.
        if (hasSectionAtPosition(parent.getChildAdapterPosition(view))) {
            outRect.top = sectionHeight;
        }
    }

    private boolean hasSectionAtPosition(int position) {
        return sectionAtPosition(position) != null;
    }

    private @Nullable String sectionAtPosition(int position) {
        return null == sections ? null : sections.get(position);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final Paint tmpBackgroundPaint = backgroundPaint;
        final Paint tmpSectionPaint = sectionPaint;

        if (null == tmpSectionPaint && null == tmpBackgroundPaint) {
            return;
        }

        final int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);

            // We get the following in OnScreen coordinates!
            final int top = parent.getLayoutManager().getDecoratedTop(child);

            final String section = sectionAtPosition(parent.getChildAdapterPosition(child));

            if (null == section) {
                continue;
            }

            if (null != tmpBackgroundPaint) {
                final float l = 0;
                final float t = top;

                // The band spans the full canvas width and exactly the sectionHeight gap reserved
                // in getItemOffsets.
                final float r = c.getWidth();
                final float b = top + sectionHeight;

                c.drawRect(l, t, r, b, tmpBackgroundPaint);
            }

            if (null != tmpSectionPaint) {
                // LEFT and CENTER share the left-anchored method, which moves to the centre x when
                // shouldCenterLabel is set; RIGHT anchors to the far edge.
                switch (tmpSectionPaint.getTextAlign()) {
                    case LEFT:
                    case CENTER: {
                        drawLabelAccordingToLtrDirectionOrCenter(c, section, top, tmpSectionPaint);
                        break;
                    }
                    case RIGHT: {
                        drawLabelAccordingToRtlDirection(c, section, top, tmpSectionPaint);
                        break;
                    }
                }
            }
        }
    }

    private void drawLabelAccordingToLtrDirectionOrCenter(Canvas c, String section, int top,
                                                               Paint tmpSectionPaint) {
        // With canvas width 1080 and margin 48, x is 48 and LEFT-aligned text starts there. When
        // centred, x is 1080 / 2 = 540, using integer division.
        final float left = shouldCenterLabel ? c.getWidth() / 2 : textStartMargin;
        // Baseline = band top + half the height + textOffset; top 200, height 48 and offset 11
        // give 200 + 24 + 11 = 235.
        final float vOffset = top + sectionHeight / 2 + textOffset;
        c.drawText(section, left, vOffset, tmpSectionPaint);
    }

    private void drawLabelAccordingToRtlDirection(Canvas c, String section, int top,
                                                               Paint tmpSectionPaint) {
        // With RIGHT alignment x is where the text ends, so width 1080 and margin 48 end it at
        // 1032, mirroring the left margin.
        final float left = shouldCenterLabel ? c.getWidth() / 2 : c.getWidth() - textStartMargin;
        final float vOffset = top + sectionHeight / 2 + textOffset;
        c.drawText(section, left, vOffset, tmpSectionPaint);
    }

    /**
     * Replaces any title already at that position. Because keys are adapter positions, inserting
     * or removing adapter items leaves titles on the wrong rows until the map is rebuilt with
     * clear and addSectionTo. Nothing here requests a new layout or redraw. With all caps on, a
     * null title throws NullPointerException.
     */
    public void addSectionTo(int position, String title) {
        sections.put(position, textAllCaps ? title.toUpperCase() : title);
    }

    public void clear() {
        sections.clear();
    }

    /**
     * The constructor is private, so this is how callers obtain a decorator. It takes dimensions
     * and a grey text color from resources, detects the layout direction and uses all caps. No
     * background color is set, so backgroundPaint stays null.
     */
    public static SectionDecorator createDefault(Context appContext) {

        final SectionDecoratorParams.Builder paramsBuilder = new SectionDecoratorParams.Builder()
                .withHeight(appContext.getResources().getDimensionPixelSize(R.dimen.section_item_default_height))
                .withTextColor(ColorUtils.getColorFromResources(appContext, R.color.text_grey))
                .withStartMargin(appContext.getResources().getDimensionPixelSize(R.dimen.section_item_default_text_margin_gaps))
                .detectLayoutDirection(true)
                .withTextSize(appContext.getResources().getDimensionPixelSize(R.dimen.section_item_default_text_size))
                .withTextAllCaps(true);

        return new SectionDecorator(appContext, paramsBuilder.build());
    }
}
