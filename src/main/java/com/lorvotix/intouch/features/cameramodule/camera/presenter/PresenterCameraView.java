/*
 * Drives the camera screen's gallery strip and the saving of captured JPEG bytes. loadGallery
 * starts UseCaseLoadItemsFromGallery with this presenter as its subscriber, so results come back
 * through onNext. onNext hides the progress indicator and hands the PreviewItem list to the
 * attached View. A flag makes repeated loadGallery calls do nothing until reloadGalleryNextTime
 * re-arms it. savePickedBitmapToTmpFile returns a deferred Single that writes the bytes to a cache
 * file.
 */
package com.lorvotix.intouch.features.cameramodule.camera.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.cameramodule.camera.interactors.UseCaseLoadItemsFromGallery;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PresenterCameraView extends BaseLcePresenter<PresenterCameraView.View> {

    /**
     * Created by the first load that runs and reused for later loads; destroy unsubscribes from
     * it.
     */
    private UseCaseLoadItemsFromGallery useCaseLoadItemsFromGallery;

    /**
     * Starts true so the first loadGallery call runs. It is cleared as soon as a load starts, not
     * when the load finishes, so a failed load is not retried until reloadGalleryNextTime is
     * called.
     */
    private boolean shouldReloadGalleryContent = true;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Public API

    public boolean loadGallery() {
        // Returns true only when a load was actually started. While the flag is false the call
        // does nothing and returns false.
        if (shouldReloadGalleryContent) {
            if (useCaseLoadItemsFromGallery == null) {
                useCaseLoadItemsFromGallery = new UseCaseLoadItemsFromGallery();
            }

            // The progress indicator is shown only if a view is attached, but the load runs either
            // way. If no view is attached when the result arrives, onNext drops it.
            if (hasViewAttached()) {
                getView().showGalleryLoadingProgress();
            }
            // Unsubscribes this presenter from any earlier run of the use case before executing it
            // again.
            unsubscribeFrom(useCaseLoadItemsFromGallery);
            useCaseLoadItemsFromGallery.setRequestData(0, 0);
            useCaseLoadItemsFromGallery.execute(this);

            shouldReloadGalleryContent = false;

            return true;
        } else {
            return false;
        }
    }

    public void reloadGalleryNextTime() {
        shouldReloadGalleryContent = true;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Presenter callbacks

    @Override public void onNext(ResponseWrapper responseWrapper) {
        // The base presenter handles the wrapper first. The view callbacks below run only while a
        // view is attached, and hideProgress is called for every operation code, not just 209.
        super.onNext(responseWrapper);

        if (hasViewAttached()) {
            getView().hideProgress();

            switch (responseWrapper.operationCode) {
                // gallery items loaded
                case 209:
                    // For this code the response object is cast to a List of PreviewItem without a
                    // type check.
                    getView().onGalleryItemsLoaded((List<PreviewItem>) responseWrapper.response);
                    break;
                default:
                    break;
            }
        }
    }

    public Single<File> savePickedBitmapToTmpFile(final byte[] jpeg) {
        // Single.create defers the work: nothing is written until the returned Single is
        // subscribed, and each subscription writes a new temp file. The file IO runs on the io
        // scheduler, and onSuccess or onError is delivered on the Android main thread.
        return Single.create(new Single.OnSubscribe<File>() {
            @Override public void call(SingleSubscriber<? super File> subscriber) {
                try {
                    // The file goes in the app cache directory with a .bin suffix. createTempFile
                    // adds a unique part to the name, so repeated saves don't overwrite each
                    // other.
                    File tmpFile = File.createTempFile("showapp_photo", ".bin", appContext.getCacheDir());
                    try (FileOutputStream fileOutputStream = new FileOutputStream(tmpFile)) {
                        ByteBuffer bb = ByteBuffer.allocateDirect(jpeg.length);
                        bb.put(jpeg);
                        // flip sets the limit to the number of bytes just put and moves the
                        // position back to 0, so the channel writes the array from its start.
                        // Without it the buffer would have no remaining bytes to write.
                        bb.flip();
                        FileChannel ch = fileOutputStream.getChannel();
                        ch.write(bb);
                        ch.close();
                    }
                    subscriber.onSuccess(tmpFile);
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override public void destroy() {
        // Stops delivery from a pending gallery load before the base class tears the presenter
        // down.
        unsubscribeFrom(useCaseLoadItemsFromGallery);
        super.destroy();
    }

    public interface View extends BaseLceView {

        void onGalleryItemsLoaded(List<PreviewItem> items);

        void showGalleryLoadingProgress();
    }
}
