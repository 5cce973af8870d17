/*
 * Shows clustered events as markers on a map, reloads the clusters for the visible area after the
 * user applies filters, and lists the events of a selected cluster in the bottom-sheet list. The
 * fragment is the view for its presenter. The presenter is attached once the view exists and gets
 * the map when location permission is either granted or denied. It then calls back into the
 * cluster, marker and info-message methods. The only Rx state kept here is the filters
 * subscription, which is replaced on each filters tap and released in onDestroyView.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelClusteredEvents;
import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.fragments.base.BaseMapFragmentWithBottomSheetRefactored;
import com.lorvotix.intouch.common.ui.widgets.MarkerWrapper;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;
import com.lorvotix.intouch.features.discover.presenter.PresenterDiscoverClusteredEventsOnMap;
import com.lorvotix.intouch.features.discover.ui.activities.ActivityFilters;
import com.lorvotix.intouch.features.discover.ui.adapter.AdapterDiscoverClusteredEvents;
import com.lorvotix.intouch.features.discover.ui.listeners.OnDiscoverItemClickListener;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverSearch;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.MapHelper;
import com.lorvotix.intouch.utils.MapIconGenerator;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.WidgetUtils;

import io.realm.RealmList;

import java.util.List;

import prinevio.RxResult;

import rx.Subscription;

public class FragmentDiscoverClusteredEventsOnMapRefactored extends BaseMapFragmentWithBottomSheetRefactored
        implements PresenterDiscoverClusteredEventsOnMap.View, OnDiscoverItemClickListener<ModelEvent> {

    /**
     * Created with the fragment, so one presenter serves the whole fragment lifetime; getPresenter
     * hands this same instance out.
     */
    private final PresenterDiscoverClusteredEventsOnMap presenter = new PresenterDiscoverClusteredEventsOnMap();

    /**
     * Set in onViewCreated; the filters chain and replaceClickedMarker both rely on it, so they
     * only work after the view is created.
     */
    private MapIconGenerator iconGenerator;
    /**
     * Lazily filled by container() with the host activity, cast once and reused.
     */
    private ContainerDiscoverSearch rootContainer;
    /**
     * Holds the flow started by the latest filters tap; null until the first tap.
     */
    private Subscription filtersSubscription;

    @BindView(R.id.content_root) ViewGroup mapRoot;
    @BindView(R.id.text_stub_message) TextView textMessage;
    @BindView(R.id.progress_bar_update_content) WidgetUpdatingProgress progressBarUpdateContent;

    /**
     * An empty Bundle is set as arguments, so getArguments on the new fragment returns a Bundle
     * rather than null.
     */
    public static FragmentDiscoverClusteredEventsOnMapRefactored makeFragment() {
        FragmentDiscoverClusteredEventsOnMapRefactored fragment = new FragmentDiscoverClusteredEventsOnMapRefactored();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_clustered_events_on_map_refactored, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before the presenter is attached, so the icons exist before any presenter callback
        // can set a pressed marker icon.
        iconGenerator = MapIconGenerator.provideDefault(appContext());
        presenter.attachView(this);
    }

    /**
     * The presenter reacts to text changes of the given field until
     * finishListeningForSearchQueries is called.
     */
    public void startListeningForSearch(EditText editText) {
        presenter.startListeningForSearchQueries(editText);
    }

    public void finishListeningForSearchQueries() {
        presenter.finishListeningForSearchQueries();
    }

    @Override
    protected void onBottomSheetStateChanged(View bottomSheet, int newState) {
        // Only a fully hidden sheet clears the marker selection; collapsing or expanding keeps it.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            presenter.deselectSelectedMarker();
        }
    }

    @OnClick(R.id.button_filters)
    void onButtonFiltersClicked(View filtersButton) {
        analytics.reportSearchFilterTap();

        // Window animations are set before the filters screen starts, so they apply to that
        // transition.
        getActivity().getWindow().setWindowAnimations(
                flowControl.setupAndGetAnimFromTo(7, 39));

        // The reveal starts at the button centre in window coordinates: a button at (100, 200)
        // sized 48x40 gives (124, 220).
        int[] filtersButtonLocation = WidgetUtils.getLocationInWindow(filtersButton);
        int filtersButtonCenterX = filtersButtonLocation[0] + filtersButton.getWidth() / 2;
        int filtersButtonCenterY = filtersButtonLocation[1] + filtersButton.getHeight() / 2;

        RevealAnimationParams revealAnimationParams = new RevealAnimationParams(
                Math.round(filtersButtonCenterX),
                Math.round(filtersButtonCenterY));
        // The accent colour is used as the reveal's starting colour.
        revealAnimationParams.startColor = ColorUtils.accent(getContext());

        // The filter result is used only when it is OK and a map still exists. Settings are then
        // read from preferences, not from the result intent. The camera move runs before the
        // projection is read. switchMap drops an older cluster query when new bounds arrive, and
        // any error ends the chain and goes to onSomeError. It is released with the view.
        RxUtils.unsubscribeFrom(filtersSubscription);
        // Any earlier filters flow is released first, so only the result of the latest filters
        // screen can update the map.
        filtersSubscription = RxResult.on(getActivity())
                .startIntent(ActivityFilters.createIntent(getActivity(), revealAnimationParams))
                .filter(result -> result.resultCode() == Activity.RESULT_OK && currentMap != null)
                .map(result -> applicationPreferences.getFilterSettings())
                .doOnNext(this::moveCameraAfterFiltersAppliedIfRequired)
                .map(modelFilterSettings -> MapHelper.getMapProjection(currentMap))
                .filter(latLngBounds -> latLngBounds != null)
                .doOnNext(latLngBounds -> {
                    // The progress banner appears and the selection is cleared before the query;
                    // once results arrive, the map is wiped anyway.
                    showInfoMessage(R.string.msg_discover_updating_content);
                    presenter.deselectSelectedMarker();
                })
                .switchMap(latLngBounds -> presenter.observeClusteredEvents(latLngBounds.northeast, latLngBounds.southwest))
                .flatMap(events -> iconGenerator.generateIcons(events))
                .subscribe(events -> {
                    // The banner is hidden before the markers are redrawn from the icon-enriched
                    // clusters.
                    hideInfoMessage();
                    onClusteredEventsLoaded(events);
                }, err -> FragmentDiscoverClusteredEventsOnMapRefactored.this.onSomeError(err));
    }

    @Override
    public void onDestroyView() {
        // Released before the base class tears the view down, so a late filters result cannot
        // reach the map or widgets afterwards.
        RxUtils.unsubscribeFrom(filtersSubscription);
        super.onDestroyView();
    }

    /**
     * The camera moves only when both latitude and longitude are set; if either is null, the map
     * keeps its current position and the projection read next reflects it.
     */
    final void moveCameraAfterFiltersAppliedIfRequired(ModelFilterSettings modelFilterSettings) {
        if (modelFilterSettings.getSelectedLocationLatitude() != null &&
                modelFilterSettings.getSelectedLocationLongitude() != null) {
            moveCameraToLocation(new LatLng(
                    modelFilterSettings.getSelectedLocationLatitude(),
                    modelFilterSettings.getSelectedLocationLongitude()));
        }
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onLocationPermissionsGranted() {
        super.onLocationPermissionsGranted();
        // Both the granted and the denied path hand the map to the presenter, so clusters load
        // either way; only the base-class handling differs.
        presenter.onMapReady(currentMap, mapFragment);
    }

    @Override
    protected void onLocationPermissionsDenied() {
        super.onLocationPermissionsDenied();
        presenter.onMapReady(currentMap, mapFragment);
    }

    @Override
    public void onClusteredEventsLoaded(List<ModelClusteredEvents> data) {
        // Results are dropped when the fragment is detached, the data is null or there is no map.
        // Otherwise every marker, including a selected one, is removed first, so an empty list
        // leaves a blank map.
        if (getActivity() != null && data != null && currentMap != null) {
            currentMap.clear();
            if (!data.isEmpty()) {
                addNewMarkers(currentMap, data);
            }
        }
    }

    @Override
    public void onEventsInClusterLoaded(RealmList<ModelEvent> events) {
        // A new adapter is built for each cluster selection, with this fragment receiving item
        // clicks; the list is made visible first.
        hideInfoMessage();
        WidgetUtils.visible(recyclerView);
        setRecyclerViewAdapter(new AdapterDiscoverClusteredEvents(events, this));
    }

    /**
     * Adds one marker per cluster at its latitude and longitude, using that cluster's default
     * icon.
     */
    private static void addNewMarkers(GoogleMap googleMap, Iterable<ModelClusteredEvents> clusteredEvents) {
        for (ModelClusteredEvents mce : clusteredEvents) {
            MarkerOptions options = MarkerWrapper
                    .createMarkerOptions(new LatLng(mce.getLatitude(), mce.getLongitude()), mce.getDefaultIconDescriptor(), false);
            googleMap.addMarker(options);
        }
    }

    @Override
    public void replaceClickedMarker(Marker clickedMarker, Marker previouslyClickedMarker) {
        // Only the clicked marker gets the pressed icon here; the guard skips this when the
        // fragment is detached.
        if (getActivity() != null) {
            clickedMarker.setIcon(iconGenerator.generatePressedIcon());
        }
    }

    @Override
    public void onImageClicked(View v, ModelEvent data) {
        // Needs both a host container and an event. The uuid is saved to history before the
        // details screen opens, the same as for a content click.
        if (container() != null && data != null) {
            presenter.saveToHistory(data.getUuid());
            container().showEventDetails(v, null, data.getUuid(), data.getTitle(), getFragmentNavigationId());
        }
    }

    @Override
    public void showInfoMessage(int text) {
        // The text is updated on every call, but the slide-in runs only when the banner is not yet
        // visible, so repeated calls just change the message.
        WidgetUtils.setText(textMessage, text);
        if (CommonUtils.allNotNull(mapRoot, progressBarUpdateContent) && progressBarUpdateContent.getVisibility() != View.VISIBLE) {
            // Slides down from the top on Lollipop and later, and fades in otherwise.
            Transition transitionSet = CommonUtils.isLollipop()
                    ? new Slide(Gravity.TOP)
                    : new Fade(Fade.IN);
            TransitionManager.beginDelayedTransition(mapRoot, transitionSet.addTarget(progressBarUpdateContent));
            progressBarUpdateContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideInfoMessage() {
        if (CommonUtils.allNotNull(mapRoot, progressBarUpdateContent) && progressBarUpdateContent.getVisibility() == View.VISIBLE) {
            // The transition starts in the hide callback and only if the view is still bound,
            // since mapRoot may be gone by then.
            progressBarUpdateContent.hide(() -> {
                if (mapRoot != null) {
                    Transition transitionSet = CommonUtils.isLollipop()
                            ? new Slide(Gravity.TOP)
                            : new Fade(Fade.OUT);
                    TransitionManager.beginDelayedTransition(mapRoot, transitionSet.addTarget(progressBarUpdateContent));
                }
            });
        }
    }

    @Override
    public void onContentClicked(View v, ModelEvent data) {
        if (container() != null && data != null) {
            presenter.saveToHistory(data.getUuid());
            container().showEventDetails(v, null, data.getUuid(), data.getTitle(), getFragmentNavigationId());
        }
    }

    protected ContainerDiscoverSearch container() {
        // The cast result is cached after the first success. If the activity does not implement
        // ContainerDiscoverSearch, null is returned and the click handlers do nothing.
        if (rootContainer == null && getActivity() instanceof ContainerDiscoverSearch) {
            rootContainer = (ContainerDiscoverSearch) getActivity();
        }
        return rootContainer;
    }

    @Override
    public int getFragmentNavigationId() {
        // Fixed id passed to showEventDetails to identify this screen.
        return 13;
    }
}
