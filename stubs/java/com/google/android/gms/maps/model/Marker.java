// Stand-in for the Google Maps SDK (not on the class path): a marker on the stand-in map. Every
// change asks the map to redraw; the info window is only remembered as shown or hidden.
package com.google.android.gms.maps.model;

public final class Marker {

    /**
     * The map side of a marker: told about changes and removal. Implemented by the stand-in
     * GoogleMap, which lives in another package.
     */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final String id;
    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable;
    private boolean visible;
    private String title;
    private boolean infoWindowShown;
    private Object tag;

    public Marker(String id, MarkerOptions options, Host host) {
        this.id = id;
        this.host = host;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
        this.title = options.getTitle();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        host.onMarkerChanged(this);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.onMarkerChanged(this);
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.onMarkerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        host.onMarkerChanged(this);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        host.onMarkerChanged(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        host.onMarkerChanged(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        host.onMarkerRemoved(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && id.equals(((Marker) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
