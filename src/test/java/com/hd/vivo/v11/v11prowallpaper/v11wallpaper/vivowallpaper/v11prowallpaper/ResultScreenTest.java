/*
 * Covers MainActivity, the result screen: its texts, the rating prompt and its layout, and the
 * left button's three destinations (store app, SecondActivity, configured link). It also covers
 * the right and exit buttons and how the oder value decides, on resume, between preloading again
 * and closing. The slots involved are braun21 at gallery launch, braun31 shown on opening this
 * screen and braun32 preloaded for the right button. Counters from the gallery launch, such as
 * clicks today, change what this screen shows.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ResultScreenTest extends AppHost {
    @Test
    public void showsTheTextsAndTheRatingPrompt() {
        MainActivity result = resultScreen().get();
        assertEquals(prefs().getString("fixed", null), text(result, R.id.thighs));
        assertEquals(prefs().getString("mushrooms", null), text(result, R.id.dealings));
        assertEquals(prefs().getString("seasoned", null), text(result, R.id.handy));
        assertEquals(prefs().getString("ibiza", null), text(result, R.id.nissim));
        assertEquals(prefs().getString("protector", null), text(result, R.id.gain));
        // On a first set, both the rating area mixers and the right button nissim are visible.
        assertEquals(View.VISIBLE, result.findViewById(R.id.mixers).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.nissim).getVisibility());
    }

    @Test
    public void theRatingPromptCentresOneButtonOnceEnoughIsDone() {
        indymedia gallery = start().get();
        gallery.findViewById(R.id.ranjiv).performClick();
        // Discards the first result screen, so open below takes the second.
        shadowOf(gallery).getNextStartedActivity();
        gallery.findViewById(R.id.ranjiv).performClick();
        MainActivity result = open(gallery, MainActivity.class).get();
        // After a second set in one launch, the right button is hidden, the left button is centred
        // and occurring reads 1.
        assertEquals(View.GONE, result.findViewById(R.id.nissim).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) result.findViewById(R.id.handy).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("occurring", 0));
    }

    @Test
    public void aClickTodayShowsTheOtherMessage() {
        // welcomes records a click when shown, so the gallery launch's braun21 ad leaves one click
        // in today's total.
        republish(31, config -> config.braun21 = limits("welcomes", 0, "game#clicked-today"));
        MainActivity result = resultScreen().get();
        assertEquals(1, AdManager.getClickCount(result, prefs().getString("flock", "")));
        // That click switches gain to the receptors text and hides mixers.
        assertEquals(prefs().getString("receptors", null), text(result, R.id.gain));
        assertEquals(View.GONE, result.findViewById(R.id.mixers).getVisibility());
    }

    @Test
    public void loadsTheAutoShowAdAndPreloadsTheOther() {
        republish(32, config -> {
            config.braun31 = limits("alternate", 0, "result-auto");
            config.braun32 = limits("alternate", 0, "result-preload");
        });
        MainActivity result = resultScreen().get();
        // braun31 is shown once under expectancy on opening, while braun32 stays loaded under
        // curves.
        assertEquals(1, AdManager.getImpressionCount(result, prefs().getString("expectancy", "")));
        assertTrue(AdManager.isAdReady(result));
        assertEquals(prefs().getString("curves", ""), AdManager.preloadSlotKey);
        assertEquals(prefs().getString("receptors", null), text(result, R.id.gain));
    }

    @Test
    public void leftButtonOpensTheStoreAppWhileTheRatingPromptHolds() {
        MainActivity result = resultScreen().get();
        String store = prefs().getString("regard", "");
        // Builds a store app entry so that resolving the page intent finds the regard package.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "StorePage";
        info.activityInfo.packageName = store;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = store;
        Uri page = Uri.parse(prefs().getString("exceeding", "") + result.getPackageName());
        shadowOf(result.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), info);
        result.findViewById(R.id.handy).performClick();
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(page, opened.getData());
        // The opened intent is pinned to the store app's package.
        assertEquals(store, opened.getComponent().getPackageName());
        // The store visit is counted in orchestra.
        assertEquals(1, prefs().getLong("orchestra", 0));
    }

    @Test
    public void leftButtonOpensTheMoreAppsScreenOrTheConfiguredLink() {
        start();
        // With orchestra at 1, the left button opens SecondActivity instead of the store.
        prefs().edit().putLong("orchestra", 1).commit();
        MainActivity result = resultScreen().get();
        result.findViewById(R.id.handy).performClick();
        assertEquals(SecondActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // With isolated set to the energies value, the left button opens the configured link.
        republish(33, config -> config.isolated = prefs().getString("energies", ""));
        result = resultScreen().get();
        result.findViewById(R.id.handy).performClick();
        Intent link = shadowOf(result).getNextStartedActivity();
        assertEquals(prefs().getString("deficiency", "") + prefs().getString("micronesia", ""), link.getDataString());
        // The link's flags equal the number parsed from diversion, and oder is set to the debug
        // value.
        assertEquals(Integer.parseInt(prefs().getString("diversion", "")), link.getFlags());
        assertEquals(prefs().getString("debug", ""), prefs().getString("oder", ""));
    }

    @Test
    public void rightButtonWithoutAnAdAndTheExitButtonClose() {
        MainActivity result = resultScreen().get();
        // With no ad loaded, the right button just closes the screen.
        result.findViewById(R.id.nissim).performClick();
        assertTrue(result.isFinishing());
        result = resultScreen().get();
        result.findViewById(R.id.ethiopia).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void onReturnTheTagDecidesBetweenPreloadingAgainAndClosing() {
        republish(34, config -> config.braun32 = limits("alternate", 0, "return-unit"));
        ActivityController<MainActivity> controller = resultScreen();
        MainActivity result = controller.get();
        // Shows the preloaded ad by hand, so readiness is gone before resuming.
        AdManager.showAd(result, 0, prefs().getString("curves", ""));
        assertFalse(AdManager.isAdReady(result));
        // With oder at acyutaraya, a resume preloads again and keeps the screen open.
        prefs().edit().putString("oder", prefs().getString("acyutaraya", "")).commit();
        controller.pause().resume();
        assertFalse(result.isFinishing());
        assertTrue(AdManager.isAdReady(result));

        // With oder at bake, a resume closes the screen.
        prefs().edit().putString("oder", prefs().getString("bake", "")).commit();
        controller.pause().resume();
        assertTrue(result.isFinishing());

        // With placement at expectancy, a bake resume no longer closes.
        AdManager.placement = prefs().getString("expectancy", "");
        controller = resultScreen();
        prefs().edit().putString("oder", prefs().getString("bake", "")).commit();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        controller = resultScreen();
        // With oder at staffing, a resume closes regardless.
        prefs().edit().putString("oder", prefs().getString("staffing", "")).commit();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
