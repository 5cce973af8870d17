/*
 * Cycles a list of cover images, each a pair of a full and a low-resolution URI, through two
 * stacked Fresco drawee views, cross-fading from one to the next. A posted SwapRunnable calls
 * showImage or showImageWithFirstBlur, which loads the item into the top view. Once it is set,
 * animateFadeTransition fades the top in, then loadImageToBottomView copies the same image to the
 * bottom, resets the alphas and, when there is more than one item, schedules the next swap.
 * scheduledPhotoIndex and the single coverUpdateRunnable are shared by the scheduling methods,
 * pause/resume and visibility changes, which post or cancel the pending swap.
 */
package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jpeng.progress.CircleProgress;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.ViewGenerator;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.List;

public class WidgetEventCoverSwapper extends FrameLayout {
    /**
     * Holds the image currently on display between swaps; it stays at alpha 1 while the next image
     * loads into the top view.
     */
    private final ScalableDraweeView draweeOnBottom;

    /**
     * Receives each incoming image at alpha 0 and is faded in over the bottom view.
     */
    private final ScalableDraweeView draweeOnTop;
    /**
     * Shared paint whose color filter is rewritten on every animation frame to set layer
     * saturation.
     */
    private final Paint layerSaturationPaint;
    /**
     * Non-null only from the start of a fade until its end listener clears it; show calls are
     * refused while it runs.
     */
    private ValueAnimator animator;
    private List<Pair<Uri, Uri>> itemsToShow;
    private Pair<Uri, Uri> currentShowingPair;
    private SwapRunnable coverUpdateRunnable;
    /**
     * Index of the item last handed to the runnable, or -1 when the next item should be index 0.
     */
    private int scheduledPhotoIndex = -1;

    private boolean shouldUseSaturationWhenSwapping = true;

    public WidgetEventCoverSwapper(Context context) {
        this(context, null);
    }

