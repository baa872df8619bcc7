/*
 * Stand-in for the ad service's request parameters (see SDKManager): the usual facts of the app
 * and device.
 */
package com.telveza.ads.ad;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AdParametersBuilder {

    private final Map<String, String> mParameters = new LinkedHashMap<>();

    public static AdParametersBuilder createTypicalBuilder(Context context) {
        AdParametersBuilder builder = new AdParametersBuilder();
        builder.mParameters.put("package", context.getPackageName());
        builder.mParameters.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        builder.mParameters.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        builder.mParameters.put("locale", Locale.getDefault().toString());
        return builder;
    }

    public AdParameters build() {
        return new AdParameters(new LinkedHashMap<>(mParameters));
    }
}
