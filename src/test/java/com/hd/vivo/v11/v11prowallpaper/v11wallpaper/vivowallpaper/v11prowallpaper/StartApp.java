/*
 * Launches the app for a human to read: it finds the launcher activity the manifest names, starts
 * it and prints what the screen shows, asserting nothing. Unlike AppHost, it loads the launcher
 * class by name instead of assuming indymedia, and it leaves the database node as it is.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric as the host resolves the manifest's MAIN/LAUNCHER activity, starts it the
 * way Android does and prints what its screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        ImageView preview = screen.findViewById(R.id.portsmouth);
        // Polls as GalleryTest does, up to 50 times, 100 ms apart, idling the main looper so the
        // preview can load.
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Launcher activity: " + launcher.getSimpleName());
        System.out.println("Gallery items: " + ((Gallery) screen.findViewById(R.id.grains)).getCount());
        // Prints the labels of the set, save and share buttons.
        for (int id : new int[] {R.id.ranjiv, R.id.orthodox, R.id.noir}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
        // Reports whether the preview loaded within the wait.
        System.out.println("Preview shows an image: " + (preview.getDrawable() != null));
    }
}
