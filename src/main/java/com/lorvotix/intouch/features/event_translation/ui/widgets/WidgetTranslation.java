/*
 * Shows an event's translation items in a ViewPager, driven by PresenterEventTranslationView,
 * which is attached when the view joins a window and destroyed when it leaves. openFor or
 * initShowContentOnly asks the presenter to load items, and onTranslationItemsLoaded builds the
 * adapter and pager from the result. Every touch also passes through a GestureDetector: taps in
 * the left or right screen third page back or forward, a double tap in the middle third likes the
 * item, and a vertical fling closes the widget. The shared translationParams carry the opened
 * flag, automatic-swipe flag and event and item UUIDs between these paths.
 */
package com.lorvotix.intouch.features.event_translation.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.listeners.ViewPagerListener;
import com.lorvotix.intouch.features.event_translation.presenter.PresenterEventTranslationView;
import com.lorvotix.intouch.features.event_translation.ui.adapter.AdapterEventTranslation;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmResults;

public class WidgetTranslation extends BaseTranslationWidget
        implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    private final GestureDetector gestureDetector;
    /**
     * Null in layout preview (edit mode); the attach and detach hooks check isInEditMode before
     * touching it.
     */
    private final PresenterEventTranslationView presenter = isInEditMode() ? null : new PresenterEventTranslationView();
    private AdapterEventTranslation adapter;

    private static final RectF LEFT_AREA_BOUNDS;
    private static final RectF LIKE_AREA_BOUNDS;
    private static final RectF RIGHT_AREA_BOUNDS;
    static {
        // Fixed once at class load from the system display metrics. Example: width 1080 gives
        // thirds at 360 and 720; the top and bottom 96 dp are excluded from all three areas.
        int w = Resources.getSystem().getDisplayMetrics().widthPixels;
        int oneThirdX = w / 3;
        int twoThirdX = oneThirdX + oneThirdX;

        int minY = CommonUtils.dpPx_i(96);
        int maxY = Resources.getSystem().getDisplayMetrics().heightPixels - minY;

        LEFT_AREA_BOUNDS = new RectF(0, minY, oneThirdX, maxY);
        LIKE_AREA_BOUNDS = new RectF(oneThirdX, minY, twoThirdX, maxY);
        RIGHT_AREA_BOUNDS = new RectF(twoThirdX, minY, w, maxY);
    }

    public WidgetTranslation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This object serves as both the gesture and the double-tap listener, so one detector
        // drives all the tap callbacks below.
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // The presenter is destroyed before the superclass detaches.
            presenter.destroy();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_widget_translation;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // The reload happens only when the widget was restored while open. It requests event items
        // only when isTranslationContent() holds.
        if (translationParams.translationOpened) {
            if (viewPager != null) {
                viewPager.setCustomAnimDuration(context(), 250);
            }

            if (isTranslationContent()) {
                presenter.openForEventWithUuid(translationParams.eventUuid);
            }

        }
    }

    // BaseTranslationWidget overrides
    // ----------------------------------------------------------------------------------------------------------------- //

    /**
     * Opens the translation of the event with the given UUID.
     */
    @Override
    public void openFor(String eventUuid, String myUuid, String myNickname, Uri myAvatar) {
        super.openFor(eventUuid, myUuid, myNickname, myAvatar);

        presenter.openForEventWithUuid(eventUuid);
        translationParams.eventUuid = eventUuid;
        // Automatic swiping is switched on for each new opening, even if a touch in onDown turned
        // it off earlier.
        translationParams.useAutomaticPageSwiping = true;
    }

    @Override
    public void reset() {
        super.reset();
        // Dropping the adapter turns setSoundEnabled, getCurrentTranslationFragment and the
        // opened-state updates into no-ops until items load again.
        adapter = null;
    }

    /**
     * Opens the translation showing only the items with the given UUIDs.
     */
    public void initShowContentOnly(String eventUuid, String contentUuid) {
        // Reuses the user identity already stored in translationParams. Unlike openFor, it does
        // not enable automatic swiping.
        super.openFor(eventUuid, translationParams.myUuid, translationParams.myNickname, translationParams.myAvatar);
        translationParams.eventUuid = eventUuid;
        translationParams.itemsUuids = contentUuid;
        presenter.openForContentWithUuids(eventUuid, contentUuid);
    }

    public void translationWasOpened() {
        translationParams.translationOpened = true;
        setTranslationOpenedState(true);

        if (adapter != null && viewPager != null) {
            // Refreshes info for whichever page is current when opening, because the per-fragment
            // callback may have fired while the widget was closed.
            updateItemInfo(adapter.getTranslationItem(viewPager.getCurrentItem()));
        }
        firstUserSwitchReported = false;
    }

    public void translationWasClosed() {
        translationParams.translationOpened = false;
        setTranslationOpenedState(false);
        presenter.translationClosed();
    }

    private void setupPagerWithAdapter(RealmResults<ModelTranslationItemRealm> items) {
        adapter = new AdapterEventTranslation(parent.provideFragmentManager(), items, this,
                (fragment, modelTranslationItemRealm) -> {
                    updateItemInfo(modelTranslationItemRealm);
                    // attach the callback to organize delayed automatic swiping
                    if (translationParams.useAutomaticPageSwiping && translationParams.translationOpened) {
                        // Only then does this widget receive content-loading events, which drive
                        // the delayed automatic swipe.
                        fragment.setItemContentLoadingCallback(this);
                    }
                });
        adapter.translationWasOpened(true);
        viewPager.addOnPageChangeListener(new ViewPagerListener() {
            private boolean draggingInProgress = false;

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // A swipe switch is reported once per drag; the flag is cleared on any
                        // other state (idle or settling), so the next drag reports again.
                        if (!draggingInProgress) {
                            draggingInProgress = true;
                            reportSwipeSwitch();
                        }
                        break;

                    default:
                        draggingInProgress = false;
                        break;
                }
            }
        });
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(adapter);
        // Installed after the adapter, so TranslationItemsPageTransformer animates pages while the
        // user scrolls.
        viewPager.setPageTransformer(true, new TranslationItemsPageTransformer());
    }

    /**
     * Removes the item with the given UUID.
     */
    @Override
    protected void removeItemWithUuid(String uuid) {
        // If CommonUtils reports the adapter as null or empty, nothing is sent to the presenter;
        // the current item is just cleared locally.
        if (!CommonUtils.isNullOrEmpty(adapter)) {
            presenter.removeItem(uuid);
        } else {
            translationParams.itemUuid = null;
            updateItemInfo(null);
        }
    }

    @Override
    public void onMediaWasRemovedFromTranslation() {
        snackBar(R.string.translation_placement_text_event_translation_remove_success);
        // close the widget if nothing is left
        if (adapter.getCount() == 0) {
            cancelWidgetExplicit();
        } else {
            updateItemInfo(adapter.getTranslationItem(viewPager.getCurrentItem()));
        }
    }

    @Override
    protected void onSwipedUp() {
        // Closing notifies the callback first, then has the presenter count views.
        translationCallback.onCancelGesture();
        presenter.countViews();
    }

    // gesture listener overrides
    // ----------------------------------------------------------------------------------------------------------------- //

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so the pager and children still receive every event.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Example: with widget height 1920 and top holder height 200, a touch with y between 200
        // and 1720 turns automatic swiping off.
        if (shouldCancelAutomaticPageSwiping(e.getY())) {
            translationParams.useAutomaticPageSwiping = false;
            cancelAutomaticPagerSwiping();
        }
        return true;
    }

    private boolean shouldCancelAutomaticPageSwiping(float touchPointY) {
        // A missing holder means automatic swiping is never cancelled here.
        return holderLabelAndAddButtonOnTop != null &&
                touchPointY > holderLabelAndAddButtonOnTop.getMeasuredHeight() &&
                touchPointY < getMeasuredHeight() - holderLabelAndAddButtonOnTop.getMeasuredHeight();
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The actions run on touch-up, so the first tap of a double tap also triggers them. A tap
        // in the middle third or outside the vertical band does nothing and returns false.
        if (!CommonUtils.isNullOrEmpty(viewPager)) {
            if (LEFT_AREA_BOUNDS.contains(e.getX(), e.getY())) {
                reportTapSwitch();
                return viewPager.scrollToPrevious(true);
            } else if (RIGHT_AREA_BOUNDS.contains(e.getX(), e.getY())) {
                reportTapSwitch();
                if (viewPager.canScrollToNext()) {
                    return viewPager.scrollToNext(true);
                } else { // otherwise - cancel the widget
                    // Tapping the right area on the last page closes the widget instead of paging.
                    cancelWidgetExplicit();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (LIKE_AREA_BOUNDS.contains(e.getX(), e.getY())) {
            BaseEventTranslationFragment currentFragment = getCurrentTranslationFragment();
            if (currentFragment != null) {
                currentFragment.likeItemExplicit(e.getX(), e.getY());
            }
            // It returns true for any double tap in the middle area, even when no fragment exists
            // to like.
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: velocity (300, -2000) counts as vertical and closes the widget; a mostly
        // horizontal fling is left to the pager.
        if (Math.abs(velocityX) < Math.abs(velocityY)) { // vertical fling
            cancelWidgetExplicit();
            return true;
        }
        return false;
    }

    // helper methods
    // ----------------------------------------------------------------------------------------------------------------- //

    @Override
    protected void updateItemInfo(ModelTranslationItemRealm item) {
        if (item != null) {
            // The view count is incremented only when the presenter's contentViewed returns true
            // for this UUID. A null item skips counting but is still passed to the base class.
            if (presenter.contentViewed(item.getUuid())) {
                presenter.incrementItemViewsCount(item);
            }
        }
        super.updateItemInfo(item);
    }

    private BaseEventTranslationFragment getCurrentTranslationFragment() {
        return (adapter != null ? adapter.getCurrentTranslationFragment() : null);
    }

    // presenter callback methods
    // ----------------------------------------------------------------------------------------------------------------- //

    @Override
    public void onTranslationItemsLoaded(RealmResults<ModelTranslationItemRealm> list) {
        // Results that arrive without a pager are dropped. The callback hears the item count
        // before the pager is built.
        if (viewPager != null) {
            if (translationCallback != null) {
                translationCallback.hideError();
                translationCallback.onTranslationItemsLoaded(list.size());
            }
            setupPagerWithAdapter(list);
            updateItemInfo(adapter.getTranslationItem(viewPager.getCurrentItem()));
        }
    }

    @Override
    public void showError(String error) {
        if (translationCallback != null) {
            translationCallback.showError(error);
        }
    }

    @Override
    public void showContentUpdateProgress() {
        snackBar(R.string.translation_please_wait);
    }


    @Override
    public void setEmptyState() {
        WidgetUtils.visible(textEmptyMessage);
    }

    @Override
    public void onBlocked() {
        // not used here
    }

    @Override
    public void onTranslationWasBlocked() {
        if (translationCallback != null) {
            translationCallback.onTranslationWasBlocked();
        }
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void unsupportedAppVersion() {

    }

    // widget's parent class overrides
    // ----------------------------------------------------------------------------------------------------------------- //

    @Override
    public void onSoundChangeRequest(boolean enable) {
        setSoundEnabled(enable);
    }

    public void setSoundEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.setContentSoundEnabled(enabled);
        }
    }

    private void setTranslationOpenedState(boolean opened) {
        // clean a queue
        if (!opened) {
            // Passing null removes every pending runnable and message on the handler, so nothing
            // queued earlier, such as an automatic swipe, runs after closing.
            translationHandler.removeCallbacksAndMessages(null);
        }
        if (adapter != null) {
            adapter.translationWasOpened(opened);
        }
    }

    // api
    // ----------------------------------------------------------------------------------------------------------------- //

    public void cancelWidgetExplicit() {
        // An explicit close follows the same path as a swipe-up gesture.
        onSwipedUp();
    }

}
