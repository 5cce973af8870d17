/*
 * Binds local media previews to grid cells, each with an image loaded through Fresco and a
 * relative date label. Each item's colour is looked up in ColorBitmapCache under a 32-bit hash of
 * its creation timestamp. When the colour is present, the label background gets it at once.
 * Otherwise the image is loaded with FeedBitmapPostprocessor under the same key; once the final
 * image is set, the colour is read again and revealed with a circular clip animation before it
 * lands on the label. Taps are forwarded to the click listener with the tapped item.
 */
package com.lorvotix.intouch.common.ui.dialogs.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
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
import com.lorvotix.intouch.common.storage.cache.ColorBitmapCache;
import com.lorvotix.intouch.common.storage.cache.ColorInfo;
import com.lorvotix.intouch.common.ui.adapters.base.BaseRecyclerViewAdapter;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.common.ui.listeners.OnLocalMediaPreviewClickListener;
import com.lorvotix.intouch.common.ui.widgets.drawee.RippleSupportDraweeView;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;
import com.lorvotix.intouch.features.event_feed.ui.FeedBitmapPostprocessor;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import java.util.List;

public class AdapterMediaList extends BaseRecyclerViewAdapter<PreviewItem, HolderLocalMediaPreviewItem> {
    private static final TimeInterpolator REVEAL_INTERPOLATOR = new FastOutSlowInInterpolator();

    private final OnLocalMediaPreviewClickListener clickListener;
    private final int resizeWidth;
    private final int resizeHeight;

    public AdapterMediaList(List<PreviewItem> data,
                            OnLocalMediaPreviewClickListener clickListener) {
        super(data);
        this.clickListener = clickListener;
        // The decode size comes from the whole display, not the cell: half the width and a third
        // of the height. For example, a 1080×1920 screen gives 540×640.
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        resizeWidth = m.widthPixels / 2;
        resizeHeight = m.heightPixels / 3;
    }

    //region Adapter methods
    @Override
    public void onBindViewHolder(HolderLocalMediaPreviewItem holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so the tapped
            // item stays correct after inserts or moves; NO_POSITION, seen for a removed item,
            // skips the call.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                clickListener.onPreviewClicked(data.get(pos));
            }
        });

        PreviewItem item = data.get(position);

        ColorInfo colorInfo =
                ColorBitmapCache.getInstance().getColorInfo(longHashCode(item.createTimestamp));
        if (colorInfo == null) {
            // нет цвета в кеше - подгрузим с постпроцессором
            holder.textHolder.setBackgroundColor(Color.TRANSPARENT);
            holder.revealLayout.setBackgroundColor(Color.TRANSPARENT);
            bindImageWithPostprocessor(holder, item);
        } else {
            //цвет в кеше
            holder.textHolder.setBackgroundColor(colorInfo.colorBackground);
            bindImageWithoutPostprocessor(holder, item);
        }
        holder.textDescription.setText(FormatUtils.FeedList
                .formatDateRelative(holder.itemView.getContext().getApplicationContext(), item.createTimestamp));
    }

    private void bindImageWithPostprocessor(HolderLocalMediaPreviewItem holder, PreviewItem item) {
        int defaultBackgroundColor = ColorUtils.primary(holder.itemView.getContext());
        // Progressive rendering lets partial decodes show early. The postprocessor receives the
        // cache key plus white and the theme's primary colour.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(item.uriToContent())
                .setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight))
                .setProgressiveRenderingEnabled(true)
                .setPostprocessor(new FeedBitmapPostprocessor(longHashCode(item.createTimestamp),
                        Color.WHITE, defaultBackgroundColor))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(null)
                .setImageRequest(request)
                .setControllerListener(new FrescoControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo,
                                                Animatable animatable) {
                        ColorInfo colorInfo = ColorBitmapCache.getInstance()
                                .getColorInfo(longHashCode(item.createTimestamp));
                        // If the colour is still missing after the load, the cell keeps its
                        // transparent backgrounds and no animation runs.
                        if (colorInfo == null || holder.revealLayout == null) {
                            return;
                        }

                        // Transient state on both views keeps RecyclerView from recycling them
                        // while the reveal runs; both animator callbacks clear it again.
                        holder.itemView.setHasTransientState(true);

                        holder.revealLayout.setHasTransientState(true);
                        holder.revealLayout.setBackgroundColor(colorInfo.colorBackground);
                        holder.revealLayout.setClipOutLines(true);
                        // The circle grows from the bottom-left corner, so its final radius is the
                        // diagonal. A 300×400 layout ends at 500, which just covers the far
                        // corner.
                        holder.revealLayout.setClipCenter(0, holder.revealLayout.getMeasuredHeight());
                        holder.revealLayout.setClipRadius(0);
                        holder.revealLayout.setVisibility(View.VISIBLE);

                        // ObjectAnimator drives the animation by calling setClipRadius(float) on
                        // revealLayout each frame.
                        ObjectAnimator animateReveal =
                                ObjectAnimator.ofFloat(holder.revealLayout, "clipRadius", new float[]{
                                        0, (float) Math.hypot(holder.revealLayout.getMeasuredWidth(),
                                        holder.revealLayout.getMeasuredHeight())
                                });
                        animateReveal.setInterpolator(REVEAL_INTERPOLATOR);
                        animateReveal.setDuration(300);
                        animateReveal.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                // Cancel and end leave the same state: the label keeps the colour,
                                // and the reveal layer is hidden and unclipped, ready for the next
                                // bind.
                                holder.textHolder.setBackgroundColor(colorInfo.colorBackground);
                                holder.revealLayout.setClipOutLines(false);
                                holder.revealLayout.setVisibility(View.INVISIBLE);
                                holder.revealLayout.setHasTransientState(false);
                                holder.itemView.setHasTransientState(false);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                holder.textHolder.setBackgroundColor(colorInfo.colorBackground);
                                holder.revealLayout.setClipOutLines(false);
                                holder.revealLayout.setVisibility(View.INVISIBLE);
                                holder.revealLayout.setHasTransientState(false);
                                holder.itemView.setHasTransientState(false);
                            }
                        });
                        animateReveal.start();
                    }
                })
                .build();

        holder.draweeImage.setController(controller);
    }

    private void bindImageWithoutPostprocessor(HolderLocalMediaPreviewItem holder, PreviewItem item) {
        // With the colour already cached, a plain controller at the same decode size is enough,
        // and no reveal runs.
        holder.draweeImage.setController(
                DraweeUtils.simpleDraweeController(holder.draweeImage, item.uriToContent(),
                        null, resizeWidth, resizeHeight));
    }

    @Override
    public HolderLocalMediaPreviewItem onCreateViewHolder(ViewGroup parent, int viewType) {
        HolderLocalMediaPreviewItem holder = HolderLocalMediaPreviewItem.createHolder(parent);
        // On Lollipop and later, this touch listener moves the ripple hotspot of the image's
        // foreground to the touch point. Returning false lets the touch continue on to the click
        // listener.
        if (CommonUtils.isLollipop()) {
            holder.draweeImage.setOnTouchListener((v, event) -> {
                Drawable d = ((RippleSupportDraweeView) v).getForeground();
                d.setHotspot(event.getX(), event.getY());
                return false;
            });
        }
        return holder;
    }

    private static int longHashCode(long value) {
        // Folds the high 32 bits into the low ones, giving the same result as Long.hashCode. For
        // example, 0x100000002 gives 1 XOR 2 = 3.
        return (int) (value ^ (value >>> 32));
    }
    //endregion
}
