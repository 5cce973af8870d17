/*
 * Binds a live Realm list of events into a grid feed, picking a big or small card for each
 * position and loading each cover through Fresco. When no colors are cached for a cover, the image
 * request gets a postprocessor built with the hash of the cover path. Once the final image is set,
 * the color cache is read under that same hash and the color is revealed over the card with a
 * circular clip animation. When colors are already cached, a plain controller is used and the text
 * area is tinted at once. Clicks look the item up again by the holder's current position before
 * notifying the listener.
 */
package com.lorvotix.intouch.features.event_feed.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.storage.cache.ColorBitmapCache;
import com.lorvotix.intouch.common.storage.cache.ColorInfo;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseFeedGridHolder;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.common.ui.widgets.drawee.RippleSupportDraweeView;
import com.lorvotix.intouch.features.event_feed.ui.FeedBitmapPostprocessor;
import com.lorvotix.intouch.features.event_feed.ui.adapter.holder.HolderFeedGridItemBig;
import com.lorvotix.intouch.features.event_feed.ui.adapter.holder.HolderFeedGridItemSmall;
import com.lorvotix.intouch.features.event_feed.ui.views.FeedLayoutManager;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

@SuppressLint("NewApi")
public class AdapterFeedGridList extends RealmRecyclerViewAdapter<ModelEvent, BaseFeedGridHolder> {

    private static final TimeInterpolator REVEAL_INTERPOLATOR = new FastOutSlowInInterpolator();
    private final OnEventClickListener clickListener;
    /**
     * Resize target for cover decoding: two thirds of the display in each dimension, computed once
     * at construction, so a 1080x1920 screen gives 720x1280.
     */
    private final int resizeWidth;
    private final int resizeHeight;

    public AdapterFeedGridList(RealmList<ModelEvent> data, OnEventClickListener clickListener) {
        // The true flag turns on Realm auto-updates, so changes to the list refresh the adapter
        // without manual notify calls.
        super(data, true);
        this.clickListener = clickListener;
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        resizeWidth = displayMetrics.widthPixels * 2 / 3;
        resizeHeight = displayMetrics.heightPixels * 2 / 3;
    }

