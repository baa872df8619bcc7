/*
 * Stand-in for the ad service's request parameters (see AdParametersBuilder).
 */
package com.telveza.ads.ad;

import java.util.Map;

public class AdParameters {

    private final Map<String, String> mParameters;

    AdParameters(Map<String, String> parameters) {
        mParameters = parameters;
    }

    public Map<String, String> toMap() {
        return mParameters;
    }
}
