// Stand-in for the Google Maps SDK (not on the class path): converts between map coordinates and
// view pixels with the Web Mercator projection the real map uses (a 256 px world at zoom 0,
// doubling per zoom level), the camera target at the view's centre; tilt and bearing are ignored.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private static final double TILE = 256.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize(float zoom) {
        return TILE * Math.pow(2.0, zoom);
    }

    private static double worldX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    private static double worldY(double latitude, double world) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    public Point toScreenLocation(LatLng location) {
        double world = worldSize(camera.zoom);
        double dx = worldX(location.longitude, world) - worldX(camera.target.longitude, world);
        // The shorter way round the antimeridian.
        if (dx > world / 2) dx -= world;
        if (dx < -world / 2) dx += world;
        double dy = worldY(location.latitude, world) - worldY(camera.target.latitude, world);
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude, world) + (point.x - width / 2.0);
        double y = worldY(camera.target.latitude, world) + (point.y - height / 2.0);
        double longitude = x / world * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(nearLeft.latitude, nearLeft.longitude),
                new LatLng(farRight.latitude, farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    /**
     * Works from whatever size the projection holds, which is the screen's size before layout; the
     * real newLatLngBounds(bounds, padding) throws IllegalStateException when the map has not been
     * laid out yet.
     */
    float zoomToFit(LatLngBounds bounds, int padding) {
        double spanX = bounds.northeast.longitude - bounds.southwest.longitude;
        if (spanX < 0) spanX += 360.0;
        double spanY = worldY(bounds.southwest.latitude, TILE) - worldY(bounds.northeast.latitude, TILE);
        double usableW = Math.max(1, width - 2 * padding);
        double usableH = Math.max(1, height - 2 * padding);
        double zoomX = spanX <= 0 ? 21 : Math.log(usableW / (spanX / 360.0 * TILE)) / Math.log(2);
        double zoomY = spanY <= 0 ? 21 : Math.log(usableH / spanY) / Math.log(2);
        return (float) Math.max(0, Math.min(21, Math.floor(Math.min(zoomX, zoomY))));
    }
}
