/*
 * Builds Fresco image requests and drawee controllers from string or Uri sources, and can warm the
 * bitmap memory cache. Each controller overload turns its inputs into a main request and a
 * low-resolution preview request through a simpleRequest overload. It then reuses the view's
 * current controller, enables tap-to-retry, and returns null when both requests are null. Most
 * request builders turn scheme-less values into file Uris, and all enable progressive rendering
 * and automatic rotation; some also add resize options or a postprocessor. Resize options fall
 * back to two thirds of the screen when both dimensions are zero.
 */
package com.lorvotix.intouch.utils;

import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public class DraweeUtils {

    /**
     * Neither request carries resize options. If only one of the two strings is null, a controller
     * is still built with the other request. drawee must be non-null because its controller is
     * read.
     */
    public static DraweeController simpleDraweeController(SimpleDraweeView drawee, String uri, String lowResUri){
        ImageRequest normalResRequest = simpleRequest(uri);
        ImageRequest lowResRequest = simpleRequest(lowResUri);

        if (normalResRequest == null && lowResRequest == null) {
            return null;
        }

        return Fresco.newDraweeControllerBuilder()
                .setOldController(drawee.getController())
                .setImageRequest(normalResRequest)
                .setLowResImageRequest(lowResRequest)
                .setTapToRetryEnabled(true)
                .build();
    }

    /**
     * A string without a scheme, such as a plain path like /storage/img.jpg, is treated as a local
     * file and wrapped in a file-scheme Uri. A string that already has a scheme is returned as
     * parsed.
     */
    private static Uri createUri(String uri){
        Uri parse = Uri.parse(uri);
        if (parse.getScheme() == null){
            parse = new Uri.Builder()
                    .scheme("file")
                    .path(uri).build();
        }
        return parse;
    }

    /**
     * The main uri goes through CommonUtils.parseUri and is resized, while the preview request is
     * left unresized.
     */
    public static DraweeController simpleDraweeController(SimpleDraweeView drawee, String uri, String lowResUri, int resizeX, int resizeY){
        ImageRequest normalResRequest = simpleRequest(CommonUtils.parseUri(uri), resizeX, resizeY);
        ImageRequest lowResRequest = simpleRequest(lowResUri);

        if (normalResRequest == null && lowResRequest == null) {
            return null;
        }

        return Fresco.newDraweeControllerBuilder()
                .setOldController(drawee.getController())
                .setImageRequest(normalResRequest)
                .setLowResImageRequest(lowResRequest)
                .setTapToRetryEnabled(true)
                .build();
    }

    /**
     * A size of 0 by 0 selects the screen-based default from createResizeOptions.
     */
    public static ImageRequest simpleRequest(Uri uri, int resizeX, int resizeY) {
        if (uri == null) return null;
        return ImageRequestBuilder
                .newBuilderWithSource(createUri(uri))
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(createResizeOptions(resizeX, resizeY))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
    }

    public static ImageRequest simpleRequest(String uri) {
        if (uri == null) return null;
        return ImageRequestBuilder
                .newBuilderWithSource(createUri(uri))
                .setProgressiveRenderingEnabled(true)
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
    }

    /**
     * Uri counterpart of the string version. Only the path of a scheme-less Uri is carried over,
     * so any query or fragment it had is dropped.
     */
    public static Uri createUri(Uri uri){
        if (uri.getScheme() == null){
            uri = new Uri.Builder()
                    .scheme("file")
                    .path(uri.getPath())
                    .build();
        }
        return uri;
    }

    /**
     * Only the 0, 0 pair selects the screen-based default; a single zero is passed through as
     * given. Example: on a 1080 by 1920 display the default is 720 by 1280, using integer
     * division.
     */
    public static ResizeOptions createResizeOptions(int resizeX, int resizeY) {
        ResizeOptions resizeOptions;
        if (resizeX == 0 && resizeY == 0) {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            resizeOptions = new ResizeOptions(
                    displayMetrics.widthPixels * 2 / 3,
                    displayMetrics.heightPixels * 2 / 3
            );
        } else {
            resizeOptions = new ResizeOptions(resizeX, resizeY);
        }
        return resizeOptions;
    }

    /**
     * The postprocessor and the resize apply only to the main request; the preview gets neither.
     */
    public static DraweeController simpleDraweeController(
            SimpleDraweeView drawee,
            String uri,
            String lowResUri,
            Postprocessor processor,
            int resizeX,
            int resizeY
    ) {
        ImageRequest normalResRequest = simpleRequest(CommonUtils.parseUri(uri), processor, resizeX, resizeY);
        ImageRequest lowResRequest = simpleRequest(lowResUri);

        if (normalResRequest == null && lowResRequest == null) {
            return null;
        }

        return Fresco.newDraweeControllerBuilder()
                .setOldController(drawee.getController())
                .setImageRequest(normalResRequest)
                .setLowResImageRequest(lowResRequest)
                .setTapToRetryEnabled(true)
                .build();
    }

    /**
     * Unlike the other Uri overloads, the uri is passed as given without createUri, so a
     * scheme-less Uri is not turned into a file Uri here.
     */
    public static ImageRequest simpleRequest(Uri uri, Postprocessor postprocessor, int resizeX, int resizeY) {
        if (uri == null) return null;
        return ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .setRotationOptions(RotationOptions.autoRotate())
                .setPostprocessor(postprocessor)
                .setResizeOptions(createResizeOptions(resizeX, resizeY))
                .build();
    }

    /**
     * Uri form of the resizing overload; here too only the main request is resized.
     */
    public static DraweeController simpleDraweeController(SimpleDraweeView drawee, Uri uri, Uri lowResUri, int resizeX, int resizeY) {
        ImageRequest normalResRequest = simpleRequest(uri, resizeX, resizeY);
        ImageRequest lowResRequest = simpleRequest(lowResUri);

        if (normalResRequest == null && lowResRequest == null) {
            return null;
        }

        return Fresco.newDraweeControllerBuilder()
                .setOldController(drawee.getController())
                .setImageRequest(normalResRequest)
                .setLowResImageRequest(lowResRequest)
                .setTapToRetryEnabled(true)
                .build();
    }

    public static ImageRequest simpleRequest(Uri uri) {
        if (uri == null) return null;
        return ImageRequestBuilder
                .newBuilderWithSource(createUri(uri))
                .setProgressiveRenderingEnabled(true)
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
    }

    public static DraweeController simpleDraweeController(SimpleDraweeView drawee, Uri uri, Uri lowResUri){
        ImageRequest normalResRequest = simpleRequest(uri);
        ImageRequest lowResRequest = simpleRequest(lowResUri);

        if (normalResRequest == null && lowResRequest == null) {
            return null;
        }

        return Fresco.newDraweeControllerBuilder()
                .setOldController(drawee.getController())
                .setImageRequest(normalResRequest)
                .setLowResImageRequest(lowResRequest)
                .setTapToRetryEnabled(true)
                .build();
    }

    /**
     * With no listener this delegates to the three-argument Uri overload, which ignores resizeX
     * and resizeY, so the main image is not resized in that case. With a listener, the main
     * request is resized and the listener is attached to the controller.
     */
    public static DraweeController simpleDraweeController(SimpleDraweeView drawee,
                                                          Uri uri,
                                                          Uri lowResUri,
                                                          ControllerListener<ImageInfo> listener,
                                                          int resizeX,
                                                          int resizeY
    ){
        DraweeController result;
        if (listener == null) {
            result = simpleDraweeController(drawee, uri, lowResUri);
        } else {
            ImageRequest normalResRequest = simpleRequest(uri, resizeX, resizeY);
            ImageRequest lowResRequest = simpleRequest(lowResUri);

            if (normalResRequest == null && lowResRequest == null) {
                result = null;
            } else {
                result = Fresco.newDraweeControllerBuilder()
                        .setOldController(drawee.getController())
                        .setImageRequest(normalResRequest)
                        .setLowResImageRequest(lowResRequest)
                        .setControllerListener(listener)
                        .setTapToRetryEnabled(true)
                        .build();
            }
        }
        return result;
    }

    /**
     * String counterpart of the postprocessor request; unlike the Uri version, createUri is
     * applied here.
     */
    public static ImageRequest simpleRequest(String uri, Postprocessor postprocessor, int resizeX, int resizeY) {
        if (uri == null) return null;
        return ImageRequestBuilder
                .newBuilderWithSource(createUri(uri))
                .setProgressiveRenderingEnabled(true)
                .setRotationOptions(RotationOptions.autoRotate())
                .setPostprocessor(postprocessor)
                .setResizeOptions(createResizeOptions(resizeX, resizeY))
                .build();
    }

    public static ImageRequest simpleRequest(String uri, int resizeX, int resizeY) {
        if (uri == null) return null;
        return ImageRequestBuilder
                .newBuilderWithSource(createUri(uri))
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(createResizeOptions(resizeX, resizeY))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
    }

    /**
     * Screen-based default: two thirds of each display dimension.
     */
    public static ResizeOptions createResizeOptions() {
        return createResizeOptions(0, 0);
    }

    /**
     * Both prefetches are skipped when either image is already cached, because the check returns
     * true if any one of them is present. A null Uri produces no request, so its own prefetch is
     * skipped.
     */
    public static void prefetchToBitmapMemoryCache(Uri avatarUri, Uri backgroundUri) {
        final boolean inBitmapMemoryCache = checkHasBitmapInMemoryCache(avatarUri, backgroundUri);
        if (!inBitmapMemoryCache) {
            ImageRequest avatarRequest = DraweeUtils.simpleRequest(avatarUri);
            ImageRequest backgroundRequest = DraweeUtils.simpleRequest(backgroundUri);

            if (avatarRequest != null) {
                // No caller context object is passed with the prefetch.
                Fresco.getImagePipeline().prefetchToBitmapCache(avatarRequest, null);
            }
            if (backgroundRequest != null) {
                Fresco.getImagePipeline().prefetchToBitmapCache(backgroundRequest, null);
            }
        }
    }

    /**
     * True if at least one of the two images is in the bitmap memory cache, not only when both
     * are.
     */
    public static boolean checkHasBitmapInMemoryCache(Uri avatarUri, Uri backgroundUri) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        return imagePipeline.isInBitmapMemoryCache(avatarUri) || imagePipeline.isInBitmapMemoryCache(backgroundUri);
    }
}
