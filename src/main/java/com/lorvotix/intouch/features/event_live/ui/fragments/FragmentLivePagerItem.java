/*
 * Shows one live event as a page in a pager and hands off to its broadcast. When the presenter
 * delivers the event and its top photos, the page fills in the name, address and going counters.
 * It then either cycles the photos in the cover swapper or loads a blurred low-res cover. The
 * bottom sheet starts expanded, and collapsing it calls openTranslation: the sheet slides off the
 * bottom and is hidden, the cover pauses, and the parent fragment is told to open the broadcast
 * for this event's uuid. closeTranslation brings the sheet back, and shouldDispatchTouches keeps a
 * second open from starting while one is under way.
 */
package com.lorvotix.intouch.features.event_live.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseOpenBottomSheetBehavior;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.LiveItemBottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseViewPagerFragment;
import com.lorvotix.intouch.common.ui.widgets.drawee.WidgetEventCoverSwapper;
import com.lorvotix.intouch.common.ui.widgets.text.TextViewWithArrow;
import com.lorvotix.intouch.features.event_live.presenter.PresenterSingleLiveEvent;
import com.lorvotix.intouch.features.event_live.ui.views.ContainerLive;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FragmentLivePagerItem extends BaseViewPagerFragment implements PresenterSingleLiveEvent.View {

    /**
     * Bundle key that makeFragment writes and onViewCreated reads back.
     */
    private static final String ARG_EVENT_UUID = "ARG_EVENT_UUID";
    /**
     * Created with the fragment; it receives the uuid before attachView.
     */
    private final PresenterSingleLiveEvent presenter = new PresenterSingleLiveEvent();
    /**
     * Assigned only once the bottom sheet has been measured, so it stays null until then and
     * closeTranslation checks it.
     */
    private LiveItemBottomSheetBehavior bottomSheetBehavior;
    /**
     * Activity cast to ContainerLive, filled lazily by container().
     */
    private ContainerLive rootContainer;
    private ModelEvent event;
    /**
     * Parent fragment cast to the callback, filled lazily by translationCallback().
     */
    private OpenCancelTranslationCallback translationCallback;
    private ObjectAnimator animatorArrow;
    private ValueAnimator animatorOpenTranslation;
    /**
     * True while no open transition is running. openTranslation clears it and
     * translationReadyForOpen sets it again, so repeated collapse events start only one open.
     */
    private boolean shouldDispatchTouches = true;
    /**
     * Lets onResume skip its sheet reset on the very first resume.
     */
    private boolean isFirstLoad = true;

    @BindView(R.id.arrowPullToOpenBroadcast)
    TextViewWithArrow arrowPullToOpenBroadcast;
    @BindView(R.id.textGoingInfo)
    TextView textGoingInfo;
    @BindView(R.id.textEventName)
    TextView textEventName;
    @BindView(R.id.textEventAddress)
    TextView textEventAddress;
    @BindView(R.id.bottomSheet)
    LinearLayout bottomSheet;
    @BindView(R.id.widgetEventCoverSwapper)
    WidgetEventCoverSwapper widgetEventCoverSwapper;

    /**
     * The uuid goes into the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static FragmentLivePagerItem makeFragment(String eventUuid) {
        Bundle args = new Bundle(1);
        args.putString(ARG_EVENT_UUID, eventUuid);

        FragmentLivePagerItem fragment = new FragmentLivePagerItem();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130968689, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The uuid is set before attachView, so the presenter already has it when the view
        // attaches.
        presenter.setEventUuid(stringFromArgs(ARG_EVENT_UUID));
        presenter.attachView(this);
    }

    @Override
    public void onEventDataLoaded(ModelEvent event, RealmResults<ModelTranslationItemRealm> topPhotos) {
        // Must be assigned before showEvent, because the text and counter helpers read this field
        // rather than the parameter.
        this.event = event;
        showEvent(event);
        showTopPhotos(event, topPhotos);
    }

    @Override
    public void eventWasBlocked() {

    }

    private void showEvent(ModelEvent newEvent) {
        // Cover prefetch, event name and address
        DraweeUtils.prefetchToBitmapMemoryCache(CommonUtils.parseUri(newEvent.getEventCoverAccessPath()), CommonUtils.parseUri(newEvent.getEventCoverThumbnailPath()));
        WidgetUtils.setTextIfNotEmpty(textEventName, event.getTitle());
        WidgetUtils.setTextIfNotEmpty(textEventAddress, event.getLocationTitle());

        // Behavior requirements & going counters
        initRequiredBehaviorParams();
        initGoingUsersTextCounters();
    }

    /**
     * Non-empty results go to the cover swapper. An empty result set falls back to the event's own
     * cover, shown blurred.
     */
    private void showTopPhotos(ModelEvent newEvent, RealmResults<ModelTranslationItemRealm> topPhotos) {
        if (!topPhotos.isEmpty()) {
            showTopPhotos(topPhotos, true);
        } else {
            loadEventCover(newEvent.getEventCoverAccessPath(), newEvent.getEventCoverThumbnailPath());
        }
    }

    private void initRequiredBehaviorParams() {
        // The behavior is read only after measuring. The null check covers the case where unbind
        // has cleared the view in the meantime.
        WidgetUtils.waitForMeasuring(bottomSheet, () -> {
            if (bottomSheet != null) {
                bottomSheetBehavior = (LiveItemBottomSheetBehavior) LiveItemBottomSheetBehavior.from(bottomSheet);
                // Starting expanded means a collapse is always a user gesture, and that collapse
                // is what opens the broadcast.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setBottomSheetCallback(new BaseOpenBottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            openTranslation();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // Slide progress is forwarded to the parent so it can follow the drag.
                        onOffsetChanged(slideOffset);
                    }
                });
            }
        });
    }

    private void initGoingUsersTextCounters() {
        if (textGoingInfo != null) {
            textGoingInfo.setText(FormatUtils.WidgetGoingUsers.formatCounters(getContext(), event.getGoingFriends(), event.getGoingTotal(), 0L));
        }
    }

    /**
     * Builds (main, preview) pairs. A PHOTO uses its resource uri as main, and any other media
     * type uses the preview uri in both slots.
     */
    private void showTopPhotos(List<ModelTranslationItemRealm> items, boolean immediate) {
        if (widgetEventCoverSwapper != null) {
            List<Pair<Uri, Uri>> coversToShow = new ArrayList<>(items.size());
            for (ModelTranslationItemRealm m : items) {
                Uri uri = m.getMediaType() == MediaType.PHOTO ? m.getResourceUri() : m.getPreviewUri();
                coversToShow.add(new Pair<>(uri, m.getPreviewUri()));
            }
            widgetEventCoverSwapper.showItemsWithFirstBlur(coversToShow, immediate);
        }
    }

    private void showBroadcastArrowIfRequired() {
        // The pull arrow hint is shown only for events that have started.
        if (arrowPullToOpenBroadcast != null && event != null && event.isStarted()) {
            arrowPullToOpenBroadcast.setVisibility(View.VISIBLE);
            // Posted to run on a later main-thread pass, with the binding checked again because
            // the view may be unbound by then.
            arrowPullToOpenBroadcast.post(() -> {
                if (arrowPullToOpenBroadcast != null) {
                    animatorArrow = ObjectAnimator.ofInt(arrowPullToOpenBroadcast, "arrowOffset", arrowPullToOpenBroadcast.getMinArrowOffset(), arrowPullToOpenBroadcast.getMaxArrowOffset());
                    animatorArrow.setStartDelay(400);
                    // Five repeats in REVERSE mode make six 500 ms runs. After the 400 ms delay
                    // the arrow bounces for 400 + 6 × 500 = 3400 ms and is then hidden.
                    animatorArrow.setRepeatCount(5);
                    animatorArrow.setRepeatMode(ObjectAnimator.REVERSE);
                    animatorArrow.setDuration(500);
                    // Ending and cancelling both hide the arrow, so it never stays on screen once
                    // the animation stops.
                    animatorArrow.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            WidgetUtils.gone(arrowPullToOpenBroadcast);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            WidgetUtils.gone(arrowPullToOpenBroadcast);
                        }
                    });
                    animatorArrow.start();
                }
            });
        }
    }

    /**
     * Shows a blurred low-res cover on the swapper's bottom view and warms the bitmap cache with
     * the full cover. If the thumbnail is null the full uri is blurred instead, and if both are
     * null nothing loads.
     */
    private void loadEventCover(String uri, String lowResUri) {
        lowResUri = CommonUtils.firstNonNull(lowResUri, uri);
        if (lowResUri != null) {
            if (widgetEventCoverSwapper.getBottomView() != null) {
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(CommonUtils.parseUri(lowResUri))
                        .setPostprocessor(new IterativeBoxBlurPostProcessor(3, 5)) // 3 iterations, radius 5
                        .setRotationOptions(RotationOptions.autoRotate())
                        .build();
                // Passing the old controller lets Fresco reuse it instead of building a new one.
                PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(widgetEventCoverSwapper.getBottomView().getController());
                builder.setImageRequest(request);
                widgetEventCoverSwapper.getBottomView().setController(builder.build());
            }
            if (uri != null) {
                // The uri string is the caller context passed along with the prefetch request.
                Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(uri), uri);
            }
        }
    }

    @Nullable
    private OpenCancelTranslationCallback translationCallback() {
        if (translationCallback == null && getParentFragment() instanceof OpenCancelTranslationCallback) {
            translationCallback = (OpenCancelTranslationCallback) getParentFragment();
        }
        return translationCallback;
    }

    private void onOffsetChanged(float offset) {
        if (translationCallback() != null) {
            translationCallback().onOffsetChanged(offset);
        }
    }

    public void openTranslation() {
        // A call that arrives while an open transition is running is dropped.
        if (shouldDispatchTouches) {
            shouldDispatchTouches = false;
            if (translationCallback() != null) {
                translationCallback().openTranslation(event.getUuid());
            }
            if (animatorArrow != null && animatorArrow.isRunning()) {
                animatorArrow.cancel();
                WidgetUtils.gone(arrowPullToOpenBroadcast);
            }

            // Example: with a 1920 px screen and a sheet top of 1200, the sheet animates from 1200
            // to 1920 over 150 ms. With a top of 1880 (not below 1870) it skips the animation and
            // finishes at once.
            int currentBottomSheetTop = bottomSheet.getTop();
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            if (currentBottomSheetTop < screenHeight - 50) {
                animatorOpenTranslation = new ValueAnimator();
                animatorOpenTranslation.setIntValues(currentBottomSheetTop, screenHeight);
                animatorOpenTranslation.addUpdateListener(animation -> {
                    int top = (int) animation.getAnimatedValue();
                    // The animator yields an absolute top, but offsetTopAndBottom moves by a
                    // delta, so the current top is subtracted first.
                    int offset = top - bottomSheet.getTop();
                    ViewCompat.offsetTopAndBottom(bottomSheet, offset);
                });
                animatorOpenTranslation.setDuration(150);
                animatorOpenTranslation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        translationReadyForOpen();
                    }
                });
                animatorOpenTranslation.start();
            } else {
                translationReadyForOpen();
            }
        }
    }

    /**
     * Last step of opening: hides the sheet, pauses the cover and makes openTranslation usable
     * again.
     */
    private void translationReadyForOpen() {
        if (bottomSheet != null) {
            bottomSheet.setVisibility(View.GONE);
        }
        if (widgetEventCoverSwapper != null) {
            widgetEventCoverSwapper.pause();
        }
        shouldDispatchTouches = true;
    }

    @Override
    public void closeTranslation(boolean withAnimation) {
        // Stops any slide-out that is still running before the sheet is restored.
        AnimatorHelper.cancelAnimator(animatorOpenTranslation);
        // With animation, and only when no transition is active, the sheet is shown again at
        // translation 0. Without animation, only the guard and the translation are reset, and the
        // sheet's visibility is left as it was.
        if (withAnimation) {
            if (shouldDispatchTouches) {
                shouldDispatchTouches = false;
                bottomSheet.setTranslationY(0);
                bottomSheet.setVisibility(View.VISIBLE);
                shouldDispatchTouches = true;
            }
        } else {
            shouldDispatchTouches = true;
            bottomSheet.setTranslationY(0);
        }
        if (widgetEventCoverSwapper != null) {
            widgetEventCoverSwapper.resume();
        }
        if (bottomSheetBehavior != null) {
            // Re-expanding lets a later collapse reopen the broadcast.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    protected void fragmentBecomesVisible() {
        showBroadcastArrowIfRequired();
        if (widgetEventCoverSwapper != null) {
            widgetEventCoverSwapper.resume();
        }
    }

    @Override
    protected void fragmentBecomesInvisible() {
        // Stops the arrow hint, and the other animator listed with it, so neither keeps running on
        // a hidden page.
        AnimatorHelper.cancelAllAnimators(animatorDecorColor, animatorArrow);
        if (widgetEventCoverSwapper != null) {
            widgetEventCoverSwapper.pause();
        }
    }

    @OnClick(R.id.textEventName)
    void onEventNameClicked() {
        if (CommonUtils.allNotNull(event, widgetEventCoverSwapper)) {
            // The swapper is paused before showEventDetails reads the links of its currently
            // visible item.
            widgetEventCoverSwapper.pause();
            showEventDetails();
        }
    }

    @OnClick(R.id.textEventAddress)
    void onEventAddressClicked(View v) {
        // Runs only when the event has coordinates. The clicked view is passed on with the
        // location title and coordinates.
        if (CommonUtils.allNotNull(event, widgetEventCoverSwapper, container()) && event.hasCoordinates()) {
            container().showEventLocation(v, event.getLocationTitle(), event.getCoordinates().latitude, event.getCoordinates().longitude);
        }
    }

    private void showEventDetails() {
        // Takes the first non-null of main and preview as the image to load, and falls back to
        // null when there are no links or both are null.
        Pair<Uri, Uri> currentLinks = widgetEventCoverSwapper.getCurrentVisibleItemLinks();
        if (container() != null) {
            String toLoad = null;
            if (currentLinks != null) {
                Uri uri = CommonUtils.firstNonNull(currentLinks.first, currentLinks.second);
                if (uri != null) {
                    toLoad = uri.toString();
                }
            }
            // Null uuid and title are passed when no event has been loaded yet.
            container().showEventDetails(widgetEventCoverSwapper, toLoad, event != null ? event.getUuid() : null, event != null ? event.getTitle() : null, getFragmentNavigationId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume after the first, restores alpha and translation that may have changed
        // while the page was away.
        if (!isFirstLoad && bottomSheet != null) {
            if (bottomSheet.getAlpha() == 0) {
                bottomSheet.setAlpha(1);
            }
            if (bottomSheet.getTranslationY() != 0) {
                bottomSheet.setTranslationY(0);
            }
        }
        isFirstLoad = false;
    }

    @Override
    public void onStop() {
        // Hides the hint on stop, and fragmentBecomesVisible shows it again when needed.
        WidgetUtils.gone(arrowPullToOpenBroadcast);
        super.onStop();
    }

    @Nullable
    private ContainerLive container() {
        if (rootContainer == null) {
            if (!(getActivity() instanceof ContainerLive)) {
                return null;
            }
            rootContainer = (ContainerLive) getActivity();
        }
        return rootContainer;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        // Constant navigation id that showEventDetails passes to the container.
        return 1;
    }

    /**
     * Implemented by the parent fragment to receive open requests and slide offsets.
     */
    public interface OpenCancelTranslationCallback {
        void openTranslation(String eventUuid);
        void onOffsetChanged(float offset);
    }
}
