/*
 * Shows a splash fragment over the game while an interstitial ad loads, then removes itself.
 * onCreateView registers the ad type, creates the interstitial with a listener that records
 * whether loading succeeded, and posts this fragment as a Runnable with an 8 second delay. When
 * run fires, it shows the ad and removes the fragment a second later if the ad loaded, otherwise
 * it removes the fragment at once. The Handler is shared by both delayed steps, and onDestroy
 * cancels the pending first check.
 */
package acoustic.guitar.simple;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveza.ads.Interstitial;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.mediation.AdControl;
import com.telveza.ads.utils.DeviceUtils;

import java.util.ArrayList;

public class FragmentSplashScreen extends Fragment implements Runnable {

    /**
     * Created in onCreate, so it is bound to the looper of the thread that creates the fragment,
     * and both delayed steps run there.
     */
    private Handler mHandler;
    private Interstitial mInterstitial;
    /**
     * Written only by the ad listener callbacks and read by run; if neither callback has fired
     * within 8 seconds it is still false, so the fragment is removed without an ad.
     */
    private boolean mIsLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The ad type must be registered before createInterstitialAd below; the anonymous list
        // holds exactly one AdParams entry.
        SDKManager.addAdsType(new ArrayList<SDKManager.AdParams>() {
            {
                add(new SDKManager.AdParams("ir_game", false, DeviceUtils.getAdSizeIntestitial(getActivity())));
            }
        }, null);

        mInterstitial = SDKManager.createInterstitialAd(getActivity(), new SDKManager.AdListener() {
            @Override
            public void onAdLoaded(AdControl adControl) {
                mIsLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(String errorMessage, AdControl adControl) {
                mIsLoaded = false;
            }
        });

        mHandler.postDelayed(this, 8000);

        return inflater.inflate(R.layout.fragment_splash_screen, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the 8 second check posted as this; the one-second removal posted inside run
        // is a separate Runnable.
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Example timeline: ad loaded by 8 s, so it is shown at 8 s and the fragment is removed at
        // about 9 s; not loaded, so it is removed at 8 s.
        if (mIsLoaded) {
            mInterstitial.showAd();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        // commitAllowingStateLoss lets the removal go through even if the activity
                        // has already saved its state, where commit would throw.
                        getActivity().getFragmentManager().beginTransaction().remove(FragmentSplashScreen.this).commitAllowingStateLoss();
                    }
                }
            }, 1000);
        } else if (getActivity() != null) {
            getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
