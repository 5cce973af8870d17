// Replacement for merhold ExtensiblePageIndicator (not served): a row of dots, one per page of a
// ViewPager, the current page's dot stretched into a pill that slides and stretches as the pager
// scrolls. Colours and sizes are the library's defaults (its XML attributes are not read).
package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private int position;
    private float offset;

    public ExtensiblePageIndicator(Context context) {
        this(context, null);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        unselectedPaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(0xFFFFFFFF);
    }

    public void initViewPager(ViewPager viewPager) {
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        offset = 0f;
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * spacing);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) return;
        float step = 2 * radius + spacing;
        float rowWidth = count * 2 * radius + (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + radius + i * step, cy, radius, unselectedPaint);
        }
        // The pill covers the current dot and stretches towards the next one while scrolling:
        // its front runs ahead in the first half of the scroll, its back follows in the second.
        float start = left + position * step;
        float front = Math.min(1f, offset * 2f) * step;
        float back = Math.max(0f, offset * 2f - 1f) * step;
        pill.set(start + back, cy - radius, start + 2 * radius + front, cy + radius);
        canvas.drawRoundRect(pill, radius, radius, selectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
