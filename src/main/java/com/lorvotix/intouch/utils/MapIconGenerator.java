/*
 * Draws and caches Google Maps marker icons: each icon is the place_marker_big drawable, either
 * bare for a count of one or with a filled circle and the count drawn on it. An instance holds two
 * paints, precomputed baseline offsets and a cache keyed by count, with -1 reserved for the
 * enlarged pressed marker, so a repeated count reuses one BitmapDescriptor. generateIcons fills in
 * missing icons on an IO thread, provideDefault supplies the usual colours and limit, and the
 * static postprocessor centres the same drawable on a bitmap passed through a Fresco image
 * request.
 */
package com.lorvotix.intouch.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.SparseArray;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelClusteredEvents;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapIconGenerator {
    private final Context context;
    private final Paint paintMarketText;
    private final Paint paintMarketTextBackground;
    private final int textOffset;
    private final int textOffsetSmall;
    private final int innerPaddingPx;
    /**
     * Decodes into mutable bitmaps; a Canvas can only draw onto a mutable bitmap, so without
     * inMutable the Canvas built in createMarkerIcon would throw.
     */
    private final BitmapFactory.Options opts;
    /**
     * Maps a count to its finished descriptor; key -1 holds the pressed icon built by
     * generatePressedIcon.
     */
    private final SparseArray<BitmapDescriptor> cachedMarkers;
    /**
     * Largest count drawn as digits; any larger count shows this value followed by a plus sign.
     */
    private final int counterMaxValue;

    public MapIconGenerator(Context context, int colorBack, int colorText, int textSizeSp, int counterMaxValue) {
        this.context = context;
        this.paintMarketTextBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paintMarketText = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        paintMarketTextBackground.setColor(colorBack);

        paintMarketText.setColor(colorText);
        paintMarketText.setTextSize(CommonUtils.spPx_i(textSizeSp));
        paintMarketText.setTextAlign(Paint.Align.CENTER);
        // Baseline shift that centres the glyph box on a point: with ascent -30 and descent 8 the
        // height is 38 and the offset is 19 - 8 = 11, so a baseline at centre + 11 spans centre -
        // 19 to centre + 19.
        float textFontHeight = paintMarketText.descent() - paintMarketText.ascent();
        textOffset = (int) (textFontHeight / 2f - paintMarketText.descent());

        // The same offset at 80% text size, for the smaller over-maximum label; the size is put
        // back right after so the paint keeps its normal size.
        float size = paintMarketText.getTextSize();
        paintMarketText.setTextSize(size * .8f);
        textOffsetSmall =  (int) ((paintMarketText.descent() - paintMarketText.ascent()) / 2f - paintMarketText.descent());
        paintMarketText.setTextSize(size);

        innerPaddingPx = CommonUtils.dpPx_i(5);

        opts = new BitmapFactory.Options();
        opts.inMutable = true;

        cachedMarkers = new SparseArray<>();

        this.counterMaxValue = counterMaxValue;
    }

    /**
     * Returns the cached descriptor for this count or builds it: a fresh marker bitmap is decoded,
     * drawn on in place and stored, so each count is drawn once per generator.
     */
    public BitmapDescriptor createMarkerIcon(int counterText) {
        BitmapDescriptor bdMarker = cachedMarkers.get(counterText);
        if (bdMarker == null) {
            Bitmap marker = BitmapFactory.decodeResource(context.getResources(), R.drawable.place_marker_big, opts);
            // A count of one gets the bare marker with no circle or number.
            if (counterText == 1) {
                bdMarker = BitmapDescriptorFactory.fromBitmap(marker);
                cachedMarkers.put(1, bdMarker);
            } else {
                int tmpInnerPadding = innerPaddingPx;
                Paint tmpPaintBack = paintMarketTextBackground;
                Paint tmpPaintText = paintMarketText;

                Canvas canvas = new Canvas(marker);


                // The circle spans the bitmap width less the padding on each side and touches the
                // top padding: a 60 px wide marker with 10 px padding gives radius 20 centred at
                // (30, 30).
                int circleRadius = (canvas.getWidth() >> 1) - tmpInnerPadding;
                canvas.drawCircle(canvas.getWidth() >> 1, tmpInnerPadding + circleRadius, circleRadius, tmpPaintBack);

                if (counterText <= counterMaxValue) {
                    // Horizontal centring comes from the CENTER text alignment, vertical centring
                    // from the baseline offset computed in the constructor.
                    int textStartY = tmpInnerPadding + circleRadius + textOffset;
                    canvas.drawText("" + counterText, canvas.getWidth() >> 1, textStartY, tmpPaintText);
                } else {
                    // counters above the maximum are drawn as "max+" in a smaller font
                    float size = paintMarketText.getTextSize();
                    paintMarketText.setTextSize(size * .8f);

                    int textStartY = tmpInnerPadding + circleRadius + textOffsetSmall;
                    canvas.drawText(counterMaxValue + "+", canvas.getWidth() >> 1, textStartY, tmpPaintText);

                    // Restores the shared paint so later icons drawn through it keep the normal
                    // size.
                    paintMarketText.setTextSize(size);
                }

                bdMarker = BitmapDescriptorFactory.fromBitmap(marker);
                // Over-maximum counts are stored under their real count, so with a maximum of 20
                // the counts 25 and 30 each get their own entry although both show "20+".
                cachedMarkers.put(counterText, bdMarker);
            }
        }
        return bdMarker;
    }

    /**
     * Builds once and caches a filtered copy of the marker scaled by 1.2: a 50 x 80 px bitmap
     * becomes 60 x 96 px.
     */
    public BitmapDescriptor generatePressedIcon() {
        // the pressed icon is cached under key -1
        BitmapDescriptor bdMarker = cachedMarkers.get(-1);
        if (bdMarker == null) {
            Bitmap marker = BitmapFactory.decodeResource(context.getResources(), R.drawable.place_marker_big, opts);
            bdMarker = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(marker,
                    (int)(marker.getWidth() * 1.2f),
                    (int)(marker.getHeight() * 1.2f), true));
            cachedMarkers.put(-1, bdMarker);
        }
        return bdMarker;
    }

    /**
     * Emits the same list once, after giving each item without a default descriptor the icon for
     * its count; items that already have one are left as they are. Nothing runs until
     * subscription, the loop runs on an IO thread and the list is delivered on the Android main
     * thread.
     */
    public Observable<List<ModelClusteredEvents>> generateIcons(final List<ModelClusteredEvents> events) {
        return Observable.create(new Observable.OnSubscribe<List<ModelClusteredEvents>>() {
            @Override
            public void call(Subscriber<? super List<ModelClusteredEvents>> subscriber) {
                for (ModelClusteredEvents mce : events) {
                    if (mce.getDefaultIconDescriptor() == null) {
                        mce.setDefaultClusterIconDescriptor(createMarkerIcon(mce.getCount()));
                    }
                }
                subscriber.onNext(events);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public static MapIconGenerator provideDefault(Context context) {
        // White circle, primary text colour, 12 sp text and a maximum of 20, so counts above 20
        // show as "20+".
        return new MapIconGenerator(context, Color.WHITE, ColorUtils.textPrimary(context), 14 - 2, 20);
    }

    /**
     * Returns a Fresco postprocessor that draws the marker drawable onto the incoming bitmap,
     * scaled to the big marker width and height dimensions and centred; the drawable is decoded
     * again for every processed image.
     */
    public static Postprocessor createMapPostprocessor(final Context appContext) {
        return new BasePostprocessor() {
            @Override
            public void process(Bitmap bitmap) {
                Bitmap marker = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.place_marker_big);
                Canvas canvas = new Canvas(bitmap);

                int desiredMarkerWidth = appContext.getResources().getDimensionPixelSize(R.dimen.map_marker_size_big_width);
                int desiredMarkerHeight = appContext.getResources().getDimensionPixelSize(R.dimen.map_marker_size_big_height);

                Rect src = new Rect(0, 0, marker.getWidth(), marker.getHeight());
                // Each half size is rounded down by integer division, so an odd size loses a
                // pixel: a 45 px width becomes 22 px on each side of the centre, 44 px in all.
                Rect dst = new Rect(bitmap.getWidth() / 2 - desiredMarkerWidth / 2,
                        bitmap.getHeight() / 2 - desiredMarkerHeight / 2,
                        bitmap.getWidth() / 2 + desiredMarkerWidth / 2,
                        bitmap.getHeight() / 2 + desiredMarkerHeight / 2);
                canvas.drawBitmap(marker, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
            }
        };
    }
}
