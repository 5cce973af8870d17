/*
 * Root coordinator layout of the preview editor that hosts a sliding sticker grid panel.
 * showEmojiesList lazily creates the grid adapter, a ViewDragHelper and a slide-or-fade
 * transition, then shifts the holder so its bottom sits at the screen height and animates it in.
 * hideEmojiesList animates it out and reports through EmojiListListener once it is gone. While the
 * panel is visible, touches go to the drag helper, which lets the user pull the panel down and
 * then either dismisses it or settles it back. setOnStickerClickListener must be called before the
 * first show, because the listener reaches the adapter only when the adapter is created.
 */
package com.lorvotix.intouch.features.cameramodule.editor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.listeners.TransitionListenerAdapter;
import com.lorvotix.intouch.features.cameramodule.editor.emoji.AdapterStickerList;
import com.lorvotix.intouch.features.cameramodule.editor.emoji.GridSpacingDecoration;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.miui.MiuiUtils;

public class PreviewRootLayout extends CoordinatorLayout {

    public interface EmojiListListener {
        public void onEmojiesListVisible();
        public void onEmojiesListHidden();
    }

    private static final boolean IS_MIUI = MiuiUtils.IS_MIUI;
    /**
     * Height of the whole display in pixels from system resources, not the height of this view;
     * the panel's resting top is this value minus the holder's measured height.
     */
    private final static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    @SuppressLint("NewApi")
    private static final int HIDE_EMOJIES_LIST_SPEED_THRESHOLD = 5500;
    private static final boolean IS_LOLLIPOP = CommonUtils.isLollipop();

    /**
     * Created on the first show or hide; while it is null, touch handling falls back to
     * CoordinatorLayout.
     */
    private ViewDragHelper vdh;
    private EmojiesBlurLinearLayout emojisListHolder;

    private RecyclerView emojisList;
    private View emojiesListHeader;
    private EmojiListListener emojiListListener;

    @SuppressLint("NewApi")
    private Transition emojiListAppearing;

    @SuppressLint("NewApi")
    private Transition emojiListDisappearnig;

    /**
     * Refreshed on every intercepted event; true when the touch lands on the list header, which
     * lets a drag start even when the grid is scrolled down.
     */
    private boolean isScrollingHeaderTouched;
    private AdapterStickerList.OnStickerClickListener onStickerClickListener;

    public PreviewRootLayout(Context context) {
        super(context);
    }

