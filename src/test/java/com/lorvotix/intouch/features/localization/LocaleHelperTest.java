/*
 * Checks that the language chosen through LocaleHelper reaches both the backend's requests and the
 * app's resource configuration, and how each language maps to a country. The first test sets
 * Arabic and runs a sign-up. It then compares the language the backend last saw, the
 * configuration's locale and layout direction, and the stored preference. After each test the app
 * is set back to English.
 */
package com.lorvotix.intouch.features.localization;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.view.View;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSignUp;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

import rx.Subscriber;

public class LocaleHelperTest extends AppTest {

    @After
    public void backToEnglish() {
        // Setting English back keeps later tests from starting in the language a test chose.
        LocaleHelper.setLocale(app, "en");
    }

    @Test
    public void aChosenLanguageReachesTheBackendAndTheResources() {
        LocaleHelper.setLocale(app, "ar");

        // Sign-up's profile call is the first one that carries the app's headers.
        UseCaseSignUp signUp = new UseCaseSignUp();
        signUp.setRequestData("lina@example.com", "lina", "secret1");
        boolean[] done = new boolean[1];
        // Both completion and error end the wait, so the language checks still run if sign-up
        // fails.
        signUp.execute(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                done[0] = true;
            }

            @Override
            public void onNext(Object o) {
            }
        });
        waitFor(() -> done[0]);

        assertEquals("ar", server.backend.lastLanguage());
        Configuration config = app.getResources().getConfiguration();
        // Arabic is paired with Jordan as its country, and the layout turns right-to-left.
        assertEquals(new Locale("ar", "JO"), config.locale);
        assertEquals(View.LAYOUT_DIRECTION_RTL, config.getLayoutDirection());
        assertEquals("ar", LocaleHelper.getPreferredLanguage(app));
    }

    @Test
    public void eachSupportedLanguageHasItsCountryAndOthersFallBackToRussia() {
        assertEquals("US", countryOf("en"));
        assertEquals("JO", countryOf("ar"));
        assertEquals("RU", countryOf("ru"));
        // A language with no country of its own, such as German, falls back to Russia.
        assertEquals("RU", countryOf("de"));
    }

    private String countryOf(String language) {
        // The country is read just after setting the language, so each result depends only on that
        // call.
        LocaleHelper.setLocale(app, language);
        return LocaleHelper.getPreferredCountryCode(app);
    }
}
