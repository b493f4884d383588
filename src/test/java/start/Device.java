/*
 * run() follows a chain of started intents. Each intent that names a component is built as that
 * activity and given up to three seconds to start another. Its screen is then dumped, optionally
 * typed into and tapped, and the intent it starts becomes the next screen. The chain stops after
 * five screens, at an intent with no component, or when a screen starts nothing. print() and
 * type() walk the view tree recursively, and show() draws the screen and any dialog still showing
 * into one image.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The device's part of the README's start command, not a test. It serves the backend stand-in on
 * 127.0.0.1 (-Dbackend.replies=FILE, default stubs/backend.properties), starts the launcher that
 * the manifest names and follows each activity the app starts, printing its texts and any dialog
 * and saving target/screen-N.png. With -Dlink=URL -Dtap=ID it types URL on the screen that has the
 * view ID and taps it, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer(0,
                BackendServer.load(System.getProperty("backend.replies", "stubs/backend.properties")));
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID, so the backend receives the same device id on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c01d2e4b678");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of five screens stops activities that keep starting each other from looping
        // forever.
        for (int screen = 1; screen <= 5 && next != null; screen++) {
            // An implicit intent, such as a browser view, names no class that could be built here,
            // so following stops.
            if (next.getComponent() == null) {
                System.out.println("== the app asks the system for: " + next);
                break;
            }
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // 60 rounds of 50 ms give up to three seconds for background work to start the next
            // activity. The loop ends as soon as an intent is queued.
            for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            show(activity, screen);
            // getIdentifier returns 0 when "tap" is empty or names no id, and that skips typing
            // and tapping.
            int tap = activity.getResources().getIdentifier(System.getProperty("tap", ""), "id", app.getPackageName());
            if (tap != 0 && activity.findViewById(tap) != null) {
                System.out.println("   user types " + System.getProperty("link") + " and taps " + System.getProperty("tap"));
                // Every EditText on the screen receives the link, not only one of them.
                type(activity.getWindow().getDecorView(), System.getProperty("link"));
                activity.findViewById(tap).performClick();
                // Idling runs what the click posted, so its started intent is queued before it is
                // read below.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Returns null when nothing was started, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
        backend.stop();
    }

    private static void show(Activity activity, int screen) throws Exception {
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // Sized from the decor as laid out by setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // The latest dialog may belong to an earlier screen, so it is drawn only if it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog:");
            View window = dialog.getWindow().getDecorView();
            print(window);
            // Centers the dialog over the screen; for example, a 1080 px wide decor and an 880 px
            // wide dialog give a 100 px shift.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // A relative path, so the target directory must already exist under the working directory
        // or the stream fails to open.
        String file = "target/screen-" + screen + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void print(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void type(View view, String text) {
        // An EditText is not a ViewGroup, so the recursion ends at each field it fills.
        if (view instanceof EditText) ((EditText) view).setText(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) type(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
