package com.lorvotix.intouch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.Camera;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.FacebookSignInResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.lorvotix.intouch.utils.preferences.TestPrefs;
import com.vk.sdk.VkSignInResult;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start example: the device's part under Robolectric, the app's host here, and no more. It
 * points the app at the backend through the app's own setting, launches the launcher activity of
 * the manifest, then reads commands from standard input and prints the screen after each:
 * {@code tap VIEW}, {@code hold VIEW}, {@code drag VIEW DX DY}, {@code type FIELD TEXT}, {@code pick TEXT},
 * {@code tab TEXT}, {@code map}, {@code back}, {@code wait}, {@code show}, {@code shot FILE.png},
 * {@code quit} (VIEW is a view id name or a shown text, a last word #N picking the Nth match; FIELD an
 * id name or a shown hint). Run by start-app.sh, not by the tests.
 */
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("intouch.backend", args[0]);
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        System.exit(junit.run(Request.method(Device.class, "device")).wasSuccessful() ? 0 : 1);
    }

    /**
     * The device's camera recorder: as a phone's camera writes what it records, it writes the
     * gallery's one-second video to the recorder's output file when the recording stops.
     */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (InputStream clip = StartApp.class.getResourceAsStream("/device/clip.mp4")) {
                Files.copy(clip, Paths.get(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * The device's decoder of video frames: Robolectric's can't read files, so a video's frame is
     * a blank one of the gallery clip's size, as the media store's thumbnails are blank.
     */
    @Implements(MediaMetadataRetriever.class)
    public static class DeviceFrames extends ShadowMediaMetadataRetriever {

        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            return Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * The device, in a class of its own: the Android classes it names load only in Robolectric's
     * sandbox, never on the launcher's class path. Its screen is a common phone's, 411 × 891 dp.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h891dp", shadows = {DeviceRecorder.class, DeviceFrames.class})
    public static class Device {

        private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
        private int toasts;

        @Test
        public void device() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            TestPrefs.putSelectedBackend(app, System.getProperty("intouch.backend"));
            // The device: the user allows what the app asks for, and it stands at Red Square.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR);
            reportLocation();
            // A back camera, a media store with two pictures and a video, and a calendar provider.
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, back);
            DeviceMediaStore.register().addSamples();
            DeviceCalendar.register();
            // Its media player reads a media file's real duration, as a phone's decoder does.
            ShadowMediaPlayer.setMediaInfoProvider(source -> mediaInfo(ReflectionHelpers.getField(source, "dataSource")));
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
            settle(20);
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split(" ", 2);
                String rest = words.length > 1 ? words[1] : "";
                try {
                    switch (words[0]) {
                        case "quit":
                            return;
                        case "tap":
                            press(find(rest, windows(), View.class), 0, 0, 0);
                            break;
                        case "hold":
                            // A long press: the finger stays down past the long-press time.
                            press(find(rest, windows(), View.class), ViewConfiguration.getLongPressTimeout() + 100, 0, 0);
                            break;
                        case "drag":
                            // VIEW DX DY: the finger moves by DX, DY dp from the view's centre.
                            String[] by = rest.split(" ");
                            float dp = app.getResources().getDisplayMetrics().density;
                            press(find(rest.replaceFirst(" \\S+ \\S+$", ""), windows(), View.class), 0,
                                    Float.parseFloat(by[by.length - 2]) * dp, Float.parseFloat(by[by.length - 1]) * dp);
                            break;
                        case "type":
                            type(rest);
                            break;
                        case "pick":
                            // An item of the shown menu: a popup or a bottom sheet over the screen.
                            List<View> windows = windows();
                            press(find(rest, windows.subList(0, windows.size() - 1), View.class), 0, 0, 0);
                            break;
                        case "tab":
                            press(find(rest, windows(), TabLayout.class), 0, 0, 0);
                            break;
                        case "map":
                            FragmentActivity screen = (FragmentActivity) activities.peek().get();
                            View shownMap = map(screen.getSupportFragmentManager().getFragments());
                            if (shownMap == null) {
                                throw new IllegalArgumentException("no map shown");
                            }
                            press(shownMap, 0, 0, 0);
                            break;
                        case "back":
                            // Back closes a shown popup or dialog first, as on a device.
                            View top = windows().get(0);
                            if (top != activities.peek().get().getWindow().getDecorView()) {
                                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                            } else {
                                activities.peek().get().onBackPressed();
                            }
                            break;
                        case "wait":
                            settle(30);
                            break;
                        case "shot":
                            shot(words[1]);
                            break;
                        case "show":
                            break;
                        default:
                            System.out.println("? " + line);
                            continue;
                    }
                } catch (RuntimeException wrongCommand) {
                    // A mistyped id or a view of another kind: the device goes on.
                    System.out.println("! " + wrongCommand);
                    continue;
                }
                settle(10);
                show();
            }
        }

        private void start(Intent intent, int requestCode) throws ClassNotFoundException {
            Intent signedIn = signedInResult(intent);
            if (signedIn != null && !activities.isEmpty()) {
                // A provider's sign-in screen hands the device's account back at once.
                shadowOf(activities.peek().get()).receiveResult(intent, Activity.RESULT_OK, signedIn);
                return;
            }
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent);
            if (requestCode >= 0 && !activities.isEmpty()) {
                // Started for a result: the new screen knows its caller, the screen that started it.
                shadowOf(next.get()).setCallingActivity(activities.peek().get().getComponentName());
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!activities.isEmpty()) {
                    close(activities.pop());
                }
            } else if (!activities.isEmpty()) {
                activities.peek().pause().stop();
            }
            activities.push(next.setup());
        }

        /**
         * The device is signed in to Facebook, Twitter and VK as one account each, so their
         * sign-in screens give that account back as they do on a signed-in phone; null for any
         * other screen.
         */
        private static Intent signedInResult(Intent screen) {
            switch (screen.getComponent().getClassName()) {
                case "com.facebook.FacebookActivity":
                    return FacebookSignInResult.signedIn(screen, "device-facebook-account", "2001");
                case "com.twitter.sdk.android.core.identity.OAuthActivity":
                    return new Intent().putExtra("tk", "device-twitter-account").putExtra("ts", "device-twitter-secret")
                            .putExtra("user_id", 3001L).putExtra("screen_name", "device_user")
                            .putExtra("name", "Device User")
                            .putExtra("profile_image_url", "https://example.com/device_user_normal.png");
                case "com.vk.sdk.VKServiceActivity":
                    return VkSignInResult.signedIn(RuntimeEnvironment.getApplication(), "device-vk-account", "4001");
                default:
                    return null;
            }
        }

        /** Hands a finished activity's result to the one below it, if that one started it for a result. */
        private static void giveResult(Activity to, Activity finished) {
            if (finished.getCallingActivity() == null) {
                // Started without a request code: nothing goes back.
                return;
            }
            try {
                shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            } catch (RuntimeException failed) {
                System.out.println("! " + failed);
            }
        }

        private static void close(ActivityController<? extends Activity> controller) {
            controller.pause().stop().destroy();
        }

        /** The media player's view of a file or file URI: its real duration (from ffprobe), or null if it holds no media. */
        private static ShadowMediaPlayer.MediaInfo mediaInfo(String source) {
            try {
                Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                        "-of", "csv=p=0", Uri.parse(source).getPath()).start();
                String seconds = new BufferedReader(new InputStreamReader(probe.getInputStream())).readLine();
                return probe.waitFor() == 0 ? new ShadowMediaPlayer.MediaInfo((int) (Double.parseDouble(seconds) * 1000), 0) : null;
            } catch (IOException | InterruptedException e) {
                return null;
            }
        }

        /**
         * A phone draws its frames through its renderer, which puts a view group's children in Z
         * order itself; a group fills its list of them in that order only when it is drawn in
         * software, as the app draws the screen on a worker thread to blur it (the profile popup).
         * The device draws its frames in software: so that its frames and such a worker don't fill
         * and empty the same list under each other, each thread keeps its own.
         */
        private static void ownChildOrders(View view) throws ReflectiveOperationException {
            Field order = ViewGroup.class.getDeclaredField("mPreSortedChildren");
            order.setAccessible(true);
            if (view instanceof ViewGroup && !(order.get(view) instanceof ChildOrder)) {
                order.set(view, new ChildOrder());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                ownChildOrders(((ViewGroup) view).getChildAt(i));
            }
        }

        /** A view group's children in Z order, a list for each thread that draws the group. */
        private static final class ChildOrder extends ArrayList<View> {
            private final ThreadLocal<ArrayList<View>> own = ThreadLocal.withInitial(ArrayList::new);

            @Override public int size() { return own.get().size(); }
            @Override public boolean isEmpty() { return own.get().isEmpty(); }
            @Override public View get(int index) { return own.get().get(index); }
            @Override public boolean add(View view) { return own.get().add(view); }
            @Override public void add(int index, View view) { own.get().add(index, view); }
            @Override public void clear() { own.get().clear(); }
            @Override public void ensureCapacity(int capacity) { own.get().ensureCapacity(capacity); }
            @Override public Object[] toArray() { return own.get().toArray(); }
            @Override public Iterator<View> iterator() { return own.get().iterator(); }
        }

        /** The device stands at Red Square and reports it, from its GPS and its network, as a phone keeps doing. */
        private static void reportLocation() {
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = new Location(provider);
                location.setLatitude(55.7539);
                location.setLongitude(37.6208);
                location.setAccuracy(20);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(location);
            }
        }

        /**
         * Runs the main looper and waits for background work, following started and finished
         * activities. The device's clock moves on by the time it waits, so what the app posts with a
         * delay runs and animations end; and it reports its location again.
         */
        private void settle(int rounds) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            for (int i = 0; i < rounds; i++) {
                reportLocation();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // And it draws what changed, as a phone does each frame: drawing moves scrolls and
                // settling drags on (computeScroll), e.g. the main menu's drawer opening.
                for (View window : activities.isEmpty() ? new ArrayList<View>() : windows()) {
                    if (window.isDirty()) {
                        ownChildOrders(window);
                        window.draw(new Canvas());
                    }
                }
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    // The same start, with its request code (-1 when no result is asked for).
                    int requestCode = activities.isEmpty() ? -1
                            : shadowOf(activities.peek().get()).getNextStartedActivityForResult().requestCode;
                    if (next.getComponent() != null) {
                        start(next, requestCode);
                    }
                }
                boolean changed = false;
                while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
                    Activity finished = activities.peek().get();
                    close(activities.pop());
                    if (!activities.isEmpty()) {
                        // As a phone does: the caller is started, handed the result, then resumed.
                        activities.peek().start();
                        giveResult(activities.peek().get(), finished);
                    }
                    changed = true;
                }
                if (changed && !activities.isEmpty()) {
                    activities.peek().resume();
                }
                Thread.sleep(100);
            }
        }

        /**
         * A finger's press on the view's centre (on its part that shows), held for the given time,
         * moving by dx, dy pixels in a few steps, and its release. A view inside a scrolling parent is
         * first scrolled into view, as a user would. The touch goes into the window that holds the
         * view, at the view's place in it, and the app's own touch handling decides which view hears
         * it: clicks (or long clicks), touch listeners and drags. A view that is still beyond the
         * screen or at no size, or that lies under a shown dialog, is not pressed.
         */
        private void press(View view, long holdMillis, float dx, float dy) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            View under = view.getRootView();
            Rect seen = new Rect();
            boolean reached = view.getGlobalVisibleRect(seen) && seen.intersect(0, 0, under.getWidth(), under.getHeight());
            List<View> windows = windows();
            for (View window : windows.subList(0, windows.indexOf(under) + 1)) {
                int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
                reached &= window == under || (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) != 0;
            }
            if (!reached) {
                String name = idName(view) != null ? idName(view) : String.valueOf(shown(view));
                throw new IllegalArgumentException("no finger reaches " + name) {
                    @Override
                    public String toString() {
                        return getMessage();
                    }
                };
            }
            float x = seen.exactCenterX();
            float y = seen.exactCenterY();
            long down = SystemClock.uptimeMillis();
            under.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis + 50));
            for (int i = 1, steps = dx == 0 && dy == 0 ? 0 : 10; i <= steps; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                under.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        x + dx * i / steps, y + dy * i / steps, 0));
            }
            under.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        }

        /** Puts TEXT into the field named by the longest leading words that name one (its id name or shown hint). */
        private void type(String words) {
            for (int end = words.length(); end > 0; end = words.lastIndexOf(' ', end - 1)) {
                List<View> found = new ArrayList<>();
                for (View window : windows()) {
                    collect(window, words.substring(0, end), View.class, false, found);
                }
                for (View view : found) {
                    EditText field = field(view);
                    if (field != null) {
                        field.setText(end < words.length() ? words.substring(end + 1) : "");
                        return;
                    }
                }
            }
            throw new IllegalArgumentException("no field " + words);
        }

        /** The text field a view is, or the first inside it (e.g. in a TextInputLayout). */
        private static EditText field(View view) {
            if (view instanceof EditText) {
                return (EditText) view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = field(((ViewGroup) view).getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
            return null;
        }

        /** The shown map's view, among the fragments and their child fragments; null if none is shown. */
        private static View map(List<Fragment> fragments) {
            for (Fragment fragment : fragments) {
                View view = fragment == null ? null
                        : fragment instanceof SupportMapFragment ? fragment.getView()
                        : map(fragment.getChildFragmentManager().getFragments());
                if (view != null && view.isShown()) {
                    return view;
                }
            }
            return null;
        }

        /** The windows a finger reaches, the top one first: the screen's shown popups and dialogs, then the screen. */
        private List<View> windows() {
            Activity top = activities.peek().get();
            List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
            List<View> windows = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                Context owner = all.get(i).getContext();
                while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                    owner = ((ContextWrapper) owner).getBaseContext();
                }
                if (owner == top && all.get(i) != top.getWindow().getDecorView() && all.get(i).isShown()) {
                    windows.add(all.get(i));
                }
            }
            windows.add(top.getWindow().getDecorView());
            return windows;
        }

        /**
         * The shown view that the words name, by its id name or its shown text, inside a view of the
         * type given: in the top window that has one, a last word #N picking the Nth match.
         */
        private View find(String words, List<View> windows, Class<?> within) {
            boolean numbered = words.matches(".* #\\d+");
            String name = numbered ? words.substring(0, words.lastIndexOf(" #")) : words;
            int nth = numbered ? Integer.parseInt(words.substring(words.lastIndexOf('#') + 1)) : 1;
            for (View window : windows) {
                List<View> found = new ArrayList<>();
                collect(window, name, within, false, found);
                if (!found.isEmpty()) {
                    if (found.size() < nth) {
                        break;
                    }
                    return found.get(nth - 1);
                }
            }
            throw new IllegalArgumentException("no view " + words);
        }

        /** Collects, in the order shown, the shown views that the name names, inside a view of the type given. */
        private static void collect(View view, String name, Class<?> within, boolean inside, List<View> found) {
            if (!view.isShown()) {
                return;
            }
            inside |= within.isInstance(view);
            if (inside && (name.equals(idName(view)) || name.equals(String.valueOf(shown(view)).trim()))) {
                found.add(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), name, within, inside, found);
            }
        }

        private static String idName(View view) {
            return view.getId() > 0 && view.getId() >>> 24 == 0x7f
                    ? view.getResources().getResourceEntryName(view.getId()) : null;
        }

        /** The name of the drawable resource that an image view shows, after a space; else empty. */
        private static String image(View view) {
            Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
            int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
            return id > 0 ? " " + view.getResources().getResourceEntryName(id) : "";
        }

        /** A text view's shown text: its text, or else its hint (a TextInputLayout shows its field's). */
        private static CharSequence shown(View view) {
            if (!(view instanceof TextView)) {
                return null;
            }
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || text.getHint() != null) {
                return text.getText().length() > 0 ? text.getText() : text.getHint();
            }
            for (View up = view; up.getParent() instanceof View; ) {
                up = (View) up.getParent();
                if (up instanceof TextInputLayout) {
                    return ((TextInputLayout) up).getHint();
                }
            }
            return null;
        }

        private void show() {
            System.out.println("== " + (activities.isEmpty() ? "(no activity)" : activities.peek().get().getClass().getSimpleName()));
            if (activities.isEmpty()) {
                System.out.flush();
                return;
            }
            List<View> windows = windows();
            print(windows.get(windows.size() - 1));
            for (int i = windows.size() - 2; i >= 0; i--) {
                // Dialogs (this device has no Google Play services: the main screen says so in one),
                // and popups such as menus.
                boolean dialog = ((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).type
                        == WindowManager.LayoutParams.TYPE_APPLICATION;
                System.out.println(dialog ? "-- dialog" : "-- popup");
                print(windows.get(i));
            }
            // A toast shown since the last command.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.flush();
        }

        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            String name = idName(view);
            if (view instanceof TextView) {
                CharSequence shown = shown(view);
                if (shown != null && shown.length() > 0 || name != null) {
                    System.out.println("  " + (name != null ? name : "-") + ": " + (shown == null ? "" : shown));
                }
            } else if (name != null) {
                String image = image(view);
                if (view.isClickable() || view instanceof TextInputLayout || !image.isEmpty()) {
                    System.out.println("  " + name + " [" + view.getClass().getSimpleName() + "]" + image);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }

        /**
         * Robolectric's native graphics can't load its fonts here, and its legacy canvas draws
         * nothing, so the screen is drawn plainly: each shown view's background colour and bounds,
         * and its text.
         */
        private void shot(String file) throws Exception {
            View root = activities.peek().get().getWindow().getDecorView();
            BufferedImage image = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0; i--) {
                // The screen, then its dialogs' and popups' windows over it, each from its top left corner.
                paint(g, windows.get(i));
            }
            g.dispose();
            ImageIO.write(image, "png", new File(file));
            System.out.println("saved " + file);
        }

        private static void paint(Graphics2D g, View view) {
            if (!view.isShown()) {
                return;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getBackground() instanceof ColorDrawable) {
                g.setColor(new java.awt.Color(((ColorDrawable) view.getBackground()).getColor(), true));
                g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
            }
            if (view.isClickable()) {
                g.setColor(java.awt.Color.GRAY);
                g.drawRect(at[0], at[1], view.getWidth() - 1, view.getHeight() - 1);
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                TextView text = (TextView) view;
                g.setColor(new java.awt.Color(text.getCurrentTextColor(), true));
                g.setFont(g.getFont().deriveFont(text.getTextSize()));
                g.drawString(text.getText().toString(), at[0] + text.getPaddingLeft(),
                        at[1] + text.getPaddingTop() + (int) text.getTextSize());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    paint(g, group.getChildAt(i));
                }
            }
        }
    }
}
