/*
 * Interstitial ads run in a fixed order of calls. init picks the network name. initPrefs loads the
 * stored network names, the request code and the key separators once. loadAutoShowAd or preloadAd
 * then build the network's ad object and record the calling activity. showAd and
 * showAdAutomatically count an impression, then either show at once through showLoadedAd or start
 * WaitActivity, whose OK result must reach handleActivityResult before the ad shows. Clicks, and
 * Unity completions or errors, add to per-day counters that getImpressionCount and getClickCount
 * read back.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static coordinator for interstitial ads from AdMob, Facebook Audience Network or Unity Ads. The
 * network is chosen by matching currentNetwork against names stored in the "azhagar" preferences.
 * It keeps two independent slots: an auto-show ad (admobInterstitial, facebookInterstitialAlt,
 * unityPlacementId) and a preloaded ad (admobInterstitialAlt, facebookInterstitial,
 * unityPlacementIdPreload). All state is static, so the latest call from any activity replaces the
 * earlier one in the same slot.
 */
public class AdManager {
	/**
	 * Rebuilt for each AdMob load in either slot, so it only holds the latest request.
	 */
	private static AdRequest adRequest;
	/**
	 * Reassigned from the calling activity at the start of most public methods and reloaded after
	 * each counter write; listeners read whichever instance is current when they fire.
	 */
	private static SharedPreferences prefs;
	/**
	 * The activity of the latest load call; error toasts in the load listeners use it.
	 */
	private static Context activityContext;
	/**
	 * Application context of the activity last passed to isAdReady or showAd; toasts in those
	 * paths and in showLoadedAd use it.
	 */
	private static Context appContext;

	/**
	 * requestCode is parsed from preferences in initPrefs and tags the WaitActivity launch so
	 * handleActivityResult can match it; loadRequests counts load calls since initPrefs set it to
	 * 0, and isAdReady reports false while it is 0.
	 */
	private static int requestCode, loadRequests;
	/**
	 * AdMob ad for the auto-show slot, replaced by each loadAutoShowAd call on that network.
	 */
	private static InterstitialAd admobInterstitial;
	/**
	 * AdMob ad for the preload slot, polled by isAdReady and shown by showLoadedAd when autoShow
	 * is false.
	 */
	public static InterstitialAd admobInterstitialAlt;
	/**
	 * facebookInterstitial serves the preload slot and facebookInterstitialAlt the auto-show slot,
	 * the reverse of the AdMob naming.
	 */
	private static com.facebook.ads.InterstitialAd facebookInterstitial,
			facebookInterstitialAlt;

	/**
	 * Network names are read from preferences in initPrefs; every branch compares them with the
	 * lowercased currentNetwork using equals, so a stored name containing capitals never matches.
	 */
	private static String facebookNetwork, currentNetwork, admobNetwork,
			unityNetwork;
	/**
	 * Filled by splitting the key in loadAutoShowAd; isAdReady empties both on the Unity network.
	 */
	public static String unityGameId = "", unityPlacementId = "";
	/**
	 * Set by preloadAd from the '#'-split key; isAdReady and showLoadedAd read the placement.
	 */
	public static String unityGameIdPreload = "", unityPlacementIdPreload = "";
	/**
	 * slotKey and preloadSlotKey are read when a click listener fires, not when it is created, so
	 * a later load in the same slot credits later clicks to the new slot name; placement holds the
	 * slot of the last show call and lastKey that of the last load call.
	 */
	public static String slotKey, preloadSlotKey, placement, lastKey;
	/**
	 * hostActivity is the activity of the last load call; showAd and isAdReady only go on when the
	 * given activity has the same local class name, and Unity shows and auto-show waits launch
	 * from it.
	 */
	private static Activity currentActivity, hostActivity;
	/**
	 * true after showAdAutomatically, false after showAd; showLoadedAd uses it to pick the
	 * auto-show or the preload slot.
	 */
	private static boolean autoShow;

	/**
	 * Set only by initPrefs, so any counter key built with dateSeparator and emptyString needs
	 * initPrefs to have run first.
	 */
	private static String sharesDefault, errorTag, emptyString, dateSeparator;

