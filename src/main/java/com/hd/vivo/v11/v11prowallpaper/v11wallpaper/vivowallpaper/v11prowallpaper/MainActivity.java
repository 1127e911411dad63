/*
 * Builds a result screen from the strings and counters kept in the "azhagar" SharedPreferences,
 * plus a RemoteConfig that Gson parses from the JSON under "nudist". onCreate checks the braun31
 * limits to decide whether AdManager loads an auto-shown ad for keyOne. It then picks the
 * rating-prompt text or the "receptors" text, and preloads a keyTwo ad when the braun32 limits
 * pass. The "oder" preference works as a shared marker: this screen, SecondActivity and the share
 * branch all write it, and onResume reads it on every resume after the first to decide whether the
 * screen stays open. The left button opens the store link or moves on, and the right button shows
 * the preloaded ad or closes the screen.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Result screen whose texts, button labels, link prefixes and limits all come from the "azhagar"
 * preferences. Its ad and rating-prompt decisions also read counters stored there.
 */
public class MainActivity extends Activity {
    private InterstitialAd interstitialAd;
    /**
     * openLink falls back to this prefix when no activity of packageName handles the market link.
     */
    String webUrlPrefix;
    String marketUrlPrefix;
    /**
     * Always the "azhagar" file. It is reassigned after some counter writes, but it names the same
     * preferences.
     */
    SharedPreferences prefs;
    /**
     * editor is set only just before a write and is shared by the "occurring" and "orchestra"
     * updates.
     */
    SharedPreferences.Editor editor;Button leftButton;Button rightButton;
    String defaultFlagValue;
    /**
     * Added to the share intent in ActionClickListener. It is parsed once in onCreate.
     */
    int intentFlags;
    String oughtValue;
    String shareUrlPrefix;
    RemoteConfig spareConfig;
    /**
     * Value of "quebec". It is written back to "oder" in onCreate, onDestroy and on each checked
     * resume, so onResume can tell whether something else changed the marker in between.
     */
    String originTag;
    String keyOne;
    String tagOne;
    String tagTwo;
    String keyTwo;
    String debugTag;
    String keyThree;
    String ruleA;
    String ruleB;
    String packageName;
    String expectedRule;
    /**
     * The counters below are read once in onCreate. orchestraCount and occurringCount are also
     * increased in memory next to their preferences, so later checks in this instance see the new
     * values.
     */
    long baseScore;
    long bonusScore;
    long hintCount;
    long youthScore;
    long prostoresValue;
    long orchestraCount;
    long occurringCount;
    String empty;
    String stickerValue;
    String abramoffValue;
    String sushiValue;
    String lineValue;
    String newspapersValue;
    String blogValue;
    String somebodyValue;
    /**
     * Counts onResume calls since onCreate. Only calls after the first are checked against "oder".
     */
    long resumeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so that the first onResume after creation is not treated as a return to the
        // screen.
        resumeCount = 0;
        spareConfig = new RemoteConfig();
        prefs = getSharedPreferences("azhagar", Context.MODE_PRIVATE);
        originTag = prefs.getString("quebec","");
        keyOne = prefs.getString("expectancy","");
        keyTwo = prefs.getString("curves","");
        tagOne = prefs.getString("acyutaraya","");
        tagTwo = prefs.getString("bake","");
        debugTag = prefs.getString("debug","");
        keyThree = prefs.getString("flock","");
        ruleA = prefs.getString("contained","");
        ruleB = prefs.getString("energies","");
        packageName = prefs.getString("regard","");
        empty = "";
        stickerValue = prefs.getString("sticker","");
        abramoffValue = prefs.getString("abramoff","");
        sushiValue = prefs.getString("sushi","");
        lineValue = prefs.getString("acdbline","");
        newspapersValue = prefs.getString("newspapers","");
        blogValue = prefs.getString("blog","");
        somebodyValue = prefs.getString("somebody","");

        marketUrlPrefix = prefs.getString("exceeding","");
        webUrlPrefix = prefs.getString("forefront","");
        shareUrlPrefix = prefs.getString("deficiency","");
        oughtValue = prefs.getString("ought","");
        defaultFlagValue = prefs.getString("campground", "");
        expectedRule = prefs.getString("cove", "");
        // Uses "diversion" when present and otherwise the "campground" string. Integer.parseInt
        // throws NumberFormatException if the chosen text is not an integer.
        intentFlags = Integer.parseInt(prefs.getString("diversion",defaultFlagValue));
        SharedPreferences.Editor editorOder = getSharedPreferences("azhagar", Context.MODE_PRIVATE).edit();
        // Marks "oder" with this screen's tag before anything else can be launched, so that a
        // later onResume that still finds originTag keeps the screen open.
        editorOder.putString("oder", originTag).apply();

