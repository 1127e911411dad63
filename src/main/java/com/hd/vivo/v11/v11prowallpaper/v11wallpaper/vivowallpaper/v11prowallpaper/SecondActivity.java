/*
 * Shows eight entries, each with a name and an icon. The names come from their own preference
 * keys, and every caption uses "auditors". Tapping an icon passes another preference value to
 * openLink, which prefers the market handler from "regard" and falls back to a web prefix.
 * onCreate writes the "staffing" value to "oder", which MainActivity's onResume reads when the
 * user comes back. When the braun41 limits pass, onCreate also loads an auto-shown ad for keyFour.
 * The share menu item sends the web prefix followed by this app's package name.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class SecondActivity extends Activity {

    String shareUrlPrefix;
    String marketUrlPrefix;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String oughtValue;
    String webUrlPrefix;
    /**
     * Value of "staffing". It is written into the shared "oder" marker in onCreate.
     */
    String originTag;
    String packageName;
    /**
     * MIME type for the share intent, read from "tanveer".
     */
    String shareType;
    String preparingValue;
    /**
     * AdManager slot key, read from "restrict", for this screen's click and impression counts.
     */
    String keyFour;
    String empty;

    /**
     * Has the public (View) signature that a layout's android:onClick needs. It closes the screen.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.olds);


        // Close button: finishes this screen and returns to whatever launched it.
        Button bannerClose = (Button) findViewById(R.id.haiti);
        bannerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prefs = getSharedPreferences("azhagar", Context.MODE_PRIVATE);
        empty = "";
        originTag = prefs.getString("staffing", empty);
        keyFour = prefs.getString("restrict", empty);
        marketUrlPrefix = prefs.getString("exceeding", empty);
        webUrlPrefix = prefs.getString("forefront", empty);
        shareUrlPrefix = prefs.getString("deficiency", empty);
        oughtValue = prefs.getString("ought", empty);
        packageName = prefs.getString("regard", empty);
        shareType = prefs.getString("tanveer", empty);
        preparingValue = prefs.getString("preparing", empty);
        // Written on every create, so MainActivity's next onResume compares "staffing" against its
        // own tags.
        getSharedPreferences("azhagar", Context.MODE_PRIVATE).edit().putString("oder", originTag).apply();

        TextView dynamicMessageView = (TextView) findViewById(R.id.jitendra);
        dynamicMessageView.setText(prefs.getString("kartik",empty));

        TextView appNameView = (TextView) findViewById(R.id.margaret);
        appNameView.setText(prefs.getString("willie",empty));

        // Each icon below opens the value of its own key. The key is read at click time, so a
        // value changed after onCreate is still used.
        ImageView appIcon = (ImageView) findViewById(R.id.diesel);
        // All eight captions show the same "auditors" text, and only the names differ.
        TextView appCaption1 = (TextView)findViewById(R.id.bark);
        appCaption1.setText(prefs.getString("auditors",empty));
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(SecondActivity.this,prefs.getString("items",empty));
            }
        });

        TextView appNameView2 = (TextView) findViewById(R.id.forks);
        appNameView2.setText(prefs.getString("earnings",empty));

        ImageView appIcon2 = (ImageView) findViewById(R.id.impression);
        TextView appCaption2 = (TextView)findViewById(R.id.sata);
        appCaption2.setText(prefs.getString("auditors",empty));
        appIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(SecondActivity.this,prefs.getString("slack",empty));
            }
        });

        TextView appNameView3 = (TextView) findViewById(R.id.sacchidananda);
        appNameView3.setText(prefs.getString("storage",empty));

        ImageView appIcon3 = (ImageView) findViewById(R.id.apple);
        TextView appCaption3 = (TextView)findViewById(R.id.wheeled);
        appCaption3.setText(prefs.getString("auditors",empty));
        appIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(SecondActivity.this,prefs.getString("jungle",empty));
            }
        });

        TextView appNameView4 = (TextView) findViewById(R.id.yaalmani);
        appNameView4.setText(prefs.getString("charities",empty));

        ImageView appIcon4 = (ImageView) findViewById(R.id.urls);
        TextView appCaption4 = (TextView)findViewById(R.id.treating);
        appCaption4.setText(prefs.getString("auditors",empty));
        appIcon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(SecondActivity.this,prefs.getString("growth",empty));
            }
        });

        TextView appNameView5 = (TextView) findViewById(R.id.dangerous);
        appNameView5.setText(prefs.getString("releases",empty));

        ImageView appIcon5 = (ImageView) findViewById(R.id.songs);
        TextView appCaption5 = (TextView)findViewById(R.id.subsection);
        appCaption5.setText(prefs.getString("auditors",empty));
        appIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(SecondActivity.this,prefs.getString("enrichment",empty));
            }
        });

        TextView appNameView6 = (TextView) findViewById(R.id.jake);
        appNameView6.setText(prefs.getString("monophonic",empty));

        ImageView appIcon6 = (ImageView) findViewById(R.id.realtors);
        TextView appCaption6 = (TextView)findViewById(R.id.fights);
        appCaption6.setText(prefs.getString("auditors",empty));
        appIcon6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(SecondActivity.this,prefs.getString("kettle",empty));
            }
        });

        TextView appNameView7 = (TextView) findViewById(R.id.procedural);
        appNameView7.setText(prefs.getString("capturing",empty));

        ImageView appIcon7 = (ImageView) findViewById(R.id.obligated);
        TextView appCaption7 = (TextView)findViewById(R.id.draper);
        appCaption7.setText(prefs.getString("auditors",empty));
        appIcon7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(SecondActivity.this,prefs.getString("hardship",empty));
            }
        });
        TextView appNameView8 = (TextView) findViewById(R.id.traumatic);
        appNameView8.setText(prefs.getString("rasesh",empty));

        ImageView appIcon8 = (ImageView) findViewById(R.id.decided);
        TextView appCaption8 = (TextView)findViewById(R.id.cpan);
        appCaption8.setText(prefs.getString("auditors",empty));
        appIcon8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(SecondActivity.this,prefs.getString("everything",empty));
            }
        });


        // mainLL gets a solid black background.
        RelativeLayout mainLl = (RelativeLayout)findViewById(R.id.mainLL);
        mainLl.setBackgroundColor(Color.rgb(0, 0, 0));

        // braun41 is replaced with "" when missing, because ConfigLimits calls split on it.
        RemoteConfig configHelp = new Gson().fromJson(prefs.getString("nudist", ""), RemoteConfig.class);
        if(configHelp.braun41 == null){configHelp.braun41 = "";}
        AdManager.initPrefs(this);
        // Same gate as MainActivity's full-ad test, but with the braun41 limits and keyFour
        // counts.
        ConfigLimits configLimits = new ConfigLimits(configHelp.braun41);
        long clickCount = AdManager.getClickCount(this, keyFour);
        long impressionCount = AdManager.getImpressionCount(this, keyFour);
        if (clickCount < configLimits.clickLimit && impressionCount < configLimits.impressionLimit && prefs.getLong("orchestra", 0) < 1 && prefs.getBoolean("ilango", false) && AdManager.shouldShowAd(this, keyFour, configLimits.countFromStart, configLimits.showRate, configLimits.sessionMaxLimit)) {
            AdManager.init(configLimits.network);
            // Loaded with braun41's network, request key and durationMs, under keyFour.
            AdManager.loadAutoShowAd(configLimits.adRequestKey, this, configLimits.durationMs, keyFour);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the alleviate menu, whose action_share item is handled below.
        getMenuInflater().inflate(R.menu.alleviate, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares webUrlPrefix followed by this app's own package name, not the "regard"
                // package.
                sendIntent.putExtra(Intent.EXTRA_TEXT, webUrlPrefix + getPackageName());
                sendIntent.setType(shareType);
                startActivity(sendIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds nothing to the default. This screen does no "oder" check on pause or resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Same lookup as MainActivity.openLink, but using this screen's prefixes and packageName. No
     * ActivityNotFoundException is caught here or in the icon listeners.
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

}
