/*
 * Paints a vertical linear gradient over the drawee image, from a start color at the top to an end
 * color at the bottom. Colors come from XML attributes when the view is inflated, otherwise the
 * start color is the c1 resource and the end color is 0, fully transparent ARGB. The shader is
 * rebuilt on each size change because it spans the view's height, and onDraw fills the whole view
 * with it after the image is drawn.
 */
package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.ColorUtils;

public class RippleSupportGradientDrawee extends RippleSupportDraweeView
{
    private final Paint gradientPaint = new Paint();
    private int colorGradientStart;
    private int colorGradientEnd;

    public RippleSupportGradientDrawee(Context context)
	{
        super(context);
        initDefault(context);
    }

    public RippleSupportGradientDrawee(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        initWithAttrs(context, attrs, 0);
    }

    public RippleSupportGradientDrawee(Context context, AttributeSet attrs, int defStyle)
	{
        super(context, attrs, defStyle);
        initWithAttrs(context, attrs, defStyle);
    }

    public RippleSupportGradientDrawee(Context context, GenericDraweeHierarchy hierarchy)
	{
        super(context, hierarchy);
        initDefault(context);
    }

    private void initWithAttrs(Context context, AttributeSet attrs, int defStyle)
	{
        // Index 0 and 1 follow the order of attributes in the RippleSupportGradientDrawee
        // styleable; missing values fall back to the same defaults as initDefault.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RippleSupportGradientDrawee, defStyle, 0);
        colorGradientStart = array.getColor(0, ColorUtils.getColorFromResources(context, R.color.c1));
        colorGradientEnd = array.getColor(1, 0);
        // The TypedArray must be recycled once the colors are read.
        array.recycle();
    }

    private void initDefault(Context context)
	{
        colorGradientStart = ColorUtils.getColorFromResources(context, R.color.c1);
        colorGradientEnd = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight)
	{
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // CLAMP keeps the end colors beyond the gradient's range, and a vertical span of 0 to h
        // makes the bottom row reach the end color exactly.
        gradientPaint.setShader(new LinearGradient(0, 0, 0, h, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);
        // Drawn after super so the gradient covers the image rather than sitting under it.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), gradientPaint);
    }
}
