/*
 * Drives the event translation carousel end to end against the backend the app talks to. Before
 * each test a user signs up, an event is created for them and its details are loaded. Photos and
 * videos are then added through the editor screens or the upload use case, and each result is
 * checked by fetching the carousel again from the backend. Presenters are driven directly through
 * Recorder, a proxy view that keeps the last arguments of each callback, while the main screen
 * test taps the real like button. Every asynchronous step is awaited by polling a condition with
 * waitFor.
 */
package com.lorvotix.intouch.features.event_translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.DeviceMediaStore;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.common.network.entities.EntityEventTranslationItem;
import com.lorvotix.intouch.features.activities.presenter.PresenterUsersWhoLikedMedia;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.DefaultFileNameProvider;
import com.lorvotix.intouch.features.cameramodule.editor.ui.ActivityPickedPhotoPreview;
import com.lorvotix.intouch.features.cameramodule.editor.ui.ActivityPickedVideoPreview;
import com.lorvotix.intouch.features.cameramodule.editor.ui.BasePickedContentPreviewActivity;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetEventDetails;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseAddImageToTranslation;
import com.lorvotix.intouch.features.event_translation.presenter.PresenterEventTranslationItem;
import com.lorvotix.intouch.features.event_translation.presenter.PresenterEventTranslationView;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSignUp;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.realm.RealmResults;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import rx.Observable;

public class EventTranslationTest extends AppTest {

    /**
     * Nickname the user signs up with; item authors and likers are compared against it.
     */
    private static final String NICK = "shooter";

    /**
     * Uuid of the event created before each test; every upload and every carousel read targets it.
     */
    private String event;

