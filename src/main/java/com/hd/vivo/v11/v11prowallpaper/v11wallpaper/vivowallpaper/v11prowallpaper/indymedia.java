/*
 * Shows a gallery of bundled images with a large preview, and lets the user set the selected image
 * as wallpaper, save it to Downloads or share it, while deciding from a stored config whether to
 * load or show interstitial ads. onCreate fills the "azhagar" preferences from a raw resource
 * decoded with an XOR key, reads many settings from them and builds the views. It then compares
 * the version of a locally stored JSON config with a version node in Firebase Realtime Database,
 * applying the local copy when they match or when there is no answer, and otherwise downloading
 * and storing the remote copy before applying it. applyConfig, maybeShowAd, onResume and the
 * gallery adapter all parse the stored JSON and check AdManager counters before preloading or
 * showing an ad. Preview bitmaps are decoded off the main thread by BitmapLoadTask, which hands
 * each result back through static setters, and setupViews must fill fullImageIds before any click
 * or selection handler runs.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class indymedia extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Preference strings read once in onCreate and then used as ad keys, path pieces, MediaStore
     * column names and match values by the methods below.
     */
    String sizeKey6, sizeKey5, sizeKey4, sizeKey3, adKey2, adKey1, orderValue, dependencyValue, staffingValue, bakeValue, dirName, fileExt, oderMatch, cacheDirName, stayingValue;
    String sizeKey1, sizeKey2, fileBase, fileSuffix, mediaKeySuffix, resourceName, mediaDateColumn, emptyString, numberDefault, mediaMimeColumn, resourceType, gilmoreKey, gilmoreValue, riskyValue, chooserTitle;
    /**
     * pendingAction records which button waited for the storage permission: 1 for save, 2 for
     * share. permissionCode is passed as the request code and is not assigned in this class, so it
     * holds the int default 0.
     */
    int pendingAction, permissionCode ;
    String downloadKey, fileTail, fileTail2, acdValue, dutyValue, basePath, spareText;
    /**
     * randomSize is a draw from 1 to sizeBound that applyConfig compares with config.sanity;
     * resumeCount counts onResume calls; adShownCount counts ads triggered from the gallery
     * adapter.
     */
    long randomSize, defaultVersion, resumeCount, attitudeDefault, adShownCount;
    SharedPreferences prefs;
    /**
     * Counts adapter getView calls since the last ad trigger; reset to 0 each time the adapter
     * triggers maybeShowAd.
     */
    int viewCount = 0 ;
    int sizeBound ;
    SharedPreferences.Editor editor;
    /**
     * Boxed so that remoteVersion can hold the null that Firebase returns for a missing node.
     */
    Long localVersion, remoteVersion;
    FirebaseDatabase database;
    DatabaseReference versionRef;
    RemoteConfig mLocalConfig;
    ConfigHolder wrapper;
    /**
     * When previewDisabled is true, onItemSelected starts no preview decode; remoteFetched becomes
     * true once either Firebase callback has run.
     */
    boolean previewDisabled, remoteFetched, spareFlag;
    RemoteConfig config, newConfig;
    ConfigHolder spareWrapper, snapshotConfig;
    private ImageView previewView;
    private BitmapLoadTask loadTask;
    private Bitmap previewBitmap;
    /**
     * thumbnailIds feed the gallery, while fullImageIds back the preview, wallpaper, save and
     * share actions; both are indexed by gallery position.
     */
    private ArrayList<Integer> thumbnailIds, fullImageIds;
    private Gallery gallery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counters live in the Activity instance, so each new instance starts again from zero.
        resumeCount = 0;
        adShownCount = 0;

        // Mode 0 is MODE_PRIVATE; the same file name is used by every read and write in this
        // class.
        prefs = getSharedPreferences("azhagar", 0);
        editor = prefs.edit();
        // Must run before the reads below, because the keys read next come from the raw resource.
        loadPreferencesFromRaw();
        emptyString = "";

        // numberDefault is the fallback for the numeric keys below; if both the key and "shares"
        // are missing, Long.parseLong receives an empty string and throws NumberFormatException.
        numberDefault = prefs.getString("shares", emptyString);
        downloadKey = prefs.getString("campground", emptyString);
        stayingValue = prefs.getString("staying", emptyString);
        sizeKey1 = prefs.getString("weblogs", emptyString);
        sizeKey2 = prefs.getString("contested", emptyString);
        orderValue = prefs.getString("mahabalesvara", emptyString);
        adKey1 = prefs.getString("siam", emptyString);
        adKey2 = prefs.getString("dakshesh", emptyString);
        dependencyValue = prefs.getString("quebec", emptyString);
        sizeKey3 = prefs.getString("expectancy", emptyString);
        sizeKey4 = prefs.getString("curves", emptyString);
        staffingValue = prefs.getString("staffing", emptyString);
        sizeKey5 = prefs.getString("restrict", emptyString);
        sizeKey6 = prefs.getString("wipe", emptyString);
        basePath = prefs.getString("chord", emptyString);
        bakeValue = prefs.getString("bake", emptyString);
        oderMatch = prefs.getString("acyutaraya", emptyString);
        gilmoreKey = prefs.getString("others", emptyString);
        gilmoreValue = prefs.getString("maari", emptyString);
        dutyValue = prefs.getString("sticker", emptyString);
        fileBase = prefs.getString("abramoff", emptyString);
        cacheDirName = prefs.getString("basic", emptyString);
        fileExt = prefs.getString("sushi", emptyString);
        dirName = prefs.getString("preparing", emptyString);
        acdValue = prefs.getString("acdbline", emptyString);
        fileTail = prefs.getString("newspapers", emptyString);
        fileTail2 = prefs.getString("blog", emptyString);
        fileSuffix = prefs.getString("somebody", emptyString);
        mediaKeySuffix = prefs.getString("hanoi", emptyString);
        mediaDateColumn = prefs.getString("adhita", emptyString);
        mediaMimeColumn = prefs.getString("herd", emptyString);
        riskyValue = prefs.getString("cove", emptyString);
        resourceType = prefs.getString("limp", emptyString);
        chooserTitle = prefs.getString("plunge", emptyString);

        // defaultVersion is the baseline config version used for both the local copy and a freshly
        // seeded remote node.
        defaultVersion = Long.parseLong(prefs.getString("jenya", numberDefault));
        attitudeDefault = Long.parseLong(prefs.getString("attitude", numberDefault));

        // Parsed from the same key as defaultVersion, so the two hold the same number;
        // Random.nextInt needs it to be positive, and shareImage also passes it as the PNG
        // quality.
        sizeBound = Integer.parseInt(prefs.getString("jenya", numberDefault));

        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        viewCount = 0;

        // Initialised before any AdManager counter reads in applyConfig, maybeShowAd and onResume.
        AdManager.initPrefs(this);
        // nextInt(sizeBound) gives 0 to sizeBound - 1, so adding 1 gives a range of 1 to
        // sizeBound; with sizeBound 100, randomSize lies in 1..100.
        randomSize = new Random().nextInt(sizeBound) + 1;

        editor = prefs.edit();

        editor.putString("oder", orderValue);

        // "prostores" counts launches, while "billiards", "stewart" and "occurring" restart from 0
        // on every create.
        editor.putLong("prostores", 1 + prefs.getLong("prostores", 0));
        editor.putLong("billiards", 0);
        editor.putLong("stewart", 0);
        editor.putLong("occurring", 0);

        // Each ad or size key gets its own draw stored under "sized" plus the key; for a key "x"
        // the entry is "sizedx".
        int a1 = new Random().nextInt(sizeBound) + 1;
        editor.putLong("sized" + sizeKey1, a1);
        a1 = new Random().nextInt(sizeBound) + 1;
        editor.putLong("sized" + sizeKey2, a1);
        a1 = new Random().nextInt(sizeBound) + 1;
        editor.putLong("sized" + adKey1, a1);
        a1 = new Random().nextInt(sizeBound) + 1;
        editor.putLong("sized" + adKey2, a1);
        a1 = new Random().nextInt(sizeBound) + 1;
        editor.putLong("sized" + sizeKey3, a1);
        a1 = new Random().nextInt(sizeBound) + 1;
        editor.putLong("sized" + sizeKey4, a1);
        a1 = new Random().nextInt(sizeBound) + 1;
        editor.putLong("sized" + sizeKey5, a1);
        a1 = new Random().nextInt(sizeBound) + 1;
        editor.putLong("sized" + sizeKey6, a1);

        // "ilango" enables ad setup for this launch until applyConfig clears it; "mana" turns the
        // error toasts off until a config's gilmore matches gilmoreKey.
        editor.putBoolean("ilango", true);
        editor.putBoolean("mana", false);
        editor.putString("carolina", prefs.getString("opal", emptyString));

        editor.apply();
        prefs = getSharedPreferences("azhagar", 0);


        // Builds the gallery and preview before any config is applied, so fullImageIds and
        // thumbnailIds exist for the handlers.
        setupViews();
        Gson nGson = new Gson();
        String json = prefs.getString("nudist", emptyString);
        wrapper = new ConfigHolder();
        localVersion=0L;

        // A stored JSON config is parsed into wrapper, and its version is read from "performers".
        if(!json.equals(emptyString)) {
            wrapper.perfect = nGson.fromJson(json, RemoteConfig.class);
            localVersion = prefs.getLong("performers", 0);
            wrapper.juan = localVersion;
        }

        // With nothing stored, or a stored version of 0, the defaults are written locally and
        // localVersion becomes defaultVersion, so every offline branch below can apply them.
        if(localVersion==0)
        {
            saveConfigLocally();
            localVersion=defaultVersion;
        }

        // Only the online branch contacts Firebase; every other branch decides from the local
        // version alone.
        if(isNetworkConnected()) {
            try {
                if (isPlayServicesAvailable(this))
                {
                    remoteVersion=null;
                    database = FirebaseDatabase.getInstance();
                    // The node path is basePath plus the "savanth" string; its "juan" child holds
                    // the remote version number.
                    versionRef = database.getReference(basePath +  prefs.getString("savanth", emptyString)).child("juan");
                    remoteFetched = false;

                    database.getReference(basePath +  prefs.getString("savanth", emptyString)).child("juan").addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener()
                    {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Set in both callbacks, so it only says that an answer arrived, not
                            // whether it succeeded.
                            remoteFetched = true;
                            remoteVersion = dataSnapshot.getValue(Long.class);

                            // An empty remote node is seeded with the defaults,
                            // and the comparison below then treats the remote
                            // version as defaultVersion.
                            if (remoteVersion == null)
                            {
                                uploadConfig();
                                remoteVersion = defaultVersion;
                            }

                            // Equal versions reuse the local copy. A remote 999
                            // reuses it only when the local version is at least
                            // defaultVersion. Any other mismatch downloads the
                            // whole node and replaces the local copy before
                            // applying. For example, with defaultVersion 5, remote
                            // 5 and local 5 apply at once, while remote 7 and
                            // local 5 fetch first.
                            if (remoteVersion.equals(localVersion))
                            {
                                applyConfig();
                            }

                            else if (remoteVersion.longValue() == 999L && localVersion >= defaultVersion)
                            {
                                applyConfig();
                            }

                            else {
                                fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            remoteFetched = true;
                            SharedPreferences prefs = getSharedPreferences("azhagar", 0);

                            if (prefs.getBoolean("mana", false)) {
                                Toast.makeText(indymedia.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Without a fresh answer, the local copy is used
                            // only when its version is at least defaultVersion. The
                            // same rule applies when Play services are missing,
                            // when setup throws and when there is no network.
                            if (localVersion >= defaultVersion) {
                                applyConfig();
                            }
                        }
                    }

                    );
                }
                else {
                    // "mana" gates these diagnostic toasts here and in the two error handlers.
                    if (getSharedPreferences("azhagar", 0).getBoolean("mana", false)) {

                        Toast.makeText(indymedia.this, "historian", Toast.LENGTH_LONG).show();
                    }
                    if (localVersion >= defaultVersion) {
                        applyConfig();
                    }
                }
            }
            catch (Exception e) {
                if (getSharedPreferences("azhagar", 0).getBoolean("mana", false)) {
                    Toast.makeText(indymedia.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localVersion >= defaultVersion) {
                    applyConfig();
                }
            }
        }
        else
        {
            if (localVersion >= defaultVersion)
            {
                applyConfig();
            }
        }
    }

    private void requestStoragePermission(){
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionCode);
    }

    /**
     * Overwrites the whole remote node with default values under version defaultVersion. The four
     * numeric fields are parsed from preference strings and throw NumberFormatException when those
     * are absent.
     */
    private void uploadConfig() {

        newConfig = new RemoteConfig();
        newConfig.sanity = Long.parseLong(prefs.getString("compliance", emptyString));
        // safety is always written as 0 in the defaults.
        newConfig.safety = 0;
        newConfig.lowell = Long.parseLong(prefs.getString("moments", emptyString));
        newConfig.lymphoma = Long.parseLong(prefs.getString("chuck", emptyString));
        newConfig.anjuman = Long.parseLong(prefs.getString("palo", emptyString));

        newConfig.courtroom = prefs.getString("weekly", emptyString);
        newConfig.isolated = prefs.getString("katie", emptyString);
        newConfig.wrapper = prefs.getString("micronesia", emptyString);
        newConfig.gilmore = gilmoreValue;
        // The eight braun fields start blank, so ConfigLimits receives empty strings until a
        // remote config fills them.
        newConfig.braun11 = emptyString;
        newConfig.braun12 = emptyString;
        newConfig.braun21 = emptyString;
        newConfig.braun22 = emptyString;
        newConfig.braun31 = emptyString;
        newConfig.braun32 = emptyString;
        newConfig.braun41 = emptyString;
        newConfig.braun42 = emptyString;
        ConfigHolder wrapper = new ConfigHolder();
        wrapper.juan = defaultVersion;
        wrapper.perfect = newConfig;
        // setValue writes the whole holder to the parent node, so "juan" and "perfect" land where
        // fetchRemoteConfig later reads them as a ConfigHolder.
        database.getReference(basePath+  prefs.getString("savanth", emptyString)).setValue(wrapper);
    }

    /**
     * Stores the same defaults as uploadConfig locally under version defaultVersion. applyConfig
     * depends on this having run whenever no JSON was stored.
     */
    private void saveConfigLocally() {

        newConfig = new RemoteConfig();
        newConfig.sanity = Long.parseLong(prefs.getString("compliance", emptyString));
        newConfig.safety = 0;
        newConfig.lowell = Long.parseLong(prefs.getString("moments", emptyString));
        newConfig.lymphoma = Long.parseLong(prefs.getString("chuck", emptyString));
        newConfig.anjuman = Long.parseLong(prefs.getString("palo", emptyString));
        newConfig.courtroom = prefs.getString("weekly", emptyString);
        newConfig.isolated = prefs.getString("katie", emptyString);
        newConfig.wrapper = prefs.getString("micronesia", emptyString);
        newConfig.gilmore = gilmoreValue;
        newConfig.braun11 = emptyString;
        newConfig.braun12 = emptyString;
        newConfig.braun21 = emptyString;
        newConfig.braun22 = emptyString;
        newConfig.braun31 = emptyString;
        newConfig.braun32 = emptyString;
        newConfig.braun41 = emptyString;
        newConfig.braun42 = emptyString;
        // Only the RemoteConfig is serialised; its version is kept separately under "performers".
        String json = new Gson().toJson(newConfig);

        editor.putLong("performers", defaultVersion);
        editor.putString("nudist", json);

        editor.apply();
        prefs = getSharedPreferences("azhagar", 0);
    }

    private void fetchRemoteConfig() {

        database.getReference(basePath +  prefs.getString("savanth", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // snapshotConfig stays null when the node is missing or cannot be mapped to
                // ConfigHolder; then nothing is stored and applyConfig is not called.
                snapshotConfig = null;
                snapshotConfig = dataSnapshot.getValue(ConfigHolder.class);

                if (snapshotConfig != null) {

                    editor = prefs.edit();

                    Gson gson = new Gson();
                    // The stored JSON and version are replaced together, so the next launch sees
                    // the downloaded version as local and can skip this download.
                    String json = gson.toJson(snapshotConfig.perfect);
                    editor.putString("nudist", json);
                    editor.putLong("performers", snapshotConfig.juan);
                    editor.apply();
                    prefs = getSharedPreferences("azhagar", 0);

                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On failure the toast is shown regardless of "mana", and no config is applied for
                // this launch.
                Toast.makeText(indymedia.this, "thoughtful", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void applyConfig() {

        Gson gson = new Gson();
        // Requires "nudist" to hold JSON; saveConfigLocally or fetchRemoteConfig put it there
        // before any call to this method.
        config = gson.fromJson(prefs.getString("nudist", emptyString), RemoteConfig.class);

        // For example, randomSize 40 and sanity 30 clear "ilango", which blocks every ad gate
        // until onCreate sets it to true again on the next launch.
        if (randomSize > config.sanity) {
            editor.putBoolean("ilango", false);
            editor.apply();
            prefs = getSharedPreferences("azhagar", 0);
        }

        // A matching gilmore turns on the diagnostic toasts and skips all ad setup for this
        // launch.
        if (config.gilmore.equals(gilmoreKey)) {
            editor.putBoolean("mana", true);
            editor.apply();
            prefs = getSharedPreferences("azhagar", 0);
        }
        else {
            // ConfigLimits splits a string, so a missing field is first replaced with an empty
            // string.
            if (config.braun21 == null)
                config.braun21 = "";

            ConfigLimits configLimits = new ConfigLimits(config.braun21);
            // All four conditions must hold: both AdManager counts for this key below the configured
            // limits, "orchestra" below 1, and "ilango" still true.
            if (AdManager.getClickCount(this, adKey1) < configLimits.clickLimit && AdManager.getImpressionCount(this, adKey1) < configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1
                    && prefs.getBoolean("ilango", false)) {
                // shouldShowAd receives the countFromStart, showRate and sessionMaxLimit values
                // parsed from braun21.
                if (AdManager.shouldShowAd(this, adKey1, configLimits.countFromStart, configLimits.showRate, configLimits.sessionMaxLimit)) {
                    // The network is set before loading, and the interstitial is loaded for
                    // automatic display after durationMs.
                    AdManager.init(configLimits.network);
                    AdManager.loadAutoShowAd(configLimits.adRequestKey, this, configLimits.durationMs, adKey1);
                }
            }

            if (config.braun22 == null)
                config.braun22 = "";

            // The second setup uses braun22 and adKey2 with the same four conditions, but without
            // the shouldShowAd check.
            configLimits = new ConfigLimits(config.braun22);
            if (AdManager.getClickCount(this, adKey2) < configLimits.clickLimit && AdManager.getImpressionCount(this, adKey2) < configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1
                    && prefs.getBoolean("ilango", false)) {

                AdManager.init(configLimits.network);
                AdManager.preloadAd(configLimits.adRequestKey, this, adKey2);
            }

        }
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; onClick calls this from API 23 on.
     */
    public boolean hasStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Package-level static setters let BitmapLoadTask update the Activity's private fields.
     */
    static void setPreviewBitmap(indymedia activity, Bitmap previewBitmap) {
        activity.previewBitmap = previewBitmap;
    }

    static void setLoadTask(indymedia activity, BitmapLoadTask loadTask) {
        activity.loadTask = loadTask;
    }

    private void applyWallpaper(int position) {
        try {
            // On success this sets the result and opens the result screen. An IOException is only
            // logged, and the result screen is not opened.
            Resources res = getResources();
            // position must be below fullImageIds.size(); gallery positions come from
            // thumbnailIds, so both string arrays are expected to resolve to the same count.
            InputStream in = res.openRawResource(fullImageIds.get(position));
            try {
                // Streams the raw resource bytes to the system wallpaper.
                setWallpaper(in);
            } finally {
                // The finally block closes the stream even when setWallpaper throws.
                in.close();
            }
            setResult(RESULT_OK);
            openResultScreen();
        } catch (IOException e) {
            Log.e("wajid", e.getMessage());
        }
    }

    /**
     * Uses the same gate as applyConfig's second setup. In addition, shouldShowAd and isAdReady
     * must both pass before showAd is called.
     */
    private void maybeShowAd() {
        Gson gson = new Gson();
        // The config is parsed again because fetchRemoteConfig may have replaced the stored JSON
        // since the last parse.
        config = gson.fromJson(prefs.getString("nudist", emptyString), RemoteConfig.class);

        if (config.braun22 == null)
            config.braun22 = "";

        ConfigLimits configLimits = new ConfigLimits(config.braun22);

        if (AdManager.getClickCount(this, adKey2) < configLimits.clickLimit && AdManager.getImpressionCount(this, adKey2) < configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1
                && prefs.getBoolean("ilango", false)) {

            if (AdManager.shouldShowAd(this, adKey2, configLimits.countFromStart, configLimits.showRate, configLimits.sessionMaxLimit)) {
                // isAdReady reports whether an interstitial preloaded by applyConfig or onResume
                // is waiting.
                if (AdManager.isAdReady(this))
                    AdManager.showAd(this, configLimits.durationMs, adKey2);
            }
        }
    }

    private void collectResourceIds(
            Resources resources, String resourcePackageName, int imageNamesId, int thumbNamesId) {
        int resId;
        // Each name is resolved as resourceType in the given package; names that resolve to 0 are
        // skipped, so a list can end up shorter than its array.
        String[] fullNames = resources.getStringArray(imageNamesId);
        String[] thumbNames = resources.getStringArray(thumbNamesId);
        for (String resName : fullNames) {
            if ((resId = resources.getIdentifier(resName, resourceType, resourcePackageName)) != 0) {
                fullImageIds.add(resId);
            }
        }
        for (String resName : thumbNames) {
            if ((resId = resources.getIdentifier(resName, resourceType, resourcePackageName)) != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    private void initResourceLists() {
        // 24 is only the initial capacity; the lists grow with the number of resolved names.
        thumbnailIds = new ArrayList<Integer>(24);
        fullImageIds = new ArrayList<Integer>(24);
        collectResourceIds(getResources(), getApplication().getPackageName(),
                R.array.sorts, R.array.janitorial);
    }

    public void openResultScreen() {

        editor = prefs.edit();
        // "obsession" receives the "mushrooms" value, and the "billiards" and "hint" counters are
        // incremented, before the main screen opens; openResultScreenForSave stores a file path
        // there instead.
        editor.putString("obsession", prefs.getString("mushrooms", emptyString));
        editor.putLong("billiards", 1 + prefs.getLong("billiards", 0));
        editor.putLong("hint", 1 + prefs.getLong("hint", 0));
        editor.apply();
        prefs = getSharedPreferences("azhagar", 0);

        startActivity(new Intent(this, MainActivity.class));
    }

    public void openResultScreenForSave() {
        editor = prefs.edit();
        // Repeats the path built by saveImageToDownloads, with the "birthday" value in place of
        // the Downloads directory and fileTail, so it depends on resourceName set by that save.
        editor.putString("obsession",
                prefs.getString("birthday", emptyString)+prefs.getString("throughout", emptyString)+  dirName + resourceName + fileExt + fileSuffix);
        editor.putLong("stewart", 1 + prefs.getLong("stewart", 0));

        editor.putLong("youths", 1 + prefs.getLong("youths", 0));

        editor.apply();
        prefs = getSharedPreferences("azhagar", 0);

        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        // ranjiv sets the wallpaper, orthodox saves the image and noir shares it, each using the
        // gallery's selected position.
        switch (v.getId()) {
            case R.id.ranjiv:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.orthodox:

                // From API 23 the permission is granted at runtime, so a missing grant defers the
                // action to onRequestPermissionsResult; below that it is granted at install.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                            openResultScreenForSave();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                        openResultScreenForSave();
                }
                break;
            case R.id.noir:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }



    private void shareImage(int position) {
        Resources res = getResources();

        InputStream raw = res.openRawResource(fullImageIds.get(position));
        // The full image is decoded to a bitmap so that it can be written again as PNG into the
        // cache directory.
        Bitmap bitmap = BitmapFactory.decodeStream(raw);

        try {
            raw.close();
            File cachePath = new File(getCacheDir(), cacheDirName);
            cachePath.mkdirs();
            // The path is the cache folder's string followed by fileTail and the file name; it
            // names the same file as newFile below only when fileTail is the path separator.
            FileOutputStream stream = new FileOutputStream(cachePath + fileTail + fileBase + fileExt + fileTail2);
            // PNG is lossless, so the quality argument is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, sizeBound, stream);
            stream.close();
        } catch (IOException e) {
            // Nothing is shared when the image could not be written.
            e.printStackTrace();
            return;
        }

        File imagePath = new File(getCacheDir(), cacheDirName);
        File newFile = new File(imagePath, fileBase + fileExt + fileTail2);
        // The authority must match the FileProvider declared for this package, and getUriForFile
        // throws IllegalArgumentException for a path outside that provider's configured folders.
        Uri contentUri = FileProvider.getUriForFile(this,
                "com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper", newFile);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the app the user picks open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));

        }
    }

    @Override
    protected void onDestroy() {
        // A decode still running is cancelled after destruction; AsyncTask then calls onCancelled
        // instead of onPostExecute, so the destroyed views are not touched.
        AdManager.destroyAd(this);
        super.onDestroy();

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // cancelDecode also asks BitmapFactory to stop early, so a previous full-size decode does
        // not hold memory while the new one starts.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }

        // Each selection starts a new task for that position, and the task's reference is kept so
        // that the next selection can cancel it.
        if (!previewDisabled) {
            loadTask = (BitmapLoadTask) (new BitmapLoadTask(this))
                    .execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    /**
     * Decodes the full image at one position on a background thread and installs it in the
     * preview, replacing and recycling the previous bitmap.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        indymedia activity;
        BitmapFactory.Options opt;

        BitmapLoadTask(indymedia activity) {
            this.activity = activity;
            opt = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour in the preview; dithering is left off while decoding.
            opt.inDither = false;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            opt.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts returns null, and onPostExecute then does nothing.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.fullImageIds.get(params[0]), opt);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                // mCancel is set by requestCancelDecode; a bitmap finished after either kind of
                // cancel is recycled instead of shown.
                if (!isCancelled() && !opt.mCancel) {
                    // The old bitmap is recycled before the new one is installed, so at most one
                    // preview bitmap is kept by the Activity.
                    if (activity.previewBitmap != null) {
                        activity.previewBitmap.recycle();
                    }
                    ImageView iView = activity.previewView;
                    iView.setImageBitmap(result);
                    setPreviewBitmap(activity, result);
                    Drawable drawable = iView.getDrawable();
                    drawable.setFilterBitmap(true);
                    drawable.setDither(true);
                    iView.postInvalidate();
                    // Clearing the reference after success stops onItemSelected and onDestroy from
                    // cancelling a task that has finished.
                    setLoadTask(activity, null);
                } else {
                    result.recycle();
                }
            }
        }
    }

    /**
     * Returns false when the copy failed, so that no path is recorded for a missing file.
     */
    private boolean saveImageToDownloads(int position) {
        Resources res = getResources();

        InputStream raw = res.openRawResource(fullImageIds.get(position));
        BitmapFactory.decodeStream(raw);
        // resourceName is taken from the string array by position, which lines up with
        // fullImageIds only when every name resolved. openResultScreenForSave also reads it, so this
        // save must run first.
        resourceName = res.getStringArray(R.array.sorts)[position];
        // The public Downloads folder on external storage is the base of the saved file's path.
        String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String  appDirPath = imagePath+ fileTail+ prefs.getString("throughout", emptyString);
        // The path joins the Downloads folder, fileTail, the "throughout" value, dirName,
        // resourceName, fileExt and fileSuffix in that order.
        String dirPath = new StringBuilder().append(appDirPath).append(dirName).append(resourceName).append(fileExt).append(fileSuffix).toString();

        File f = new File(dirPath);
        // The name is resolved again so that the raw bytes can be copied unchanged, keeping the
        // resource's own format rather than re-encoding it.
        int resID = getResources().getIdentifier(resourceName, resourceType, getPackageName());

        InputStream is = getResources().openRawResource(resID);
        try {
            // raw is closed here, while is is closed by copyStream's finally block.
            raw.close();
            copyStream(is, f);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }



    /**
     * Returns true when the directory exists or was created; otherwise logs and returns false.
     */
    public static boolean ensureDirectory(String path) {
        File f = new File(path);
        if (!f.exists()) {
            if (!f.mkdirs()) {
                Log.e("theft :: ", "steak");
                return false;
            }
        }
        return true;
    }



    public void copyStream(InputStream input, File file)
            throws IOException {
        // Creates the parent folders and the file when they are absent; an existing file is
        // overwritten from the start.
        File fDir = file.getParentFile();
        fDir.mkdirs();
        file.createNewFile();

        FileOutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        try {
            // Copies in 1024-byte chunks until read reports no more data.
            while ((bytesRead = input.read(buffer)) > 0) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            // Both streams are closed even when a write fails; the IOException then reaches
            // saveImageToDownloads, which returns false, and no media record is inserted.
            input.close();
            output.close();
        }
        // The MediaStore record is added only after the whole file has been written.
        insertMediaRecord(file);
    }



    private void insertMediaRecord(File f) {
        ContentValues image = new ContentValues();
        image.put(dirName+mediaKeySuffix, f.getAbsolutePath());
        image.put(mediaMimeColumn, fileBase+"/*");
        image.put(mediaDateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-read because other screens may have changed "azhagar" while this one was paused.
        prefs = getSharedPreferences("azhagar", 0);
        resumeCount = resumeCount + 1;

        // Nothing happens on the first resume; later resumes may show an interstitial
        if(resumeCount>1)
        {
            boolean isEnable =false;

            // On the second resume, the two checks against oderMatch together set isEnable
            // whichever way the comparison goes.
            if(resumeCount==2)
            {
                if(prefs.getString("oder", emptyString).equals(oderMatch))
                {
                    isEnable=true;
                }

                if(!prefs.getString("oder", emptyString).equals(oderMatch))
                {
                    isEnable=true;
                }

            }

            // From the third resume on, ad setup is always allowed.
            if(resumeCount>2)
            {
                isEnable=true;
            }

            if(isEnable==true)
            {
                // Relies on config having been parsed by applyConfig, maybeShowAd or the adapter
                // before this resume.
                if (config.braun22 == null)
                {
                    config.braun22 = "";
                }

                ConfigLimits configLimits = new ConfigLimits(config.braun22);

                if (AdManager.getClickCount(this, adKey2)< configLimits.clickLimit&& AdManager.getImpressionCount(this, adKey2)< configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1&& prefs.getBoolean("ilango", false)) {

                    // When isAdReady is true, the interstitial is set up again only if
                    // AdManager.preloadSlotKey differs from adKey2, and destroyAd runs first.
                    // Otherwise init and preloadAd run directly.
                    if(AdManager.isAdReady(this)) {
                        if(!AdManager.preloadSlotKey.equals(adKey2))
                        {
                            AdManager.destroyAd(this);
                            AdManager.init(configLimits.network);
                            AdManager.preloadAd(configLimits.adRequestKey, this, adKey2);
                        }
                    }
                    else
                    {
                        AdManager.init(configLimits.network);
                        AdManager.preloadAd(configLimits.adRequestKey, this, adKey2);
                    }

                }
            }

            // When ad setup is not allowed on a later resume, the Activity closes instead of
            // staying on screen.
            if(isEnable==false)
            {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to AdManager, which handles whatever its ads started.
        AdManager.handleActivityResult(requestCode, resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and requestCode is not. pendingAction 1 saves and
        // opens the result screen; 2 shares.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The action waits on the selected position at the time the grant arrives, not at the
            // time of the click.
            if (pendingAction == 1) {
                if (saveImageToDownloads(gallery.getSelectedItemPosition()))
                    openResultScreenForSave();
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }

        }
    }

    public boolean isPlayServicesAvailable(Context ctx) {

        // Only SUCCESS counts; codes such as missing or outdated Play services return false.
        int resultcode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx);
        if (resultcode == ConnectionResult.SUCCESS)
            return true;
        return false;
    }

    /**
     * Decodes the bundled raw resource and stores each quoted key/value pair in the preferences.
     */
    private void loadPreferencesFromRaw() {
        BufferedReader reader = null;
        try {
            // The raw resource holds hex text that decodes to quoted key/value lines.
            InputStream inputStream = getResources().openRawResource(R.raw.comparison);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // The whole resource is read into a char array sized from available().
            char[] input = new char[inputStream.available()];
            reader.read(input);
            reader.close();

            String jsonContent = new String(input);
            // The key is the hex string that xorEncode builds from the two fixed strings, and
            // decode XORs each hex pair of the content with that key's characters.
            jsonContent = decode(jsonContent, xorEncode(
                    "com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpapergoogle",
                    "repapllaworp11v.repapllawoviv.repapllaw11v.repapllaworp11v.11v.oviv.dh.moc"));

            editor = prefs.edit();
            // Each line is one entry; a line such as "a": "b", splits on quotes into ["", "a", ":
            // ", "b", ","], so tokens[1] is the key and tokens[3] the value.
            String[] keyValues = jsonContent.split("\n");

            for (int i = 0; i < keyValues.length; i++) {
                String[] tokens = keyValues[i].split("\"");

                // Lines with fewer than four tokens, such as braces, are skipped.
                if(tokens.length > 3 ){
                    String prefKey = tokens[1];
                    String prefValue = tokens[3];
                    // A key that appears twice keeps the value from its later line.
                    editor.putString(prefKey , prefValue);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("azhagar", 0);

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }
    private void setupViews() {
        viewCount = 0;
        // initResourceLists must run before the adapter is set, because getCount reads
        // thumbnailIds.
        setContentView(R.layout.playoff);
        initResourceLists();
        gallery = (Gallery) findViewById(R.id.grains);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires only when the gallery settles,
        // so no decode starts for each item that scrolls past.
        gallery.setCallbackDuringFling(false);
        View setButton = findViewById(R.id.ranjiv);
        setButton.setOnClickListener(this);
        View saveButton = findViewById(R.id.orthodox);
        saveButton.setOnClickListener(this);
        View shareButton = findViewById(R.id.noir);
        shareButton.setOnClickListener(this);

        // The preview view is found last; BitmapLoadTask writes into it through the activity
        // reference.
        previewView = (ImageView) findViewById(R.id.portsmouth);
    }

    /**
     * Reads the input two hex digits at a time and XORs each byte with the matching key character;
     * for example, "4a" with key character 'A' (0x41) gives 0x0b. An odd-length input throws at
     * the last substring.
     */
    private static String decode(String hexString, String key) {
        StringBuilder output = new StringBuilder();

        /* Repeat the key until it covers every decoded character */
        while (key.length() < (hexString.length() / 2)) {
            key += key;
        }

        for (int i = 0; i < hexString.length(); i += 2) {
            String str = hexString.substring(i, i + 2);
            int octal = Integer.parseInt(str, 16);
            char decodedChar = (char) (octal ^ key.charAt(i / 2));
            output.append(Character.toString(decodedChar));
        }

        return output.toString();
    }

    /**
     * Encode string using XOR encoding and convert the result to hex
     */
    private static String xorEncode(String input, String key) {
        String result = "";

        /* Ensure the key is at least as long as the input */
        while (key.length() < input.length()) {
            key += key;
        }

        for (int i = 0; i < input.length(); i++) {
            // XORs the two character codes and writes the result in hex; for example, 'a' (0x61)
            // and 'b' (0x62) give 0x03, which prints as "3".
            String hex = Integer.toHexString(Integer.valueOf(input.charAt(i)) ^ Integer.valueOf(key.charAt(i)));

            /* Pad the hex value to two digits */
            if (hex.length() < 2) {
                hex = "0" + hex;
            }

            // Assigning on the first pass and appending afterwards give the same result as
            // appending throughout.
            if (i == 0) {
                result = hex;
            } else {
                result += hex;
            }
        }
        return result;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // disconnected.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }

    /**
     * Supplies gallery thumbnails and, as a side effect of each getView, counts views to trigger
     * interstitials through maybeShowAd.
     */
    private class ImageAdapter extends BaseAdapter {
        indymedia activity;
        private LayoutInflater inflater;

        ImageAdapter(indymedia activity) {
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The gallery size follows the resolved thumbnails, not the full-image list.
            return activity.thumbnailIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewCount ++;
            // The stored JSON is parsed on every call; config is null when nothing is stored, and
            // then no ad check runs.
            config = new Gson().fromJson(prefs.getString("nudist", emptyString), RemoteConfig.class);

            if(config!=null) {
                // The first ad fires once viewCount exceeds lowell plus 5, so with lowell 10 it
                // fires on the 16th view; later ads fire once viewCount exceeds lymphoma, for
                // example on the 21st view after a reset when lymphoma is 20.
                if (adShownCount == 0) {
                    if ((viewCount - 5) > config.lowell) {
                    /* Add and show interstitial*/
                        activity.maybeShowAd();
                        viewCount = 0 ;
                        adShownCount ++;
                    }
                } else {
                    if (viewCount > config.lymphoma) {
                    /* Add and show interstitial*/
                        activity.maybeShowAd();
                        viewCount = 0 ;
                        adShownCount ++;
                    }
                }
            }

            ImageView iView;
            // A recycled convertView is reused; otherwise a new ImageView is inflated from the
            // item layout.
            if (convertView == null) {
                iView = (ImageView) inflater.inflate(R.layout.martinez, parent, false);
            } else {
                iView = (ImageView) convertView;
            }

            int resId = activity.thumbnailIds.get(position);
            iView.setImageResource(resId);
            Drawable drawable = iView.getDrawable();
            // A resource that yields no drawable is logged, and dithering is applied only to a
            // loaded drawable.
            if (drawable == null) {
                Log.e("dhavalachandra", String.format("pedro", resId, position));
            } else {
                drawable.setDither(true);
            }
            return iView;
        }
    }
}
