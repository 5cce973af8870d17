/*
 * Opens settings screens from the main screen and checks what they do: log-out, language choice
 * with its effect on texts and layout direction, the social-network rows and linking, and the
 * device-calendar list. Most tests start from mainContent, which signs up alice and opens the main
 * screen. Results are read back from server.backend, serverSettings, app preferences or the stored
 * calendars, mostly inside waitFor, so an effect that lands after the click still counts.
 */
package com.lorvotix.intouch.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvotix.intouch.DeviceCalendar;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.features.calendars.interactor.UseCaseLoadCalendars;
import com.lorvotix.intouch.features.localization.LocaleHelper;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsConnectSocials;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsCalendars;
import com.lorvotix.intouch.features.start.ActivityStart;
import com.lorvotix.intouch.common.interactors.social.UseCaseAddSocialNetwork;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.sdk.social.base.SocialType;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** Settings J34, J35, J37 and J39, from the screens the settings menu opens. */
public class SettingsScreensTest extends SignedInAppTest {

    /**
     * The shared start for tests that begin on the main screen as a newly signed-up alice.
     */
    private ActivityMainContent mainContent() {
        signUpAndLogIn("alice");
        return openMainScreen();
    }

    @Test
    public void logOutRemovesThePushTokenAndReturnsToAuthorization() {
        ActivityMainContent main = mainContent();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The push token must be registered before log-out; otherwise the empty check at the end
        // would pass without the log-out doing anything.
        waitFor(() -> server.backend.deviceTokens("alice@example.com").contains(token));
        main.showSettings(0, 0);
        waitFor(() -> main.findViewById(R.id.btn_logout) != null);

        main.findViewById(R.id.btn_logout).performClick();

        // The next started activity has to be the start screen; token removal on the server is
        // then awaited separately.
        assertEquals(ActivityStart.class.getName(), nextStartedActivity().getComponent().getClassName());
        waitFor(() -> server.backend.deviceTokens("alice@example.com").isEmpty());
    }

    @Test
    public void aChosenLanguageIsTheOneTheAppUsesAndSendsTheBackend() {
        chooseLanguage(mainContent(), R.id.rb_language_ru);

        assertEquals("ru", LocaleHelper.getPreferredLanguage(app));
        // serverSettings is called only for the request it makes, which carries the chosen
        // language, so lastLanguage reflects the app's choice even if no earlier call has.
        serverSettings();
        assertEquals("ru", server.backend.lastLanguage());
    }

    @Test
    public void eachSocialNetworksRowNamesItsNetworkWhereAFingerTapsIt() {
        ActivityMainContent main = mainContent();
        main.connectSocialNetwork();
        // Only holder_vk is awaited; the Facebook and Twitter rows are checked once it is present.
        waitFor(() -> main.findViewById(R.id.holder_vk) != null);

        assertTrue(shows(main.findViewById(R.id.holder_facebook), "Connect Facebook"));
        assertTrue(shows(main.findViewById(R.id.holder_twitter), "Connect Twitter"));
        assertTrue(shows(main.findViewById(R.id.holder_vk), "Connect VK"));
    }

    @Test
    public void theAppsTextsFollowTheChosenLanguage() {
        chooseLanguage(mainContent(), R.id.rb_language_ru);
        // A new main screen is opened after each language change, and its feed title is awaited in
        // the new language before the menu text is checked.
        ActivityMainContent russian = openMainScreen();
        waitFor(() -> shows(russian.findViewById(R.id.content), "Лента"));
        assertEquals("Настройки", ((TextView) russian.findViewById(R.id.menu_item_settings)).getText().toString());

        chooseLanguage(russian, R.id.rb_language_ar);
        ActivityMainContent arabic = openMainScreen();
        waitFor(() -> shows(arabic.findViewById(R.id.content), "الموجز"));
        assertEquals("الإعدادات", ((TextView) arabic.findViewById(R.id.menu_item_settings)).getText().toString());
        // Arabic must turn the window's layout to right-to-left, and switching to English below
        // must turn it back to left-to-right.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());

        chooseLanguage(arabic, R.id.rb_language_en);
        ActivityMainContent english = openMainScreen();
        waitFor(() -> shows(english.findViewById(R.id.content), "Feed"));
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
    }

    /** Picks the language on the settings language screen, as the user does. */
    private static void chooseLanguage(ActivityMainContent main, int languageButton) {
        main.showLocaleSelection(60);
        // The language button is clicked only once it appears among the main screen's views.
        waitFor(() -> main.findViewById(languageButton) != null);
        main.findViewById(languageButton).performClick();
    }

    @Test
    public void aTwitterSignInFromItsRowConnectsTwitter() {
        ActivityMainContent main = mainContent();
        main.connectSocialNetwork();
        waitFor(() -> main.findViewById(R.id.holder_twitter) != null);

        // Tapping the row starts Twitter's sign-in activity, which nextStartedActivity then
        // returns for receiveResult.
        main.findViewById(R.id.holder_twitter).performClick();
        // Twitter's sign-in screen gives the signed-in account back to the main screen.
        shadowOf(main).receiveResult(nextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("tk", "tw-token").putExtra("ts", "tw-secret").putExtra("user_id", 42L)
                .putExtra("screen_name", "alice_tw").putExtra("name", "Alice")
                .putExtra("profile_image_url", "https://example.com/alice_normal.png"));

        // Twitter counts as connected only when the server's settings report it.
        waitFor(() -> serverSettings().isTwitterConnected());
    }

    @Test
    public void aSocialNetworkIsLinkedAndUnlinked() {
        signUpAndLogIn("alice");
        UseCaseAddSocialNetwork link = new UseCaseAddSocialNetwork();
        link.setRequestData(SocialType.VK, "vk-token-alice");
        // The link use case is run directly, so VK is already connected before the presenter is
        // asked to remove it.
        run(link);
        assertTrue(serverSettings().isVkConnected());

        // The presenter is created without a screen, and the disconnect is then awaited in the
        // server's settings.
        new PresenterSettingsConnectSocials().removeSocialType(SocialType.VK);

        waitFor(() -> !serverSettings().isVkConnected());
    }

    @Test
    public void theDevicesWritableCalendarsAreListedAndOneIsChosen() {
        signUpAndLogIn("alice");
        // Both read and write calendar permissions are granted so that the screen can query the
        // device's calendars.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Two calendars the user can write to, and one read-only that the screen leaves out.
        DeviceCalendar.register();
        ActivitySettingsCalendars screen = launch(ActivitySettingsCalendars.class, ActivitySettingsCalendars.createIntent(app));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.calendars_list);
        // Leaving out the read-only calendar gives exactly two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates its child views only during layout, so it is measured and laid out
        // at 480 by 800 before getChildAt(0) is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Clicking the first row's switch enables that calendar.
        list.getChildAt(0).findViewById(R.id.switch_is_enabled).performClick();

        waitFor(() -> {
            @SuppressWarnings("unchecked")
            List<UserCalendar> stored = (List<UserCalendar>) ((ResponseWrapper) run(new UseCaseLoadCalendars())).response;
            // Exactly one calendar, Personal, must be enabled in the stored list, so the first row
            // has to be Personal and no other calendar may be switched on.
            return stored.stream().filter(UserCalendar::isEnabled).map(UserCalendar::getDisplayName)
                    .collect(Collectors.toList()).equals(Collections.singletonList("Personal"));
        });
    }
}
