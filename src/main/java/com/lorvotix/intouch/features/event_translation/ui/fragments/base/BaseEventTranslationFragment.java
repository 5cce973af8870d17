/*
 * Shows one translation item as a view-pager page: its view and comment counters, an info line, a
 * like button and a remove button, while subclasses play the item's media. onViewCreated hands the
 * presenter the item uuid from the arguments and attaches it, and the presenter then pushes the
 * item back through onTranslationItemLoaded or onTranslationItemUpdated. Those calls store it in
 * item and refresh every view. The click handlers and like callbacks read item and forward to the
 * WidgetTranslationCallback or to the presenter, so they do nothing until an item has arrived.
 * Page visibility and setTranslationOpen drive the subclass's pauseContent and resumeContent.
 */
package com.lorvotix.intouch.features.event_translation.ui.fragments.base;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseViewPagerFragment;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextViewWithLikeAnimation;
import com.lorvotix.intouch.features.event_translation.presenter.PresenterEventTranslationItem;
import com.lorvotix.intouch.features.event_translation.ui.TranslationAnimatorHelper;
import com.lorvotix.intouch.features.event_translation.ui.views.TranslationItemContentLoadingCallback;
import com.lorvotix.intouch.features.event_translation.ui.views.WidgetTranslationCallback;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.ViewGenerator;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

public abstract class BaseEventTranslationFragment extends BaseViewPagerFragment implements CustomFontTextViewWithLikeAnimation.LikeCallback, PresenterEventTranslationItem.View {

    /**
     * Created with the fragment and attached on each onViewCreated; getPresenter returns this same
     * instance.
     */
    private final PresenterEventTranslationItem presenter = new PresenterEventTranslationItem();

    @BindView(R.id.base_event_translation_fragment_text_views_count)
    TextView textViewsCount;

    @BindView(R.id.base_event_translation_fragment_text_comments_count)
    TextView textCommentsCount;

    @BindView(R.id.base_event_translation_fragment_text_translation_item_info)
    TextView textTranslationItemInfo;

    @BindView(R.id.base_event_translation_fragment_button_remove)
    View buttonRemoveItemFromTranslation;

    @BindView(R.id.base_event_translation_fragment_button_like)
    CustomFontTextViewWithLikeAnimation buttonLike;

    /**
     * Filled by the members injector during the inject call in onViewCreated.
     */
    protected HttpProxyCacheServer proxyCache;

    protected ModelTranslationItemRealm item;

    @Nullable
    protected WidgetTranslationCallback translationCallback;

    /**
     * Only stored here by setContentSoundEnabled; subclasses read it when playing content.
     */
    protected boolean contentSoundEnabled;

    /**
     * Reset to false on each onViewCreated; setItemContentLoadingCallback reads it for photo
     * content.
     */
    protected boolean contentWasLoaded;

