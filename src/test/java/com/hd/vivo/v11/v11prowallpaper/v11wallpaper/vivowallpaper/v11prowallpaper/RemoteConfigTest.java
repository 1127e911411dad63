/*
 * Covers the launch-time sync between the stored config and the database node. An empty node gets
 * the local defaults uploaded, and a different version is downloaded, stored and applied. The same
 * version, or 999, is ignored. Without a network the stored JSON is applied, and the sanity and
 * gilmore values decide what is applied.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Test;

public class RemoteConfigTest extends AppHost {
    @Test
    public void anEmptyNodeGetsTheDefaultsUploaded() {
        start();
        // The node starts empty here, so the launch uploads the local version and config.
        ConfigHolder uploaded = read(node(), ConfigHolder.class);
        assertEquals(prefs().getLong("performers", 0), uploaded.juan);
        // Compares JSON text, so the stored string must match Gson's output for the uploaded
        // config exactly.
        assertEquals(prefs().getString("nudist", ""), new Gson().toJson(uploaded.perfect));
    }

    @Test
    public void anotherVersionIsDownloadedStoredAndApplied() {
        republish(22, config -> config.braun21 = limits("alternate", 0, "auto-unit"));
        indymedia gallery = start().get();
        // Version 22 differs from the local one, so it is stored and applied.
        assertEquals(22, prefs().getLong("performers", 0));
        assertEquals(limits("alternate", 0, "auto-unit"), stored().braun21);
        // braun21's ad is shown at the gallery launch and counted under siam.
        assertEquals(1, AdManager.getImpressionCount(gallery, prefs().getString("siam", "")));
    }

    @Test
    public void theSameVersionOr999KeepsTheLocalConfig() {
        start();
        long local = prefs().getLong("performers", 0);
        RemoteConfig config = stored();
        config.braun22 = limits("alternate", 0, "unit");
        publish(local, config);
        start();
        // Publishing the local version changes nothing, so braun22 keeps its default empty string.
        assertEquals("", stored().braun22);
        // Version 999 is ignored as well, and the local version stays.
        publish(999, config);
        start();
        assertEquals("", stored().braun22);
        assertEquals(local, prefs().getLong("performers", 0));
    }

    @Test
    public void withoutANetworkTheLocalConfigIsApplied() {
        start();
        // Removes what the first launch uploaded.
        node().setValue(null);
        RemoteConfig config = stored();
        config.braun22 = limits("alternate", 0, "offline-unit");
        prefs().edit().putString("nudist", new Gson().toJson(config)).commit();
        // With no active network, the launch neither reads nor writes the node and applies the
        // stored JSON.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Cleared, so the value found afterwards must come from this launch.
        AdManager.preloadSlotKey = null;
        indymedia gallery = start().get();
        assertNull(read(node(), ConfigHolder.class));
        assertTrue(AdManager.isAdReady(gallery));
        assertEquals(prefs().getString("dakshesh", ""), AdManager.preloadSlotKey);
    }

    @Test
    public void applyingFollowsTheSanityDrawAndAMatchingGilmore() {
        // A sanity of 0 leaves ilango false after the launch.
        republish(23, config -> config.sanity = 0);
        start();
        assertFalse(prefs().getBoolean("ilango", true));

        republish(24, config -> {
            // sanity equal to the jenya value plus gilmore equal to others sets ilango and mana,
            // and braun22 is then not preloaded.
            config.sanity = Long.parseLong(prefs().getString("jenya", ""));
            config.gilmore = prefs().getString("others", "");
            config.braun22 = limits("alternate", 0, "skipped-unit");
        });
        AdManager.preloadSlotKey = null;
        start();
        assertTrue(prefs().getBoolean("ilango", false));
        assertTrue(prefs().getBoolean("mana", false));
        assertNull(AdManager.preloadSlotKey);
    }
}