    public PreviewRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The grid uses 6 columns, and the decoration gets the same column count with 16dp gaps;
        // all three looked-up views must exist among the inflated children.
        emojisList = (RecyclerView) findViewById(R.id.emojies_list);
        emojisList.setLayoutManager(new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false));
        emojisList.addItemDecoration(new GridSpacingDecoration(6, CommonUtils.dpPx_i(16),
                CommonUtils.dpPx_i(16), true));
        emojisListHolder = (EmojiesBlurLinearLayout) findViewById(R.id.emojies_list_holder);
        emojiesListHeader = findViewById(R.id.emoji_list_header);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances a settle started by settleCapturedViewAt by one frame and requests another
        // frame until the helper reports it has finished.
        if ((vdh != null) && vdh.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void showEmojiesList() {
        // Captured before the adapter is set, so the posted block knows whether this is the grid's
        // first layout.
        final boolean firstLayout = emojisList.getAdapter() == null;
        if (emojisList.getAdapter() == null) {
            emojisList.setAdapter(new AdapterStickerList(getResources(), onStickerClickListener));
        }
        ensureDragHelper();
        ensureEmojiesListAppearnoigTransition();
        // INVISIBLE rather than GONE, so the holder is measured and laid out without being shown
        // and the posted block sees a real measured height.
        emojisListHolder.setVisibility(INVISIBLE);
        // Posted so the positioning runs after the pending layout pass has measured the holder.
        emojisListHolder.post(new Runnable() {
            @Override
            public void run() {
                if (firstLayout) {
                    // Shifts the holder down by the screen height minus its height, e.g. 1920 -
                    // 800 = 1120 px, so a holder laid out at top 0 ends with its bottom at the
                    // screen's bottom edge.
                    ViewCompat.offsetTopAndBottom(emojisListHolder, screenHeight - emojisListHolder.getMeasuredHeight());
                    TransitionManager.beginDelayedTransition(PreviewRootLayout.this, emojiListAppearing);
                    emojisListHolder.setVisibility(VISIBLE);
                    // On the first show the grid's new content triggers another layout that places
                    // the holder again and discards the offset, so the shift is reapplied once
                    // after that layout; the listener removes itself so it runs only once.
                    emojisListHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            emojisListHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            ViewCompat.offsetTopAndBottom(emojisListHolder, screenHeight - emojisListHolder.getMeasuredHeight());
                        }
                    });
                } else {
                    ViewCompat.offsetTopAndBottom(emojisListHolder, screenHeight - emojisListHolder.getMeasuredHeight());
                    TransitionManager.beginDelayedTransition(PreviewRootLayout.this, emojiListAppearing);
                    emojisListHolder.setVisibility(VISIBLE);
                }
                // The listener is told when the show starts, not when the transition ends.
                if (emojiListListener != null) {
                    emojiListListener.onEmojiesListVisible();
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void ensureEmojiesListAppearnoigTransition() {
        if (emojiListAppearing == null) {
            // Slides from the bottom on Lollipop and later and fades otherwise; targeting only the
            // holder keeps the other children from animating.
            emojiListAppearing = IS_LOLLIPOP ? new Slide(Gravity.BOTTOM) : new Fade();
            emojiListAppearing.addTarget(emojisListHolder);
        }
    }

    private void ensureDragHelper() {
        if (vdh == null) {
            vdh = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Only the panel is draggable, and only when its grid cannot scroll further up
                    // or the touch began on the header, so a downward drag inside a scrolled grid
                    // scrolls the grid instead.
                    return child.getId() == R.id.emojies_list_holder && (!emojisList.canScrollVertically(-1) ||
                            isScrollingHeaderTouched);
                }

                @Override
                public int clampViewPositionVertical(View child, int top, int dy) {
                    // Keeps the panel between its resting top and the bottom of this layout's
                    // content area, so it can never be dragged above its resting position.
                    int topBound = screenHeight - emojisListHolder.getMeasuredHeight();
                    int bottomBound = getHeight() - getPaddingBottom();
                    return Math.min(Math.max(top, topBound), bottomBound);
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    // With screen 1920 and panel 800, the resting top is 1120 and the hide line is
                    // 1920 - 400 = 1520. A downward fling faster than 5500 px/s hides it when the
                    // grid is at its top or the header was grabbed. Otherwise, dragging more than
                    // half the panel's height below rest also hides it. Anything else settles it
                    // back at its resting top, and computeScroll carries that animation on.
                    if ((yvel > HIDE_EMOJIES_LIST_SPEED_THRESHOLD) && (!emojisList.canScrollVertically(-1) || isScrollingHeaderTouched)) {
                        hideEmojiesList();
                    } else if (releasedChild.getTop() > screenHeight - emojisListHolder.getMeasuredHeight() / 2) {
                        hideEmojiesList();
                    } else if (vdh.settleCapturedViewAt(0, screenHeight - emojisListHolder.getMeasuredHeight())) {
                        ViewCompat.postInvalidateOnAnimation(PreviewRootLayout.this);
                    }
                }

                @Override
                public int getViewVerticalDragRange(View child) {
                    // A nonzero range lets the helper treat the panel as vertically draggable.
                    return screenHeight - emojisListHolder.getMeasuredHeight();
                }
            });
        }
    }

    /**
     * Returns whether the panel was visible, so callers can tell whether the call closed anything.
     */
    public boolean hideEmojiesList(boolean withAnimation) {
        boolean emojiesListVisible = false;
        if ((emojisListHolder != null) && (emojisListHolder.getVisibility() == VISIBLE)) {
            emojiesListVisible = true;
            // On MIUI or without animation the holder goes GONE and the listener is notified at
            // once. Otherwise the holder becomes INVISIBLE under the transition, and the
            // transition's end or cancel callback sets GONE and notifies.
            if (IS_MIUI || !withAnimation) {
                ensureDragHelper();
                emojisListHolder.setVisibility(GONE);
                if (emojiListListener != null) {
                    emojiListListener.onEmojiesListHidden();
                }
            } else {
                ensureDragHelper();
                ensureEmojiesListDisappearingTransition();
                TransitionManager.beginDelayedTransition(this, emojiListDisappearnig);
                emojisListHolder.setVisibility(INVISIBLE);
            }
        }
        return emojiesListVisible;
    }

    public boolean hideEmojiesList() {
        return hideEmojiesList(true);
    }

    @SuppressLint("NewApi")
    private void ensureEmojiesListDisappearingTransition() {
        if (emojiListDisappearnig == null) {
            emojiListDisappearnig = IS_LOLLIPOP ? new Slide(Gravity.BOTTOM) : new Fade();
            // Both end and cancel finish the hide, so an interrupted animation still leaves the
            // holder GONE and the listener informed.
            emojiListDisappearnig.addTarget(emojisListHolder).addListener(new TransitionListenerAdapter() {

                @Override
                public void onTransitionEnd(Transition transition) {
                    WidgetUtils.gone(emojisListHolder);
                    if (emojiListListener != null) {
                        emojiListListener.onEmojiesListHidden();
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    WidgetUtils.gone(emojisListHolder);
                    if (emojiListListener != null) {
                        emojiListListener.onEmojiesListHidden();
                    }
                }
            });
        }
    }

    public void showOrHideEmojiesList() {
        // INVISIBLE and GONE are treated alike, so a call during a hide animation, while the
        // holder is INVISIBLE, shows the panel again.
        if ((emojisListHolder == null) || (emojisListHolder.getVisibility() != VISIBLE)) {
            showEmojiesList();
        } else {
            hideEmojiesList();
        }
    }

    /**
     * Adds this layout's screen origin to the touch point to get screen coordinates, then tests
     * them against the holder's screen rectangle, cut to the header's height. Example: layout at
     * screen (0, 72) and touch (100, 1150) give (100, 1222); with the holder's screen top at 1192
     * and a 60 px header, 1192 <= 1222 < 1252 holds.
     */
    private boolean isScrollingHeaderViewUnderViewUnder(int x, int y) {
        boolean underView = false;
        if (emojisListHolder != null) {
            final int[] viewTopLeftCoordinates = new int[2];
            emojisListHolder.getLocationOnScreen(viewTopLeftCoordinates);
            final int[] viewTopLeftCoordinatesRelativeToParent = new int[2];
            getLocationOnScreen(viewTopLeftCoordinatesRelativeToParent);
            int viewX = x + viewTopLeftCoordinatesRelativeToParent[0];
            int viewY = y + viewTopLeftCoordinatesRelativeToParent[1];
            underView = (viewX >= viewTopLeftCoordinates[0]) && (viewX < viewTopLeftCoordinates[0] + emojisListHolder.getWidth()
                    && viewY >= viewTopLeftCoordinates[1]) && (viewY < viewTopLeftCoordinates[1] + emojiesListHeader.getMeasuredHeight());
        }
        return underView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over touches only while the helper exists and the panel is visible; UP and CANCEL
        // stop any drag and pass through, so children still get their clicks.
        if ((vdh != null) && (emojisListHolder != null) && (emojisListHolder.getVisibility() == VISIBLE)) {
            switch (MotionEventCompat.getActionMasked(ev)) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    vdh.cancel();
                    return false;
            }
            // The header flag is updated before the helper decides, because tryCaptureView reads
            // it.
            isScrollingHeaderTouched = isScrollingHeaderViewUnderViewUnder((int) ev.getX(), (int) ev.getY());
            return vdh.shouldInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once a helper exists, every event is fed to it and reported as consumed, so this layout
        // keeps receiving the rest of a gesture it intercepted.
        boolean res = true;
        if (vdh != null) {
            vdh.processTouchEvent(ev);
        } else {
            res = super.onTouchEvent(ev);
        }
        return res;
    }

    public void setEmojiesListListener(final EmojiListListener listListener) {
        emojiListListener = listListener;
    }

    public void setOnStickerClickListener(AdapterStickerList.OnStickerClickListener onStickerClickListener) {
        this.onStickerClickListener = onStickerClickListener;
    }


}