    @Before
    public void anEventOfASignedUpUser() {
        DeviceMediaStore.register();
        // The phone knows where it is: the app sends the place with each upload.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.75);
        here.setLongitude(37.62);
        here.setTime(System.currentTimeMillis());
        // The fix is handed to the shadow LocationManager, so the app's location reads return it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // A one-element array, because locals captured by the subscriber and the lambda below must
        // be effectively final, yet the flag has to change.
        boolean[] signedUp = new boolean[1];
        UseCaseSignUp signUp = new UseCaseSignUp();
        signUp.setRequestData("shooter@example.com", NICK, "secret123");
        signUp.execute(new DefaultSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                signedUp[0] = true;
            }
        });
        // Waits for sign-up's first emission, so the event below is created only after sign-up has
        // finished.
        waitFor(() -> signedUp[0]);
        long start = System.currentTimeMillis();
        // Calls the REST client directly and blocks on its first response; getData() is kept as
        // the new event's uuid. The event runs for three hours from now.
        event = api().createEvent(new RequestCreateEvent.Builder()
                .setTitle("Rooftop party")
                .setStartDateTimestamp(start)
                .setEndDateTimestamp(start + TimeUnit.HOURS.toMillis(3))
                .setCoordinates(55.75, 37.62)
                .setEventGeoTitle("Moscow")
                .build()).toBlocking().first().getData();
        // Opened, as its details screen loads it, before its translation is shown.
        boolean[] loaded = new boolean[1];
        UseCaseGetEventDetails details = new UseCaseGetEventDetails();
        details.setRequestData(event);
        details.execute(new DefaultSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                loaded[0] = true;
            }
        });
        waitFor(() -> loaded[0]);
    }

    /** J23: the photo edited for an event goes up to the event's translation. */
    @Test
    public void anEditedPhotoIsUploadedToTheEventsTranslation() throws Exception {
        // The event's uuid and the photo's absolute path tie this edit to this event's
        // translation.
        BasePickedContentPreviewActivity.Params params =
                new BasePickedContentPreviewActivity.Params(-1L, event, null, photoFile().getAbsolutePath(), false);
        // setup() takes the editor through create, start and resume, so its views exist when the
        // button is clicked.
        ActivityPickedPhotoPreview editor = Robolectric.buildActivity(ActivityPickedPhotoPreview.class,
                ActivityPickedPhotoPreview.createIntent(app, params)).setup().get();

        editor.findViewById(R.id.buttonDone).performClick();

        // The editor must finish first; only then is the backend polled until it holds exactly one
        // item that reports isUploaded().
        waitFor(editor::isFinishing);
        waitFor(() -> carousel().size() == 1 && carousel().get(0).isUploaded());
        assertEquals(NICK, carousel().get(0).getAuthor().getAuthorNickname());
        // The edited photo itself went up: the backend serves it back.
        try (InputStream in = new URL(carousel().get(0).getResourceLocation()).openStream()) {
            // read() returns -1 on an empty stream, so a positive count means the served resource
            // has at least one byte.
            assertTrue(in.read(new byte[16]) > 0);
        }
    }

    /** J23: a recorded video, with a drawing over it, goes up through FFmpeg (Debian's ffmpeg). */
    @Test
    public void aVideoWithADrawingIsUploadedToTheEventsTranslation() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // Builds a one-second 160x120 clip at 10 fps from ffmpeg's lavfi test source; the ffmpeg
        // binary must be on the PATH, and -y overwrites the empty temp file that createTempFile
        // made.
        Process make = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "testsrc=duration=1:size=160x120:rate=10", "-pix_fmt", "yuv420p", video.getAbsolutePath())
                .inheritIO().start();
        // A non-zero exit code means no clip was made, so the test stops here.
        assertEquals(0, make.waitFor());
        // The phone's media player opens the clip and the clip rendered with the drawing (where
        // the app renders it), and its decoder gives the rendered clip's first frame.
        String rendered = DefaultFileNameProvider.createDefault(app).getOverlayVideoFilePath(app, video.getAbsolutePath());
        // ShadowMediaPlayer only plays data sources registered beforehand; MediaInfo(1000, 0)
        // gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(rendered))), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The shadow retriever returns this blank bitmap, the same size as the clip, as the
        // rendered path's frame at time 1.
        ShadowMediaMetadataRetriever.addFrame(rendered, 1, Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        BasePickedContentPreviewActivity.Params params =
                new BasePickedContentPreviewActivity.Params(-1L, event, null, video.getAbsolutePath(), false);
        ActivityPickedVideoPreview editor = Robolectric.buildActivity(ActivityPickedVideoPreview.class,
                ActivityPickedVideoPreview.createIntent(app, params)).setup().get();

        editor.findViewById(R.id.buttonDone).performClick();

        // The video is checked only for its upload and its media type, not for its content.
        waitFor(() -> carousel().size() == 1 && carousel().get(0).isUploaded());
        assertEquals(MediaType.VIDEO, carousel().get(0).getMediaType());
    }

    /** J22: the carousel shows the event's items; they are viewed, liked, unliked and deleted. */
    @Test
    public void theCarouselShowsItemsThatAreViewedLikedAndDeleted() {
        uploadPhoto();

        // Recorder hands the presenter a view that records every callback's arguments.
        Recorder<PresenterEventTranslationView.View> carouselView = new Recorder<>(PresenterEventTranslationView.View.class);
        PresenterEventTranslationView translation = new PresenterEventTranslationView();
        translation.attachView(carouselView.view);
        translation.openForEventWithUuid(event);
        // The argument is read right after opening, so the presenter must already have called
        // onTranslationItemsLoaded. The RealmResults is then polled, which relies on Realm
        // updating it in place as the items arrive.
        RealmResults<ModelTranslationItemRealm> items = carouselView.arg("onTranslationItemsLoaded");
        waitFor(() -> items.size() == 1);
        String item = items.get(0).getUuid();

        // Viewed: the ids go to the backend through JobSendViewedContent.
        assertTrue(translation.contentViewed(item));
        // After countViews the test waits for the backend's view count to reach one.
        translation.countViews();
        waitFor(() -> carousel().get(0).getViewsCount() == 1);

        // Liked, shown among the likers, then unliked.
        Recorder<PresenterEventTranslationItem.View> itemView = new Recorder<>(PresenterEventTranslationItem.View.class);
        PresenterEventTranslationItem itemPresenter = new PresenterEventTranslationItem();
        itemPresenter.setItemUuid(item);
        itemPresenter.attachView(itemView.view);
        itemPresenter.likeItem();
        waitFor(() -> carousel().get(0).isLiked());
        Recorder<PresenterUsersWhoLikedMedia.View> likersView = new Recorder<>(PresenterUsersWhoLikedMedia.View.class);
        PresenterUsersWhoLikedMedia likers = new PresenterUsersWhoLikedMedia();
        // Likers are looked up by event uuid and item uuid; the signed-up user is the only liker
        // expected.
        likers.setUserData(event, item);
        likers.attachView(likersView.view);
        RealmResults<ModelUserSimple> users = likersView.arg("onUsersLoaded");
        waitFor(() -> users.size() == 1);
        assertEquals(NICK, users.get(0).getNickName());
        itemPresenter.unLikeItem();
        // Both the flag and the count are checked, so a count that stays at one after the unlike
        // fails the wait.
        waitFor(() -> !carousel().get(0).isLiked() && carousel().get(0).getLikesCount() == 0);

        // Deleted by its owner: gone from the carousel shown and from the backend.
        translation.removeItem(item);
        // The recorded callback alone is not enough: the live items must also drop to empty, and
        // then the backend's carousel must be empty too.
        waitFor(() -> carouselView.calls.containsKey("onMediaWasRemovedFromTranslation") && items.isEmpty());
        waitFor(() -> carousel().isEmpty());
    }

    /** J22: a new photo opens in the carousel, and a tap on its heart likes it on the backend. */
    @Test
    public void aNewPhotoOpensInTheCarouselAndItsLikeReachesTheBackend() {
        uploadPhoto();
        ActivityMainContent main = openMainScreen();
        // Opens the carousel from the main screen on the uuid of the item the backend holds.
        main.showNewContent(event, carousel().get(0).getUuid(), 0);
        // The button appears asynchronously; the wait needs it present, shown and enabled, since a
        // disabled view ignores the click.
        waitFor(() -> {
            View like = main.findViewById(R.id.base_event_translation_fragment_button_like);
            return like != null && like.isShown() && like.isEnabled();
        });

        // The heart is the like button's start drawable.
        View like = main.findViewById(R.id.base_event_translation_fragment_button_like);
        // A raw DOWN, then an UP 50 ms later, at (1, 1) near the view's start edge, where the
        // heart drawable sits. Unlike performClick, this gives any handler that checks the touch
        // point a position on the drawable.
        long now = SystemClock.uptimeMillis();
        like.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        like.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));

        waitFor(() -> carousel().get(0).isLiked());
    }

    /** Adds a photo to the event's carousel through the app's use case. */
    private void uploadPhoto() {
        // Uploads through the use case the app itself uses, as the signed-up user, and waits for
        // its first emission.
        UseCaseAddImageToTranslation upload = new UseCaseAddImageToTranslation();
        upload.setRequestData(event, photoFileOrFail(), 0, null);
        boolean[] uploaded = new boolean[1];
        upload.execute(new DefaultSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                uploaded[0] = true;
            }
        });
        waitFor(() -> uploaded[0]);
    }

    /** The event's carousel as the backend serves it to the app. */
    private List<EntityEventTranslationItem> carousel() {
        // Fetches the carousel again and blocks on every call, so each waitFor poll sees the
        // backend's current state rather than an older list.
        return api().getTranslation(event, 0, 50).toBlocking().first().getData();
    }

    /** The app's own backend client (RestApiBeanImpl), as its use cases hold it. */
    private static com.lorvotix.intouch.common.network.RestApiBean api() {
        // UseCase keeps the REST client in a field its subclasses can read; this anonymous
        // subclass exists only to hand that field out. Its observable is never subscribed here and
        // is empty.
        return new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return Observable.empty();
            }

            com.lorvotix.intouch.common.network.RestApiBean bean() {
                return restApiBean;
            }
        }.bean();
    }

    /**
     * Turns photoFile()'s checked exception into an AssertionError, so uploadPhoto can call it
     * without declaring throws and still fail the test.
     */
    private static String photoFileOrFail() {
        try {
            return photoFile().getAbsolutePath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A screen standing in for the presenter's view: it records what it is shown. */
    static final class Recorder<V> {
        /**
         * Holds only the last arguments per method name: a second call to the same method replaces
         * the first, and a call with no arguments stores an empty array.
         */
        final Map<String, Object[]> calls = new HashMap<>();
        final V view;

        @SuppressWarnings("unchecked")
        Recorder(Class<V> type) {
            // Every interface method is recorded. Primitive return types get zero or false,
            // because returning null for a primitive from a proxy handler throws
            // NullPointerException; all other returns are null.
            view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                calls.put(method.getName(), args == null ? new Object[0] : args);
                Class<?> r = method.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                if (r == long.class) return 0L;
                if (r == float.class) return 0f;
                if (r == double.class) return 0d;
                return null;
            });
        }

        @SuppressWarnings("unchecked")
        <T> T arg(String method) {
            Object[] args = calls.get(method);
            if (args == null) {
                throw new AssertionError(method + " was not called");
            }
            return (T) args[0];
        }
    }
}
