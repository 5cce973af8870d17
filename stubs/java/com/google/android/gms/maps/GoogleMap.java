// Stand-in for the Google Maps SDK (not on the class path): the map behind a stand-in map
// fragment. It keeps markers and the camera, draws them on a plain view (StandInMapView) and
// reports taps, marker clicks, drags of the view and camera moves to the listeners, as the real
// map does; it shows no tiles.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Marker.Host {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final StandInMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextMarkerId;
    // The real map starts over (0, 0) at zoom 2.
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean myLocationEnabled;
    private boolean buildingsEnabled;

    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(StandInMapView view) {
        this.view = view;
        view.attach(this);
    }

    public Marker addMarker(MarkerOptions options) {
        // Options without a position are accepted here, unlike the real map, which throws
        // IllegalArgumentException for them; such markers are then skipped when drawing and on
        // taps.
        Marker marker = new Marker("m" + (nextMarkerId++), options, this);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update.apply(camera, getProjection()), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Applied at once, as moveCamera; the stand-in doesn't animate.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(camera, view.mapWidth(), view.mapHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag: the real map throws SecurityException when the app lacks location
        // permission and draws a my-location dot, which this stub never draws.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    // ---- used by the stand-in view ----

    List<Marker> markers() {
        return markers;
    }

    boolean gesturesEnabled() {
        return uiSettings.areGesturesEnabled();
    }

    /**
     * A tap: the topmost visible marker within reach gets the click; unless its listener consumes
     * it, the real map's default follows (info window shown, camera centred on the marker).
     * Otherwise the map gets the click.
     */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        Marker hit = null;
        int reach = view.markerReach();
        for (int i = markers.size() - 1; i >= 0 && hit == null; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            if (Math.abs(p.x - x) <= reach && y <= p.y + reach / 4 && y >= p.y - 2 * reach) {
                hit = m;
            }
        }
        if (hit != null) {
            boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(hit);
            if (!consumed) {
                if (hit.getTitle() != null) hit.showInfoWindow();
                moveCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    void onPanStarted() {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    void onPan(float dx, float dy) {
        Projection projection = getProjection();
        LatLng target = projection.fromScreenLocation(
                new Point((int) (view.mapWidth() / 2f - dx), (int) (view.mapHeight() / 2f - dy)));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        view.invalidate();
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    }

    void onPanEnded() {
        postIdle();
    }

    private void changeCamera(CameraPosition position, int reason) {
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
        camera = position;
        view.invalidate();
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        postIdle();
    }

    private final Runnable idle = () -> {
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    };

    private void postIdle() {
        // Idle is reported once the moves of one pass have settled, as the real map does.
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        view.invalidate();
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }
}