    @Nullable
    protected TranslationItemContentLoadingCallback itemContentLoadingCallback;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs first so the injected fields are set before the base class's
        // onViewCreated and before the presenter is attached.
        InTouchApp.getInstance().getGraph().inject(this);
        super.onViewCreated(view, savedInstanceState);
        // The uuid is set before attachView, so the presenter already has it once the view is
        // attached.
        presenter.setItemUuid(stringFromArgs("ARG_ITEM_UUID"));
        presenter.attachView(this);
        buttonLike.setLikeCallback(this);
        contentWasLoaded = false;
    }

    @Override
    public void onTranslationItemLoaded(ModelTranslationItemRealm translationItem) {
        // A first load and later updates take the same refresh path.
        onTranslationItemUpdated(translationItem);
    }

    @Override
    public void onTranslationItemUpdated(ModelTranslationItemRealm translationItem) {
        this.item = translationItem;
        updateTextData(translationItem.getViewsCount(), translationItem.getCommentsCount(), translationItem.getCreatedTimestamp());
        updateLikeButton(translationItem.isLiked(), translationItem.getLikesCount());
        updateDeleteButton(translationItem.getAuthorUuid());
    }

    protected void updateTextData(int viewsCount, int commentsCount, long timestampInSeconds) {
        WidgetUtils.setText(textViewsCount, FormatUtils.Counter.formatCounterValue(appContext(), viewsCount));
        WidgetUtils.setText(textCommentsCount, FormatUtils.Counter.formatCounterValue(appContext(), commentsCount));
        WidgetUtils.setText(textTranslationItemInfo, FormatUtils.Translation.formatTranslationInfo(appContext(), timestampInSeconds));
    }

    private void updateLikeButton(boolean isLiked, long amount) {
        if (buttonLike != null) {
            buttonLike.setEnabled(false);
            buttonLike.setLiked(isLiked);
            buttonLike.setEnabled(true);
            buttonLike.setText(FormatUtils.Counter.formatCounterValue(getActivity(), amount));
        }
    }

    /**
     * The fade transition begins before the visibility change so the show or hide animates inside
     * the button's parent, which must be a ViewGroup.
     */
    private void updateDeleteButton(String authorUuid) {
        if (buttonRemoveItemFromTranslation != null) {
            TransitionManager.beginDelayedTransition((ViewGroup) buttonRemoveItemFromTranslation.getParent(), new Fade().addTarget(buttonRemoveItemFromTranslation));
            // TextUtils.equals is true when both values are null, so the button is also shown when
            // neither uuid is known.
            boolean isAuthor = TextUtils.equals(presenter.getMyUuid(), authorUuid);
            WidgetUtils.setVisibleOrGone(buttonRemoveItemFromTranslation, isAuthor);
        }
    }

    @OnClick(R.id.base_event_translation_fragment_text_comments_count)
    void onShowCommentsButtonClicked() {
        // Needs a callback plus both the event uuid and the item uuid; otherwise the click is
        // dropped.
        if (translationCallback != null && item != null && item.getUuid() != null && item.getEventUuid() != null) {
            translationCallback.onCommentsClicked(item.getEventUuid(), item.getUuid());
        }
    }

    @OnClick(R.id.base_event_translation_fragment_button_remove)
    void onRemoveButtonClicked(View v) {
        // Clicks count only while the button is visible, which updateDeleteButton sets just for
        // the item's author.
        if (v.getVisibility() == View.VISIBLE) {
            if (translationCallback != null) {
                if (item != null && item.getUuid() != null) {
                    translationCallback.removeCurrentVisibleItem(item.getUuid());
                }
            }
        }
    }

    /**
     * Closing always pauses; opening resumes only when the fragment is resumed and visible to the
     * user, so off-screen pages stay paused.
     */
    public void setTranslationOpen(boolean translationOpen) {
        if (!translationOpen) {
            pauseContent();
        }
        else if (isResumed() && getUserVisibleHint()) {
            resumeContent();
        }
    }

    /**
     * Returns true only if an animation was started: the button is not already animating, an item
     * is loaded and it is not yet liked. A double tap on an already liked item returns false and
     * changes nothing.
     */
    public boolean likeItemExplicit(float touchX, float touchY) {
        boolean success = false;
        if (buttonLike != null) {
            if (!buttonLike.isRunning() && item != null && !item.isLiked()) {
                animateLike((int) touchX, (int) touchY);
                success = true;
            }
        }
        return success;
    }

    private void animateLike(int touchX, int touchY) {
        if (buttonLike != null && getView() != null) {
            // The floating icon is 200 dp, converted to pixels.
            int likeIconSize = CommonUtils.dpPx_i(200);
            ImageView likeIcon = ViewGenerator.like(getActivity(), likeIconSize, touchX, touchY);
            ViewGroup animationRoot = (ViewGroup) getView();
            animationRoot.addView(likeIcon);
            // When the animation ends, onLikeStatusChanged(true) asks the presenter to like the
            // item, so the like request is sent only after the animation, and then the icon is
            // removed from the root.
            AnimatorSet animatorSet = TranslationAnimatorHelper.createLikeAnimation(buttonLike, likeIcon, likeIconSize, touchX, touchY, () -> {
                onLikeStatusChanged(true);
                if (animationRoot != null) {
                    animationRoot.removeView(likeIcon);
                }
            });
            // Starting is posted to the icon so it runs after the icon has been added; a hardware
            // layer is set just before start.
            likeIcon.post(() -> {
                if (likeIcon != null) {
                    likeIcon.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    animatorSet.start();
                }
            });
        }
    }

    @Override
    public void onLikeStatusChanged(boolean isLiked) {
        // Ignored until an item with a uuid is loaded.
        if (item != null && item.getUuid() != null) {
            if (isLiked) {
                presenter.likeItem();
            }
            else {
                presenter.unLikeItem();
            }
        }
    }

    @Override
    public void onTextClicked() {
        if (translationCallback != null && item != null && item.getUuid() != null && item.getEventUuid() != null) {
            translationCallback.onLikesClicked(item.getEventUuid(), item.getUuid());
        }
    }

    public void setWidgetTranslationCallback(@Nullable WidgetTranslationCallback translationCallback) {
        this.translationCallback = translationCallback;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Other media types always keep the callback.
     */
    public void setItemContentLoadingCallback(TranslationItemContentLoadingCallback itemContentLoadingCallback) {
        if (getContentType() == MediaType.PHOTO) {
            // A photo that is already loaded is reported right away instead of keeping the callback
            if (contentWasLoaded) {
                // The field is cleared so the callback is not kept, and the passed-in callback is
                // told at once that the photo is loaded.
                this.itemContentLoadingCallback = null;
                itemContentLoadingCallback.onContentItemLoaded(MediaType.PHOTO);
            }
            else {
                this.itemContentLoadingCallback = itemContentLoadingCallback;
            }
        }
        else {
            this.itemContentLoadingCallback = itemContentLoadingCallback;
        }
    }

    @Override
    protected void fragmentBecomesVisible() {
        // Pager visibility changes map straight onto the subclass's resume and pause.
        resumeContent();
    }

    @Override
    protected void fragmentBecomesInvisible() {
        pauseContent();
    }

    public void setContentSoundEnabled(boolean enabled) {
        contentSoundEnabled = enabled;
    }

    /**
     * Subclasses report their media type, which decides how setItemContentLoadingCallback behaves.
     */
    public abstract MediaType getContentType();

    protected abstract void pauseContent();

    protected abstract void resumeContent();

}
