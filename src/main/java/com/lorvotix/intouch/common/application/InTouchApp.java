/*
 * Application subclass that builds the dependency graph and starts the app's SDKs before any
 * screen runs. attachBaseContext stores the static instance and builds the Dagger graph, so
 * getInstance and getGraph return them even before onCreate. onCreate then initialises Realm, the
 * locale helper, Facebook, RxResult, ThreeTen, foreground tracking, AppsFlyer, Fabric, Fresco and
 * VK in sequence. onConfigurationChanged puts the preferred locale back whenever a new
 * configuration arrives with a different one.
 */
package com.lorvotix.intouch.common.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.lorvotix.intouch.common.application.dagger.components.DaggerInTouchGraph;
import com.lorvotix.intouch.common.application.dagger.components.InTouchGraph;
import com.lorvotix.intouch.common.application.dagger.modules.InTouchModule;
import com.lorvotix.intouch.common.ui.widgets.drawee.LollipopBitmapMemoryCacheParamsSupplier;
import com.lorvotix.intouch.features.localization.LocaleHelper;
import com.lorvotix.intouch.utils.Foreground;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.vk.sdk.VKSdk;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import prinevio.RxResult;

public class InTouchApp extends MultiDexApplication {

    /**
     * Set in attachBaseContext; until the framework attaches the context, getInstance returns
     * null.
     */
    private static InTouchApp instance;

    private InTouchGraph graph;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set at attach time, so the instance and the graph already exist for anything that runs
        // before onCreate, such as content providers.
        instance = this;
        initGraph();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Realm has to be initialised before any Realm instance is opened, so this call comes
        // first.
        Realm.init(this);
        // Passes the device's current language code, for example "en", to the locale helper.
        LocaleHelper.onCreate(this, Locale.getDefault().getLanguage());
        FacebookSdk.sdkInitialize(this);
        RxResult.register(this);
        AndroidThreeTen.init(this);
        Foreground.init(this);
        // Logs an app activation with Facebook; it relies on sdkInitialize having run two lines
        // above.
        AppEventsLogger.activateApp(this);

        initAppsflyer();
        initCrashlytics();
        initFresco();

        VKSdk.initialize(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only when the incoming system locale differs from the stored preference is the preferred
        // language applied again. A change such as rotation that keeps the locale does nothing
        // here. Example: preferred "ar", system switches to "en", so setLocale(this, "ar") runs.
        Locale local = LocaleHelper.getPreferredLocale(this);
        if (!newConfig.locale.equals(local)) {
            LocaleHelper.setLocale(this, local.getLanguage());
        }
    }

    private void initCrashlytics() {
        // Builds the Twitter auth config from the consumer key and secret, then starts Fabric with
        // the Twitter, Answers and Crashlytics kits in one call.
        TwitterAuthConfig authConfig = new TwitterAuthConfig(
                "YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        Fabric.with(this, new Twitter(authConfig), new Answers(), new Crashlytics());
    }

    private void initAppsflyer() {
        // Starts AppsFlyer tracking with the developer key, then sets the GCM project number on
        // the same singleton.
        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().setGCMProjectNumber("YOUR_GCM_PROJECT_NUMBER");
    }

    private void initGraph() {
        // InTouchModule has no no-argument constructor, so it must be handed in with the
        // application as its context. Modules that do have one can be left to the component
        // builder.
        graph = DaggerInTouchGraph.builder()
                .inTouchModule(new InTouchModule(this))
                .build();
    }

    private void initFresco() {
        // OkHttp client for Fresco's image downloads. It follows HTTP and HTTPS redirects, retries
        // failed connections, and gives up after 30 s to connect or 30 s between reads.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        // Image pipeline that fetches through the client above, resizes and rotates network images
        // and downsamples on decode. It takes its bitmap memory cache limits from the Lollipop
        // supplier, which is built from the ActivityManager.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setNetworkFetcher(new OkHttpNetworkFetcher(okHttpClient))
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .setBitmapMemoryCacheParamsSupplier(
                        new LollipopBitmapMemoryCacheParamsSupplier(
                                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)))
                .build();
        // Fresco must be initialised before any drawee view is inflated.
        Fresco.initialize(this, config);
    }

    /**
     * Returns null if called before attachBaseContext has run.
     */
    public static InTouchApp getInstance() {
        return instance;
    }

    public InTouchGraph getGraph() {
        return graph;
    }
}
