/*
 * Abstract full-screen view that pages through the items of an event translation, shows the
 * current item's author and passes page and author events to a TranslationCallback. The
 * constructor injects dependencies, inflates the subclass layout and binds its views. Visibility
 * changes then resume or pause the subclass presenter and report how many whole seconds the widget
 * stayed visible. When a page reports its content loaded, a main-thread handler moves the pager
 * on, three seconds later for a photo and at once for a video, until automatic swiping is
 * cancelled. Shared state lives in TranslationParams, which is written to a Bundle when instance
 * state is saved and read back on restore.
 */
package com.lorvotix.intouch.features.event_translation.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.ui.widgets.layouts.InsetCoordinatorLayout;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;
import com.lorvotix.intouch.features.event_translation.presenter.PresenterEventTranslationView;
import com.lorvotix.intouch.features.event_translation.ui.views.FragmentManagerProvider;
import com.lorvotix.intouch.features.event_translation.ui.views.TranslationCallback;
import com.lorvotix.intouch.features.event_translation.ui.views.TranslationItemContentLoadingCallback;
import com.lorvotix.intouch.features.event_translation.ui.views.WidgetTranslationCallback;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;

public abstract class BaseTranslationWidget extends InsetCoordinatorLayout implements PresenterEventTranslationView.View, TranslationItemContentLoadingCallback, WidgetTranslationCallback {
    /**
     * Delay before an automatic move past a photo; videos have no delay, see onContentItemLoaded.
     */
    private static final long PAGE_CHANGE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(3);
    @BindView(R.id.viewPager)
    FixedPager viewPager;
    @BindView(R.id.progressView)
    ImageView progressView;
    @BindView(R.id.textEmptyMessage)
    TextView textEmptyMessage;
    @BindView(R.id.holderLabelAndAddButtonOnTop)
    View holderLabelAndAddButtonOnTop;
    @BindView(R.id.draweeItemAuthorAvatar)
    SimpleDraweeView draweeItemAuthorAvatar;
    @BindView(R.id.textUserName)
    TextView textUserName;
    /**
     * Bound to the main looper, so posted switches touch views on the UI thread; it is null only
     * in edit mode.
     */
    protected final Handler translationHandler;
    /**
     * Moves to the next page only while translationOpened is true, so a switch posted before
     * closing does nothing; each automatic move is reported to analytics.
     */
    protected final Runnable translationHandlerCallback = () -> {
        if (viewPager != null && this.translationParams.translationOpened) {
            viewPager.scrollToNext(true);
            if (this.analytics != null) {
                this.analytics.reportAutoSwitch();
            }
        }
    };
    @Inject JobSchedulerHelper jobSchedulerHelper;
    @Inject Analytics analytics;
    /**
     * -1 means the widget has not become visible since it was last hidden, so no duration is reported.
     */
    private long becomesVisibleTimestamp = -1;

    /**
     * The system touch slop in pixels, for gesture checks in subclasses; it is 0 in edit mode.
     */
    protected final int touchSlop;

    /**
     * Swipe-event subscription held by subclasses; it is cancelled and nulled every time the
     * widget becomes invisible.
     */
    protected Subscription pullToRefreshSubscription;

    /**
     * Set by the first user-driven page switch, so the first-switch event goes to analytics only
     * once for each widget instance.
     */
    protected boolean firstUserSwitchReported = false;

    protected TranslationCallback translationCallback;

    /**
     * Per-translation state; onRestoreInstanceState replaces the whole object, so don't keep
     * references to the old one.
     */
    protected TranslationParams translationParams = new TranslationParams();
    protected FragmentManagerProvider parent;

