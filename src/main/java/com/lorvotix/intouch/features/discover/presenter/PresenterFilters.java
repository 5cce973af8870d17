/*
 * Lets a view edit the stored filter settings. attachView reads the stored settings from
 * applicationPreferences and keeps them. It also takes a detached snapshot with enabled forced to
 * true and shows that to the view. resetFilters only shows a reset detached copy and sets a flag.
 * applyNewFilters writes the chosen values back inside an inTransaction block. Each method first
 * checks settings with RealmHelper.isValid, so attachView must run before the others can change
 * anything.
 */
package com.lorvotix.intouch.features.discover.presenter;

import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.RealmHelper;

public class PresenterFilters extends BaseLcePresenter<PresenterFilters.View> {
    /**
     * The stored object; every change to it is made inside applicationPreferences.inTransaction.
     */
    private ModelFilterSettings settings;
    /**
     * Snapshot taken at attach time, which applyNewFilters compares against.
     */
    private ModelFilterSettings oldSettings;
    /**
     * Set by resetFilters and never cleared in this class, so it stays true for the rest of this
     * presenter's life.
     */
    private boolean settingsWasReset;

    @Override
    public void attachView(View view) {
        super.attachView(view);

        this.settings = applicationPreferences.getFilterSettings();
        this.oldSettings = applicationPreferences.detachedCopy(this.settings);
        // Only the detached copy is changed here; the stored settings keep their own enabled value
        // until applyNewFilters runs.
        this.oldSettings.setEnabled(true);
        view.onSettingsLoaded(this.oldSettings);
    }

    public void applyNewFilters(ModelFilterSettings newSettings) {
        // The write is skipped only when a reset happened and the new settings equal the snapshot;
        // without a reset, even unchanged settings are written back.
        if ((!newSettings.equals(oldSettings) || !settingsWasReset) && RealmHelper.isValid(settings)) {
            applicationPreferences.inTransaction(() -> settings
                    .setTimestampFrom(newSettings.getTimestampFrom())
                    .setTimestampTo(newSettings.getTimestampTo())
                    .setUseMyLocation(newSettings.useMyLocation())
                    .setLastEnteredLocation(
                            newSettings.getLastEnteredLocation(),
                            newSettings.getSelectedLocationLatitude(),
                            newSettings.getSelectedLocationLongitude()
                    )
                    .setSortBy(newSettings.getSortBy())
                    .setEnabled(!settingsWasReset || !newSettings.isDefault())
            );
        }
    }

    public void resetFilters() {
        // Changes nothing stored: the reset copy is only shown to the view, and takes effect only
        // if the view later passes it to applyNewFilters.
        if (RealmHelper.isValid(settings) && hasViewAttached()) {
            settingsWasReset = true;
            ModelFilterSettings detachedCopy = applicationPreferences.detachedCopy(settings);
            detachedCopy.reset();
            getView().onSettingsLoaded(detachedCopy);
        }
    }

    /**
     * Writes straight to the stored settings, leaving the last entered location and enabled flag
     * unchanged.
     */
    public void setSelectedLocation(Double latitude, Double longitude) {
        if (RealmHelper.isValid(settings)) {
            applicationPreferences.inTransaction(() -> {
                settings.setSelectedLocationLatitude(latitude);
                settings.setSelectedLocationLongitude(longitude);
            });
        }
    }

    public interface View extends BaseLceView {
        void onSettingsLoaded(ModelFilterSettings settings);
    }
}
