/*
 * Lets the user pick a point on a map, either by tapping it or by choosing an autocomplete
 * suggestion, then looks up an address for that point and hands the result to the hosting
 * activity. The fragment's arguments bundle holds the selection: the chosen coordinates and the
 * resolved address are written into it, and getSelectedLocationInfo reads them back when Done is
 * pressed. Place and address lookups are tracked in locationInfoSubscription, and each new lookup
 * cancels the previous one first. One map marker is created on the first selection and moved on
 * later ones. While a lookup runs, progressBarUpdateContent is shown with a transition.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelMapAddressInfo;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.adapters.autocomplete.AdapterPlacesAutocomplete;
import com.lorvotix.intouch.common.ui.fragments.base.map.BaseMapFragment;
import com.lorvotix.intouch.common.ui.widgets.MarkerWrapper;
import com.lorvotix.intouch.common.ui.widgets.WidgetMapAutocomplete;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverSelectLocation;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

import pl.charmas.android.reactivelocation.RxLocationUtils;
import pl.charmas.android.reactivelocation.observables.models.ModelAddress;

import rx.Subscription;

public class FragmentDiscoverSelectLocation extends BaseMapFragment {
	/**
	 * These keys also serve as storage for the current selection, because coordinates and address
	 * are written back into the arguments bundle, which stays with the fragment.
	 */
	private static final String ARG_KEY_SELECTED_COORDS = "SELECTED_COORDINATES";
	private static final String ARG_KEY_ADDRESS = "ARG_ADDRESS";

	/**
	 * A null position is stored as is, and the permission callbacks then skip showing Done and
	 * moving the camera.
	 */
	public static FragmentDiscoverSelectLocation makeFragment(@Nullable LatLng initialPosition) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_KEY_SELECTED_COORDS, initialPosition);

		FragmentDiscoverSelectLocation fragment = new FragmentDiscoverSelectLocation();
		fragment.setArguments(args);

		return fragment;
	}

	@BindView(R.id.buttonDoneDiscoverSelectLocation) View buttonDone;
	@BindView(R.id.widgetAutocomplete) WidgetMapAutocomplete widgetAutocomplete;
	@BindView(R.id.textProgressMessage) TextView textProgressMessage;
	@BindView(R.id.progressBarUpdateContent) WidgetUpdatingProgress progressBarUpdateContent;

	/**
	 * Holds the latest place or address lookup, so a newer selection or onDestroyView can cancel
	 * it.
	 */
	private Subscription locationInfoSubscription;

	private ContainerDiscoverSelectLocation rootContainer;

	/**
	 * One marker is reused for every selection: it is created by the first map click or place pick
	 * and animated to later positions.
	 */
	private final MarkerWrapper mapMarker = new MarkerWrapper();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_discover__select_location, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The hosting activity must implement ContainerDiscoverSelectLocation, or this cast throws
		// ClassCastException.
		rootContainer = (ContainerDiscoverSelectLocation) getActivity();

		initAutocompleteText();

		textProgressMessage.setText(R.string.update_movie_location_info);
	}

	@OnClick(R.id.buttonToolbarBack)
	void onToolbarBackButtonClicked() {
		rootContainer.onLocationCancelled();
	}

	@OnClick(R.id.buttonDoneDiscoverSelectLocation)
	void onConfirmSelectionButtonClicked() {
		// Sends the coordinates and address last stored in the arguments; the address is null if
		// no lookup has finished yet.
		rootContainer.onLocationSelected(getSelectedLocationInfo());
	}

	private void initAutocompleteText() {
		widgetAutocomplete.initAutocompleteText(
				locationBean,
				(AdapterView<?> parent, View view, int position, long id) -> {
					// The chosen suggestion's placeId is passed to getPlaceById, which resolves it
					// to a full Place.
					AdapterPlacesAutocomplete adapter = (AdapterPlacesAutocomplete) parent.getAdapter();
					String placeId = adapter.getItem(position).placeId.toString();
					// The result goes to onNewPlaceSelected. This subscription is stored, so
					// unsubscribeFromLocationInfo can cancel it.
					unsubscribeFromLocationInfo();
					locationInfoSubscription = locationBean.getPlaceById(placeId)
							.subscribe(
									FragmentDiscoverSelectLocation.this::onNewPlaceSelected,
									FragmentDiscoverSelectLocation.this::onSomeError
							);
				}
		);
	}

	/**
	 * If makeFragment was given a position, Done is shown at once and the camera is centred there;
	 * the denied callback below does the same.
	 */
	@Override protected void onLocationPermissionsGranted() {
		super.onLocationPermissionsGranted();
		LatLng selectedCoordinates = (LatLng) parcelableFromArgs(ARG_KEY_SELECTED_COORDS);
		if (selectedCoordinates != null) {
			WidgetUtils.visible(buttonDone);
			moveCameraToLocation(selectedCoordinates);
		}
	}

	@Override protected void onLocationPermissionsDenied() {
		super.onLocationPermissionsDenied();
		LatLng selectedCoordinates = (LatLng) parcelableFromArgs(ARG_KEY_SELECTED_COORDS);
		if (selectedCoordinates != null) {
			WidgetUtils.visible(buttonDone);
			moveCameraToLocation(selectedCoordinates);
		}
	}

	/**
	 * Every lookup failure ends the same way: the progress view is hidden and a generic message is
	 * shown, without looking at the error.
	 */
	protected void onSomeError(Throwable error) {
		hideProgress();
		showError(getString(R.string.unable_determine_location));
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Cancel a pending lookup so that a late result for an earlier point cannot overwrite this
		// one.
		unsubscribeFromLocationInfo();

		getArguments().putParcelable(ARG_KEY_SELECTED_COORDS, latLng);

		// An existing marker is moved and its info window hidden, because the old title belongs to
		// the previous point; onAddressReceived then shows Done.
		if (mapMarker.isAvailable()) {
			mapMarker.marker.hideInfoWindow();
			mapMarker.animateMarkerToPosition(getMap(), latLng, false);
			loadLocationAddressInfo();
		} else {
			GoogleMap map = getMap();
			// With no map yet, the click only stores the coordinates written above.
			if (map != null) {
				// On the first selection the pin marker is created, and Done is shown at once,
				// before the address arrives.
				mapMarker.marker = map.addMarker(MarkerWrapper.createMarkerOptions(latLng, R.drawable.ic_location_pin));
				mapMarker.marker.setDraggable(false);
				loadLocationAddressInfo();
				WidgetUtils.visible(buttonDone);
			}
		}
	}

	/**
	 * Receives the Place from an autocomplete pick: it centres the camera, moves or creates the
	 * marker, then starts an address lookup for the place's coordinates, which also stores them in
	 * the arguments.
	 */
	public void onNewPlaceSelected(Place place) {
		moveCameraToLocation(place.getLatLng());

		GoogleMap map = getMap();
		if (map != null) {
			if (mapMarker.isAvailable()) {
				mapMarker.animateMarkerToPosition(map, place.getLatLng(), false);
			} else {
				mapMarker.marker = map.addMarker(MarkerWrapper.createMarkerOptions(place.getLatLng()));
				mapMarker.marker.setDraggable(false);
			}
		}
		loadLocationAddressInfo(place.getLatLng());
	}

	/**
	 * Looks up the address of the marker's current position and does nothing if there is no
	 * marker. Unlike the overload below, it does not store the coordinates, because onMapClick has
	 * already done so.
	 */
	private void loadLocationAddressInfo() {
		if (mapMarker.isAvailable()) {
			unsubscribeFromLocationInfo();
			showProgress();
			locationInfoSubscription = locationBean.getAddressForLocation(RxLocationUtils.createDummyLocation(mapMarker.marker.getPosition()))
					.subscribe(
							result -> onAddressReceived(result),
							error -> onSomeError(error)
					);
		}
	}

	/**
	 * Null coordinates are ignored, and then any lookup already running is left alone.
	 */
	private void loadLocationAddressInfo(LatLng location) {
		if (location != null) {
			unsubscribeFromLocationInfo();
			showProgress();
			getArguments().putParcelable(ARG_KEY_SELECTED_COORDS, location);
			locationInfoSubscription = locationBean.getAddressForLocation(RxLocationUtils.createDummyLocation(location))
					.subscribe(
							result -> onAddressReceived(result),
							error -> onSomeError(error)
					);
		}
	}

	/**
	 * Example: a null result, or a result whose formatted address is empty, stores the
	 * current_location string as the address.
	 */
	final void onAddressReceived(ModelAddress result) {
		hideProgress();

		String address;
		if (result != null) {
			address = result.getFormattedAddress();
			if (TextUtils.isEmpty(address)) {
				address = getString(R.string.current_location);
			}
		} else {
			address = getString(R.string.current_location);
		}
		getArguments().putString(ARG_KEY_ADDRESS, address);

		// The flag is set before the availability check, so it is recorded even when no marker
		// exists.
		mapMarker.needShowTitle = true;
		if (mapMarker.isAvailable()) {
			mapMarker.setTitle(getActivity(), result);
		}
		WidgetUtils.visible(buttonDone);
	}

	@OnClick(R.id.fabMyLocation)
	void onMyLocationButtonClicked() {
		// Null last-known locations are filtered out, so in that case the camera stays put and no
		// error is shown.
		locationBean.getLastKnownLocation()
				.filter((Location location) -> location != null)
				.subscribe(
						(Location location) -> moveCameraToLocation(new LatLng(location.getLatitude(), location.getLongitude())),
						error -> showError(getString(R.string.unable_determine_location))
				);
	}

	public ModelMapAddressInfo getSelectedLocationInfo() {
		return new ModelMapAddressInfo(
				stringFromArgs(ARG_KEY_ADDRESS, null),
				(LatLng) parcelableFromArgs(ARG_KEY_SELECTED_COORDS)
		);
	}

	@Override
	public void showProgress() {
		showInfoMessage();
	}

	@Override
	public void hideProgress() {
		hideInfoMessage();
	}

	private void showInfoMessage() {
		// These checks skip the reveal when the view is unbound, detached or already visible, so
		// repeated calls do not restart the animation.
		if (progressBarUpdateContent != null && progressBarUpdateContent.getParent() != null && progressBarUpdateContent.getVisibility() != View.VISIBLE) {
			// When CommonUtils.isLollipop() is true the view slides in from the top; otherwise it
			// fades in.
			Transition transition = CommonUtils.isLollipop() ? new Slide(Gravity.TOP) : new Fade(Fade.IN);
			TransitionManager.beginDelayedTransition(((ViewGroup) progressBarUpdateContent.getParent()), transition.addTarget(progressBarUpdateContent));
			progressBarUpdateContent.setVisibility(View.VISIBLE);
		}
	}

	private void hideInfoMessage() {
		if (progressBarUpdateContent != null && progressBarUpdateContent.getParent() != null && progressBarUpdateContent.getVisibility() == View.VISIBLE) {
			// The parent is checked again inside the callback passed to hide, because the view may
			// have been detached by the time it runs.
			progressBarUpdateContent.hide(() -> {
				if (progressBarUpdateContent.getParent() != null) {
					Transition transition = CommonUtils.isLollipop() ? new Slide(Gravity.TOP) : new Fade(Fade.OUT);
					TransitionManager.beginDelayedTransition(((ViewGroup) progressBarUpdateContent.getParent()), transition.addTarget(progressBarUpdateContent));
				}
			});
		}
	}

	@Override
	public Presenter getPresenter() {
		return null;
	}

	@Override
	public void onDestroyView() {
		// Cancel the pending lookup before the views go away, so that no result reaches views that
		// are no longer bound.
		unsubscribeFromLocationInfo();
		super.onDestroyView();
	}

	@Override
	public int getFragmentNavigationId() {
		return 17;
	}

	private void unsubscribeFromLocationInfo() {
		RxUtils.unsubscribeFrom(locationInfoSubscription);
		// The field is cleared, so later calls pass null instead of an old subscription.
		locationInfoSubscription = null;
	}
}
