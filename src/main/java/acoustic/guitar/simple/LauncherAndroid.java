/*
 * Hosts the libGDX guitar game in a full-screen Android activity, then on every creation may send
 * a conversion event and overlays the splash fragment. The game view is built and set as content
 * before the fragment is added, so the splash sits above it in the same content container.
 */
package acoustic.guitar.simple;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.tracking.ModernTracker;

public class LauncherAndroid extends AndroidApplication {

     @Override
     protected void onCreate (Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
         cfg.useAccelerometer = false;
         cfg.useCompass = false;

         // Window features must be requested before setContentView below, or Android throws.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
         getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

         View gameView = this.initializeForView(new Guitar(), cfg);
         this.setContentView(gameView);
         sendConversion();
     }

    private void sendConversion() {
        int countRunning = SDKManager.getCountRunning(this);
        // Sends the event only when the run count is a multiple of 3: counts 0, 3 and 6 send,
        // while 1, 2, 4 and 5 do not.
        if (countRunning%3 == 0) {
            AdParametersBuilder defaultBuilder = AdParametersBuilder.createTypicalBuilder(this);
            ModernTracker.sendEvent(this, ModernTracker.TrackEvent.CONVERSION, defaultBuilder.build().toMap());
        }

        // Added regardless of the count check, into android.R.id.content, so the splash covers the
        // game view until it removes itself.
        getFragmentManager().beginTransaction().add(android.R.id.content, new FragmentSplashScreen()).commit();
    }
}
