/*
 * Testing screen for switching the backend URL and firing sample notifications and test states.
 * The chosen backend is stored through TestPrefs and mapped back to a radio button on creation. A
 * known URL selects its own button; anything else selects the custom button and puts the URL in
 * the text field. Other buttons post fixed sample notifications through the notification service,
 * open a location popup, clear the image caches, and set two static fields, testVersion and
 * throwTestReauthorize, that outlive the activity. The popup is dismissed on pause.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.location_popup.ui.fragments.DialogLocationPopup;
import com.lorvotix.intouch.utils.NotificationHelper.CloudMessaging;
import com.lorvotix.intouch.utils.NotificationHelper.LocationTracking;
import com.lorvotix.intouch.utils.preferences.TestPrefs;

public class ActivitySettingsBackendSelection extends BaseActivity {

    /**
     * Public and static so the value outlives this screen; it stays null until a non-empty version
     * is applied below, and nothing here sets it back to null.
     */
    public static String testVersion = null;
    /**
     * Set to true by the expired-token button; nothing in this class sets it back to false.
     */
    public static boolean throwTestReauthorize = false;

    @BindView(R.id.textVersion)
    TextView textVersion;

    @BindView(R.id.groupBackendSelection)
    RadioGroup groupBackendSelection;

    @BindView(R.id.custom_backend)
    EditText customBackend;

    /**
     * Kept so onPause can dismiss the popup; null before the first popup and after each onPause.
     */
    private DialogLocationPopup dialogLocationPopup;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base class must set the content
        // view and bind them inside onCreate.
        super.onCreate(savedInstanceState);

        String selectedBackend = TestPrefs.getSelectedBackend(getApplicationContext());
        int rbId = getBackendType(selectedBackend);
        groupBackendSelection.check(rbId);

        // populate edit field if current selection is custom type
        if (rbId == R.id.rb_backend_custom) {
            customBackend.setText(selectedBackend);
        }

        textVersion.setText("VERSION: 1.9.6");

        if (toolbarTitle != null)
            toolbarTitle.setText("Custom Backend Selection");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_testing;
    }

    private int getBackendType(String selectedBackend) {
        int backendType;
        switch (selectedBackend) {
            case "http://staging.backend.example/api/":
                backendType = R.id.rb_backend_staging;
                break;
            case "http://dev.backend.example/api/":
                backendType = R.id.rb_backend_dev;
                break;
            case "http://uat.backend.example/api/":
                backendType = R.id.rb_backend_uat;
                break;
            case "https://backend.example/api/":
                backendType = R.id.rb_backend_prod;
                break;
            default:
                // any other value is treated as custom
                backendType = R.id.rb_backend_custom;
                break;
        }
        return backendType;
    }

    @OnClick(R.id.toolbar_back)
    void onToolbarBackButtonClicked() {
        onBackPressed();
    }

    @OnClick(R.id.buttonApplyBackendSelection)
    void onApplyButtonClicked() {
        // With no button checked the id is -1, so no case matches and nothing is saved. The choice
        // is only persisted; nothing here reloads anything that uses it.
        switch (groupBackendSelection.getCheckedRadioButtonId()) {
            case R.id.rb_backend_staging:
                TestPrefs.putSelectedBackend(this, "http://staging.backend.example/api/");
                break;
            case R.id.rb_backend_dev:
                TestPrefs.putSelectedBackend(this, "http://dev.backend.example/api/");
                break;
            case R.id.rb_backend_uat:
                TestPrefs.putSelectedBackend(this, "http://uat.backend.example/api/");
                break;
            case R.id.rb_backend_prod:
                TestPrefs.putSelectedBackend(this, "https://backend.example/api/");
                break;
            case R.id.rb_backend_custom:
                // The custom choice stores the text field exactly as typed, so onCreate later
                // reselects custom and shows the text again, unless it equals one of the four
                // known URLs.
                TestPrefs.putSelectedBackend(this, customBackend.getText().toString());
                break;
        }
    }

    @OnClick(R.id.buttonClearSearchHistory)
    void onClearSearchHistoryButtonClicked() {
        // Shows the search-history snackbar message, then clears Fresco's memory and disk image
        // caches.
        snackBar(findViewById(android.R.id.content), R.string.search_history_cleared);
        Fresco.getImagePipeline().clearCaches();
    }

    @OnClick(R.id.buttonLocationPopup)
    void onLocationPopupButtonClicked() {
        // The popup gets a fresh geo data model with only its name set, and the reference is kept
        // for onPause.
        dialogLocationPopup = DialogLocationPopup.createDialog(new ModelGeoServiceGeoData().setName("Novosibirsk"));
        dialogLocationPopup.show(getSupportFragmentManager(), DialogLocationPopup.class.getName());
    }

    @OnClick(R.id.buttonTestInvitation)
    void onTestInvitationClicked() {
        showNotification(CloudMessaging.buildInvitationNotification(getApplicationContext(),
                "Test Inviter",
                "Спектакль «Год Рака» в постановке Tonneelgroup Amsterdam (Нидерланды)",
                "Театра им. Вл. Маяковского| | ул. Б. Никитская, д. 19/13",
                "511f27f5-2ca2-4805-8913-65949ccf456a"));
    }

    @OnClick(R.id.buttonTestFollowers)
    void onTestFollowersClicked() {
        showNotification(CloudMessaging.buildNotificationAboutNewFollowers(getApplicationContext(),
                "27a96119-a409-446d-8da8-b5ef569125f0",
                "Test Follower"));
    }

    @OnClick(R.id.buttonTestEventsAround)
    void onTestEventsAroundClicked() {
        showNotification(LocationTracking.buildEventsAroundUpdatedNotification(getApplicationContext(),
                (int) (100 * Math.random())));
    }

    @OnClick(R.id.buttonTestCheckIn)
    void onTestCheckInClicked() {
        showNotification(LocationTracking.buildCheckedInNotification(getApplicationContext(),
                "Спектакль «Год Рака» в постановке Tonneelgroup Amsterdam (Нидерланды)",
                "511f27f5-2ca2-4805-8913-65949ccf456a"));
    }

    @OnClick(R.id.buttonTestEventUpdated)
    void onTestEventUpdatedClicked() {
        showNotification(CloudMessaging.buildEventChangedNotification(getApplicationContext(),
                "Спектакль «Год Рака» в постановке Tonneelgroup Amsterdam (Нидерланды)",
                "511f27f5-2ca2-4805-8913-65949ccf456a"));
    }

    @OnClick(R.id.buttonTestMentionInComments)
    void onTestMentionInCommentsClicked() {
        showNotification(CloudMessaging.buildMentionInCommentsNotification(getApplicationContext(),
                "Test Commenter",
                "Через Тернии К Звездам",
                "@example 1616",
                "2f473cc6-9ca6-47a6-826d-424ad7fd8938",
                "268c2735-76f5-4150-b794-44dc1cc21358"));
    }

    @OnClick(R.id.buttonTestMentionInMediaComments)
    void onTestMentionInMediaCommentsClicked() {
        showNotification(CloudMessaging.buildMentionInMediaCommentsNotification(getApplicationContext(),
                "Test Commenter",
                "Через Тернии К Звездам",
                "@testuser dfggf",
                "4ce53742-fde8-4902-94f7-fa3e97df5f3f",
                "161c2e92-8202-4148-a432-75a272ae2c6b",
                "26e873e4-b440-4a5b-b0c4-461e64c38162")
        );
    }

    @OnClick(R.id.buttonTestLikes)
    void onTestLikesClicked() {
        showNotification(CloudMessaging.buildNotificationAboutLikes(getApplicationContext(),
                "Kakoy-to Tchuvak",
                "4457725f-60c2-4eb9-9121-627d9df5d4fa",
                "Тест Лайковывывывыв",
                "f1770a1f-73db-49ed-9e75-cd71d84ca18e",
                "949ef180-30ef-45f8-bfac-9336ea51679d"));
    }

    @OnClick(R.id.buttonExpiredToken)
    void onExpiredTokenButtonClicked() {
        // Only raises the static flag and confirms with a snackbar.
        throwTestReauthorize = true;
        snackBar(findViewById(android.R.id.content), android.R.string.ok);
    }

    @OnClick(R.id.buttonApplyVersion)
    void onApplyVersionButtonClicked() {
        EditText etVersion = (EditText) findViewById(R.id.editVersion);
        String version = etVersion.getText().toString();
        // Empty input is ignored, leaving the previous value in place.
        if (!TextUtils.isEmpty(version)) {
            testVersion = version;
        }
    }

    private void showNotification(Notification notification) {
        // The notification's hash code serves as its id, so a later post replaces an earlier one
        // only when the hash codes coincide; otherwise each test notification stays as a separate
        // entry.
        getNotificationService().notify(notification.hashCode(), notification);
    }

    private NotificationManager getNotificationService() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return -1;
    }

    @Override
    protected void onPause() {
        // Dismissing on pause keeps the dialog from outliving the visible screen. Clearing the
        // field prevents a second dismiss on a later pause.
        if (dialogLocationPopup != null) {
            dialogLocationPopup.dismiss();
            dialogLocationPopup = null;
        }
        super.onPause();
    }

    @Override
    public void onTokenExpired() {
        // can be ignored
    }

    @Override
    public void unsupportedAppVersion() {
        // can be ignored
    }

    @Override
    public void onBlocked() {
        // can be ignored
    }
}
