package com.lorvotix.intouch.utils.blur;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BlurUtils {
    private static final String TAG = BlurUtils.class.getSimpleName();

    private BlurUtils() {
    }

    /**
     * Draws v and blurs on the main thread, then delivers one bitmap and completes on the main
     * thread. v must already be measured. Because v is typed View, the View overload of
     * blurBackground is chosen even for a BoundedDraweeView.
     */
    public static Observable<Bitmap> createBlurredBackgroundAsync(final View v, final int tint) {
        return Observable
                .<Bitmap>fromEmitter(emitter -> {
                    Log.d(TAG, "createBlurredBackgroundAsync: mainThread ?= " + (Looper.getMainLooper() == Looper.myLooper()));
                    Log.d(TAG, "createBlurredBackgroundAsync: thread = " + Thread.currentThread().getName());

                    final Blurrer blurrer = Blurrer.createForView(v);
                    if (tint != 0) {
                        blurrer.setTintColor(tint);
                    }

                    Bitmap bitmap = blurrer.createBitmap();
                    bitmap = blurrer.blurBackground(v, bitmap);
                    blurrer.destroy();

                    emitter.onNext(bitmap);
                    emitter.onCompleted();
                }, Emitter.BackpressureMode.LATEST)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
