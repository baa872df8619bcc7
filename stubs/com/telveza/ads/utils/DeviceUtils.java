/*
 * Stand-in for the ad service's device helper (see SDKManager).
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

public class DeviceUtils {

    /**
     * An interstitial covers the whole display.
     */
    public static Size getAdSizeIntestitial(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }
}
