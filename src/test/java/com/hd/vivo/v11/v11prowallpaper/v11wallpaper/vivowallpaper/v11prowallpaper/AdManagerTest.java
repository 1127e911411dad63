/*
 * Drives the ad code through the real screens and through direct static calls on AdManager. It
 * covers the wait screen that comes before an ad, readiness, per-network preload and show, the
 * daily counters, the show-rate check, and the toasts for a foreign screen or an unknown network.
 * Most tests republish a config whose limit string names a network and a unit, and the next launch
 * downloads it. Counters are read back from the shared preferences, so within one test they add up
 * across launches.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;
import java.time.Duration;
import java.util.ArrayList;

public class AdManagerTest extends AppHost {
    @Test
    public void aWaitScreenComesFirstThenTheAdShows() {
        // The 2000 goes into the second limit field, durationMs. braun32 feeds the ad that the
        // result screen preloads for its right button.
        republish(51, config -> config.braun32 = limits("alternate", 2000, "wait-unit"));
        MainActivity result = resultScreen().get();
        // With an ad ready, the right button does not show the ad at once. It starts the wait
        // screen for a result, with the request code parsed from hotwire.
        result.findViewById(R.id.nissim).performClick();
        ShadowActivity.IntentForResult wait = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(Integer.parseInt(prefs().getString("hotwire", "")), wait.requestCode);
        WaitActivity screen = Robolectric.buildActivity(WaitActivity.class, wait.intent).setup().get();
        ArrayList<View> message = new ArrayList<>();
        // The wait screen must show the opal text exactly once.
        screen.getWindow().getDecorView().findViewsWithText(message, prefs().getString("opal", ""), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        assertFalse(screen.isFinishing());
        // Advancing the main looper clock by the configured 2000 ms is what lets the wait screen
        // finish with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The ad is still ready here, so the show happens only when the result is handled.
        assertTrue(AdManager.isAdReady(result));
        // Handing the wait screen's result back triggers the show, which clears readiness and
        // leaves oder equal to the bake value.
        shadowOf(result).receiveResult(wait.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertFalse(AdManager.isAdReady(result));
        assertEquals(prefs().getString("bake", ""), prefs().getString("oder", ""));
    }

    @Test
    public void eachNetworkPreloadsAndShowsAndUnityCountsItsFinishedAds() {
        // The first launch seeds the settings that the keys below are read from.
        start();
        String preloadSlot = prefs().getString("dakshesh", "");
        String total = prefs().getString("flock", "");
        String[] networks = {"alternate", "presumably", "welcomes"};
        for (int i = 0; i < networks.length; i++) {
            // Each network gets wait 0 and its own unit. Versions 61, 62 and 63 each differ from
            // the stored one, so every launch downloads its own network.
            String preload = limits(networks[i], 0, "game#network-" + i);
            republish(61 + i, config -> config.braun22 = preload);
            indymedia gallery = start().get();
            assertTrue(networks[i], AdManager.isAdReady(gallery));
            AdManager.showAd(gallery, 0, preloadSlot);
            // The total under flock persists across the three launches, so it reads 1, 2 and then
            // 3.
            assertEquals(i + 1, AdManager.getImpressionCount(gallery, total));
            // Only the third network, welcomes, records a click for the preload slot when its ad
            // is shown; the first two leave it at 0.
            assertEquals(networks[i], i < 2 ? 0 : 1, AdManager.getClickCount(gallery, preloadSlot));
            // Readiness after a show is checked only for the first two networks.
            if (i < 2) {
                assertFalse(networks[i], AdManager.isAdReady(gallery));
            }
        }
    }

    @Test
    public void countersAreDailyPerSlotAndInTotal() {
        indymedia gallery = start().get();
        // java.sql.Date.toString gives year-month-day with dashes, and stripping them yields the
        // digit form used in counter keys, here for yesterday.
        String yesterday = new Date(System.currentTimeMillis() - Duration.ofDays(1).toMillis()).toString().replace("-", "");
        // Plants a count of 7 under yesterday's key for slot-a, to prove that today's count
        // ignores it.
        prefs().edit().putLong("moroccan" + yesterday + "slot-a", 7).commit();
        // init takes the network value from the alternate setting, and the calls below bypass the
        // remote config.
        AdManager.init(prefs().getString("alternate", ""));
        AdManager.preloadAd("daily-unit", gallery, "slot-a");
        AdManager.showAd(gallery, 0, "slot-a");
        AdManager.preloadAd("daily-unit", gallery, "slot-b");
        AdManager.showAd(gallery, 0, "slot-b");
        // slot-a reads 1 rather than 8, while the total under flock counts one show in each slot,
        // giving 2.
        assertEquals(1, AdManager.getImpressionCount(gallery, "slot-a"));
        assertEquals(2, AdManager.getImpressionCount(gallery, prefs().getString("flock", "")));
    }

    @Test
    public void shouldShowAdStartsAfterItsCountAtItsRateWithinTheSessionLimit() {
        indymedia gallery = start().get();
        StringBuilder shown = new StringBuilder();
        // Seven calls with 2, 3 and 5, read by the test name as count, rate and session limit.
        for (int i = 0; i < 7; i++) {
            shown.append(AdManager.shouldShowAd(gallery, "rate-slot", 2L, 3L, 5L) ? 'y' : 'n');
        }
        // Calls 1 and 2 fall within the starting count. After that every third call passes, so the
        // 3rd and 6th give y.
        assertEquals("nnynnyn", shown.toString());
        // A stored 5 under sized plus the slot name meets the limit of 5, so even count 0 and rate
        // 1 answer no.
        prefs().edit().putLong("sizedrate-slot", 5).commit();
        assertFalse(AdManager.shouldShowAd(gallery, "rate-slot", 0L, 1L, 5L));
    }

    @Test
    public void aLoadedAdIsReadyAndShownOnlyForTheScreenThatLoadedIt() {
        republish(71, config -> config.braun22 = limits("alternate", 0, "screen-unit"));
        indymedia gallery = start().get();
        // mana is set after the launch, because GalleryTest shows that a launch clears it.
        prefs().edit().putBoolean("mana", true).commit();
        // This screen is only created and loads no ad of its own.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).create().get();
        assertFalse(AdManager.isAdReady(other));
        AdManager.showAd(other, 0, "other-slot");
        // Showing on a screen that did not load the ad only toasts the sheet text and counts no
        // impression.
        assertEquals(prefs().getString("sheet", null), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdManager.getImpressionCount(other, "other-slot"));
        // The gallery that loaded the ad keeps it ready.
        assertTrue(AdManager.isAdReady(gallery));
    }

    @Test
    public void anUnknownNetworkShowsItsMessageOnlyUnderMana() {
        // pegasus is not a network the ad code handles.
        republish(72, config -> config.braun32 = limits("pegasus", 0, "unknown-unit"));
        MainActivity result = resultScreen().get();
        // With the default gilmore, the unknown network raises no toast.
        assertNull(ShadowToast.getLatestToast());

        // republish launches first, so stored() already holds version 72's braun32; version 73
        // keeps it and adds the gilmore change.
        republish(73, config -> config.gilmore = prefs().getString("others", ""));
        result = resultScreen().get();
        assertEquals(prefs().getString("pegasus", null), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        result.findViewById(R.id.nissim).performClick();
        // The right button repeats the pegasus toast and then closes the result screen.
        assertEquals(prefs().getString("pegasus", null), ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }
}
