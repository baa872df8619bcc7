/*
 * Wraps an Audience Network interstitial for the mediation layer. configure() creates the ad and
 * its listener, so it must run before preloadAd() or showAd(), which use the ad without a null
 * check. Load success reports ready, any SDK error reports a ready failure, display reports the ad
 * as received and a click is sent to analytics.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.content.Context;

import com.AnalyticsUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.mediation.AdConfig2;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.mediation.MediationListener;

public class FacebookInterstitialAdapter extends MediationAdapter {
    private InterstitialAd interstitialAd;

    @Override
    public void configure(Context context, AdConfig2 adConfig, MediationListener listener) {
        super.configure(context, adConfig, listener);
        // Key index 0 holds the placement id.
        interstitialAd = new InterstitialAd(context, adConfig.getAd().getKey(0));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                notifyAdReceived();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Every SDK error, including one after the ad is shown, is reported as a ready
                // failure.
                notifyAdReadyFailed(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                notifyAdReady();
            }

            @Override
            public void onAdClicked(Ad ad) {
                AnalyticsUtils.forceSendClick(getAdRequest(), getContext(), SDKManager.AdType.INTERSTITIAL.toString());
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    public void preloadAd() {
        interstitialAd.loadAd();
    }

    @Override
    public void showAd() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // Calling show before the load completes is reported as a ready failure with a fixed
            // message.
            notifyAdReadyFailed("check listener!");
        }
    }

    @Override
    public void destroy(MediationListener l) {
        // The null check lets destroy run even if configure() never did.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.destroy(l);
    }
}
