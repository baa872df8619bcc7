/*
 * Stand-in for the ad service's interstitial (see SDKManager): showing logs what would be shown.
 */
package com.telveza.ads;

import android.util.Log;

import com.telveza.ads.ad.mediation.AdControl;

public class Interstitial extends AdControl {

    // The ad type it was made for; null when none was registered, and then it never loads.
    private final SDKManager.AdParams mAdParams;

    Interstitial(SDKManager.AdParams adParams) {
        mAdParams = adParams;
    }

    public void showAd() {
        Log.i("Interstitial", "showAd " + mAdParams.mName + " " + mAdParams.mSize);
    }
}
