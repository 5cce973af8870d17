/*
 * Draws a short text label, built from an age-rating number, in a top corner over the drawee
 * image. The label text, its measured bounds and the last known view size are shared state among
 * setLabel, onSizeChanged and onDraw. Setting a label before the view has a size only stores the
 * text; the text size and bounds are computed once onSizeChanged reports dimensions, and onDraw
 * paints the text only while a label is set. In a right-to-left context the label sits at the left
 * edge, otherwise at the right edge.
 */
package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class LabeledDraweeView extends RippleSupportDraweeView
{
	/**
	 * Shared by all instances and created once, by the first instance built.
	 */
	private static Typeface typeface;
    public static final int MIN_TEXT_SIZE = CommonUtils.spPx_i(12);
	public static final int MAX_TEXT_SIZE = CommonUtils.spPx_i(16);
    public static final int TEXT_GAP = CommonUtils.dpPx_i(8);
    private final Paint paintText = new TextPaint();
    private final Rect textBounds = new Rect();
    private String labelText;
    /**
     * Stays -1 until onSizeChanged runs, so setLabel can tell whether a size is known yet.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;
    private boolean isRtl;

    public LabeledDraweeView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        init(context);
    }

    public LabeledDraweeView(Context context, AttributeSet attrs, int defStyle)
	{
        super(context, attrs, defStyle);
        init(context);
    }
	
    public LabeledDraweeView(Context context, GenericDraweeHierarchy hierarchy)
	{
        super(context, hierarchy);
        init(context);
    }

    /**
     * Reuses the single shared condensed typeface and reads the layout direction once, so the
     * label corner and format string are fixed for the view's lifetime.
     */
    private void init(Context context) {
        if (typeface == null)
            typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        paintText.setTypeface(typeface);
        isRtl = WidgetUtils.isRtl(context);
    }

    @SuppressLint("SwitchIntDef")
    public void setLabel(int ageRating)
	{
        // Every rating except -1 formats the same string with the rating as its argument; the
        // right-to-left context picks a different format resource. -1 clears the label so onDraw
        // draws nothing.
        switch (ageRating)
		{
            case 4:
                labelText = getContext().getString(!isRtl ? 2131231696 : 2131231694, 4);
                break;
            case 12:
                labelText = getContext().getString(!isRtl ? 2131231696 : 2131231694, 12);
                break;
            case 16:
                labelText = getContext().getString(!isRtl ? 2131231696 : 2131231694, 16);
                break;
            case 18:
                labelText = getContext().getString(!isRtl ? 2131231696 : 2131231694, 18);
                break;
            case 21:
                labelText = getContext().getString(!isRtl ? 2131231696 : 2131231694, 21);
                break;
			case -1:
				labelText = null;
				break;
            default:
                labelText = getContext().getString(!isRtl ? 2131231696 : 2131231694, ageRating);
                break;
        }
        // Text size and bounds can only be derived once a size is known; before that onSizeChanged
        // does the work later.
        if (labelText != null && viewWidth != -1 && viewHeight != -1)
            calculateLabelParameters(viewWidth, viewHeight);
        // Remeasures with whatever text size the paint already has, so textBounds matches the new
        // text even without a known size.
        if (labelText != null && paintText.getTextSize() != 0)
            paintText.getTextBounds(labelText, 0, labelText.length(), textBounds);
        if (isRtl)
            calculateLabelParameters(getMeasuredWidth(), getMeasuredHeight());
        invalidate(textBounds);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight)
	{
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        viewWidth = w;
        viewHeight = h;
        if (labelText != null)
            calculateLabelParameters(w, h);
    }

    /**
     * Text size is a quarter of the smaller side, clamped to the sp limits. With 1 px per sp, a
     * 200x120 view gives 120 / 4 = 30, clamped to 16; a 40x40 view gives 10, raised to 12.
     */
    private void calculateLabelParameters(int w, int h)
	{
        int size = Math.min(w, h);
        int textSize = constrain(size / 4, MIN_TEXT_SIZE, MAX_TEXT_SIZE);
        paintText.setColor(0xFFFFFFFF);
        paintText.setTextSize(textSize);
        // Gives the layout editor preview a sample label to draw.
        if (isInEditMode())
            labelText = "12+";
        if (labelText != null)
            paintText.getTextBounds(labelText, 0, labelText.length(), textBounds);
    }
	
	/**
	 * Clamps amount to [low, high], e.g. constrain(30, 12, 16) returns 16 and constrain(10, 12,
	 * 16) returns 12.
	 */
	static int constrain(int amount, int low, int high)
	{
        return amount < low ? low : (amount > high ? high : amount);
    }

    @Override
    protected void onDraw(Canvas canvas)
	{
        // The label is drawn after the image so it stays on top.
        super.onDraw(canvas);
        if (labelText != null)
		{
            if (isRtl)
                drawLabelRtl(canvas);
			else
                drawLabelLtr(canvas);
        }
    }

    private void drawLabelRtl(Canvas canvas)
	{
        canvas.save();
        Paint tmpText = paintText;
        // Shifts the baseline down by the text size minus its descent, so the glyphs start about
        // TEXT_GAP below the top edge.
        float ty = TEXT_GAP + (tmpText.getTextSize() - tmpText.descent());
        canvas.translate(TEXT_GAP, ty);
        canvas.drawText(labelText, 0, 0, tmpText);
        canvas.restore();
    }

    private void drawLabelLtr(Canvas canvas)
	{
        canvas.save();
        Paint tmpText = paintText;
        float ty = TEXT_GAP + (tmpText.getTextSize() - tmpText.descent());
        // Places the text's right edge TEXT_GAP in from the width stored by onSizeChanged.
        canvas.translate(viewWidth - textBounds.width() - TEXT_GAP, ty);
        canvas.drawText(labelText, 0, 0, tmpText);
        canvas.restore();
    }
}
