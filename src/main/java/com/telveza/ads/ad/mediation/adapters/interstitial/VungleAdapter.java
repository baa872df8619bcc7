/*
 * Adapts the Vungle SDK to the mediation layer. configure() starts SDK initialization with key 0
 * as the app id unless the SDK is already initialized. preloadAd() posts a poll that re-checks
 * every 500 ms until initialization completes, then reports ready if the placement in key 1 is
 * already cached or starts loading it. showAd() plays only a playable ad: its start reports the ad
 * as received, a call-to-action click is sent to analytics and a playback error reports a receive
 * failure. destroy() removes any pending poll.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import android.content.Context;
import android.os.Handler;

import com.AnalyticsUtils;
import com.telveza.ads.ad.mediation.AdConfig2;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.mediation.MediationListener;
import com.telveza.ads.utils.DebugLog;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleAdapter extends MediationAdapter {

    /**
     * A no-argument Handler binds to the looper of the thread creating the adapter, so polls run
     * on that thread and it must have a Looper.
     */
    private final Handler handler = new Handler();
    // Waits until Vungle is initialized, then reports a cached ad or loads one
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {

            if (!Vungle.isInitialized()) {
                // The poll re-posts itself with no limit; if initialization takes 1.2 s, checks
                // run at 0, 0.5, 1.0 and 1.5 s, and the last one proceeds.
                handler.postDelayed(this, 500);
            } else {
                // Key index 1 holds the placement id.
                if (Vungle.canPlayAd(getAdRequest().getAd().getKey(1))) {
                    notifyAdReady();
                } else {
                    Vungle.loadAd(getAdRequest().getAd().getKey(1), loadCallback);
                    // The request is recorded only when a load starts, not when a cached ad is
                    // reported.
                    sendRequest();
                }
            }
        }
    };

    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            notifyAdReady();
            DebugLog.log("Vungle", "onAdLoad " + id);
        }

        @Override
        public void onError(String id, Throwable t) {
            notifyAdReadyFailed(t.toString());
            DebugLog.log("Vungle", "onError " + id);
            DebugLog.log("Vungle", new Object[]{t});

        }
    };

    @Override
    public void configure(Context context, AdConfig2 adConfig, MediationListener listener) {
        super.configure(context, adConfig, listener);

        // When the SDK is already initialized no init callbacks fire for this adapter.
        if (!Vungle.isInitialized()) {
            Vungle.init(getAdRequest().getAd().getKey(0), context.getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    DebugLog.log("Vungle", "init onSuccess");
                }

                @Override
                public void onError(Throwable throwable) {
                    DebugLog.log("Vungle", "init onError");
                    DebugLog.log("Vungle", new Object[]{throwable});
                    // An init failure is reported as a ready failure.
                    notifyAdReadyFailed(throwable.toString());
                }

                @Override
                public void onAutoCacheAdAvailable(String s) {
                    DebugLog.log("Vungle", "init onAutoCacheAdAvailable " + s);
                }
            });
        }
    }

    @Override
    public void preloadAd() {
        handler.post(pollRunnable);
    }

    @Override
    public void showAd() {

        // If the placement is not playable, nothing is played and no callback fires.
        if (Vungle.canPlayAd(getAdRequest().getAd().getKey(1))) {
            final AdConfig adConfig = new AdConfig();
            Vungle.playAd(getAdRequest().getAd().getKey(1), adConfig, new PlayAdCallback() {
                @Override
                public void onAdStart(String s) {
                    DebugLog.log("Vungle", "playAd onAdStart " + s);
                    notifyAdReceived();
                }

                @Override
                public void onAdEnd(String s, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                    DebugLog.log("Vungle", "playAd onAdEnd " + s + " b = " + wasSuccessfulView + " b1 = " + wasCallToActionClicked);
                    if (wasCallToActionClicked) {
                        // Only a clicked call to action is counted, tagged "ir_game".
                        AnalyticsUtils.forceSendClick(getAdRequest(), getContext(), "ir_game");
                    }
                }

                @Override
                public void onError(String s, Throwable throwable) {
                    DebugLog.log("Vungle", "playAd onError " + s);
                    DebugLog.log("Vungle", new Object[]{throwable});
                    notifyAdReceiveFailed();
                }
            });
        }
    }

    @Override
    public void destroy(MediationListener l) {
        // Removing the poll keeps a queued check from running after the adapter is destroyed.
        handler.removeCallbacks(pollRunnable);
        super.destroy(l);
    }
}
