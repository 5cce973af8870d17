package com.lorvotix.intouch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotix.intouch.utils.preferences.TestPrefs;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start example: the device's part under Robolectric, the app's host here, and no more. It
 * points the app at the backend through the app's own setting, launches the launcher activity of
 * the manifest, then reads commands from standard input and prints the screen after each:
 * {@code tap ID}, {@code type ID TEXT}, {@code back}, {@code wait}, {@code show},
 * {@code shot FILE.png}, {@code quit} (ID is a view id name). Run by start-app.sh, not by the tests.
 */
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("intouch.backend", args[0]);
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        System.exit(junit.run(Request.method(Device.class, "device")).wasSuccessful() ? 0 : 1);
    }

    /**
     * The device, in a class of its own: the Android classes it names load only in Robolectric's
     * sandbox, never on the launcher's class path.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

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
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(55.7539);
            location.setLongitude(37.6208);
            location.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
            // A back camera, a media store with two pictures and a video, and a calendar provider.
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, back);
            DeviceMediaStore.register().addSamples();
            DeviceCalendar.register();
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle(20);
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split(" ", 3);
                try {
                    switch (words[0]) {
                        case "quit":
                            return;
                        case "tap":
                            tap(find(words[1]));
                            break;
                        case "type":
                            ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                            break;
                        case "back":
                            // Back closes a shown dialog first, as on a device.
                            if (dialog() != null) {
                                dialog().cancel();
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

        private void start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!activities.isEmpty()) {
                    close(activities.pop());
                }
            } else if (!activities.isEmpty()) {
                activities.peek().pause().stop();
            }
            activities.push(Robolectric.buildActivity(type, intent).setup());
        }

        /** Hands a finished activity's result to the one below it, if that one started it for a result. */
        private static void giveResult(Activity to, Activity finished) {
            try {
                shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // Started without a request code: nothing goes back.
            }
        }

        private static void close(ActivityController<? extends Activity> controller) {
            controller.pause().stop().destroy();
        }

        /** Runs the main looper and waits for background work, following started and finished activities. */
        private void settle(int rounds) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            for (int i = 0; i < rounds; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null) {
                        start(next);
                    }
                }
                boolean changed = false;
                while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
                    Activity finished = activities.peek().get();
                    close(activities.pop());
                    if (!activities.isEmpty()) {
                        giveResult(activities.peek().get(), finished);
                    }
                    changed = true;
                }
                if (changed && !activities.isEmpty()) {
                    activities.peek().start().resume();
                }
                Thread.sleep(100);
            }
        }

        /** A finger's press and release on the view's centre: clicks, and touch listeners hear it. */
        private static void tap(View view) {
            // A row's text is tapped through the row: the finger lands on the nearest clickable view.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            long now = SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f;
            float y = view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }

        private static Dialog dialog() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog : null;
        }

        private View root() {
            return dialog() != null ? dialog().getWindow().getDecorView()
                    : activities.peek().get().getWindow().getDecorView();
        }

        private View find(String idName) {
            Application app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
            View view = root().findViewById(id);
            if (view == null) {
                view = activities.peek().get().getWindow().getDecorView().findViewById(id);
            }
            if (view == null) {
                throw new IllegalArgumentException("no view " + idName);
            }
            return view;
        }

        private void show() {
            System.out.println("== " + (activities.isEmpty() ? "(no activity)" : activities.peek().get().getClass().getSimpleName()));
            if (!activities.isEmpty()) {
                print(activities.peek().get().getWindow().getDecorView());
            }
            if (dialog() != null) {
                // This device has no Google Play services: the main screen says so in a dialog.
                System.out.println("-- dialog");
                print(dialog().getWindow().getDecorView());
            }
            System.out.flush();
        }

        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                    ? view.getResources().getResourceEntryName(view.getId()) : null;
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
                if (shown != null && shown.length() > 0 || name != null) {
                    System.out.println("  " + (name != null ? name : "-") + ": " + (shown == null ? "" : shown));
                }
            } else if (name != null && view.isClickable()) {
                System.out.println("  " + name + " [" + view.getClass().getSimpleName() + "]");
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
            paint(g, root);
            if (dialog() != null) {
                // A dialog's window over the screen, from its top left corner.
                paint(g, dialog().getWindow().getDecorView());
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