        // Parsed once here. Its braun31 string supplies the full-ad limits, and anjuman and
        // courtroom are used by the prompt test further down.
        RemoteConfig configHelp = new Gson().fromJson(prefs.getString("nudist", ""), RemoteConfig.class);

        baseScore = prefs.getLong("billiards",0);
        bonusScore = prefs.getLong("stewart",0);
        hintCount = prefs.getLong("hint",0);
        youthScore = prefs.getLong("youths",0);
        prostoresValue = prefs.getLong("prostores",0);
        orchestraCount = prefs.getLong("orchestra",0);
        occurringCount = prefs.getLong("occurring",0);

        setContentView(R.layout.tractor);
        leftButton = (Button) findViewById(R.id.handy);
        leftButton.setText(prefs.getString("seasoned",""));
        rightButton = (Button) findViewById(R.id.nissim);
        rightButton.setText(prefs.getString("ibiza",""));
        leftButton.setOnClickListener(new ActionClickListener(MainActivity.this));
        rightButton.setOnClickListener(new ContinueClickListener(MainActivity.this));

        Button exitButton = (Button)this.findViewById(R.id.ethiopia);
        RatingBar ratingBar = (RatingBar) this.findViewById(R.id.mixers);
        ratingBar.setVisibility(View.GONE);
        exitButton.setOnClickListener(new FinishClickListener(MainActivity.this));
        // ConfigLimits calls split on its argument, so a missing braun31 is replaced by "", which
        // gives all-zero limits.
        if(configHelp.braun31 == null){configHelp.braun31 = "";}

        // AdManager is given this context before any of its click or impression counts are read
        // below.
        AdManager.initPrefs(this);

        boolean showFullAd = false;
        // With all-zero limits, clickCount < clickLimit holds only if getClickCount returns a
        // negative count.
        ConfigLimits configLimits = new ConfigLimits(configHelp.braun31);
        long clickCount = AdManager.getClickCount(this, keyOne);
        long impressionCount = AdManager.getImpressionCount(this, keyOne);

        // All five tests must hold: clicks and impressions under the braun31 limits, "orchestra"
        // still 0, "ilango" true, and the shouldShowAd pacing built from countFromStart, showRate
        // and sessionMaxLimit. Example: with limits "3,7,2,…", one click and no impressions pass
        // the first two tests.
        if (clickCount < configLimits.clickLimit && impressionCount < configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1 && prefs.getBoolean("ilango", false) && AdManager.shouldShowAd(this, keyOne, configLimits.countFromStart, configLimits.showRate, configLimits.sessionMaxLimit) ){
            showFullAd = true;
        } else {
            showFullAd = false;
        }

        long amountAppLeft = AdManager.getClickCount(this, keyThree);