	/**
	 * Set the ad network to use
	 * 
	 * @param network
	 *            The name of the network, compared against the network names
	 *            stored in the preferences
	 */
	public static void init(String network) {
		// A null network throws here; every load, show and ready check dereferences
		// currentNetwork, so this must be called first.
		currentNetwork = network.toLowerCase();

	}

	/**
	 * Initialize preferences. Only runs while the network names are not yet
	 * loaded
	 */
	public static void initPrefs(Activity activity) {
		// After the first pass facebookNetwork is at least an empty string, so the block runs once
		// per process even when every activity calls it.
		if (facebookNetwork == null) {

			prefs = activity.getSharedPreferences("azhagar",
					Context.MODE_PRIVATE);
			// get all required variables
			loadRequests = 0;
			emptyString = "";
			errorTag = prefs.getString("sticker", "");
			sharesDefault = prefs.getString("shares", "");
			facebookNetwork = prefs.getString("presumably", "");
			admobNetwork = prefs.getString("alternate", "");
			unityNetwork = prefs.getString("welcomes", "");
			// The stored string is parsed as the WaitActivity request code, falling back to the
			// string stored under "shares"; a non-numeric value throws NumberFormatException out
			// of initPrefs.
			requestCode = Integer.parseInt(prefs.getString("hotwire",
					sharesDefault));
			// java.sql.Date.toString gives yyyy-mm-dd, so removing this separator yields the
			// eight-digit yyyymmdd stamp used in every counter key.
			dateSeparator = "-";

		}
	}

	/**
	 * Get the number of impressions registered
	 */
	public static long getImpressionCount(Activity activity, String placement) {
		// Key is "moroccan" plus today's yyyymmdd plus placement, the same key showAd and
		// showAdAutomatically increment, so the count covers only the current day; a missing key
		// reads as 0.
		String expression = "moroccan"
				+ new Date(System.currentTimeMillis()).toString().replace(
						dateSeparator, emptyString) + placement;
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		return prefs.getLong(expression, 0);
	}

	/**
	 * Get the number of clicks registered
	 */
	public static long getClickCount(Activity activity, String placement) {
		// Same layout with the "mandin" prefix, which the click listeners and the Unity finish
		// listeners write.
		String expression = "mandin"
				+ new Date(System.currentTimeMillis()).toString().replace(
						dateSeparator, emptyString) + placement;
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		return prefs.getLong(expression, 0);
	}

	/**
	 * Should show an ad
	 * 
	 * @param countFromStart
	 *            Start showing from this count
	 * @param showRate
	 *            Show in this rate
	 * @return true if ad should show, false otherwise
	 */
	public static Boolean shouldShowAd(Activity activity, String placement,
									   Long countFromStart, Long showRate, Long sessionMaxLimit) {
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
		// count prefix
		String expression = "purple" + placement;
		// Each call increments the placement's stored counter before deciding, so the call itself
		// counts; apply writes in the background but the in-memory preferences already hold the
		// new value.
		Long count = prefs.getLong(expression, 0) + 1;
		sharedPreferencesEditor.putLong(expression, count);
		sharedPreferencesEditor.apply();
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		expression = "sized" + placement;
		// This session counter is only read here; no method in this class increments it.
		Long sessionCount = prefs.getLong(expression, 0);
		// Example: with countFromStart 2 and showRate 3, the third call gives count 3 and
		// sinceStart 3-2-1=0, so ads show on counts 3, 6, 9 while sessionCount stays below
		// sessionMaxLimit; showRate must be nonzero, since modulo by 0 throws ArithmeticException,
		// and null arguments throw on unboxing.
		Long sinceStart = count - countFromStart - 1;

		if (count > countFromStart && sinceStart % showRate == 0
				&& sessionCount < sessionMaxLimit) {
			return true;
		}
		return false;
	}