    public BaseTranslationWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Edit mode (the layout preview) skips injection, inflation and binding, so the else
        // branch gives the final fields neutral values.
        if (!isInEditMode()) {
            InTouchApp.getInstance().getGraph().inject(this);
            // Inflation must come before ButterKnife.bind, which looks up the bound ids in the
            // inflated subclass layout.
            inflate(context, getLayoutResId(), this);
            ButterKnife.bind(this);
            // An empty click listener makes the widget clickable, so it consumes touches and they
            // don't reach views beneath it.
            setOnClickListener(v -> {
                // do nothing
            });
            translationHandler = new Handler(Looper.getMainLooper());
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Pushes the top bar down by the status bar height and keeps the layout's start, end
            // and bottom padding.
            holderLabelAndAddButtonOnTop.setPadding(
                    holderLabelAndAddButtonOnTop.getPaddingStart(),
                    holderLabelAndAddButtonOnTop.getPaddingTop() + CommonUtils.getStatusBarHeight(context()),
                    holderLabelAndAddButtonOnTop.getPaddingEnd(),
                    holderLabelAndAddButtonOnTop.getPaddingBottom()
            );
        } else {
            translationHandler = null;
            touchSlop = 0;
        }
    }

    protected abstract int getLayoutResId();

    /**
     * May return null; the resume and pause calls are then skipped.
     */
    protected abstract Presenter getPresenter();

    /**
     * Also called by the close button.
     */
    protected abstract void onSwipedUp();

    /**
     * Called only while translationParams.canRemoveContent is true.
     */
    protected abstract void removeItemWithUuid(@NonNull String uuid);

    /**
     * Stored for subclasses; this class never reads it.
     */
    public void setFragmentManagerProvider(FragmentManagerProvider parent) {
        this.parent = parent;
    }

    /**
     * Must be set before comment, like or author taps arrive, because those handlers call it
     * directly.
     */
    public void setTranslationCallback(TranslationCallback translationCallback) {
        this.translationCallback = translationCallback;
    }

    /**
     * Records only the viewer's own uuid, nickname and avatar; eventUuid is not stored here.
     */
    public void openFor(final String eventUuid, final String myUuid, final String myNickname, final Uri myAvatarUri) {
        this.translationParams.myUuid = myUuid;
        this.translationParams.myNickname = myNickname;
        this.translationParams.myAvatar = myAvatarUri;
    }

    @Override
    public void removeCurrentVisibleItem(String userId) {
        // Removal is skipped when the params forbid it; the flag starts out true.
        if (translationParams.canRemoveContent) {
            removeItemWithUuid(userId);
        }
    }

    @Override
    public void onCommentsClicked(String userIdWhoAdds, String translationItemUuid) {
        translationCallback.onCommentsClicked(userIdWhoAdds, translationItemUuid);
    }

    @Override
    public void onLikesClicked(String userIdWhoAdds, String translationItemUuid) {
        translationCallback.onLikesClicked(userIdWhoAdds, translationItemUuid);
    }

    @OnClick(R.id.draweeItemAuthorAvatar)
    void onItemAuthorAvatarClicked(@NonNull View v) {
        // Ignored until updateItemInfo has recorded an author.
        if (translationParams.itemAuthorUuid != null) {
            if (CommonUtils.isLollipop()) {
                // On Lollipop and later, gives the clicked avatar a new transition name built from
                // the current time before the host receives the view.
                v.setTransitionName("AVATAR_" + System.currentTimeMillis());
            }
            translationCallback.onItemAuthorClicked(v, translationParams.itemAuthorUuid, translationParams.itemAuthorNickName, translationParams.itemAuthorUserName);
        }
    }

    @OnClick(R.id.closeTranslationButton)
    void onCloseTranslationButtonClicked() {
        onSwipedUp();
    }

    protected void unsubscribeFromSwipeEvents() {
        // The field is null afterwards, so subclasses can test it to see whether a subscription is
        // active.
        RxUtils.unsubscribeFrom(pullToRefreshSubscription);
        pullToRefreshSubscription = null;
    }

    /**
     * Stores the item uuid, author uuid and author names, which the avatar click handler and saved
     * state use, then updates the shown name and avatar.
     */
    protected void updateItemInfo(@Nullable ModelTranslationItemRealm translationItem) {
        // A null item leaves the previous author both shown and stored.
        if (translationItem != null) {
            translationParams.itemUuid = translationItem.getUuid();
            translationParams.itemAuthorUuid = translationItem.getAuthorUuid();

            translationParams.itemAuthorNickName = translationItem.getAuthorNickname();
            translationParams.itemAuthorUserName = translationItem.getAuthorUsername();

            WidgetUtils.setText(textUserName, TextHelper.firstNotEmpty(translationItem.getAuthorNickname(), translationItem.getAuthorUsername()));

            updateItemAuthorDataAvatar(translationItem.getAuthorUsername(), translationItem.getAuthorNickname(), translationItem.getAuthorAvatarUri());
        }
    }

    private void updateItemAuthorDataAvatar(String userName, String nickName, Uri uri) {
        // Clearing the controller drops the previous author's image first, so a null uri leaves
        // only the letter drawable.
        draweeItemAuthorAvatar.setController(null);
        // The same letter drawable is both placeholder and failure image, so a failed load still
        // shows the author's letter.
        Drawable d = TextDrawableProvider.getRoundedSmall(TextHelper.getFirstLetter(userName, nickName));
        draweeItemAuthorAvatar.getHierarchy().setPlaceholderImage(d);
        draweeItemAuthorAvatar.getHierarchy().setFailureImage(d);
        if (uri != null) {
            draweeItemAuthorAvatar.setImageURI(uri);
        }
    }

    @Override
    public void onContentItemLoaded(MediaType contentItemType) {
        // Acts only while automatic swiping is on and the translation is open.
        if (translationParams.useAutomaticPageSwiping && translationParams.translationOpened) {
            // Pending posts are cleared first, so each load restarts the countdown and at most one
            // switch is queued from here; for example, a photo loaded at 0 s and another at 2 s
            // moves the pager on at 5 s.
            translationHandler.removeCallbacksAndMessages(null);
            if (contentItemType == MediaType.PHOTO) {
                translationHandler.postDelayed(translationHandlerCallback, PAGE_CHANGE_TIMEOUT_MILLIS);
            } else if (contentItemType == MediaType.VIDEO) {
                // A video posts the switch at once; any other media type only cancels the pending
                // switch.
                translationHandler.post(translationHandlerCallback);
            }
        }
    }

    /**
     * Drops any queued automatic switch and turns the feature off; only a new or restored
     * TranslationParams can turn it back on.
     */
    public void cancelAutomaticPagerSwiping() {
        translationHandler.removeCallbacksAndMessages(null);
        translationParams.useAutomaticPageSwiping = false;
        if (viewPager != null) {
            // From then on, manual paging uses a custom pager animation duration of 250.
            viewPager.setCustomAnimDuration(getContext().getApplicationContext(), 250);
        }
    }

    @Override
    public void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(VISIBLE);
            AnimatorHelper.startIfAnimatable(progressView.getDrawable());
        }
    }

    @Override
    public void showErrorProgress() {
        //do nothing
    }

    @Override
    public void hideProgress() {
        // The visibility check stops a repeated hide from cancelling the animation again.
        if (progressView != null && progressView.getVisibility() == VISIBLE) {
            AnimatorHelper.cancelIfAnimatable(progressView.getDrawable());
            progressView.setVisibility(GONE);
        }
    }

    @Override
    public void hideError() {
        //do nothing
    }

    @Override
    public void showError(String errorMessage) {
        //do nothing
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Edit mode skips these hooks because the presenter and analytics are not injected there.
        if (!isInEditMode()) {
            // Any value other than VISIBLE, that is INVISIBLE or GONE, counts as hidden; the
            // platform also calls this when an ancestor changes, and changedView names that
            // ancestor.
            if (visibility == VISIBLE) {
                onBecomesVisible();
            } else {
                onBecomesInvisible();
            }
        }
    }

    protected void onBecomesVisible() {
        if (getPresenter() != null) {
            getPresenter().resume();
        }
        // nanoTime is monotonic, so changes to the wall clock don't affect the measured duration.
        becomesVisibleTimestamp = System.nanoTime();
    }

    protected void onBecomesInvisible() {
        // Stops swipe events, pauses the presenter and settles the pager, then reports the
        // duration before the timestamp is cleared.
        unsubscribeFromSwipeEvents();
        if (getPresenter() != null) {
            getPresenter().pause();
        }
        abortViewPagerAnimationIfRequired();
        reportVisibilityDuration();
        // Reset to -1 so that a second hide with no show in between reports nothing.
        becomesVisibleTimestamp = -1;
    }

    private void reportVisibilityDuration() {
        if (analytics != null && becomesVisibleTimestamp != -1) {
            // Truncates to whole seconds; for example, 1.9e9 ns becomes 1, and anything under one
            // second becomes 0 and is not reported.
            long visibilityDuration = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - becomesVisibleTimestamp);
            if (visibilityDuration > 0) {
                analytics.reportTranslationClosed(visibilityDuration);
            }
        }
    }

    protected void abortViewPagerAnimationIfRequired() {
        if (viewPager != null && viewPager.isScrollBetweenPagesInProgress()) {
            // Setting the current item again without smooth scrolling snaps a running page scroll
            // onto that item.
            viewPager.setCurrentItem(viewPager.getCurrentItem(), false);
        }
    }

    protected Context context() {
        // The application context, so whatever holds the returned value does not keep the
        // activity.
        return getContext().getApplicationContext();
    }

    public void reset() {
        // Clears only the event uuid; the item, author and viewer fields keep their values.
        translationParams.eventUuid = null;
    }

    protected void snackBar(@StringRes int msgId) {
        // Long duration, with white text on black and at most five lines.
        Snackbar snackbar = Snackbar.make(this, msgId, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.BLACK);
        // Finds the message view by the design library's snackbar_text id so it can be restyled.
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);
        snackbar.show();
    }

    protected boolean isTranslationContent() {
        // True while itemsUuids is null.
        return translationParams.itemsUuids == null;
    }

    protected void reportSwipeSwitch() {
        // The first user switch sends an extra first-switch event before the per-switch event.
        if (!firstUserSwitchReported) {
            firstUserSwitchReported = true;
            if (analytics != null) {
                analytics.reportFirstSwipeSwitch();
            }
        }
        if (analytics != null) {
            analytics.reportSwipeSwitch();
        }
    }

    protected void reportTapSwitch() {
        // Shares the first-switch flag with reportSwipeSwitch, so whichever of the two runs first
        // sends the first-switch event.
        if (!firstUserSwitchReported) {
            firstUserSwitchReported = true;
            if (analytics != null) {
                analytics.reportFirstSwipeSwitch();
            }
        }
        if (analytics != null) {
            analytics.reportSwipeSwitch();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The params bundle carries the superclass state under the key "params", so both are saved
        // and restored together.
        Bundle translationParams = this.translationParams.asBundle();
        translationParams.putParcelable("params", super.onSaveInstanceState());
        return translationParams;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle goes straight to the superclass.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
        } else {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("params"));
            // Replaces the params object, so restored values override anything set before the
            // restore.
            this.translationParams = TranslationParams.fromBundle(bundle);
        }
    }

    /**
     * Mutable holder for one translation; asBundle writes every field under a key matching its
     * name, and fromBundle reads each one back.
     */
    static final class TranslationParams {
        String eventUuid;
        String myUuid;
        String myNickname;
        Uri myAvatar;
        String itemsUuids;
        String itemUuid;
        String itemAuthorUuid;
        String itemAuthorNickName;
        String itemAuthorUserName;
        /**
         * Defaults: removal allowed, automatic swiping on, translation not opened.
         */
        boolean canRemoveContent = true;
        boolean translationOpened;
        boolean useAutomaticPageSwiping = true;

        Bundle asBundle() {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString("eventUuid", eventUuid);
            paramsBundle.putString("myUuid", myUuid);
            paramsBundle.putString("myNickname", myNickname);
            paramsBundle.putString("itemsUuids", itemsUuids);
            paramsBundle.putString("itemUuid", itemUuid);
            paramsBundle.putString("itemAuthorUuid", itemAuthorUuid);
            paramsBundle.putString("itemAuthorUserName", itemAuthorUserName);
            paramsBundle.putString("itemAuthorNickName", itemAuthorNickName);
            paramsBundle.putBoolean("canRemoveContent", canRemoveContent);
            paramsBundle.putBoolean("translationOpened", translationOpened);
            paramsBundle.putBoolean("useAutomaticPageSwiping", useAutomaticPageSwiping);
            paramsBundle.putParcelable("myAvatar", myAvatar);
            return paramsBundle;
        }

        static TranslationParams fromBundle(Bundle paramsBundle) {
            TranslationParams params = new TranslationParams();
            params.eventUuid = paramsBundle.getString("eventUuid");
            params.myUuid = paramsBundle.getString("myUuid");
            params.myNickname = paramsBundle.getString("myNickname");
            params.itemsUuids = paramsBundle.getString("itemsUuids");
            params.itemUuid = paramsBundle.getString("itemUuid");
            params.itemAuthorUuid = paramsBundle.getString("itemAuthorUuid");
            params.itemAuthorUserName = paramsBundle.getString("itemAuthorUserName");
            params.itemAuthorNickName = paramsBundle.getString("itemAuthorNickName");
            // getBoolean returns false for a missing key, which differs from the field defaults
            // above, so only bundles made by asBundle restore these flags faithfully.
            params.canRemoveContent = paramsBundle.getBoolean("canRemoveContent");
            params.useAutomaticPageSwiping = paramsBundle.getBoolean("useAutomaticPageSwiping");
            params.translationOpened = paramsBundle.getBoolean("translationOpened");
            // myAvatar is a Uri stored as a Parcelable.
            params.myAvatar = paramsBundle.getParcelable("myAvatar");
            return params;
        }
    }
}