    @Override
    public void onBindViewHolder(BaseFeedGridHolder holder, int position) {
        ModelEvent event = getItem(position);
        if (event != null) {
            // The position is read again at click time rather than captured from this bind,
            // because items can shift after binding; NO_POSITION (pending layout or removal) makes
            // the click a no-op.
            holder.itemView.setOnClickListener(v -> {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    ModelEvent data = getItem(currentPosition);
                    if (data != null) {
                        clickListener.onEventClicked(holder.draweeImage, data);
                    }
                }
            });
            bindGridHolder(holder, position);
            holder.textName.setText(event.getTitle());
            // A rating of 0 counts as "no rating", and -1 is passed to the label in that case.
            if (event.getAgeRating() != 0) {
                holder.draweeImage.setLabel(event.getAgeRating());
            } else {
                holder.draweeImage.setLabel(-1);
            }
        }
    }

    private void bindGridHolder(BaseFeedGridHolder holder, int position) {
        ModelEvent event = getItem(position);
        if (event != null) {
            boolean hasDataForCover = event.hasCoverAccessPath();
            if (hasDataForCover) {
                // Colors are keyed by the String hashCode of the cover path; the postprocessor and
                // onFinalImageSet use the same key, so all three must stay in step.
                ColorInfo colorInfo = ColorBitmapCache.getInstance().getColorInfo(event.getEventCoverAccessPath().hashCode());
                // With no cached colors, the backgrounds are reset to transparent so a recycled
                // holder does not keep the previous event's color until the reveal runs.
                if (colorInfo == null) {
                    if (holder.textHolder != null) {
                        holder.textHolder.setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (holder.revealLayout != null) {
                        holder.revealLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                    bindImageWithPostprocessor(holder, event);
                } else {
                    if (holder.textHolder != null) {
                        holder.textHolder.setBackgroundColor(colorInfo.colorBackground);
                    }
                    bindImageWithoutPostprocessor(holder, event);
                }
            } else {
                // With no cover, the controller is cleared so a recycled holder drops its old
                // image, and the text area falls back to the theme primary color.
                holder.draweeImage.setController(null);
                if (holder.textHolder != null) {
                    holder.textHolder.setBackgroundColor(ColorUtils.primary(holder.itemView.getContext()));
                }
            }
            holder.textDescription.setText(
                    FormatUtils.FeedList.formatEventDateAndPlaceInfo(holder.itemView.getContext(),
                            event.getStartDateTimestamp(), event.getEndDateTimestamp(), event.getLocationTitle()));
        }
    }

    private void bindImageWithPostprocessor(BaseFeedGridHolder holder, ModelEvent event) {
        int defaultBackgroundColor = ColorUtils.primary(holder.itemView.getContext());
        String uuid = event.getEventCoverAccessPath();
        String coverAccessPathLowRes = event.getEventCoverThumbnailPath();
        // Progressive and resized request; the thumbnail path is set as the low-res request below,
        // so it can show first while the full cover loads.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(event.getCoverUri())
                .setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight))
                .setProgressiveRenderingEnabled(true)
                .setPostprocessor(new FeedBitmapPostprocessor(uuid.hashCode(), -1,
                        defaultBackgroundColor))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(null)
                .setImageRequest(request)
                .setLowResImageRequest(DraweeUtils.simpleRequest(coverAccessPathLowRes))
                .setControllerListener(new FrescoControllerListener() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // If no colors were cached for this hash, or the card has no reveal layer,
                        // nothing animates and the text area stays transparent.
                        ColorInfo colorInfo = ColorBitmapCache.getInstance().getColorInfo(uuid.hashCode());
                        if (colorInfo != null && holder.revealLayout != null) {
                            // Transient state stops RecyclerView from recycling or rebinding these
                            // views mid-animation; both flags are cleared again in onAnimationEnd
                            // and onAnimationCancel.
                            holder.itemView.setHasTransientState(true);
                            holder.revealLayout.setHasTransientState(true);
                            holder.revealLayout.setBackgroundColor(colorInfo.colorBackground);
                            holder.revealLayout.setClipOutLines(true);
                            // The circle grows from the bottom-left corner (0, height). The end
                            // radius is the diagonal, which reaches the far top-right corner, so a
                            // 300x400 layer ends at a radius of 500 and is fully covered.
                            holder.revealLayout.setClipCenter(0, holder.revealLayout.getMeasuredHeight());
                            holder.revealLayout.setClipRadius(0);
                            holder.revealLayout.setVisibility(View.VISIBLE);
                            ObjectAnimator animateReveal = ObjectAnimator.ofFloat(holder.revealLayout, "clipRadius", 0,
                                    (float) Math.hypot(holder.revealLayout.getMeasuredWidth(), holder.revealLayout.getMeasuredHeight()));
                            animateReveal.setInterpolator(REVEAL_INTERPOLATOR);
                            animateReveal.setDuration(300);
                            animateReveal.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    if (holder.textHolder != null) {
                                        holder.textHolder.setBackgroundColor(colorInfo.colorBackground);
                                    }
                                    holder.revealLayout.setClipOutLines(false);
                                    holder.revealLayout.setVisibility(View.INVISIBLE);
                                    holder.revealLayout.setHasTransientState(false);
                                    holder.itemView.setHasTransientState(false);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (holder.textHolder != null) {
                                        holder.textHolder.setBackgroundColor(colorInfo.colorBackground);
                                    }
                                    holder.revealLayout.setClipOutLines(false);
                                    holder.revealLayout.setVisibility(View.INVISIBLE);
                                    holder.revealLayout.setHasTransientState(false);
                                    holder.itemView.setHasTransientState(false);
                                }
                            });
                            animateReveal.start();
                        }
                    }
                })
                .build();
        holder.draweeImage.setController(controller);
    }

    private void bindImageWithoutPostprocessor(BaseFeedGridHolder holder, ModelEvent event) {
        holder.draweeImage.setController(
                DraweeUtils.simpleDraweeController(holder.draweeImage,
                        event.getEventCoverAccessPath(), event.getEventCoverThumbnailPath(), resizeWidth, resizeHeight));
    }

    @Override
    public BaseFeedGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseFeedGridHolder holder;
        switch (viewType) {
            // View types are layout resource ids, as returned by getItemViewType.
            case R.layout.holder_feed_grid_big_item:
                holder = HolderFeedGridItemBig.createHolder(parent);
                if (CommonUtils.isLollipop()) {
                    // On Lollipop and later, the foreground ripple's hotspot is moved to the touch
                    // point; returning false lets the touch go on to the click listener. The cast
                    // assumes the holder's image is a RippleSupportDraweeView.
                    holder.draweeImage.setOnTouchListener((v, evt) -> {
                        RippleSupportDraweeView feedItem = (RippleSupportDraweeView) v;
                        feedItem.getForeground().setHotspot(evt.getX(), evt.getY());
                        return false;
                    });
                }
                break;
            case R.layout.holder_feed_grid_small_item:
            // Any unrecognized view type falls back to the small card.
            default:
                holder = HolderFeedGridItemSmall.createHolder(parent);
                if (CommonUtils.isLollipop()) {
                    holder.draweeImage.setOnTouchListener((v, evt) -> {
                        RippleSupportDraweeView feedItem = (RippleSupportDraweeView) v;
                        feedItem.getForeground().setHotspot(evt.getX(), evt.getY());
                        return false;
                    });
                }
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Big cards go at index 0, at the positions FeedLayoutManager marks as medium horizontal,
        // and at the last index (getItemCount() - 1) when FeedLayoutManager says it should be
        // treated as big.
        return position == 0
                || FeedLayoutManager.isMediumHorizontalViewPosition(position)
                || FeedLayoutManager.shouldTreatAsBigLastItem(position, getItemCount() - 1)
                ? R.layout.holder_feed_grid_big_item : R.layout.holder_feed_grid_small_item;
    }

    @Override
    public long getItemId(int index) {
        ModelEvent item = getItem(index);
        // IDs come from the hash of the event's uuid, and NO_ID is used when the item is missing.
        return item != null ? item.getUuid().hashCode() : RecyclerView.NO_ID;
    }

    @Override
    public boolean onFailedToRecycleView(BaseFeedGridHolder holder) {
        // Returning true lets RecyclerView recycle a holder still flagged with transient state,
        // such as one in the middle of a reveal animation.
        return true;
    }

    public interface OnEventClickListener {
        void onEventClicked(View transitionView, ModelEvent data);
    }
}