        // The prompt needs four things: no click recorded under keyThree, no full ad chosen this
        // time, the store not yet opened from here, and the single-button layout used fewer than 5
        // times.
        if (amountAppLeft == 0 && !showFullAd && orchestraCount < 1 && occurringCount < 5) {
            TextView dynamicMessageView = (TextView) findViewById(R.id.gain);
            dynamicMessageView.setText(prefs.getString("protector",""));
            ratingBar.setVisibility(View.VISIBLE);

            // From here configLimits holds the braun32 limits. showFullAd is false in this branch,
            // so the auto-show load below never uses them.
            configHelp = new Gson().fromJson(prefs.getString("nudist", ""), RemoteConfig.class);
            if(configHelp.braun32 == null){configHelp.braun32 = "";}
            configLimits = new ConfigLimits(configHelp.braun32);
            // The right button is hidden in either of two cases. Case one: "ilango" is off or
            // keyThree has no click, and billiards+stewart is above anjuman, and courtroom equals
            // "cove". Case two: hint+youths is above 15 and billiards+stewart is above 1. Example:
            // hint 10, youths 6, billiards 1, stewart 1 gives 16 > 15 and 2 > 1, so the button is
            // hidden whatever the remote fields hold.
            if (((!prefs.getBoolean("ilango", false) || AdManager.getClickCount(this, keyThree) == 0) && baseScore + bonusScore > configHelp.anjuman && configHelp.courtroom.equals(expectedRule)) || (hintCount + youthScore > 15 && baseScore + bonusScore  > 1)){
                Button rightButtonLl = (Button) findViewById(R.id.nissim);
                rightButtonLl.setVisibility(View.GONE);
                Button leftButtonStore = (Button) findViewById(R.id.handy);
                // Removes the right-alignment rule and centres the left button in the parent,
                // because its neighbour is gone.
                RelativeLayout.LayoutParams btnStoreParams = (RelativeLayout.LayoutParams) leftButtonStore.getLayoutParams();
                btnStoreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                btnStoreParams.addRule(RelativeLayout.CENTER_IN_PARENT , -1);
                leftButtonStore.setLayoutParams(btnStoreParams);
                editor = prefs.edit();
                // Counts each use of the single-button layout. Once this reaches 5, the prompt
                // branch and the left button's store branch are no longer taken.
                editor.putLong("occurring", prefs.getLong("occurring", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("azhagar", Context.MODE_PRIVATE);
                occurringCount += 1;
            }

        } else {
            TextView dynamicMessageView = (TextView) findViewById(R.id.gain);
            dynamicMessageView.setText(prefs.getString("receptors",""));
        }

        TextView appNameView = (TextView) findViewById(R.id.thighs);
        appNameView.setText(prefs.getString("fixed",""));

        TextView appVoteView = (TextView) findViewById(R.id.dealings);
        appVoteView.setText(prefs.getString("obsession",""));

        // When this is true, configLimits still holds the braun31 limits, because the branch that
        // replaces them runs only when showFullAd is false.
        if (showFullAd) {
            AdManager.init(configLimits.network);
            AdManager.loadAutoShowAd(configLimits.adRequestKey, this, configLimits.durationMs, keyOne);
        }

        // From here configLimits always holds the braun32 limits, which also govern onResume and
        // the right button.
        if(configHelp.braun32 == null){configHelp.braun32 = "";}
        configLimits = new ConfigLimits(configHelp.braun32);

        // Same gate as the full-ad test but without shouldShowAd, so a keyTwo ad can be preloaded
        // even when pacing would stop it from being shown.
        if (AdManager.getClickCount(this, keyTwo) < configLimits.clickLimit && AdManager.getImpressionCount(this, keyTwo) < configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1 && prefs.getBoolean("ilango", false)) {
            AdManager.init(configLimits.network);
            AdManager.preloadAd(configLimits.adRequestKey, this, keyTwo);
        }


    }

    @Override
    protected void onDestroy() {
        // Sets "oder" back to this screen's tag when the screen is destroyed.
        SharedPreferences.Editor editorOder = getSharedPreferences("azhagar", Context.MODE_PRIVATE).edit();
        editorOder.putString("oder", originTag).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount += 1;
        boolean shouldRun = false;

        // Only returning to this screen (not the first resume) is checked
        if (resumeCount > 1) {
            // shouldRun is set by the value in "oder". It is true for tagOne. For tagTwo, it is
            // true only when AdManager.placement equals keyOne. For any other value, it is true only
            // when "oder" equals originTag.
            shouldRun = getSharedPreferences("azhagar", Context.MODE_PRIVATE).getString("oder", "").equals(tagOne);
            if(!shouldRun){
                if (getSharedPreferences("azhagar", Context.MODE_PRIVATE).getString("oder","").equals(tagTwo)) {
                    if(!AdManager.placement.equals(keyOne)){
                        shouldRun = false;
                    } else {
                        shouldRun = true;
                    }
                } else {
                    shouldRun = getSharedPreferences("azhagar", Context.MODE_PRIVATE).getString("oder", "").equals(originTag);
                }
            }

            // Same limit test as in onCreate, using braun32. When isAdReady is true, the action
            // runs only if AdManager.preloadSlotKey differs from keyTwo.
            if (shouldRun) {
                // Re-parsed on every checked resume, so a newer "nudist" value takes effect here.
                RemoteConfig configHelp = new Gson().fromJson(prefs.getString("nudist", ""), RemoteConfig.class);
                if(configHelp.braun32 == null){configHelp.braun32 = "";}
                ConfigLimits configLimits = new ConfigLimits(configHelp.braun32);

                if (AdManager.getClickCount(this, keyTwo) < configLimits.clickLimit && AdManager.getImpressionCount(this, keyTwo) < configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1 && prefs.getBoolean("ilango", false)) {
                    if (AdManager.isAdReady(this)) {
                        // A ready ad that was preloaded for another slot is destroyed and replaced
                        // by one for keyTwo. A ready keyTwo ad is kept.
                        if (!AdManager.preloadSlotKey.equals(keyTwo)) {
                            AdManager.destroyAd(this);
                            AdManager.init(configLimits.network);
                            AdManager.preloadAd(configLimits.adRequestKey, this, keyTwo);
                        }

                    } else {
                        AdManager.init(configLimits.network);
                        AdManager.preloadAd(configLimits.adRequestKey, this, keyTwo);
                    }
                }
            }
            // If the marker does not match, the screen closes. In both cases "oder" is set back to
            // originTag, so the next resume is judged from this screen's tag.
            if (!shouldRun) {
                SharedPreferences.Editor editorOder = getSharedPreferences("azhagar", Context.MODE_PRIVATE).edit();
                editorOder.putString("oder", originTag).apply();
                finish();
            } else {
                SharedPreferences.Editor editorOder = getSharedPreferences("azhagar", Context.MODE_PRIVATE).edit();
                editorOder.putString("oder", originTag).apply();
            }
        }
    }


    /**
     * Builds marketUrlPrefix + url and looks for a handler whose package equals the "regard"
     * value. The first match is started explicitly with the new-task, reset-if-needed and
     * clear-top flags. If none matches, webUrlPrefix + url is opened with a plain ACTION_VIEW. Any
     * ActivityNotFoundException is left to the caller.
     */
    public void openLink(Context context, String url) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrlPrefix + url));

        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(appIntent, 0);
        boolean packageFound = false;
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(packageName)) {
                packageFound = true;
                ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                appIntent.setComponent(comp);
                context.startActivity(appIntent);
                break;
            }
        }
        if (!packageFound) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + url)));

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to AdManager only; super is not called.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exit button: closes the activity it holds.
     */
    class FinishClickListener implements View.OnClickListener {

        final MainActivity activity;

        FinishClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }

    }
    /**
     * Left button. Its RemoteConfig is parsed once, when onCreate builds the listener, so a later
     * change to "nudist" does not reach the isolated test.
     */
    class ActionClickListener implements View.OnClickListener {

        RemoteConfig remoteConfig;
        final MainActivity activity;
        ActionClickListener(MainActivity activity){
            remoteConfig = new Gson().fromJson(prefs.getString("nudist", ""), RemoteConfig.class);
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Store branch: the same gate as the prompt in onCreate, without the showFullAd test.
            // After it runs, "orchestra" is 1 on disk and in memory, so the next click takes the
            // else branch and the ad checks that need "orchestra" < 1 fail.
            if(AdManager.getClickCount(activity,keyThree) == 0 && activity.orchestraCount < 1 && activity.occurringCount < 5){
                try{
                    openLink(activity,activity.getPackageName());
                    // The counter is written only after openLink returns. If openLink throws
                    // ActivityNotFoundException, the screen closes without counting.
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("orchestra", activity.prefs.getLong("orchestra", 0) + 1);
                    activity.editor.apply();
                    prefs = getSharedPreferences("azhagar", Context.MODE_PRIVATE);
                    activity.orchestraCount += 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else {
                // isolated is lower-cased before the compare, so ruleA and ruleB match only in
                // lower case. Example: billiards 2 and stewart 4 give an even sum of 6, so a ruleA
                // match opens the link. With an odd sum, a ruleA match falls through to
                // SecondActivity. A ruleB match opens the link whatever the sum.
                boolean beforehandError = ((activity.baseScore + activity.bonusScore) % 2 == 0 && remoteConfig.isolated.toLowerCase().equals(ruleA)) || remoteConfig.isolated.toLowerCase().equals(ruleB);
                if (beforehandError) {
                    // The target is the "deficiency" prefix followed by the "micronesia" value,
                    // with the flags parsed from "diversion".
                    Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrlPrefix + activity.prefs.getString("micronesia","")));
                    share.addFlags(intentFlags);
                    try {
                        // "oder" becomes debugTag before the launch. On return, onResume keeps
                        // this screen only if debugTag equals tagOne, tagTwo (with the placement
                        // check) or originTag.
                        SharedPreferences.Editor editorOder = getSharedPreferences("azhagar", Context.MODE_PRIVATE).edit();
                        editorOder.putString("oder", debugTag).apply();
                        activity.startActivity(share);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                } else {
                    // SecondActivity writes its "staffing" tag to "oder", so on return onResume
                    // applies the same tag test to that value.
                    activity.startActivity(new Intent(activity, SecondActivity.class));
                }
            }

        }

    }
    /**
     * Right button. It runs AdManager.showAd only when the braun32 limits pass and isAdReady is
     * true. In every other case it closes the screen.
     */
    class ContinueClickListener implements View.OnClickListener {
        final MainActivity activity;

        ContinueClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Parsed again on each click, unlike ActionClickListener, which parses once.
            RemoteConfig configHelp = new Gson().fromJson(prefs.getString("nudist", ""), RemoteConfig.class);
            if (configHelp.braun32 == null) {
                configHelp.braun32 = "";
            }
            ConfigLimits configLimits = new ConfigLimits(configHelp.braun32);
            // Unlike the preload tests, this one includes shouldShowAd pacing, so a preloaded ad
            // can go unused while the screen still closes.
            if (AdManager.getClickCount(activity, keyTwo) < configLimits.clickLimit && AdManager.getImpressionCount(activity, keyTwo) < configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1 && prefs.getBoolean("ilango", false) && AdManager.shouldShowAd(activity, keyTwo, configLimits.countFromStart, configLimits.showRate, configLimits.sessionMaxLimit)) {
                if (AdManager.isAdReady(activity)) {
                    AdManager.showAd(activity, configLimits.durationMs, keyTwo);
                } else {
                    activity.finish();
                }
            } else {
                    activity.finish();
            }

        }
    }
}
