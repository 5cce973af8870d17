/*
 * Lets the user pick the app's language from a radio group. onViewCreated attaches the presenter,
 * checks the button for the stored preferred language and only then installs the change listener.
 * A change maps the checked button id to a language code. If that code differs from the stored
 * one, it goes to the presenter and the host ContainerSettings is told, so the screen reloads.
 * radioButtonIdFor and languageFor translate between the stored code and the button id in the two
 * directions.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.localization.LocaleHelper;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsLanguageSelection;
import com.lorvotix.intouch.features.settings.ui.views.ContainerSettings;

/**
 * The app's language, one of LocaleHelper's supported locales. Picking another one stores it and
 * has the host reload its screens in it.
 */
public class FragmentSettingsLanguageSelection extends BaseFragment {

    @BindView(R.id.radio_group_languages)
    RadioGroup radioGroupLanguages;

    /**
     * One presenter per fragment instance, attached to this view in onViewCreated.
     */
    private final PresenterSettingsLanguageSelection presenter = new PresenterSettingsLanguageSelection();

    /**
     * Lazily filled by container(), which caches the activity on first success.
     */
    private ContainerSettings rootContainer;

    /**
     * An empty argument bundle is still set, so code that reads getArguments() never sees null.
     */
    public static FragmentSettingsLanguageSelection makeFragment() {
        FragmentSettingsLanguageSelection fragment = new FragmentSettingsLanguageSelection();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_language_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before any selection can reach it through the listener below.
        presenter.attachView(this);
        // The current language is checked before the listener is set, so showing it changes
        // nothing.
        radioGroupLanguages.check(radioButtonIdFor(LocaleHelper.getPreferredLanguage(appContext())));
        // A button id with no known language yields null, which onLanguageSelected ignores.
        radioGroupLanguages.setOnCheckedChangeListener((group, checkedId) -> onLanguageSelected(languageFor(checkedId)));
    }

    private void onLanguageSelected(String language) {
        // Both checks are needed: a null code comes from an unknown id, and an equal code means
        // nothing changed. Example: stored "ru", the user taps English, languageFor returns the US
        // code, it differs, so the presenter stores it and the host reloads.
        if (language != null && !TextUtils.equals(language, LocaleHelper.getPreferredLanguage(appContext()))) {
            presenter.onLanguageChanged(language);
            // container() returns null when the activity is not a ContainerSettings or the
            // fragment is detached; the language is still saved then.
            if (container() != null) {
                container().onNewLocaleWasChosen();
            }
        }
    }

    /**
     * -1 (no button) for a language the app doesn't offer.
     */
    private static int radioButtonIdFor(String language) {
        final LocaleHelper.SupportedLocale locale = LocaleHelper.SupportedLocale.valueOfLangCode(language);
        // Returning -1 makes RadioGroup.check clear the selection, so an unsupported stored
        // language shows no button checked.
        if (locale == null) {
            return -1;
        }
        switch (locale) {
            case US:
                return R.id.rb_language_en;
            case JORDAN:
                return R.id.rb_language_ar;
            case RUSSIA:
            // RUSSIA and any other supported locale not listed fall through to the Russian button.
            default:
                return R.id.rb_language_ru;
        }
    }

    @Nullable
    private static String languageFor(int radioButtonId) {
        if (radioButtonId == R.id.rb_language_en) {
            return LocaleHelper.SupportedLocale.US.getLangCode();
        } else if (radioButtonId == R.id.rb_language_ar) {
            return LocaleHelper.SupportedLocale.JORDAN.getLangCode();
        } else if (radioButtonId == R.id.rb_language_ru) {
            return LocaleHelper.SupportedLocale.RUSSIA.getLangCode();
        }
        return null;
    }

    @OnClick(R.id.btn_main_menu)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @Nullable
    protected ContainerSettings container() {
        // The cache is filled only on success, so a null result is retried on the next call.
        if (rootContainer == null && getActivity() instanceof ContainerSettings) {
            rootContainer = (ContainerSettings) getActivity();
        }
        return rootContainer;
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Always reports the back press as handled; the callback is not run here.
        return true;
    }

    @Override
    public int getFragmentNavigationId() {
        // Returns a fixed number as this screen's navigation id.
        return 68;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