	/**
	 * Load and show an ad automatically
	 *
	 * @param adRequestKey
	 *            The ad unit ID, or game ID and placement ID separated by '#'
	 *            for Unity
	 */
	public static void loadAutoShowAd(String adRequestKey, Activity activity,
									  Long durationMs, String adSlot) {
		// Loaded before the try so the catch block can use the preferences.
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		try {
			hostActivity = activity;
			activityContext = activity;
			slotKey = adSlot;
			lastKey = adSlot;
			// Incremented before the network check, so even a load that fails or matches no
			// network lets isAdReady pass its zero check.
			loadRequests++;
			// Unlike preloadAd, there is no branch for an unmatched network, so nothing loads and
			// no message appears.
			if (currentNetwork.equals(admobNetwork)) {
				admobInterstitial = new InterstitialAd(activity);
				admobInterstitial.setAdUnitId(adRequestKey);
				adRequest = new AdRequest.Builder().build();
				admobInterstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Loading finishes asynchronously; showAdAutomatically then counts an
						// impression and may wait durationMs first, and a null durationMs throws
						// here on unboxing.
						if (admobInterstitial != null) {
							showAdAutomatically(hostActivity, durationMs,
									adSlot);
						}
					}

					@Override
					public void onAdFailedToLoad(int error) {
						System.out.println(error + errorTag);
						// Toasts appear only when the stored "mana" flag is true; the error is
						// printed either way.
						if (prefs.getBoolean("mana", false)) {
							Toast.makeText(activityContext,
									error + errorTag, Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onAdLeftApplication() {
						SharedPreferences.Editor sharedPreferencesEditor = prefs
								.edit();
						// The click is counted twice for today: under the slot name in slotKey and
						// under the name stored in "flock", giving a per-slot and a combined
						// total.
						String expression = new Date(System
								.currentTimeMillis()).toString();
						String key = "mandin";
						key += expression.replace(dateSeparator, emptyString)
								+ slotKey;
						sharedPreferencesEditor.putLong(key,
								prefs.getLong(key, 0) + 1);
						key = "mandin"
								+ expression.replace(dateSeparator, emptyString)
								+ prefs.getString("flock", emptyString);
						sharedPreferencesEditor.putLong(key,
								prefs.getLong(key, 0) + 1);
						sharedPreferencesEditor.apply();
						prefs = hostActivity.getSharedPreferences("azhagar",
								Context.MODE_PRIVATE);
					}

					@Override
					public void onAdClosed() {
					}

					@Override
					public void onAdOpened() {
					}
				});
				admobInterstitial.loadAd(adRequest);

			} else if (currentNetwork.equals(facebookNetwork)) {
				// The Facebook ad takes the placement id at construction; this slot uses the Alt
				// object.
				facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(
						activity, adRequestKey);
				facebookInterstitialAlt
						.setAdListener(new InterstitialAdListener() {
							@Override
							public void onInterstitialDisplayed(Ad ad) {
							}

							@Override
							public void onInterstitialDismissed(Ad ad) {

							}

							@Override
							public void onLoggingImpression(Ad ad) {
							}

							@Override
							public void onError(Ad ad, AdError adError) {
								System.out.println(adError.getErrorMessage());
								if (prefs.getBoolean("mana", false)) {
									Toast.makeText(activityContext,
											adError.getErrorMessage(),
											Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void onAdLoaded(Ad ad) {
								if (facebookInterstitialAlt != null) {
									// Shown straight on load without going through
									// showAdAutomatically, so this network records no impression
									// and never waits durationMs.
									facebookInterstitialAlt.show();
								}
							}

							@Override
							public void onAdClicked(Ad ad) {
								SharedPreferences.Editor sharedPreferencesEditor = prefs
										.edit();
								String expression = new Date(System
										.currentTimeMillis()).toString();
								String key = "mandin";
								key += expression.replace(dateSeparator,
										emptyString)
										+ slotKey;
								sharedPreferencesEditor.putLong(key,
										prefs.getLong(key, 0) + 1);
								key = "mandin"
										+ expression.replace(dateSeparator,
												emptyString)
										+ prefs.getString("flock", emptyString);
								sharedPreferencesEditor.putLong(key,
										prefs.getLong(key, 0) + 1);
								sharedPreferencesEditor.apply();
								prefs = hostActivity.getSharedPreferences(
										"azhagar", Context.MODE_PRIVATE);
							}
						});
				facebookInterstitialAlt.loadAd();
			} else if (currentNetwork.equals(unityNetwork)) {
				// Expected format is "gameId#placementId"; "123#video" gives game id 123 and
				// placement video, while any other number of parts leaves both ids empty and only
				// toasts.
				String[] separated = (adRequestKey).split("#");
				unityGameId = "";
				unityPlacementId = "";
				if (separated.length == 2) {
					unityGameId = separated[0];
					unityPlacementId = separated[1];
					// When the placement is already ready, initialization and its listener are
					// skipped and this call shows nothing; a later showLoadedAd with autoShow true
					// would show it.
					if (!UnityAds.isReady(unityPlacementId)) {
						// The last argument passes the "mana" flag as the SDK's test-mode switch.
						UnityAds.initialize(hostActivity, unityGameId,
								new IUnityAdsListener() {
									@Override
									public void onUnityAdsReady(
											String placementId) {
										// Ready callbacks arrive for any placement; only the one
										// matching the static field at callback time triggers a
										// show.
										if (placementId
												.equals(unityPlacementId)) {
											UnityAds.show(hostActivity,
													unityPlacementId);
										}
									}

									@Override
									public void onUnityAdsStart(
											String placementId) {

									}

									@Override
									public void onUnityAdsFinish(
											String placementId,
											UnityAds.FinishState result) {
										// A completed view and an error both add to today's click
										// counters for slotKey and the "flock" name; a skip adds
										// nothing.
										if (result == UnityAds.FinishState.COMPLETED) {
											SharedPreferences.Editor sharedPreferencesEditor = prefs
													.edit();
											String expression = new Date(
													System.currentTimeMillis())
													.toString();
											String key = "mandin";
											key += expression.replace(
													dateSeparator, emptyString)
													+ slotKey;
											sharedPreferencesEditor
													.putLong(key, prefs.getLong(
															key, 0) + 1);
											key = "mandin"
													+ expression.replace(
															dateSeparator,
															emptyString)
													+ prefs.getString("flock",
															emptyString);
											sharedPreferencesEditor
													.putLong(key, prefs.getLong(
															key, 0) + 1);
											sharedPreferencesEditor.apply();
											prefs = hostActivity
													.getSharedPreferences(
															"azhagar",
															Context.MODE_PRIVATE);

										} else if (result == UnityAds.FinishState.SKIPPED) {

										} else if (result == UnityAds.FinishState.ERROR) {
											SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
											String expression = new Date(
													System.currentTimeMillis())
													.toString();
											String key = "mandin";
											key += expression.replace(
													dateSeparator, emptyString)
													+ slotKey;
											sharedPreferencesEditor.putLong(key,
													prefs.getLong(key, 0) + 1);
											key = "mandin"
													+ expression.replace(
															dateSeparator,
															emptyString)
													+ prefs.getString("flock",
															emptyString);
											sharedPreferencesEditor.putLong(key,
													prefs.getLong(key, 0) + 1);
											sharedPreferencesEditor.apply();
											prefs = hostActivity
													.getSharedPreferences(
															"azhagar",
															Context.MODE_PRIVATE);
										}
									}

									@Override
									public void onUnityAdsError(
											UnityAds.UnityAdsError error,
											String message) {
										System.out.println(message);
										if (prefs.getBoolean("mana", false)) {
											Toast.makeText(activityContext,
													message, Toast.LENGTH_LONG)
													.show();
										}
									}
								}, prefs.getBoolean("mana", false));
					}
				} else {
					// Reached when the key does not split into exactly two parts; the message is
					// the stored "pegasus" text.
					if (prefs.getBoolean("mana", false)) {
						Toast.makeText(activityContext,
								prefs.getString("pegasus", emptyString),
								Toast.LENGTH_LONG).show();
					}
				}

			}
		} catch (Exception ee) {
			// Any exception, from an SDK call or from a null currentNetwork, ends the method here;
			// fields already set, such as hostActivity and slotKey, keep their new values.
			System.out.println(ee.getMessage());
			if (prefs.getBoolean("mana", false)) {
				Toast.makeText(activityContext, ee.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Load an ad
	 * 
	 * @param adRequestKey
	 *            The ad unit ID, or game ID and placement ID separated by '#'
	 *            for Unity
	 */
	public static void preloadAd(String adRequestKey, Activity activity,
			String adSlot) {
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		try {
			hostActivity = activity;
			activityContext = activity;
			// Only the preload slot name changes, so an auto-show ad still credits its clicks to
			// slotKey.
			preloadSlotKey = adSlot;
			lastKey = adSlot;
			loadRequests++;
			// determine the ad network before loading the ad
			if (currentNetwork.equals(admobNetwork)) {
				admobInterstitialAlt = new InterstitialAd(activity);
				admobInterstitialAlt.setAdUnitId(adRequestKey);
				adRequest = new AdRequest.Builder().build();
				admobInterstitialAlt.setAdListener(new AdListener() {

					// Loading only leaves the ad ready for isAdReady and showAd; nothing is shown
					// here.
					@Override
					public void onAdLoaded() {

					}

					@Override
					public void onAdFailedToLoad(int error) {
						Log.e("assessed", error + errorTag);
						if (prefs.getBoolean("mana", false)) {
							Toast.makeText(activityContext,
									error + errorTag, Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onAdLeftApplication() {
						SharedPreferences.Editor sharedPreferencesEditor = prefs
								.edit();
						String expression = new Date(System
								.currentTimeMillis()).toString();
						String key = "mandin";
						key += expression.replace(dateSeparator, emptyString)
								+ preloadSlotKey;
						sharedPreferencesEditor.putLong(key,
								prefs.getLong(key, 0) + 1);
						key = "mandin"
								+ expression.replace(dateSeparator, emptyString)
								+ prefs.getString("flock", emptyString);
						sharedPreferencesEditor.putLong(key,
								prefs.getLong(key, 0) + 1);
						sharedPreferencesEditor.apply();
						prefs = hostActivity.getSharedPreferences("azhagar",
								Context.MODE_PRIVATE);
					}

					@Override
					public void onAdClosed() {
					}

					@Override
					public void onAdOpened() {
					}
				});
				admobInterstitialAlt.loadAd(adRequest);

			} else if (currentNetwork.equals(facebookNetwork)) {
				// The preload slot uses facebookInterstitial, not the Alt object.
				facebookInterstitial = new com.facebook.ads.InterstitialAd(
						activity, adRequestKey);
				facebookInterstitial.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {

					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}

					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("assessed",
								adError.getErrorMessage() + errorTag);
						if (prefs.getBoolean("mana", false)) {
							Toast.makeText(activityContext,
									adError.getErrorMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}

					// Nothing happens on load; isAdReady polls isAdLoaded instead.
					@Override
					public void onAdLoaded(Ad ad) {
					}

					@Override
					public void onAdClicked(Ad ad) {
						SharedPreferences.Editor sharedPreferencesEditor = prefs
								.edit();
						String expression = new Date(System
								.currentTimeMillis()).toString();
						String key = "mandin";
						key += expression.replace(dateSeparator, emptyString)
								+ preloadSlotKey;
						sharedPreferencesEditor.putLong(key,
								prefs.getLong(key, 0) + 1);
						key = "mandin"
								+ expression.replace(dateSeparator, emptyString)
								+ prefs.getString("flock", emptyString);
						sharedPreferencesEditor.putLong(key,
								prefs.getLong(key, 0) + 1);
						sharedPreferencesEditor.apply();
						prefs = hostActivity.getSharedPreferences("azhagar",
								Context.MODE_PRIVATE);
					}
				});
				facebookInterstitial.loadAd();

			} else if (currentNetwork.equals(unityNetwork)) {
				String[] separated = (adRequestKey).split("#");
				unityGameIdPreload = "";
				unityPlacementIdPreload = "";
				// Any other number of parts leaves both preload ids empty and returns without a
				// message, so isAdReady then asks Unity about an empty placement.
				if (separated.length == 2) {
					unityGameIdPreload = separated[0];
					unityPlacementIdPreload = separated[1];
					if (!UnityAds.isReady(unityPlacementIdPreload)) {
						UnityAds.initialize(
								hostActivity,
								unityGameIdPreload,
								new IUnityAdsListener() {
									// Readiness is checked through UnityAds.isReady in isAdReady,
									// so this callback does nothing.
									@Override
									public void onUnityAdsReady(
											String placementId) {
									}

									@Override
									public void onUnityAdsStart(
											String placementId) {

									}

									@Override
									public void onUnityAdsFinish(
											String placementId,
											UnityAds.FinishState result) {
										// Same counting as the auto-show Unity listener, but
										// credited to preloadSlotKey.
										if (result == UnityAds.FinishState.COMPLETED) {
											SharedPreferences.Editor sharedPreferencesEditor = prefs
													.edit();
											String expression = new Date(
													System.currentTimeMillis())
													.toString();
											String key = "mandin";
											key += expression.replace(
													dateSeparator, emptyString)
													+ preloadSlotKey;
											sharedPreferencesEditor
													.putLong(key, prefs.getLong(
															key, 0) + 1);
											key = "mandin"
													+ expression.replace(
															dateSeparator,
															emptyString)
													+ prefs.getString("flock",
															emptyString);
											sharedPreferencesEditor
													.putLong(key, prefs.getLong(
															key, 0) + 1);
											sharedPreferencesEditor.apply();
											prefs = hostActivity
													.getSharedPreferences(
															"azhagar",
															Context.MODE_PRIVATE);

										} else if (result == UnityAds.FinishState.SKIPPED) {

										} else if (result == UnityAds.FinishState.ERROR) {
											SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
											String expression = new Date(
													System.currentTimeMillis())
													.toString();
											String key = "mandin";
											key += expression.replace(
													dateSeparator, emptyString)
													+ preloadSlotKey;
											sharedPreferencesEditor.putLong(key,
													prefs.getLong(key, 0) + 1);
											key = "mandin"
													+ expression.replace(
															dateSeparator,
															emptyString)
													+ prefs.getString("flock",
															emptyString);
											sharedPreferencesEditor.putLong(key,
													prefs.getLong(key, 0) + 1);
											sharedPreferencesEditor.apply();
											prefs = hostActivity
													.getSharedPreferences(
															"azhagar",
															Context.MODE_PRIVATE);
										}
									}

									@Override
									public void onUnityAdsError(
											UnityAds.UnityAdsError error,
											String message) {
										System.out.println(message);
										if (prefs.getBoolean("mana", false)) {
											Toast.makeText(activityContext,
													message, Toast.LENGTH_LONG)
													.show();
										}
									}
								}, prefs.getBoolean("mana", false));
					}
				}

			} else {
				// unsupported ad network
				if (prefs.getBoolean("mana", false)) {
					// The message is read through activityContext, which was just set to the
					// calling activity.
					Toast.makeText(
							activityContext,
							activityContext.getSharedPreferences("azhagar",
									Context.MODE_PRIVATE)
									.getString("pegasus", emptyString),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ee) {
			System.out.println(ee.getMessage());
			Log.e("assessed", ee.getMessage() + errorTag);
			if (prefs.getBoolean("mana", false)) {
				Toast.makeText(activityContext, ee.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Is ad ready
	 * 
	 * @param activity
	 *            Activity context
	 * @return true if ad ready, false otherwise
	 */
	public static boolean isAdReady(Activity activity) {
		// Returns false before any load call has recorded a host activity, or when no activity is
		// given.
		if (hostActivity == null) {
			return false;
		} else if (activity == null) {
			return false;
		}
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		appContext = activity.getApplicationContext();
		// The ad belongs to the activity class that loaded it; any other class reads it as not
		// ready, even when an ad is loaded.
		if (hostActivity.getLocalClassName().equals(
				activity.getLocalClassName()) == false) {
			return false;
		}
		try {
			// Only the preload slot is checked: admobInterstitialAlt, facebookInterstitial or
			// unityPlacementIdPreload.
			if (loadRequests == 0) {
				return false;
			} else if (currentNetwork.equals(admobNetwork)) {
				if (admobInterstitialAlt == null) {
					return false;
				}
				return admobInterstitialAlt.isLoaded();
			} else if (currentNetwork.equals(facebookNetwork)) {
				if (facebookInterstitial == null) {
					return false;
				}
				return facebookInterstitial.isAdLoaded();
			} else if (currentNetwork.equals(unityNetwork)) {
				// Clears the auto-show Unity ids as a side effect, so a Unity auto-show displayed
				// after this call gets an empty placement id.
				unityGameId = "";
				unityPlacementId = "";
				return UnityAds.isReady(unityPlacementIdPreload);
			} else {
				// unsupported ad network
				if (prefs.getBoolean("mana", false)) {
					Toast.makeText(appContext,
							prefs.getString("pegasus", emptyString),
							Toast.LENGTH_LONG).show();
				}
				return false;
			}
		} catch (Exception ee) {
			Log.e("assessed", ee.getMessage() + errorTag);
			if (prefs.getBoolean("mana", false)) {
				Toast.makeText(appContext, ee.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
			return false;
		}
	}

	/**
	 * Show ad
	 * 
	 * @param durationMs
	 *            specify the time in ms after which the ad should show, or set
	 *            to zero to show immediately
	 * @param adSlot
	 *            specify the ad slot name to counter ads
	 */
	public static void showAd(Activity activity, long durationMs, String adSlot) {
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		// Selects the preload slot for showLoadedAd before anything can fail.
		autoShow = false;
		try {
			currentActivity = activity;
			appContext = activity.getApplicationContext();
			// hostActivity must have been set by a load call, or the resulting
			// NullPointerException is caught below; a class mismatch toasts the stored "sheet"
			// text and shows nothing.
			if (hostActivity.getLocalClassName().equals(
					currentActivity.getLocalClassName()) == false) {
				if (prefs.getBoolean("mana", false)) {
					Toast.makeText(appContext,
							prefs.getString("sheet", emptyString),
							Toast.LENGTH_LONG).show();
				}
				return;
			}
			placement = adSlot;
			// audit ad counters
			SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
			// The impression is counted when the show is requested, before any wait or SDK call,
			// and even if no ad is loaded.
			String expression = new Date(System.currentTimeMillis()).toString();
			String key = "moroccan";
			key += expression.replace(dateSeparator, emptyString) + adSlot;
			sharedPreferencesEditor.putLong(key, prefs.getLong(key, 0) + 1);
			key = "moroccan"
					+ expression.replace(dateSeparator, emptyString)
					+ prefs.getString("flock", emptyString);
			sharedPreferencesEditor.putLong(key, prefs.getLong(key, 0) + 1);
			sharedPreferencesEditor.apply();
			prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
			// A zero delay shows at once; any other value, negative included, opens WaitActivity,
			// and the ad appears only if the calling activity forwards onActivityResult to
			// handleActivityResult.
			if (durationMs != 0) {
				// show a wait message
				Intent intent = new Intent(appContext, WaitActivity.class);
				intent.putExtra("deprived", durationMs);
				// WaitActivity reads the delay and the stored "carolina" text from these extras.
				intent.putExtra("carolina",
						prefs.getString("carolina", emptyString));
				currentActivity.startActivityForResult(intent, requestCode);
			} else {
				showLoadedAd();
			}
		} catch (Exception ee) {
			Log.e("assessed", ee.getMessage() + errorTag);
			if (prefs.getBoolean("mana", false)) {
				Toast.makeText(appContext, ee.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Show ad automatically
	 * 
	 * @param durationMs
	 *            specify the time in ms after which the ad should show
	 * @param adSlot
	 *            specify the ad slot name to counter ads
	 */
	public static void showAdAutomatically(Activity activity,
			long durationMs, String adSlot) {
		prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
		// No activity class check is made here, unlike in showAd.
		autoShow = true;
		try {
			placement = adSlot;
			// audit ad counters
			SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
			String expression = new Date(System.currentTimeMillis()).toString();
			String key = "moroccan";
			key += expression.replace(dateSeparator, emptyString) + adSlot;
			sharedPreferencesEditor.putLong(key, prefs.getLong(key, 0) + 1);
			key = "moroccan"
					+ expression.replace(dateSeparator, emptyString)
					+ prefs.getString("flock", emptyString);
			sharedPreferencesEditor.putLong(key, prefs.getLong(key, 0) + 1);
			sharedPreferencesEditor.apply();
			prefs = activity.getSharedPreferences("azhagar", Context.MODE_PRIVATE);
			if (durationMs != 0) {
				// show a wait message
				prefs.edit()
						.putString("oder",
								prefs.getString("acyutaraya", emptyString))
						.apply();
				// Launched from hostActivity with the request code from initPrefs, so hostActivity
				// must pass its result to handleActivityResult.
				Intent intent = new Intent(activityContext, WaitActivity.class);
				intent.putExtra("deprived", durationMs);
				intent.putExtra("carolina",
						prefs.getString("carolina", emptyString));
				hostActivity.startActivityForResult(intent, requestCode);
			} else {
				showLoadedAd();
			}
		} catch (Exception ee) {
			if (prefs.getBoolean("mana", false)) {
				Toast.makeText(activityContext, ee.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Destroy an ad
	 * 
	 * @param activity
	 *            Activity context
	 */
	public static void destroyAd(Activity activity) {
		try {
			// Without a prior init call there is no network and nothing to release.
			if (currentNetwork == null) {

			} else if (currentNetwork.equals(admobNetwork)) {
				// AdMob objects are only dropped, after which isAdReady reports false for this
				// network.
				if (admobInterstitialAlt != null) {
					admobInterstitialAlt = null;
				}
				if (admobInterstitial != null) {
					admobInterstitial = null;
				}
			} else if (currentNetwork.equals(facebookNetwork)) {
				if (facebookInterstitial != null) {
					// Facebook ads are destroyed but their references are kept.
					facebookInterstitial.destroy();
				}
				if (facebookInterstitialAlt != null) {
					facebookInterstitialAlt.destroy();
				}
			} else if (currentNetwork.equals(unityNetwork)) {
				// no op
			} else {
				// unsupported ad network
				if (prefs.getBoolean("mana", false)) {
					// prefs is whatever instance an earlier call stored; destroyAd does not load
					// it itself.
					Toast.makeText(activity, prefs.getString("pegasus", emptyString),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ee) {
			Log.e("assessed", ee.getMessage());
			if (prefs.getBoolean("mana", false)) {
				Toast.makeText(activity, ee.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	// method to handle activity result
	static void handleActivityResult(int request, int result, Intent data) {
		// Other request codes and any non-OK result are ignored, so leaving WaitActivity before
		// its timer ends shows no ad.
		if (request == requestCode && result == Activity.RESULT_OK) {
			showLoadedAd();
		}
	}

	// method to show loaded ad
	static void showLoadedAd() {
		try {
			// Before each show the stored "oder" value is replaced with the one under "bake";
			// WaitActivity and showAdAutomatically set it from "acyutaraya" instead.
			String oder = prefs.getString("bake", emptyString);
			if (currentNetwork.equals(admobNetwork)) {
				// autoShow reflects the latest show call, so a showAd made during an auto-show
				// wait switches that wait to the preload slot.
				if (autoShow) {
					if (admobInterstitial != null) {
						prefs.edit().putString("oder", oder).apply();
						admobInterstitial.show();
					}
				} else {
					if (admobInterstitialAlt != null) {
						prefs.edit().putString("oder", oder).apply();
						admobInterstitialAlt.show();
					}
				}
			} else if (currentNetwork.equals(facebookNetwork)) {
				if (autoShow) {
					if (facebookInterstitialAlt != null) {
						prefs.edit().putString("oder", oder).apply();
						facebookInterstitialAlt.show();
					}
				} else {
					if (facebookInterstitial != null) {
						prefs.edit().putString("oder", oder).apply();
						facebookInterstitial.show();
					}
				}
			} else if (currentNetwork.equals(unityNetwork)) {
				// Unity is asked to show without a loaded check, using whichever placement id the
				// slot holds.
				if (autoShow) {
					prefs.edit().putString("oder", oder).apply();
					UnityAds.show(hostActivity, unityPlacementId);
				} else {
					prefs.edit().putString("oder", oder).apply();
					UnityAds.show(hostActivity, unityPlacementIdPreload);
				}
			} else {
				// unsupported ad network
				if (prefs.getBoolean("mana", false)) {
					Toast.makeText(appContext,
							prefs.getString("pegasus", emptyString),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ee) {
			Log.e("assessed", ee.getMessage());
			if (prefs.getBoolean("mana", false)) {
				Toast.makeText(appContext, ee.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
