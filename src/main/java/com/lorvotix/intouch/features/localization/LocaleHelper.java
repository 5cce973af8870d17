/*
 * Keeps the user's chosen language in default shared preferences and applies it to the JVM default
 * locale and to the context's resource configuration. setLocale is the one path that writes: it
 * persists the code, updates resources and mirrors the code in the static preferredLanguage field,
 * which onCreate seeds from storage. The country half of each Locale comes from the
 * SupportedLocale table, with RU as the fallback.
 */
package com.lorvotix.intouch.features.localization;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Класс для работы с локалью приложения
 * переключение, обновление и т.д.
 * */
public class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * Last language applied by onCreate or setLocale; it stays null until one of them runs, and
     * the getters read storage instead of this field.
     */
    public static String preferredLanguage;

    /**
     * Reads the stored language, or defaultLanguage, and re-applies it; because setLocale
     * persists, the default becomes the stored value on first launch.
     */
    public static void onCreate(Context context, String defaultLanguage) {
        LocaleHelper.preferredLanguage = getPersistedData(context, defaultLanguage);
        setLocale(context, LocaleHelper.preferredLanguage);
    }

    /**
     * Falls back to the JVM default language when nothing is stored; after any setLocale that
     * default already matches, since updateResources calls Locale.setDefault.
     */
    public static String getPreferredLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    public static Locale getPreferredLocale(Context context){
        String languageCode = getPreferredLanguage(context);
        return new Locale(languageCode, getCountryByLang(languageCode));
    }

    public static String getPreferredCountryCode(Context context) {
        return getCountryByLang(getPreferredLanguage(context));
    }

    public static void setLocale(Context context, String lang) {
        persist(context, lang);
        updateResources(context, lang);
        preferredLanguage = lang;
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following getPersistedData already sees the new value.
        editor.apply();
    }

    private static void updateResources(Context context, String language) {
        Locale locale = new Locale(language, getCountryByLang(language));
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        // Taking the layout direction from the locale lets Arabic switch resources to
        // right-to-left.
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private static String getCountryByLang(String language) {
        SupportedLocale currentLocale = SupportedLocale.valueOfLangCode(language);
        // An unsupported code still gets RU, e.g. "de" yields the locale de_RU, while "ar" yields
        // ar_JO.
        return currentLocale != null ? currentLocale.getCountryCode() : "RU";
    }

    public enum SupportedLocale {
        RUSSIA("ru", "RU"),
        US("en", "US"),
        JORDAN("ar", "JO");

        private final String langCode;
        private final String countryCode;

        SupportedLocale(String langCode, String countryCode) {
            this.langCode = langCode;
            this.countryCode = countryCode;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getLangCode() {
            return langCode;
        }

        /**
         * Linear scan with an exact, case-sensitive match; returns null instead of throwing when
         * no entry matches.
         */
        public static SupportedLocale valueOfLangCode(String langCode) {
            for (SupportedLocale locale : values()) {
                if (locale.getLangCode().equals(langCode)) {
                    return locale;
                }
            }
            return null;
        }
    }
}
