/*
 * Shows a searchable list of city suggestions and acts as the view for PresenterCityPicker. It
 * hands the presenter its search field and receives progress, suggestion lists and errors through
 * the show* callbacks, which update the adapter and the recycler wrapper. A tapped row is passed
 * to the hosting activity when that activity implements ContainerCityPicker. The location button
 * requests location permissions; once they are granted, the presenter works out the city from the
 * current location, or a snackbar points the user to GPS settings. After setup, the search field
 * takes focus and the keyboard opens shortly after layout.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.adapters.decorators.SpaceLineItemDecoration;
import com.lorvotix.intouch.common.ui.adapters.decorators.TopGradientItemDecoration;
import com.lorvotix.intouch.common.ui.adapters.decorators.sections.SectionDecoratorParams;
import com.lorvotix.intouch.common.ui.fragments.base.BaseRecyclerViewWrapperFragment;
import com.lorvotix.intouch.features.profile_edit.presenter.PresenterCityPicker;
import com.lorvotix.intouch.features.profile_edit.ui.adapter.AdapterCityPicker;
import com.lorvotix.intouch.features.profile_edit.ui.adapter.decorator.SectionDecoratorForCityPickerView;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerCityPicker;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.List;

public class FragmentCityPicker
        extends BaseRecyclerViewWrapperFragment
        implements PresenterCityPicker.View {

    @BindView(R.id.search_input)
    EditText searchInput;

    @BindView(R.id.button_request_my_location)
    ImageView buttonRequestMyLocation;

    private ContainerCityPicker container;

    /**
     * The presenter and adapter are created with the fragment instance, not with its view, so they
     * survive view re-creation.
     */
    private final PresenterCityPicker presenter = new PresenterCityPicker();
    private final AdapterCityPicker adapterCityPicker = new AdapterCityPicker();

    public static FragmentCityPicker makeFragment() {
        return new FragmentCityPicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_city_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);

        // attach decorators
        recyclerViewWrapper.addItemDecoration(createSectionDecorator());
        recyclerViewWrapper.addItemDecoration(new TopGradientItemDecoration(dimen_i(R.dimen.item_decorator_section_height)));
        recyclerViewWrapper.addItemDecoration(new SpaceLineItemDecoration(
                dimen_i(R.dimen.divider_height),
                dimen_i(R.dimen.divider_left_offset), ColorUtils.divider(getContext()))); // decorate divider
        recyclerViewWrapper.setAdapter(adapterCityPicker, false);
        // Turns off the over-scroll glow at the list edges.
        recyclerViewWrapper.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        WidgetUtils.hideKeyboardWhenRecyclerViewScrolled(getActivity(), recyclerViewWrapper.getRecyclerView());

        configureCityPicker();
        // Runs last so that the focus request happens after the list and its listeners are in
        // place.
        scheduleToOpenSoftKeyboard(view);
    }

    private void scheduleToOpenSoftKeyboard(View view) {
        // Waits 400 ms and then for measurement before focusing. The null check covers the case
        // where the view was unbound in the meantime, because unbind sets searchInput to null.
        new Handler().postDelayed(() -> {
            WidgetUtils.waitForMeasuring(view, () -> {
                if (searchInput != null) {
                    searchInput.requestFocus();
                    KeyboardHelper.showSoftKeyboard(searchInput);
                }
            });
        }, 400L);
    }

    /**
     * Only section 0 gets a title. Its height and start margin match the gradient and divider
     * dimensions, so the three decorations line up.
     */
    protected SectionDecoratorForCityPickerView createSectionDecorator() {
        SectionDecoratorParams.Builder builder = new SectionDecoratorParams.Builder()
                .withSection(0, getString(R.string.cities_section_cities))
                .withHeight(dimen_i(R.dimen.item_decorator_section_height))
                .withTextColor(ColorUtils.textPrimary(getActivity()))
                .withBackgroundColor(Color.WHITE)
                .withStartMargin(dimen_i(R.dimen.divider_left_offset))
                .detectLayoutDirection(true)
                .withTextSize(dimen_i(R.dimen.font_size_large))
                .withBoldText(true);
        return new SectionDecoratorForCityPickerView(appContext(), builder.build());
    }

    @Override
    public EditText getSearchField() {
        return searchInput;
    }

    private void configureCityPicker() {
        // Taps do nothing when the activity is not a ContainerCityPicker, because container() then
        // returns null.
        adapterCityPicker.setItemClickListener((city, position) -> {
            if (container() != null) {
                container().onCityPicked(city);
            }
        });
    }

    @Override
    public void showProgress() {
        if (recyclerViewWrapper != null) {
            // Stale rows are removed first, so the spinner is not drawn over old results.
            if (!adapterCityPicker.isEmpty()) {
                adapterCityPicker.clearAll();
                recyclerViewWrapper.adapterContentChanged();
                recyclerViewWrapper.hideTextMessage();
            }
            recyclerViewWrapper.showProgress();
        }
    }

    @Override
    public void showCitySuggestions(List<ModelGeoServiceGeoData> list) {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.hideProgress();
            { // remove error
                recyclerViewWrapper.removeError(false);
            }

            // A null or empty list shows the empty hint and clears the rows; otherwise the old
            // rows are replaced with the new list.
            if (CommonUtils.isNullOrEmpty(list)) {
                recyclerViewWrapper.setMessage(R.string.cities_empty_hint);
                adapterCityPicker.clearAll();
            } else {
                adapterCityPicker.replaceContent(list);
            }
            // Passes whether the search field currently holds any text.
            recyclerViewWrapper.adapterContentChanged(!TextUtils.isEmpty(searchInput.getText()));
        }
    }

    @Override
    public void showSuggestionsError() {
        // add error message and retry option
        adapterCityPicker.clearAll();
        recyclerViewWrapper.showError(R.string.cities_suggestions_error);
        // A tap retries only while the error is showing, and removes the error only when the
        // presenter reports that it actually retried.
        recyclerViewWrapper.setOnMessageClickListener(v -> {
            if (hasError() && presenter.retryLastOperation()) {
                removeError(true);
            }
        });
        hideProgress();
    }

    @OnClick(R.id.button_request_my_location)
    public void determineCityByMyLocation() {
        requestLocationPermissions();
    }

    @Override
    protected void onLocationPermissionsGranted() {
        // Permission alone is not enough: location must also be available. Otherwise the user is
        // sent to the GPS settings.
        if (locationBean.isLocationAvailable()) {
            presenter.determineCityByLocation();
            // Hides the keyboard through whichever view currently has focus in the activity.
            KeyboardHelper.hideSoftKeyboard(getActivity().getCurrentFocus());
        } else {
            snackBar(getView(), getString(R.string.app_location_gps_settings_required), () -> {
                openGpsSettings();
            }, getString(R.string.common_label_ok), R.color.snackbar_action_text, true);
        }
    }

    @Override
    public void showDetermineCityError() {
        // add error message and retry option
        adapterCityPicker.clearAll();
        recyclerViewWrapper.showError(R.string.cities_determine_city_general_error);
        // This retry runs the location lookup again directly and leaves the error for the next
        // callback to replace.
        recyclerViewWrapper.setOnMessageClickListener(v -> {
            if (hasError()) {
                presenter.determineCityByLocation();
            }
        });
        hideProgress();
    }

    @Override
    protected void onLoadNextPage(int skipCount) {
        // stub, no pagination in use
    }

    @OnClick(R.id.toolbar_back_button)
    void onToolbarBackButtonClicked() {
        // getActivity is null once the fragment is detached, so a late click is ignored.
        if (getActivity() != null) {
            KeyboardHelper.hideSoftKeyboard(getActivity());
            getActivity().onBackPressed();
        }
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        // Fixed navigation id for this screen.
        return 58;
    }

    /**
     * Caches the activity cast lazily. While the cache is null, every call checks the activity
     * again, and it returns null if the activity does not implement ContainerCityPicker.
     */
    private ContainerCityPicker container() {
        if (container == null && getActivity() instanceof ContainerCityPicker) {
            container = (ContainerCityPicker) getActivity();
        }
        return container;
    }
}
