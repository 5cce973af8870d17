package com.lorvotix.intouch.common.ui.widgets.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose swiping can be turned off, that can step to the next and previous page, tells
 * whether a scroll between pages is running, and can slow its page scroll to a fixed duration.
 * It also drops the "pointerIndex out of range" errors ViewPager throws on some multi-touch
 * sequences, treating such an event as not handled.
 */
public class FixedPager extends ViewPager {

    private boolean pagingEnabled = true;
    private int scrollState = SCROLL_STATE_IDLE;

    public FixedPager(Context context) {
        this(context, null);
    }

    public FixedPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    /**
     * With paging off the user can't swipe between pages; setCurrentItem still works.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * True while the pager is dragged or settles between pages.
     */
    public boolean isScrollBetweenPagesInProgress() {
        return scrollState != SCROLL_STATE_IDLE;
    }

    public boolean canScrollToNext() {
        return getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1;
    }

    /**
     * Goes to the next page; false (and nothing happens) on the last one.
     */
    public boolean scrollToNext(boolean smoothScroll) {
        if (canScrollToNext()) {
            setCurrentItem(getCurrentItem() + 1, smoothScroll);
            return true;
        }
        return false;
    }

    /**
     * Goes to the previous page; false (and nothing happens) on the first one.
     */
    public boolean scrollToPrevious(boolean smoothScroll) {
        if (getAdapter() != null && getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, smoothScroll);
            return true;
        }
        return false;
    }

    /**
     * Makes every smooth scroll between pages last the given time in ms. ViewPager keeps its
     * scroller in a private field, so a scroller with the fixed duration is put there; if the
     * field can't be reached the pager keeps its own timing.
     */
    public void setCustomAnimDuration(Context context, int durationMs) {
        try {
            final Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            final Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new FixedDurationScroller(context, (Interpolator) interpolatorField.get(null), durationMs));
        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            // keep the default scroller
        }
    }

    private static class FixedDurationScroller extends Scroller {
        private final int duration;

        FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
