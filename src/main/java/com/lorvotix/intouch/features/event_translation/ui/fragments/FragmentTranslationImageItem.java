/*
 * Shows a translation item's picture in a pager page using Fresco. The item, the load flag, the
 * loading callback and the progress helpers come from the base class. The first resumeContent call
 * with an item builds the image request and shows progress. When the final image is set, progress
 * is hidden, the content is marked loaded and PHOTO is reported to the loading callback. Later
 * resumes, and resumes without an item, report PHOTO at once without loading again.
 */
package com.lorvotix.intouch.features.event_translation.ui.fragments;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.features.event_translation.ui.fragments.base.BaseEventTranslationFragment;
import com.lorvotix.intouch.utils.DraweeUtils;

public class FragmentTranslationImageItem extends BaseEventTranslationFragment {

    /**
     * Filled in by FragmentTranslationImageItem_ViewBinding from the inflated layout.
     */
    @BindView(R.id.fragment_event_image_draweeImage)
    SimpleDraweeView draweeImage;

    /**
     * The item itself is not passed, only its uuid under "ARG_ITEM_UUID", so the page can be
     * recreated from its arguments.
     */
    public static FragmentTranslationImageItem makeFragment(String itemUuid) {
        Bundle args = new Bundle();
        args.putString("ARG_ITEM_UUID", itemUuid);

        FragmentTranslationImageItem fragment = new FragmentTranslationImageItem();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_translation_image_item, container, false);
    }

    @Override
    protected void resumeContent() {
        // A null item also goes to the else branch, which reports PHOTO as loaded right away.
        if (!contentWasLoaded && item != null) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            // The full resource takes priority and is resized. The preview serves as the main
            // request only when no full uri exists.
            if (item.getResourceUri() != null) {
                // The full image is resized with DraweeUtils options and auto-rotated from its
                // orientation data, and it renders progressively while it downloads.
                ImageRequest normal = ImageRequestBuilder.newBuilderWithSource(item.getResourceUri())
                        .setProgressiveRenderingEnabled(true)
                        .setRotationOptions(RotationOptions.autoRotate())
                        .setResizeOptions(DraweeUtils.createResizeOptions())
                        .build();
                builder.setImageRequest(normal);
            } else {
                if (item.getPreviewUri() != null) {
                    // The preview request is built without resize options, unlike the full one.
                    ImageRequest low = ImageRequestBuilder.newBuilderWithSource(item.getPreviewUri())
                            .setProgressiveRenderingEnabled(true)
                            .setRotationOptions(RotationOptions.autoRotate())
                            .build();
                    builder.setImageRequest(low);
                }
            }
            // Only the final image hides the progress. Setting contentWasLoaded here is what makes
            // later resumes skip the reload.
            builder.setControllerListener(new FrescoControllerListener() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    hideProgress();
                    contentWasLoaded = true;

                    if (itemContentLoadingCallback != null) {
                        itemContentLoadingCallback.onContentItemLoaded(MediaType.PHOTO);
                    }
                }
            });

            // Progress is shown before the controller starts the request, so the listener's
            // hideProgress always comes after it.
            showProgress();
            draweeImage.setController(builder.build());
        } else {
            if (itemContentLoadingCallback != null) {
                itemContentLoadingCallback.onContentItemLoaded(MediaType.PHOTO);
            }
        }
    }

    @Override
    protected void pauseContent() {

    }

    @Override
    public MediaType getContentType() {
        return MediaType.PHOTO;
    }

    @Override
    public int getFragmentNavigationId() {
        return 2;
    }
}
