/*
 * Serves an interstitial built from ad markup and shown in its own activity. preloadAd() runs an
 * AdLoadTask on the TaskExecutor; on completion the task stores the markup and reports ready, and
 * on failure it clears the loader and reports a ready failure. showAd() opens a portrait or
 * landscape activity with the stored markup, then drops the loader so the next preload fetches
 * fresh markup. destroy() cancels any pending task.
 */
package com.telveza.ads.ad.mediation.adapters.interstitial;

import com.telveza.ads.activities.FullScreenActivity;
import com.telveza.ads.activities.interstitial.InterstitialLandscapeActivity;
import com.telveza.ads.activities.interstitial.InterstitialPortraitActivity;
import com.telveza.ads.ad.AdMarkupBuilder;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.ad.mediation.MediationAdapter;
import com.telveza.ads.ad.mediation.MediationListener;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.utils.BackgroundTask;
import com.telveza.ads.utils.DebugLog;
import com.telveza.ads.utils.TaskExecutor;

public class FullScreenInterstitialAdapter extends MediationAdapter {

    private static final String logTag = FullScreenInterstitialAdapter.class.getSimpleName();

    /**
     * Null means no fetch is in progress or stored; showAd() and the task's onFailed() both reset
     * it to null.
     */
    private AdLoadTask loader;

    @Override
    public void preloadAd() {
        DebugLog.trace(logTag, "preloadAd");
        // An existing loader is reused, so a second preload before show executes the same task
        // again instead of creating a new one.
        if (loader == null) {
            loader = new AdLoadTask(getAd(), getAdRequest().getParameters());
            // With false, fetch errors are reported through notifyAdReadyFailed().
            loader.setReceiveFailedOnError(false);
        }
        TaskExecutor.getInstance().execute(loader);
    }

    @Override
    public void showAd() {
        DebugLog.trace(logTag, "showAd");
        // A show request before the markup has arrived is ignored without any callback.
        if (loader == null || loader.getResult() == null) return;
        ((AdControl) getListener()).notifyReward(false);
        // A size taller than wide picks portrait: 320x480 gives portrait, while 480x320 and a
        // square 300x300 give landscape.
        final Class<?> type = getAdRequest().getParameters().getSize().getHeight() > getAdRequest().getParameters().getSize().getWidth() ? InterstitialPortraitActivity.class : InterstitialLandscapeActivity.class;
        FullScreenActivity.show(
                getContext(),
                type,
                getAdRequest(),
                "interstitial",
                loader.getResult());
        // Dropping the used loader forces the next preload to fetch new markup.
        loader = null;
    }

    @Override
    public void destroy(MediationListener l) {
        DebugLog.trace(logTag, "destroy");
        super.destroy(l);
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
    }

    /**
     * Inner task that reaches the adapter's context, loader and notify methods; fetchMarkup() runs
     * in the background and storeResult() on completion.
     */
    private class AdLoadTask extends BackgroundTask<String> {
        private String result;
        private final Ad ad;
        private final AdParameters parameters;
        private boolean receiveFailedOnError = false;

        @Override
        protected String doInBackground() throws Throwable {
            return fetchMarkup();
        }

        @Override
        protected void onCompleted(String result) {
            storeResult(result);
        }

        AdLoadTask(Ad ad, AdParameters parameters) {
            this.ad = ad;
            this.parameters = parameters;
        }

        protected String fetchMarkup() throws Exception {
            return AdMarkupBuilder.build(
                    ad, parameters,
                    "interstitial",
                    getContext());
        }

        protected void storeResult(String data) {
            DebugLog.log(logTag, "onCompleted" + ad + " " + data + " " + this);
            result = data;
            notifyAdReady();
        }

        @Override
        protected void onFailed(Throwable error) {
            DebugLog.log(logTag, "onFailed" + ad);
            // Cleared so the next preload creates a fresh task.
            loader = null;
            if (receiveFailedOnError) {
                notifyAdReceiveFailed();
            } else {
                notifyAdReadyFailed(error.getMessage());
            }
        }

        String getResult() {
            return result;
        }

        public void setReceiveFailedOnError(boolean receiveFailedOnError) {
            this.receiveFailedOnError = receiveFailedOnError;
        }
    }
}
