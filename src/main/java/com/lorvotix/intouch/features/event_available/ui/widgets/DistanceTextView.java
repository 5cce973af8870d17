/*
 * A text view that shows the distance from the device to a destination and keeps it current from
 * location updates while the view is attached. Callers set the destination with
 * setDestinationCoordinates, and a subscription starts only when the view is attached with a
 * destination already set. Each location fix is turned into a distance, small changes are dropped,
 * and the text is set on the main thread before the optional listener is told.
 * lastCalculatedDistance is shared between that pipeline and the attach path, which uses it to
 * restore the text. Detaching always ends the subscription.
 */
package com.lorvotix.intouch.features.event_available.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;

import com.google.android.gms.location.LocationRequest;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.utils.DistanceCalculator;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistanceTextView extends CustomFontTextView {

    /**
     * 5 seconds, which is 5000 ms, used as the location request interval.
     */
    public static final long UPDATE_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Double.MAX_VALUE marks "no destination", and hasDestination requires both coordinates to
     * differ from it.
     */
    private double destinationLatitude = Double.MAX_VALUE;
    private double destinationLongitude = Double.MAX_VALUE;

    /**
     * Integer.MIN_VALUE means no distance has been computed yet, so the first distance passes the
     * change filter and maybeAlreadyHaveSomeData writes nothing.
     */
    private int lastCalculatedDistance = Integer.MIN_VALUE;

    /**
     * Set by injection in the constructors, and left null in edit mode.
     */
    @Inject
    protected LocationBean locationBean;

    /**
     * Built once on first use and reused by every later subscription.
     */
    private LocationRequest locationRequest;

    private Subscription locationUpdatesSubscription;

    private UpdateListener updateListener;

    public interface UpdateListener {
        void onDistanceUpdated(int distance, String distanceText);
    }

    /**
     * This does not start updates: the subscription only begins on attach when both coordinates
     * are set. While subscribed, the distance step reads these fields on each fix, so a new
     * destination applies to the next location.
     */
    public void setDestinationCoordinates(double destinationLatitude, double destinationLongitude) {
        // A new destination (Double.MAX_VALUE for none) makes the last distance and its text stale.
        if (destinationLatitude != this.destinationLatitude || destinationLongitude != this.destinationLongitude) {
            lastCalculatedDistance = Integer.MIN_VALUE;
            setText(null);
        }
        this.destinationLatitude = destinationLatitude;
        this.destinationLongitude = destinationLongitude;
    }

    public DistanceTextView(Context context) {
        super(context);
        // In the layout editor preview, injection is skipped and locationBean stays null, so no
        // location code may run there.
        if (!isInEditMode()) {
            InTouchApp.getInstance().getGraph().inject(this);
        }
    }

    public DistanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            InTouchApp.getInstance().getGraph().inject(this);
        }
    }

    public DistanceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            InTouchApp.getInstance().getGraph().inject(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Without a destination nothing subscribes, and setting one later has no effect until
            // the next attach.
            if (hasDestination()) {
                subscribeToLocationUpdates();
                // On re-attach, this puts back the text of the last distance computed before
                // detaching.
                maybeAlreadyHaveSomeData();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing before super stops further setText calls on a view that is leaving the
        // window.
        unsubscribeFromLocationUpdates();
        super.onDetachedFromWindow();
    }

    private void maybeAlreadyHaveSomeData() {
        // Only an empty text is filled. For example, after a new destination both the text and the
        // distance are cleared, so nothing stale is shown.
        if (hasDestination() && lastCalculatedDistance != Integer.MIN_VALUE && TextUtils.isEmpty(this.getText())) {
            setText(formatDistanceText(lastCalculatedDistance));
        }
    }

    private boolean hasDestination() {
        return destinationLatitude != Double.MAX_VALUE && destinationLongitude != Double.MAX_VALUE;
    }

    private LocationRequest createLocationRequest() {
        if (locationRequest == null) {
            locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(UPDATE_INTERVAL_MILLIS);
        }

        return locationRequest;
    }

    private void subscribeToLocationUpdates() {
        // getUpdatedLocation returns an observable of locations, which just plus flatMap flattens.
        // Work is subscribed on io, distances are computed on computation, and results are
        // delivered on main. A new distance passes only if it is the first, or if it differs from
        // the last by at least 5: with a last value of 100, 103 is dropped and 105 passes. An
        // error ends the stream silently, so the last text stays.
        locationUpdatesSubscription =
                Observable.just(locationBean.getUpdatedLocation(createLocationRequest()))
                        .flatMap(observable -> observable)
                        .filter(location -> location != null)
                        .observeOn(Schedulers.computation())
                        .map(location -> calculateDistance(destinationLatitude, destinationLongitude, location.getLatitude(), location.getLongitude()))
                        .filter(distance -> lastCalculatedDistance == Integer.MIN_VALUE
                                || (distance != lastCalculatedDistance && Math.abs(distance - lastCalculatedDistance) >= 5))
                        .doOnNext(distance -> {
                            // Stored for the change filter and for restoring the text on
                            // re-attach; the listener receives the value paired with its text.
                            lastCalculatedDistance = distance;
                        })
                        .map(distance -> Pair.create(distance, formatDistanceText(distance)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(distanceAndText -> {
                            // Runs on the main thread, and the listener receives the same text
                            // that is displayed.
                            setText(distanceAndText.second);
                            if (updateListener != null) {
                                updateListener.onDistanceUpdated(distanceAndText.first, distanceAndText.second);
                            }
                        }, error -> {});
    }

    /**
     * The destination is passed first and the current position second.
     */
    private int calculateDistance(double destinationLatitude, double destinationLongitude, double latitude, double longitude) {
        return DistanceCalculator.distanceFromTo(destinationLatitude, destinationLongitude, latitude, longitude);
    }

    String formatDistanceText(int distance) {
        // The application context is used for formatting, not the view's own context.
        return FormatUtils.formatDistanceTo(getContext().getApplicationContext(), distance);
    }

    private void unsubscribeFromLocationUpdates() {
        RxUtils.unsubscribeFrom(locationUpdatesSubscription);
        // Clears the reference, and the next attach with a destination assigns a new subscription.
        locationUpdatesSubscription = null;
    }

    /**
     * May be null, and it is called on the main thread after the text is set.
     */
    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
