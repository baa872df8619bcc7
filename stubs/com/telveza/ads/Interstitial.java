/*
 * Stand-in for the ad service's interstitial (see SDKManager): showing logs what would be shown.
 */
package com.telveza.ads;

import android.util.Log;
import android.util.Size;

import com.telveza.ads.ad.mediation.AdControl;

public class Interstitial extends AdControl {

    private final String mName;
    private final Size mSize;

    Interstitial(String name, Size size) {
        mName = name;
        mSize = size;
    }

    public void showAd() {
        Log.i("Interstitial", "showAd " + mName + " " + mSize);
    }
}
