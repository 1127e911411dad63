/*
 * Covers SecondActivity, reached from the gallery through the result screen's left button. It
 * checks the entry texts and links built from settings, the share menu, both close controls and
 * the screen's own full-screen ad.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;

public class MoreAppsTest extends AppHost {
    static SecondActivity moreApps() {
        indymedia gallery = start().get();
        // occurring is written after the launch. With it at 5, the left button leads to
        // SecondActivity, which open asserts.
        prefs().edit().putLong("occurring", 5).commit();
        gallery.findViewById(R.id.ranjiv).performClick();
        MainActivity result = open(gallery, MainActivity.class).get();
        result.findViewById(R.id.handy).performClick();
        return open(result, SecondActivity.class).get();
    }

    @Test
    public void listsTheEightEntriesAndOpensTheirLinks() {
        SecondActivity screen = moreApps();
        // Each entry's label is read from a setting.
        assertEquals(prefs().getString("kartik", null), text(screen, R.id.jitendra));
        assertEquals(prefs().getString("willie", null), text(screen, R.id.margaret));
        assertEquals(prefs().getString("rasesh", null), text(screen, R.id.traumatic));
        assertEquals(prefs().getString("auditors", null), text(screen, R.id.cpan));
        screen.findViewById(R.id.diesel).performClick();
        // Links are the forefront prefix followed by the entry's own setting.
        assertEquals(prefs().getString("forefront", "") + prefs().getString("items", ""),
                shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.decided).performClick();
        assertEquals(prefs().getString("forefront", "") + prefs().getString("everything", ""),
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void theMenuSharesTheAppsLinkAndBothControlsClose() {
        SecondActivity screen = moreApps();
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(prefs().getString("tanveer", null), send.getType());
        // The shared text is the same prefix followed by the app's package name.
        assertEquals(prefs().getString("forefront", "") + screen.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        screen.findViewById(R.id.haiti).performClick();
        // The haiti control closes the screen.
        assertTrue(screen.isFinishing());

        screen = moreApps();
        ArrayList<View> exit = new ArrayList<>();
        // The exit control is found by its label.
        screen.getWindow().getDecorView().findViewsWithText(exit, screen.getString(R.string.exit), View.FIND_VIEWS_WITH_TEXT);
        exit.get(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadsItsFullScreenAd() {
        // braun41 feeds this screen's ad, and one impression under restrict shows it was shown on
        // opening.
        republish(41, config -> config.braun41 = limits("alternate", 0, "more-unit"));
        SecondActivity screen = moreApps();
        assertEquals(1, AdManager.getImpressionCount(screen, prefs().getString("restrict", "")));
    }
}