    public WidgetEventCoverSwapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetEventCoverSwapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_drawee_event_cover_swapper, this);

        setId(R.id.attachment_gallery_grid_item_view);
        draweeOnBottom = (ScalableDraweeView) findViewById(R.id.my_photos_event_drawee_background);
        draweeOnTop = (ScalableDraweeView) findViewById(R.id.my_photos_event_drawee_foreground);

        layerSaturationPaint = new Paint();
    }

    /**
     * Returns false and loads nothing while a fade is running, so a swap arriving mid-fade is
     * dropped. On success the top view is hidden before loading, so the image only becomes visible
     * through the fade.
     */
    boolean showImage(Uri uri, Uri lowResUri, ControllerListener<ImageInfo> listener) {
        final boolean result;
        if (!isAnimationRunning()) {
            draweeOnTop.setAlpha(0f);
            draweeOnBottom.setAlpha(1f);
            FrescoControllerListener imageFinalSetListener = new FrescoControllerListener(listener) {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    animateFadeTransition(uri, lowResUri, null);
                    // Recorded only once the image has loaded, so getCurrentVisibleItemLinks never
                    // reports a pair that is still loading.
                    currentShowingPair = new Pair<>(uri, lowResUri);
                    super.onFinalImageSet(id, imageInfo, animatable);
                }
            };
            draweeOnTop.setController(DraweeUtils.simpleDraweeController(draweeOnTop, uri, lowResUri,
                    imageFinalSetListener, 0, 0));
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Two-stage load: a blurred, 200×200 version of the low-res URI appears in the bottom view
     * first, then the full URI is loaded into the top view and faded in. The caller's listener is
     * told only about the second stage, because the first stage's onFinalImageSet does not call
     * super.
     */
    boolean showImageWithFirstBlur(final Uri uri, final Uri lowResUri, final ControllerListener<ImageInfo> listener) {
        final boolean result;
        if (!isAnimationRunning()) {
            draweeOnBottom.setAlpha(1f);
            draweeOnTop.setAlpha(0f);

            final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(lowResUri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(3, 5))
                    .setResizeOptions(ResizeOptions.forDimensions(200, 200))
                    .build();

            CircleProgress progressBar = ViewGenerator.createDraweeProgressBar(getContext());
            progressBar.injectFresco(draweeOnBottom);
            // A 200 ms hierarchy fade lets the blurred placeholder ease in; it is reset to 0 once
            // the blur is shown, so later reloads of the bottom view appear without a fade.
            draweeOnBottom.getHierarchy().setFadeDuration(200);
            final ControllerListener<ImageInfo> imageListener = new FrescoControllerListener(listener) {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (draweeOnBottom != null && draweeOnTop != null) {
                        ((GenericDraweeHierarchy) draweeOnBottom.getHierarchy()).setProgressBarImage(null);
                        ((GenericDraweeHierarchy) draweeOnBottom.getHierarchy()).setFadeDuration(0);
                        // The top view is transparent while it loads, so a progress bar linked to
                        // it is shown as an overlay on the visible bottom view instead.
                        final CircleProgress progressBar = ViewGenerator.createDraweeProgressBar(getContext());
                        progressBar.injectFresco(draweeOnTop);
                        ((GenericDraweeHierarchy) draweeOnBottom.getHierarchy()).setOverlayImage(progressBar);
                        final ControllerListener<ImageInfo> topImageListener = new FrescoControllerListener(listener) {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                if (draweeOnTop != null) {
                                    ((GenericDraweeHierarchy) draweeOnTop.getHierarchy()).setProgressBarImage(null);
                                    animateFadeTransition(uri, lowResUri, null);
                                    currentShowingPair = new Pair<>(uri, lowResUri);
                                    super.onFinalImageSet(id, imageInfo, animatable);
                                }
                            }
                        };
                        // No low-res URI is passed here because the blurred bottom image already
                        // stands in as the placeholder.
                        draweeOnTop.setController(DraweeUtils.simpleDraweeController(draweeOnTop, uri, null,
                                topImageListener, 0, 0));
                    }
                }
            };
            draweeOnBottom.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(draweeOnBottom.getController())
                    .setControllerListener(imageListener)
                    .build());
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Over COVER_SWAP_ANIMATION_DURATION (300 ms), the top alpha follows the fraction f. When
     * saturation is enabled, the bottom paint gets saturation 1−f and the top gets f. For example,
     * at f = 0.25 the top is 25% opaque, the bottom's filter is set to 0.75 and the top's to 0.25.
     * The listener argument is passed on to the bottom reload, not to the fade.
     */
    private void animateFadeTransition(final Uri uri, final Uri lowResUri, final ControllerListener<ImageInfo> listener) {
        animator = new ValueAnimator();
        animator.setFloatValues(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedFraction = animation.getAnimatedFraction();
                draweeOnTop.setAlpha(animatedFraction);
                if (shouldUseSaturationWhenSwapping) {
                    updateSaturatedPaint(1 - animatedFraction);
                    draweeOnBottom.setLayerType(View.LAYER_TYPE_HARDWARE, layerSaturationPaint);
                    updateSaturatedPaint(animatedFraction);
                    draweeOnTop.setLayerType(View.LAYER_TYPE_HARDWARE, layerSaturationPaint);
                }
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadImageToBottomView(uri, lowResUri, listener);
                // Hardware layers are needed only while alpha and filters change every frame; they
                // are dropped at the end of the fade.
                WidgetUtils.setLayerType(View.LAYER_TYPE_NONE, null, draweeOnBottom, draweeOnTop);
                animator = null;
            }
        });

        // Both views are put on hardware layers before the first frame, so the fade does not
        // re-render the drawees on each alpha change.
        WidgetUtils.setLayerType(View.LAYER_TYPE_HARDWARE, null, draweeOnBottom, draweeOnTop);

        animator.setDuration(PhotoViewFragmentConstants.COVER_SWAP_ANIMATION_DURATION);
        animator.start();
    }

    /**
     * Runs after the top has fully faded in. Once the bottom holds the same image, the top can be
     * hidden again with no visible change, leaving the views ready for the next swap. This
     * callback is what continues the cycle, because it schedules the next swap with a delay.
     */
    private void loadImageToBottomView(Uri uri, Uri lowResUri, final ControllerListener<ImageInfo> listener) {
        FrescoControllerListener imageFinalSetListener = new FrescoControllerListener(listener) {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                draweeOnTop.setAlpha(0f);
                draweeOnBottom.setAlpha(1f);
                if (canSwap()) {
                    scheduleToUpdateTopPhoto(false);
                }
                super.onFinalImageSet(id, imageInfo, animatable);
            }
        };
        draweeOnBottom.setController(DraweeUtils.simpleDraweeController(draweeOnBottom, uri, lowResUri,
                imageFinalSetListener, 0, 0));
    }

    public boolean isAnimationRunning() {
        return AnimatorHelper.isRunning(animator);
    }

    /**
     * Replaces the list and restarts from the first item. Only the first swap after this call uses
     * the blurred placeholder. An empty or null list leaves any pending swap in place.
     */
    public void showItemsWithFirstBlur(List<Pair<Uri, Uri>> itemsToShow, boolean immediately) {
        this.itemsToShow = itemsToShow;
        scheduledPhotoIndex = -1;
        if (!isEmpty()) {
            startSwappingWithFirstBlur(immediately);
        }
    }

    /**
     * Cancelling first keeps at most one swap pending, since the same runnable instance is reused.
     */
    private void startSwapping(boolean immediately) {
        stopSwapping();
        scheduleToUpdateTopPhoto(immediately);
    }

    private void startSwappingWithFirstBlur(boolean immediately) {
        stopSwapping();
        scheduleToUpdateTopPhotoWithFirstBlur(immediately);
    }

    private void stopSwapping() {
        if (coverUpdateRunnable != null) {
            removeCallbacks(coverUpdateRunnable);
        }
    }

    /**
     * Advances the index and hands that item to the runnable, wrapping to -1 after the last item.
     * With 3 items, successive calls pick 0, 1, 2, 0 and so on. A single item is not cycled: it is
     * shown directly with the blur path and nothing is posted.
     */
    private void scheduleToUpdateTopPhoto(boolean immediately) {
        if (!isEmpty()) {
            if (canSwap()) {
                if (coverUpdateRunnable == null) {
                    coverUpdateRunnable = new SwapRunnable();
                }
                scheduledPhotoIndex++;
                coverUpdateRunnable.setItem(itemsToShow.get(scheduledPhotoIndex));

                if (scheduledPhotoIndex + 1 >= itemsToShow.size()) {
                    scheduledPhotoIndex = -1;
                }

                if (immediately) {
                    post(coverUpdateRunnable);
                } else {
                    postDelayed(coverUpdateRunnable, PhotoViewFragmentConstants.COVER_SWAP_FRAME_DURATION);
                }
            } else {
                Pair<Uri, Uri> item = itemsToShow.get(0);
                showImageWithFirstBlur(item.first, item.second, null);
            }
        }
    }

    private void scheduleToUpdateTopPhotoWithFirstBlur(boolean immediately) {
        if (!isEmpty()) {
            if (canSwap()) {
                if (coverUpdateRunnable == null) {
                    coverUpdateRunnable = new SwapRunnable();
                }
                // The flag is cleared by the runnable after its first run, so later swaps use the
                // plain showImage path.
                coverUpdateRunnable.withFirstBlur = true;
                scheduledPhotoIndex++;
                coverUpdateRunnable.setItem(itemsToShow.get(scheduledPhotoIndex));

                if (scheduledPhotoIndex + 1 >= itemsToShow.size()) {
                    scheduledPhotoIndex = -1;
                }

                if (immediately) {
                    post(coverUpdateRunnable);
                } else {
                    postDelayed(coverUpdateRunnable, PhotoViewFragmentConstants.COVER_SWAP_FRAME_DURATION);
                }
            } else {
                Pair<Uri, Uri> item = itemsToShow.get(0);
                showImageWithFirstBlur(item.first, item.second, null);
            }
        }
    }

    /**
     * Steps the index back so that the next resume picks the same item again. For example, if item
     * 1 was pending, the index goes from 1 to 0 and the resume increments it back to 1.
     */
    public void pause() {
        stopSwapping();
        if (scheduledPhotoIndex != -1) {
            scheduledPhotoIndex--;
        }
    }

    public void resume() {
        resume(true);
    }

    public void resume(boolean immediately) {
        startSwapping(immediately);
    }

    public ScalableDraweeView getBottomView() {
        return draweeOnBottom;
    }

    public Pair<Uri, Uri> getCurrentVisibleItemLinks() {
        // A single item is returned directly, because the blur path never records
        // currentShowingPair for it.
        return isEmpty() ? null : !canSwap() ? itemsToShow.get(0) : currentShowingPair;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible cancels any pending swap and posts one at once; any other visibility
        // cancels it, so a hidden view does no loading.
        if (visibility == View.VISIBLE) {
            if (!isEmpty()) {
                startSwapping(true);
            }
        } else {
            stopSwapping();
        }
    }

    /**
     * Swapping needs at least two items; with one item the view shows a static image.
     */
    public boolean canSwap() {
        return itemsToShow != null && itemsToShow.size() > 1;
    }

    private boolean isEmpty() {
        return itemsToShow == null || itemsToShow.isEmpty();
    }

    private void updateSaturatedPaint(float value) {
        final ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        layerSaturationPaint.setColorFilter(filter);
    }

    public static class PhotoViewFragmentConstants {
        /**
         * Delay in milliseconds between the bottom view settling and the next swap being run.
         */
        static final int COVER_SWAP_FRAME_DURATION = 2_000;

        static final long COVER_SWAP_ANIMATION_DURATION = 300;
    }

    /**
     * One reusable instance holds the next item to show; each scheduling call overwrites it before
     * posting.
     */
    private final class SwapRunnable implements Runnable {
        private Pair<Uri, Uri> item;
        private boolean withFirstBlur;

        public void setItem(Pair<Uri, Uri> item) {
            this.item = item;
        }

        @Override
        public void run() {
            if (withFirstBlur) {
                showImageWithFirstBlur(item.first, item.second, null);
                withFirstBlur = false;
            } else {
                showImage(item.first, item.second, null);
            }
        }
    }
}
