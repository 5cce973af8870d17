/*
 * Sends app usage events to three analytics services: static methods feed AppsFlyer and a Facebook
 * App Events logger, and instance methods send Google Analytics screen views and category, action
 * and label hits. Each instance builds its own Google Analytics tracker from the tracking id
 * resource and opens a private preferences file. Only reportAccessLocation uses that file, to
 * remember the last location-permission state it reported. The Facebook logger is a static field,
 * created lazily on first use and then shared by every static call. All category, action and label
 * texts are read from string resources through the stored Context.
 */
package com.lorvotix.intouch.utils.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorvotix.intouch.R;
import com.lorvotix.sdk.social.base.SocialType;

import java.util.Collections;

public class Analytics {

    /**
     * Shared by every static tracking call. getFbLogger creates it from whichever Context reaches
     * it first and never replaces it afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppEventsLogger fbLogger;
    /**
     * Used only to resolve the string resources that name each hit.
     */
    private final Context context;
    /**
     * Holds the permission flags from the previous reportAccessLocation call, so repeated states
     * can be skipped even after the app restarts.
     */
    private final SharedPreferences internalPrefs;
    /**
     * One tracker per Analytics object; two instances get two trackers with the same tracking id.
     */
    private Tracker gAnalytics;

    public Analytics(Context context) {
        this.context = context;
        // Everything is set up at construction, so any report method can be called right after.
        gAnalytics = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.analytics_tracking_id));
        internalPrefs = context.getSharedPreferences("Analytics.Internal", Context.MODE_PRIVATE);
    }

    /**
     * Does nothing for a null or empty array; otherwise all given addresses go to AppsFlyer in one
     * call, tagged with the MD5 crypt type.
     */
    public static void setUserEmail(String... emails) {
        if (emails != null && emails.length > 0) {
            AppsFlyerLib.getInstance().setUserEmails(AppsFlyerProperties.EmailsCryptType.MD5, emails);
        }
    }

    /**
     * Reports one registration to both services. AppsFlyer gets a free-form event name built from
     * the social type's beautifulType. Facebook gets its standard completed-registration event,
     * with the same text as the registration-method parameter. type must be non-null, since its
     * field is read before any check.
     */
    public static void trackUserRegistered(Context context, SocialType type) {
        AppsFlyerLib.getInstance().trackEvent(
                context, "New user registered with: " + type.beautifulType, Collections.<String, Object>emptyMap());

        // Both getFbLogger calls return the same cached instance once the first call has created
        // it.
        if (getFbLogger(context) != null) {
            Bundle params = new Bundle(1);
            params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, type.beautifulType);

            getFbLogger(context).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
        }
    }

    /**
     * Both wrappers route fixed names through trackEvent, so AppsFlyer and Facebook receive
     * identical event names.
     */
    public static void trackCreateButtonClicked(Context context) {
        trackEvent(context, "Click on create event");
    }

    public static void trackEventCreated(Context context) {
        trackEvent(context, "Created event");
    }

    /**
     * Sends eventName to AppsFlyer with an empty parameter map, then to Facebook as a plain custom
     * event with no parameters.
     */
    private static void trackEvent(Context context, String eventName) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, Collections.<String, Object>emptyMap());

        if (getFbLogger(context) != null) {
            getFbLogger(context).logEvent(eventName);
        }
    }

    /**
     * Lazy and unsynchronized. The first caller's Context and the facebook_app_id resource build
     * the logger, and Contexts passed later are ignored.
     */
    private static AppEventsLogger getFbLogger(Context context) {
        if (fbLogger == null) {
            fbLogger = AppEventsLogger.newLogger(context, context.getString(R.string.facebook_app_id));
        }
        return fbLogger;
    }

    /**
     * The name is always handed to the tracker, even when null, but a screen-view hit is only sent
     * for a non-null name.
     */
    public void reportScreen(String viewName) {
        gAnalytics.setScreenName(viewName);
        if (viewName != null) {
            gAnalytics.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Sends at most one Authorisation hit per change of state, labelled accepted or denied. It
     * first compares both flags with their stored values and saves any that differ. It then stays
     * silent when the same granted state, or the same never-ask-again denial, was already
     * reported.
     */
    public void reportAccessLocation(boolean isGranted, boolean requestNeverAskAgain) {
        boolean prevLocationGranted = internalPrefs.getBoolean("LOCATION_GRANTED", false);
        boolean prevLocationRequestNeverAskAgain = internalPrefs.getBoolean("LOCATION_REQUEST_NEVER_ASK_AGAIN", false);
        // A flag is written only when it has changed. apply updates the in-memory preferences at
        // once and saves to disk in the background, so the next call already sees the new value.
        if (isGranted != prevLocationGranted) {
            internalPrefs.edit().putBoolean("LOCATION_GRANTED", isGranted).apply();
        }
        if (requestNeverAskAgain != prevLocationRequestNeverAskAgain) {
            internalPrefs.edit().putBoolean("LOCATION_REQUEST_NEVER_ASK_AGAIN", requestNeverAskAgain).apply();
        }

        // Example: the previous call was denied and this call is granted. Granted is stored as
        // true, neither return fires, and an accepted hit is sent. The next granted call returns
        // here, so a granted state is reported only once.
        if (isGranted && prevLocationGranted) {
            return;
        }
        // A never-ask-again denial that repeats is also reported only once. A plain denial, with
        // requestNeverAskAgain false, passes both checks and is sent on every call.
        if (requestNeverAskAgain && prevLocationRequestNeverAskAgain) {
            return;
        }

        // The label depends only on isGranted. The never-ask-again flag decides whether the hit is
        // sent, never what it says.
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_accessLocation))
                .setLabel(context.getString(isGranted ? R.string.analytics_label_accessLocationAccepted :
                        R.string.analytics_label_accessLocationDenied))
                .build());
    }

    /**
     * This and the next method are Commenting hits, with an action but no label.
     */
    public void reportGoingToEvent() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_commenting)).setAction(context.getString(R
                        .string.analytics_event_tapGoingToEvent))
                .build());
    }

    public void reportAddMediaClick() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_commenting))
                .setAction(context.getString(R.string.analytics_event_tapCommentAddMedia))
                .build());
    }

    /**
     * The only hit in the events-life-cycle category.
     */
    public void reportAvailableEventClick() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_eventsLifeCycle)).setAction(context.getString(R
                        .string.analytics_event_tapAvailableEvent))
                .build());
    }

    /**
     * Feed-category taps from here on differ only in their action string, and none sets a label.
     */
    public void reportFeedEventTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_feed))
                .setAction(context.getString(R.string.analytics_event_tapFeedEvent)).build());
    }

    public void reportFeedFilterTodayEventsTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_feed))
                .setAction(context.getString(R.string.analytics_event_tapFilterTodayEvents)).build());
    }

    public void reportFeedFilterTomorrowEventsTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_feed))
                .setAction(context.getString(R.string.analytics_event_tapFilterTomorrowEvents)).build());
    }

    public void reportFeedFilterWeekEventsTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_feed))
                .setAction(context.getString(R.string.analytics_event_tapFilterWeekEvents)).build());
    }

    public void reportFeedFastFilterEventEventTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_feed))
                .setAction(context.getString(R.string.analytics_event_tapFilterFastFilterEvents)).build());
    }

    /**
     * Filed under the Feed category, while the other search methods below use the Search category.
     */
    public void reportSearchFieldTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_feed))
                .setAction(context.getString(R.string.analytics_event_tapFeedSearchField)).build());
    }

    /**
     * Search-category hits. Each pair is a Selected method for choosing a result type and a Tap
     * method for opening one result of that type.
     */
    public void reportSearchFieldEnterText() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_enterSearchText)).build());
    }

    public void reportSearchOnMapTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_tapSearchOnMap)).build());
    }

    public void reportSearchFilterTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_tapSearchFilters)).build());
    }

    public void reportSearchEventsSelected() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_searchSelectEvents)).build());
    }

    public void reportSearchEventTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_tapSearchEvent)).build());
    }

    public void reportSearchUsersSelected() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_searchSelectMembers)).build());
    }

    public void reportSearchUserTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_tapSearchUser)).build());
    }

    public void reportSearchTagsSelected() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_searchSelectTags)).build());
    }

    public void reportSearchTagTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_search))
                .setAction(context.getString(R.string.analytics_event_tapSearchTag)).build());
    }

    /**
     * The three gesture switch methods share category and action and differ only in their label:
     * automatic, manual swipe, or first manual swipe.
     */
    public void reportAutoSwitch() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_gesture))
                .setAction(context.getString(R.string.analytics_event_switchBackAndForth))
                .setLabel(context.getString(R.string.analytics_label_autoSwitch))
                .build());
    }

    public void reportSwipeSwitch() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_gesture))
                .setAction(context.getString(R.string.analytics_event_switchBackAndForth))
                .setLabel(context.getString(R.string.analytics_label_manualSwipeSwitch))
                .build());
    }

    public void reportFirstSwipeSwitch() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_gesture))
                .setAction(context.getString(R.string.analytics_event_switchBackAndForth))
                .setLabel(context.getString(R.string.analytics_label_firstManualSwipeSwitch))
                .build());
    }

    /**
     * The duration goes into the event's numeric value under a fixed label. The unit is whatever
     * the caller passes.
     */
    public void reportTranslationClosed(long timeOfTranslation) {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_gesture))
                .setAction(context.getString(R.string.analytics_event_closeTranslation))
                .setLabel(context.getString(R.string.analytics_label_timeOfTranslation))
                .setValue(timeOfTranslation)
                .build());
    }

    /**
     * The three auth methods send the same Authorisation action, and only the label names the
     * social network used.
     */
    public void reportAuthWithFB() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_authProcess))
                .setLabel(context.getString(R.string.analytics_label_fb))
                .build());
    }

    public void reportAuthWithTW() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_authProcess))
                .setLabel(context.getString(R.string.analytics_label_tw))
                .build());
    }

    public void reportAuthWithVK() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_authProcess))
                .setLabel(context.getString(R.string.analytics_label_vk))
                .build());
    }

    /**
     * Profile creation and saving are separate actions with no label.
     */
    public void reportCreateProfile() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_createProfile))
                .build());
    }

    /**
     * Providing a location and picking one on the map share one action, told apart by label.
     */
    public void reportRegistrationProvideLocation() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_registrationProvideLocation))
                .setLabel(context.getString(R.string.analytics_label_provideLocation))
                .build());
    }

    public void reportRegistrationPickLocation() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_registrationProvideLocation))
                .setLabel(context.getString(R.string.analytics_label_pickLocation))
                .build());
    }

    public void reportProfileSave() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_saveProfile))
                .build());
    }

    /**
     * The start and the successful end of email registration are separate actions.
     */
    public void reportSignUpBegin() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_beginRegistration))
                .build());
    }

    public void reportSignUpWithEmail() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_authorisation))
                .setAction(context.getString(R.string.analytics_event_successfulEmailRegistration))
                .build());
    }

    /**
     * Both city hits share the Basic Profile category and the location action. Their labels come
     * from analytics_action_* resources, which tell a finished pick apart from a tap that opens
     * the picker.
     */
    public void reportProfileCityPicked() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_basicProfile))
                .setAction(context.getString(R.string.analytics_event_location))
                .setLabel(context.getString(R.string.analytics_action_locationPickerReport))
                .build());
    }

    public void reportProfileCityTap() {
        gAnalytics.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_basicProfile))
                .setAction(context.getString(R.string.analytics_event_location))
                .setLabel(context.getString(R.string.analytics_action_locationPicker))
                .build());
    }
}
