/*
 * Runs as a single Robolectric test that replays a scripted session and reports its state. It
 * resolves the launch activity through the package manager. It then applies each
 * whitespace-separated step of the press property in order, idling the main looper before it
 * prints the four quiz text views and the latest toast. At the end it renders the decor view into
 * a PNG file.
 */
package present.mystery.apbasicquiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. It launches the manifest's LAUNCHER activity, presses the views
 * named in -Dpress (layout ids; "restart" leaves the app and launches it again), prints the screen
 * after each step and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> app = Robolectric.buildActivity(main, launch).setup();
        show(app.get(), "launch");
        // A blank or unset property splits into one empty string, which the isEmpty check skips,
        // so only the launch state is printed.
        for (String press : System.getProperty("press", "").trim().split("\\s+")) {
            if (press.isEmpty()) {
                continue;
            }
            if (press.equals("restart")) {
                app.pause().stop().destroy();
                app = Robolectric.buildActivity(main, launch).setup();
            } else {
                // getIdentifier returns 0 when no id has that name.
                app.get().findViewById(id(app.get(), press)).performClick();
            }
            // Runs whatever the click or relaunch posted to the main looper, so show prints the
            // settled state.
            shadowOf(Looper.getMainLooper()).idle();
            show(app.get(), press);
        }
        View screen = app.get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; drawing real pixels relies on the
        // class's native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored; the relative path
            // depends on the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void show(Activity activity, String step) {
        System.out.println("after " + step + ":");
        for (String view : new String[]{"textView5", "questCountTV", "currentScoreTV", "highScoreTV"}) {
            System.out.println("  " + ((TextView) activity.findViewById(id(activity, view))).getText());
        }
        // Toasts are never cleared here, so this can still show a toast from an earlier step.
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }
}
