/*
 * Exercises the launcher screen: what the first launch seeds, the gallery and its preview, and the
 * set, save and share buttons for the selected image. It also covers the ad shown while browsing.
 * Set writes the system wallpaper and opens the result screen. Save asks for storage permission
 * and inserts a MediaStore row for a copy in Downloads. Share sends a PNG through the content
 * resolver. Image checks compare against wall_red, the image first selected.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class GalleryTest extends AppHost {
    @Test
    public void launchSeedsTheSettingsResetsCountersAndShowsTheWallpapers() throws Exception {
        // Values planted before the launch, to show that it resets them.
        prefs().edit().putLong("billiards", 4).putBoolean("mana", true).commit();
        indymedia gallery = start().get();
        // A launch seeds limp, zeroes billiards, clears mana and sets ilango. It stores a config
        // whose gilmore equals maari and records the jenya value as the version.
        assertEquals("drawable", prefs().getString("limp", ""));
        assertEquals(0, prefs().getLong("billiards", -1));
        assertFalse(prefs().getBoolean("mana", true));
        assertTrue(prefs().getBoolean("ilango", false));
        assertEquals(prefs().getString("maari", null), stored().gilmore);
        assertEquals(prefs().getString("jenya", ""), String.valueOf(prefs().getLong("performers", 0)));
        Gallery grains = gallery.findViewById(R.id.grains);
        // The gallery holds one item for each janitorial entry.
        assertEquals(gallery.getResources().getStringArray(R.array.janitorial).length, grains.getCount());
        ImageView preview = gallery.findViewById(R.id.portsmouth);
        // The preview is filled by work posted back to the main looper. The loop polls up to 50
        // times, 100 ms apart, idling the looper each time.
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pixel(R.drawable.wall_red), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void setAsWallpaperOpensTheResultScreen() {
        indymedia gallery = start().get();
        gallery.findViewById(R.id.ranjiv).performClick();
        WallpaperManager wallpaper = WallpaperManager.getInstance(gallery);
        // Set writes the selected image as the system wallpaper.
        assertEquals(pixel(R.drawable.wall_red), shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        MainActivity result = open(gallery, MainActivity.class).get();
        assertEquals(prefs().getString("mushrooms", null), text(result, R.id.dealings));
        // One set leaves both billiards and hint at 1.
        assertEquals(1, prefs().getLong("billiards", 0));
        assertEquals(1, prefs().getLong("hint", 0));
    }

    @Test
    public void saveAsksForThePermissionThenCopiesToDownloadsAgainWithoutDoubling() throws Exception {
        indymedia gallery = start().get();
        // The first tap has no permission, so it asks, and the shadow records both the request and
        // the started permission activity.
        gallery.findViewById(R.id.orthodox).performClick();
        String[] asked = shadowOf(gallery).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(WRITE_EXTERNAL_STORAGE));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
        shadowOf(gallery.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The permission is granted before the result arrives, and then a second tap follows.
        gallery.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        gallery.findViewById(R.id.orthodox).performClick();

        ShadowContentResolver.InsertStatement row = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        ContentValues values = row.getContentValues();
        assertTrue(values.getAsString(MediaStore.MediaColumns.MIME_TYPE).startsWith("image/"));
        File saved = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(saved.getPath().startsWith(downloads.getPath()));
        byte[] image = gallery.getResources().openRawResource(R.drawable.wall_red).readAllBytes();
        // The saved file holds the resource's raw bytes, so the image is copied, not re-encoded.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        // The result screen opened by the save ends with the saved file's name.
        assertTrue(text(open(gallery, MainActivity.class).get(), R.id.dealings).endsWith(saved.getName()));
        // After the refused tap, the grant and the second tap, stewart reads 2.
        assertEquals(2, prefs().getLong("stewart", 0));
    }

    @Test
    public void aRefusedPermissionSavesNothing() {
        indymedia gallery = start().get();
        gallery.findViewById(R.id.orthodox).performClick();
        String[] asked = shadowOf(gallery).getLastRequestedPermission().requestedPermissions;
        // Consumes the permission activity, so the last check sees only what the refusal started.
        shadowOf(gallery).getNextStartedActivity();
        gallery.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(gallery.getContentResolver()).getInsertStatements().isEmpty());
        // A refusal opens no result screen.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        // The permission is granted before launch, so share proceeds without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        indymedia gallery = start().get();
        gallery.findViewById(R.id.noir).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority is the package name, the FileProvider's authority.
        assertEquals(gallery.getPackageName(), image.getAuthority());
        assertEquals("image/png", send.getType());
        assertEquals(pixel(R.drawable.wall_red),
                BitmapFactory.decodeStream(gallery.getContentResolver().openInputStream(image)).getPixel(0, 0));
    }

    @Test
    public void browsingShowsThePreloadedAdAndAResumePreloadsItAgain() {
        // braun22 feeds the gallery's preloaded ad.
        republish(21, config -> config.braun22 = limits("alternate", 0, "gallery-unit"));
        ActivityController<indymedia> controller = start();
        indymedia gallery = controller.get();
        assertTrue(AdManager.isAdReady(gallery));
        Gallery grains = gallery.findViewById(R.id.grains);
        // Thirty selection changes yield only one impression under dakshesh, because the ad is no
        // longer ready after its first show.
        for (int i = 0; i < 30; i++) {
            grains.setSelection(i % grains.getCount());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AdManager.getImpressionCount(gallery, prefs().getString("dakshesh", "")));
        assertFalse(AdManager.isAdReady(gallery));
        // A pause and resume preloads the ad again.
        controller.pause().resume();
        assertTrue(AdManager.isAdReady(gallery));
    }
}
