/*
 * Stand-in for the ad service's event tracker (see SDKManager): sending logs what would be sent.
 */
package com.telveza.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {

    public enum TrackEvent {
        CONVERSION
    }

    public static void sendEvent(Context context, TrackEvent event, Map<String, String> parameters) {
        Log.i("ModernTracker", "sendEvent " + event + " " + parameters);
    }
}
