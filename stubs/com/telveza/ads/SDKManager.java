/*
 * Stand-in for the ad service's SDK (com.telveza.ads), which is not available here. It keeps only
 * the members the app calls and does plain local work: no network, no real ads.
 */
package com.telveza.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;

import com.telveza.ads.ad.mediation.AdControl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SDKManager {

    private static final String PREFS_NAME = "com.telveza.ads";
    private static final String COUNT_RUNNING = "count_running";

    // Registered ad types by name; registering a name again replaces it.
    private static final Map<String, AdParams> sAdsTypes = new LinkedHashMap<>();

    public static class AdParams {
        final String mName;
        final Size mSize;

        /**
         * The stand-in shows no rewarded ads, so the rewarded flag changes nothing.
         */
        public AdParams(String name, boolean rewarded, Size size) {
            mName = name;
            mSize = size;
        }
    }

    public interface AdListener {
        void onAdLoaded(AdControl adControl);

        void onAdFailedToLoad(String errorMessage, AdControl adControl);
    }

    /**
     * Registers the ad types the app may show. The stand-in keeps no extra targeting values.
     */
    public static void addAdsType(List<AdParams> adsTypes, Map<String, String> extras) {
        for (AdParams adParams : adsTypes) {
            sAdsTypes.put(adParams.mName, adParams);
        }
    }

    /**
     * Returns how many times the app started before this start, and counts this one.
     */
    public static int getCountRunning(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int count = preferences.getInt(COUNT_RUNNING, 0);
        preferences.edit().putInt(COUNT_RUNNING, count + 1).apply();
        return count;
    }

    /**
     * Reports on the main looper: loaded when an ad type is registered and the device has a
     * network connection, else failed with the reason.
     */
    public static Interstitial createInterstitialAd(Activity activity, final AdListener listener) {
        AdParams adParams = sAdsTypes.isEmpty() ? null : sAdsTypes.values().iterator().next();
        final Interstitial interstitial = new Interstitial(adParams);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        final String error = adParams == null ? "no ad type registered"
                : network == null || !network.isConnected() ? "no network connection" : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("SDKManager", "interstitial " + (error == null ? "loaded" : "failed to load: " + error));
                if (error == null) {
                    listener.onAdLoaded(interstitial);
                } else {
                    listener.onAdFailedToLoad(error, interstitial);
                }
            }
        });
        return interstitial;
    }
}
