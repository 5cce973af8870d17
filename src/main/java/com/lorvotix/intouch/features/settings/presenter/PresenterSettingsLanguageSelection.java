/*
 * Presenter whose only action applies a chosen language to the application context through
 * LocaleHelper; it loads no data and calls no view methods.
 */
package com.lorvotix.intouch.features.settings.presenter;

import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.localization.LocaleHelper;

public class PresenterSettingsLanguageSelection extends BaseLcePresenter<BaseLceView> {
    public void onLanguageChanged(String currentLanguage) {
        LocaleHelper.setLocale(appContext, currentLanguage);
    }
}
