/*
 * A full-screen, title-less screen shows a centered white message for a delay, then finishes with
 * RESULT_OK, which AdManager.handleActivityResult takes as the signal to show the loaded ad. The
 * delay and message arrive as the "deprived" and "carolina" extras set by AdManager.showAd and
 * showAdAutomatically, and the returned extra's key comes from preferences.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WaitActivity extends Activity {

	/**
	 * Key of the empty extra in the returned intent, read from the stored "voyeurweb" string.
	 */
	String resultKey; 
	String message;
	long durationMs;
	Bundle extras;
	SharedPreferences prefs;
	CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		// Missing extras give a zero delay, so no timer starts and the screen stays until the user
		// leaves it.
		if (extras == null) {
			durationMs = 0;
			message = "";
		} else {
			durationMs = extras.getLong("deprived");
			message = extras.getString("carolina");
		}
		// get resultKey
		prefs = getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		resultKey = prefs.getString("voyeurweb", "");
		// Copies the stored "acyutaraya" value into "oder", as showAdAutomatically does before
		// launching this screen.
		prefs.edit().putString("oder", prefs.getString("acyutaraya", "")).apply();
		// Must come before setContentView, because window features cannot be requested once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout rl = new RelativeLayout(this);
		TextView tv = new TextView(this);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		tv.setText(message);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which switches centering on.
		rlparams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		rl.addView(tv, rlparams);
		setContentView(rl);
		// Only a positive delay starts the timer; zero or negative leaves the screen open with no
		// result set.
		if (durationMs > 0) {
			// The tick interval equals the total, so the one callback that matters is onFinish
			// after durationMs; for example, 3000 ms shows the message for about three seconds.
			timer = new CountDownTimer(durationMs, durationMs) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					Intent returnIntent = new Intent();
					returnIntent.putExtra(resultKey, "");
					// RESULT_OK is the only result for which handleActivityResult shows the ad.
					setResult(RESULT_OK, returnIntent);
					finish();
				}
			}.start();
		}
	}


	@Override
	protected void onDestroy() {
		// A screen left or rotated before the time is up neither sets a result nor finishes later.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
