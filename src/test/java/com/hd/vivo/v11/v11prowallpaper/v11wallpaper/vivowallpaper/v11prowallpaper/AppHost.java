/*
 * Shared harness for the screen tests. It launches the app through the manifest and moves between
 * screens by taking each activity's next started intent. It reads the app's own preferences and
 * passes the remote config through a Firebase Realtime Database node whose path comes from two
 * settings. The helpers that read settings (limits, node, stored) need a launch to have seeded
 * them first, which is why republish launches before it edits the stored JSON and publishes it
 * under a new version. After each test the node is set to null, so the next test starts from an
 * empty node.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as Android does: the launcher activity from the manifest, then the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The azhagar preferences, in private mode, hold both the seeded settings and the ad and
        // usage counters that tests read.
        return app().getSharedPreferences("azhagar", 0);
    }

    static ActivityController<indymedia> start() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Fails at once if the manifest's launcher is no longer indymedia.
        assertEquals(indymedia.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, post-create and resume, then makes the screen visible.
        return Robolectric.buildActivity(indymedia.class, launch).setup();
    }

    /** The screen that the given one started last, created and shown. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The result screen after a tap on the gallery's set-as-wallpaper button. */
    static ActivityController<MainActivity> resultScreen() {
        indymedia gallery = start().get();
        gallery.findViewById(R.id.ranjiv).performClick();
        return open(gallery, MainActivity.class);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int pixel(int drawable) {
        // Images are compared by their top-left pixel only.
        return BitmapFactory.decodeResource(app().getResources(), drawable).getPixel(0, 0);
    }

    static RemoteConfig stored() {
        return new Gson().fromJson(prefs().getString("nudist", ""), RemoteConfig.class);
    }

    /** Ad limits that pass at once: the network named by the given setting, the wait, the unit. */
    static String limits(String networkKey, long wait, String unit) {
        // limits("alternate", 2000, "u") gives "9,2000,9,0,1,100,<alternate value>,u". In the
        // order ConfigLimitsTest checks, that is click limit 9, wait 2000 ms, impression limit 9,
        // count from start 0, rate 1 and session limit 100.
        return "9," + wait + ",9,0,1,100," + prefs().getString(networkKey, "") + "," + unit;
    }

    static DatabaseReference node() {
        // The node path is the two settings joined with no separator.
        return FirebaseDatabase.getInstance().getReference(prefs().getString("chord", "") + prefs().getString("savanth", ""));
    }

    static void publish(long juan, RemoteConfig config) {
        ConfigHolder holder = new ConfigHolder();
        holder.juan = juan;
        holder.perfect = config;
        // juan is the version the app compares with its stored performers value, and setValue
        // replaces the whole node.
        node().setValue(holder);
    }

    /** Launches once, so that the settings are seeded, then publishes the stored config changed. */
    static void republish(long juan, Consumer<RemoteConfig> change) {
        start();
        // Editing the stored JSON, not a fresh RemoteConfig, keeps every field the test leaves
        // alone at the app's seeded value.
        RemoteConfig config = stored();
        change.accept(config);
        publish(juan, config);
    }

    static <T> T read(DatabaseReference ref, final Class<T> type) {
        // A one-element array lets the anonymous listener hand its value back.
        final Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling the main looper runs the queued callback before returning. If onCancelled fires
        // or no data arrives, the result is null.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(value[0]);
    }

    @After
    public void clearRemoteConfig() {
        // Emptying the node makes the next test's first launch find no config there.
        node().setValue(null);
    }
}
