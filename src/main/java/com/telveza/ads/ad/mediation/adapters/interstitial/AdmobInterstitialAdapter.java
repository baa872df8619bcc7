/*
 * Connects a Google Mobile Ads interstitial to the mediation callbacks. configure() creates the ad
 * on the UI thread, preloadAd() requests it and showAd() shows it if loaded, each posting to the
 * UI thread through the context cast to Activity. The preloading flag decides how load failures
 * are reported: ready failure during preload, receive failure after showAd(). Opening the ad
 * reports it as received, and leaving the app is sent as a click.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.app.Activity;
import android.content.Context;

import com.AnalyticsUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telveza.ads.ad.mediation.AdConfig2;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.mediation.MediationListener;
import com.telveza.ads.utils.ImpressionTracker;

public class AdmobInterstitialAdapter extends MediationAdapter {

    /**
     * Null until the UI-thread runnable in configure() has run; preloadAd() and showAd() do
     * nothing while it is null.
     */
    InterstitialAd interstitialAd;
    private Context context;
    // true while preloading; showAd() clears it so load failures are reported as receive failures
    private boolean preloading = true;

    @Override
    public void configure(final Context context, final AdConfig2 adConfig, MediationListener listener) {
        super.configure(context, adConfig, listener);
        this.context = context;
        // The cast requires an Activity context; a failure is caught below and only printed,
        // leaving interstitialAd null.
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAd = new InterstitialAd(context);
                    // Key index 0 holds the ad unit id.
                    interstitialAd.setAdUnitId(adConfig.getAd().getKey(0));
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            if (preloading) {
                                notifyAdReadyFailed("Admob load error code: " + i);
                            } else {
                                notifyAdReceiveFailed();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            // Leaving the application through the ad is counted as an interstitial
                            // click.
                            AnalyticsUtils.forceSendClick(getAdRequest(), getContext(), "interstitial");
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            // Opening the ad is what reports it as received, not the show() call.
                            notifyAdReceived();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (preloading) {
                                // A load finishing after showAd() has cleared the flag is not
                                // reported.
                                notifyAdReady();
                            }
                        }
                    });
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void preloadAd() {
        // Reset before posting so any load error from this request is reported as a ready failure.
        preloading = true;
        if (interstitialAd != null) {
            try {
                if (context != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendRequest();
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            ImpressionTracker.track(getAdRequest().getParameters(), context);
                        }
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAd() {
        // Cleared on the calling thread before the post, so a load failure arriving afterwards
        // goes to notifyAdReceiveFailed().
        preloading = false;
        if (interstitialAd != null) {
            try {
                if (context != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the ad is not loaded nothing is shown and no listener callback
                            // fires here, though the request and impression are still recorded.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            sendRequest();
                            ImpressionTracker.track(getAdRequest().getParameters(), context);
                        }
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
