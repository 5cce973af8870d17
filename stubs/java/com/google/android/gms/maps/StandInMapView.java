// Part of the Google Maps SDK stand-in (not a class of the real SDK): the plain view a stand-in
// map fragment shows. It draws no tiles: a flat background, the markers at their projected places
// and the titles of markers whose info window is shown; it turns taps and drags into map clicks,
// marker clicks and camera moves.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.Marker;

class StandInMapView extends View {
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private GoogleMap map;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean panning;

    StandInMapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xDF));
        markerPaint.setColor(Color.rgb(0xDB, 0x44, 0x37));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    void attach(GoogleMap map) {
        this.map = map;
    }

    /**
     * Before layout the view has no size; the screen's size stands in so projections still span
     * a sensible area.
     */
    int mapWidth() {
        if (getWidth() > 0) return getWidth();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels > 0 ? dm.widthPixels : 1080;
    }

    int mapHeight() {
        if (getHeight() > 0) return getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels > 0 ? dm.heightPixels : 1920;
    }

    int markerReach() {
        return (int) (24 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) return;
        Projection projection = map.getProjection();
        float radius = markerReach() / 2f;
        for (Marker marker : map.markers()) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            if (bitmap != null) {
                // Anchored at the bottom centre, as the real map's default anchor.
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
            } else {
                canvas.drawCircle(p.x, p.y - radius, radius, markerPaint);
            }
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), p.x - textPaint.measureText(marker.getTitle()) / 2f,
                        p.y - 3 * radius, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null || !map.gesturesEnabled()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                panning = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!panning && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    panning = true;
                    map.onPanStarted();
                }
                if (panning) {
                    map.onPan(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (panning) {
                    map.onPanEnded();
                } else {
                    map.onTap((int) event.getX(), (int) event.getY());
                }
                panning = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (panning) map.onPanEnded();
                panning = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * A click without a touch (performClick, as a scripted tap does) is a tap at the centre.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (map != null) map.onTap(mapWidth() / 2, mapHeight() / 2);
        return handled;
    }
}
